/*
 * Unchecked exception that carries only a message; no cause is wrapped.
 */
package com.dalrotia.http;

/**
 * 服务端返回了无法使用的数据时的异常 , 回调里按数据错误处理
 */
public class ResponseException extends RuntimeException {

    public ResponseException(String message) {
        super(message);
    }
}
