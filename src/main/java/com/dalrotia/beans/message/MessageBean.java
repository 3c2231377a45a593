/*
 * Holds a list of MessageItemBean entries in msg, which stays null until setMsg replaces it.
 */
package com.dalrotia.beans.message;

import java.util.List;

public class MessageBean {


    private List<MessageItemBean> msg;

    public List<MessageItemBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MessageItemBean> msg) {
        this.msg = msg;
    }

}
