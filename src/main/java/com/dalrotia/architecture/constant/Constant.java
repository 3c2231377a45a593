package com.dalrotia.architecture.constant;

/**
 * 配置一些常量
 */
public interface Constant {


    /**
     * 请求相机
     */
    int REQ_TAKE_PHOTO = 10001;
}
