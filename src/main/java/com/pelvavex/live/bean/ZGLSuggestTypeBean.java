/*
 * One feedback category; isInputMode is true only when is_input equals 1.
 */
package com.pelvavex.live.bean;

/**
 * 吐槽类型
 * id : 类型id
 * name : 类型名
 * is_input : 1 选中后需要自己输入内容
 */
public class ZGLSuggestTypeBean {
    public int id;
    public String name;
    public int is_input;

    public boolean isInputMode() {
        return is_input == 1;
    }
}
