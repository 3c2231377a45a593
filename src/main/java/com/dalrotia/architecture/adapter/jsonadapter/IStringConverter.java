/*
 * Declares a generic conversion from a string value to an object of type T.
 */
package com.dalrotia.architecture.adapter.jsonadapter;

public interface IStringConverter<T> {
    T conver2Object(String value);
}
