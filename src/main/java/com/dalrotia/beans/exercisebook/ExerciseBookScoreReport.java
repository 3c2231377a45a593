/*
 * Holds the score report for a submitted exercise practice. It carries summary fields such as
 * titles, counts, duration and submit time, plus the answer list and lists of wrong and all
 * question items. It also holds links to the next paper and three subject strings. It only stores
 * what it is given; no field is computed from another.
 */
package com.dalrotia.beans.exercisebook;

import com.dalrotia.practice.bean.PaperReportAnswer;

import java.util.ArrayList;

/*"title": "测试",
                "tiny_title": "第1套",//小标题
                "submit_time": 1456742326504,//做题提交时间
                "practice_difficulty": "1",
                "correct_num": "3",
                "duration": 82200000,
                "total_question_num": "9",
                "list": [...],
                "wrong_id": [...],
                "all_id": [...],
                "type": "4",
                "notdone_num": 6,//未做习题的数量
                "next_cate_id": 1,用于获取下个试卷，下个试卷可能没有值（-1=无数据）
                "next_if_done": 1,1=下一个已做完，2=下一个未做完

level_status: 0:全对  3:练习没做提交
*/
public class ExerciseBookScoreReport {

    private String title;
    private String tiny_title;
    /**
     * submit_time and duration are longs, so large values such as the sample's thirteen-digit
     * submit time fit without overflow.
     */
    private long submit_time;
    private String practice_difficulty;
    /**
     * correct_num and total_question_num are Strings while notdone_num is a long. For example, the
     * sample's "3" and "9" must be parsed into numbers before computing a ratio.
     */
    private String correct_num;
    private long duration;
    private String total_question_num;
    /**
     * Stays null until setList is called, so check it before iterating.
     */
    private ArrayList<PaperReportAnswer> list;

    /**
     * wrong_id and all_id share the item type ScoreReportWrongItem; all_id is neither derived from
     * nor checked against wrong_id.
     */
    private ArrayList<ScoreReportWrongItem> wrong_id;
    private ArrayList<ScoreReportWrongItem> all_id;

    private String type;
    private long notdone_num;
    /**
     * next_cate_id and next_if_done are plain ints; the special values listed above, such as -1,
     * are not enforced or checked here.
     */
    private int next_cate_id;
    private int next_if_done;
    private String practice_id;
    private int is_done;
    private String record_id;

    /**
     * level_status is separate from is_done, and nothing keeps the two consistent.
     */
    private int level_status;

    /**
     * subject_1 to subject_3 are three independent strings, and any of them can be null.
     */
    private String subject_1;
    private String subject_2;
    private String subject_3;

    public int getLevel_status() {
        return level_status;
    }

    public void setLevel_status(int level_status) {
        this.level_status = level_status;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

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

    public String getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(String total_question_num) {
        this.total_question_num = total_question_num;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this report;
     * the same holds for getWrong_id and getAll_id.
     */
    public ArrayList<PaperReportAnswer> getList() {
        return list;
    }

    public void setList(ArrayList<PaperReportAnswer> list) {
        this.list = list;
    }

    public ArrayList<ScoreReportWrongItem> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(ArrayList<ScoreReportWrongItem> wrong_id) {
        this.wrong_id = wrong_id;
    }

    public ArrayList<ScoreReportWrongItem> getAll_id() {
        return all_id;
    }

    public void setAll_id(ArrayList<ScoreReportWrongItem> all_id) {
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

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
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
