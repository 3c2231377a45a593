package com.dalrotia.architecture.http;

/**
 * 网络异常常量
 */
public interface ErrorNetConstant {
    /**
     * 网络故障，请检查网络设置
     */
    int ERROR_NET = 0;
    /**
     * 返回的数据格式错误<br/>
     */
    int ERROR_DATA = 1;

    /**
     * 服务器抱怨了<br/>
     */
    int ERROR_SERVER = 2;

    /**
     * 返回的数据为空<br/>
     */
    int ERROR_DATA_EMPTY = 3;

    /**
     * 未知错误<br/>
     */
    int ERROR_EMPETY_OTHER_TYPE = 4;
}
