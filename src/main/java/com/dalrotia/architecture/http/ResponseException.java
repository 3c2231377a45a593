/*
 * Subclass that only forwards its message to com.dalrotia.http.ResponseException.
 */
package com.dalrotia.architecture.http;

/**
 * 同 {@link com.dalrotia.http.ResponseException}
 */
public class ResponseException extends com.dalrotia.http.ResponseException {

    public ResponseException(String message) {
        super(message);
    }
}
