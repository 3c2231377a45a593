/*
 * One block of a paper report: a correct count against a total, a duration and the per-question
 * answers.
 */
package com.dalrotia.learningpackage.beans.practice;

import com.dalrotia.learningpackage.beans.NwnPaperReportAnswer;
import java.util.ArrayList;

/**
 * 试卷成绩报告里的一个模块: 名称, 答对数, 题数, 用时(秒)和每题作答.
 */
public class NwnPaperReportBlock {

    private String block_name;
    /**
     * block_name_tiny is a second, independent name string; nothing ties it to block_name.
     */
    private String block_name_tiny;
    /**
     * Accuracy is derived by the reader, e.g. 6 correct of 8 gives 75%; total can be 0, so check
     * before dividing.
     */
    private int correct_num;
    private int total;
    private long duration;
    /**
     * The accessors are named getPaperReportAnswers and setPaperReportAnswers while the field is
     * answers; Gson works on fields, so it reads and writes the key answers.
     */
    private ArrayList<NwnPaperReportAnswer> answers;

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

    public ArrayList<NwnPaperReportAnswer> getPaperReportAnswers() {
        return answers;
    }

    public void setPaperReportAnswers(ArrayList<NwnPaperReportAnswer> answers) {
        this.answers = answers;
    }

}
