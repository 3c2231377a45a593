/*
 * Callbacks a screen gets around a request: start, completion, an error with code and message, and
 * no network.
 */
package com.quanoto.base.base;

/**
 * 页面请求回调：开始、完成、出错、无网络
 */
public interface IBaseView {
    void onRequestStart();

    void onRequestComplete();

    void onRequestError(int code, String msg);

    void onRequestNetOff();
}
