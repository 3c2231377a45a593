/*
 * Mutable holder for a paper's display data: titles, paper id and name, difficulty, content, PDF
 * size, download URL, the three mock title parts and three long time values. Apart from
 * getCombinationName, each accessor only reads or writes its own field with no checks, so unset
 * Strings read null and unset longs read zero.
 */
package com.dalrotia.beans.shenlun;

public class ShenLunCoverBean {
    private String title;
    /**
     * duration, current_time and consume_time are set independently; nothing here derives one from
     * the others or fixes their unit.
     */
    private long duration;
    private long current_time;
    private long consume_time;
    private String paper_id;
    private String difficulty;
    private String paper_name;
    private String content;
    private String pdf_size;
    private String cdn_download_url;
    private String mock_title;
    private String mock_sub_title;
    private String mock_subject_title;
    private String record_sub_id;

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    public String getMock_title() {
        return mock_title;
    }

    public void setMock_title(String mock_title) {
        this.mock_title = mock_title;
    }

    public String getMock_sub_title() {
        return mock_sub_title;
    }

    public void setMock_sub_title(String mock_sub_title) {
        this.mock_sub_title = mock_sub_title;
    }

    public String getMock_subject_title() {
        return mock_subject_title;
    }

    public void setMock_subject_title(String mock_subject_title) {
        this.mock_subject_title = mock_subject_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getConsume_time() {
        return consume_time;
    }

    public void setConsume_time(long consume_time) {
        this.consume_time = consume_time;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    /**
     * Concatenates the three mock title parts with no separator, so "A", "B" and "C" give "ABC".
     * Java concatenation turns a null part into the text "null", so with mock_sub_title unset the
     * result is "AnullC"; set all three before relying on this name.
     */
    public String getCombinationName(){
        return mock_title+mock_sub_title+mock_subject_title;
    }
}
