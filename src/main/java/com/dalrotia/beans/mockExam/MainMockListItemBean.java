/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dalrotia.beans.mockExam;

public class MainMockListItemBean {
}
