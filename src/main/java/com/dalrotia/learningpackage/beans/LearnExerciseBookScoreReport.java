/*
 * Holds an exercise score report: titles, submit time, difficulty, correct and total counts,
 * duration, per-question answers, wrong and all question items, the not-done count, next-category
 * data, subjects and the record id. Unlike the argument classes beside it, it is not Serializable,
 * so it cannot be passed as a Serializable extra as it stands.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;

public class LearnExerciseBookScoreReport {
    private String title;
    private String tiny_title;
    /**
     * submit_time and duration are longs; this class fixes no unit for either.
     */
    private long submit_time;
    private String practice_difficulty;
    /**
     * Counts are strings, so a rate needs parsing: correct_num "8" and total_question_num "10"
     * give 8 / 10 = 80%, while a null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String correct_num;
    private String total_question_num;
    private long duration;

    private ArrayList<NwnPaperReportAnswer> list;
    /**
     * wrong_id and all_id share the NwnScoreReportWrongItem type; each is null until set.
     */
    private ArrayList<NwnScoreReportWrongItem> wrong_id;
    private ArrayList<NwnScoreReportWrongItem> all_id;
    /**
     * A long, unlike the string counts above, so it needs no parsing.
     */
    private long notdone_num;  // 待做题
    private int next_cate_id;
    private String type;
    /**
     * An int here, while LearnExerciseRequestArgment and the catalog classes keep practice_id as a
     * String, so the value must be converted when moving between them.
     */
    private int practice_id;
    private int next_if_done;

    private String subject_1;
    private String subject_2;
    private String subject_3;
    private String record_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTiny_title() {
        return tiny_title;
    }

    public void setTiny_title(String tiny_title) {
        this.tiny_title = tiny_title;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public String getPractice_difficulty() {
        return practice_difficulty;
    }

    public void setPractice_difficulty(String practice_difficulty) {
        this.practice_difficulty = practice_difficulty;
    }

    public String getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(String correct_num) {
        this.correct_num = correct_num;
    }

    public String getTotal_question_num()
    {
        return total_question_num;
    }

    public void setTotal_question_num(String total_question_num)
    {
        this.total_question_num = total_question_num;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public ArrayList<NwnPaperReportAnswer> getList() {
        return list;
    }

    public void setList(ArrayList<NwnPaperReportAnswer> list) {
        this.list = list;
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

    public long getNotdone_num() {
        return notdone_num;
    }

    public void setNotdone_num(long notdone_num) {
        this.notdone_num = notdone_num;
    }

    public int getNext_cate_id() {
        return next_cate_id;
    }

    public void setNext_cate_id(int next_cate_id) {
        this.next_cate_id = next_cate_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(int practice_id) {
        this.practice_id = practice_id;
    }

    public int getNext_if_done() {
        return next_if_done;
    }

    public void setNext_if_done(int next_if_done) {
        this.next_if_done = next_if_done;
    }

    public String getSubject_1() {
        return subject_1;
    }

    public void setSubject_1(String subject_1) {
        this.subject_1 = subject_1;
    }

    public String getSubject_2() {
        return subject_2;
    }

    public void setSubject_2(String subject_2) {
        this.subject_2 = subject_2;
    }

    public String getSubject_3() {
        return subject_3;
    }

    public void setSubject_3(String subject_3) {
        this.subject_3 = subject_3;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
