/*
 * Report data for a finished paper: user score and rank figures, crowd statistics, download
 * details, per-block results and lists of wrong and all question items. Most numeric results such
 * as scores, averages and correct counts arrive as strings, while user totals are ints and times
 * are longs. Members are plain getters and setters, except that the block list field and its
 * accessors go by different names.
 */
package com.dalrotia.learningpackage.beans.practice;

import com.dalrotia.learningpackage.beans.NwnScoreReportWrongItem;

import java.util.ArrayList;

/**
 * 云试卷的报告实体类
 *
 */
public class NwnPaperReportResponse {


    /**
     * is_position is a String flag, not an int or boolean, so checks on it must compare text.
     */
    private String is_position;
    /**
     * Scores are kept as text; any arithmetic or comparison needs parsing, and a null or
     * non-numeric value would fail there rather than here.
     */
    private String max_score;
    private String user_position_id;
    private String position_name;
    private int mock_category;
    /**
     * Stored as given, with no unit conversion here.
     */
    private long submit_time;
    private String difficulty;
    private long duration;
    private String avg_score;
    /**
     * total_user and defeated_user are ints while defeat is a String; nothing here derives one
     * from the other, so they can disagree.
     */
    private int total_user;
    private int defeated_user;
    private String item_name;
    private String mock_explain_url;
    private String notice;
    /**
     * Download link and size for the paper; pdf_size is text with no unit parsing here.
     */
    private String cdn_download_url;
    private String pdf_size;
    private String defeat;
    private String score;
    /**
     * correct_num and total_question_num are strings too; a ratio such as 12 of 20 needs both
     * parsed first, and a total of "0" would give a division by zero if used as a divisor.
     */
    private String correct_num;
    private String total_question_num;
    private String title;
    /**
     * Named list, but exposed through getPaperReportBlocks and setPaperReportBlocks; bindings that
     * go by field name see list, those that go by accessors see paperReportBlocks.
     */
    private ArrayList<NwnPaperReportBlock> list;
    /**
     * wrong_id and all_id share the item type NwnScoreReportWrongItem; both stay null until set.
     */
    private ArrayList<NwnScoreReportWrongItem> wrong_id;
    private ArrayList<NwnScoreReportWrongItem> all_id;
    public String getIs_position() {
        return is_position;
    }

    public void setIs_position(String is_position) {
        this.is_position = is_position;
    }

    public String getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(String user_position_id) {
        this.user_position_id = user_position_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getMock_category() {
        return mock_category;
    }

    public void setMock_category(int mock_category) {
        this.mock_category = mock_category;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(String correct_num) {
        this.correct_num = correct_num;
    }

    public String getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(String total_question_num) {
        this.total_question_num = total_question_num;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public int getTotal_user() {
        return total_user;
    }

    public void setTotal_user(int total_user) {
        this.total_user = total_user;
    }

    public int getDefeated_user() {
        return defeated_user;
    }

    public void setDefeated_user(int defeated_user) {
        this.defeated_user = defeated_user;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getMock_explain_url() {
        return mock_explain_url;
    }

    public void setMock_explain_url(String mock_explain_url) {
        this.mock_explain_url = mock_explain_url;
    }

    /**
     * Returns the list field itself, so changes made by the caller show in this object.
     */
    public ArrayList<NwnPaperReportBlock> getPaperReportBlocks() {
        return list;
    }

    public void setPaperReportBlocks(ArrayList<NwnPaperReportBlock> paperReportBlocks) {
        this.list = paperReportBlocks;
    }

    public ArrayList<NwnScoreReportWrongItem> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(ArrayList<NwnScoreReportWrongItem> wrong_id) {
        this.wrong_id = wrong_id;
    }

    public ArrayList<NwnScoreReportWrongItem> getAll_id() {
        return all_id;
    }

    public void setAll_id(ArrayList<NwnScoreReportWrongItem> all_id) {
        this.all_id = all_id;
    }
}
