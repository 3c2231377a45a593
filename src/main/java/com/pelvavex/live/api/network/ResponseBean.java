/*
 * Generic server envelope holding a status code, a message and typed data.
 */
package com.pelvavex.live.api.network;

public class ResponseBean<T> {
    public int code;

    public String msg;

    public T data;

    @Override
    public String toString() {
        return "code: "+code+", msg: "+msg;
    }
}
