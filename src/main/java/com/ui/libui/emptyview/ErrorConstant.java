/*
 * Integer codes 0 to 4 that ViewErrorView switches on to choose its page; the builder defaults to
 * ERROR_DATA_EMPTY.
 */
package com.ui.libui.emptyview;

public interface ErrorConstant {
    /**
     * 加载数据异常
     */
    public static final int ERROR_NET = 0;
    /**
     * 结果集或服务器返回数据异常
     */
    public static final int ERROR_DATA = 1;
    /**
     * 服务器错误
     */
    public static final int ERROR_SERVER = 2;
    /**
     * 空数据
     */
    public static final int ERROR_DATA_EMPTY = 3;
    /**
     * 其它类型空界面
     */
    public static final int ERROR_EMPETY_OTHER_TYPE = 4;
}
