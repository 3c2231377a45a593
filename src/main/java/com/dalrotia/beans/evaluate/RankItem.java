/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.dalrotia.beans.evaluate;

public class RankItem {
}
