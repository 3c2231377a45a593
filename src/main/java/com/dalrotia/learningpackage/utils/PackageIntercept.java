/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalrotia.learningpackage.utils;

public class PackageIntercept {
}
