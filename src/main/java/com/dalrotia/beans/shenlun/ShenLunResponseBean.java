/*
 * Mutable response holder for one paper: message, title, difficulty, question count, submit time,
 * PDF size, download URL, a paper_pattern code, a json_url and a list of ShenLunScoreItenBean
 * entries. Each accessor only reads or writes its field, with no checks or conversion.
 */
package com.dalrotia.beans.shenlun;

import java.util.List;

public class ShenLunResponseBean {
    private String message;
    private String title;
    /**
     * The question count is kept as a String, so a caller needing a number must parse it and
     * handle null or non-numeric text.
     */
    private String total_question_num;
    private String difficulty;
    /**
     * submit_time is an int, unlike the long time fields in ShenLunCoverBean.
     */
    private int submit_time;
    private String cdn_download_url;
    private String pdf_size;
    private int paper_pattern;
    private String json_url;
    /**
     * Null until setList runs; the setter keeps the given list object rather than a copy.
     */
    private List<ShenLunScoreItenBean> list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(String total_question_num) {
        this.total_question_num = total_question_num;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public int getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(int submit_time) {
        this.submit_time = submit_time;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public List<ShenLunScoreItenBean> getList() {
        return list;
    }

    public void setList(List<ShenLunScoreItenBean> list) {
        this.list = list;
    }
}
