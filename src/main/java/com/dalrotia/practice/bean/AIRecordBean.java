/*
 * submit_time from a saved record is held so it can be sent back on submit.
 */
package com.dalrotia.practice.bean;

/**
 * AI智能刷题保存做题记录的返回, submit_time 交卷时再传给服务器.
 */
public class AIRecordBean {

    private String submit_time;

    public String getSubmit_time() {
        return submit_time;
    }
}
