/*
 * Counts are ints, the duration is a long and the essay score is a string. The answer rows are
 * reached through getPaperReportAnswers and setPaperReportAnswers, whose names differ from the
 * field answers.
 */
package com.dalrotia.beans.mockExam;

import com.dalrotia.practice.bean.PaperReportAnswer;

import java.util.ArrayList;

/**
 * 试卷成绩报告里的一个模块:名称、答对数、题数、用时(秒)和每题作答;
 * 申论模块另有是否批改(is_signed)和得分(user_score)
 */
public class PaperReportBlock {
    private String block_name;
    /**
     * A second name string; nothing ties it to block_name.
     */
    private String block_name_tiny;
    /**
     * correct_num and total are independent ints. For example, 15 of 20 gives 75%, and a total of
     * 0 needs a guard before dividing.
     */
    private int correct_num;
    private int total;
    /**
     * Seconds as a long; for example, 125 shows as 2:05.
     */
    private long duration;
    /**
     * Int flag that defaults to 0. user_score stays null for blocks where it is never set.
     */
    private int is_signed;
    private String user_score;
    private ArrayList<PaperReportAnswer> answers;

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getBlock_name_tiny() {
        return block_name_tiny;
    }

    public void setBlock_name_tiny(String block_name_tiny) {
        this.block_name_tiny = block_name_tiny;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this block.
     */
    public ArrayList<PaperReportAnswer> getPaperReportAnswers() {
        return answers;
    }

    /**
     * Keeps the passed list by reference, so later changes by the caller show up here.
     */
    public void setPaperReportAnswers(ArrayList<PaperReportAnswer> answers) {
        this.answers = answers;
    }
}
