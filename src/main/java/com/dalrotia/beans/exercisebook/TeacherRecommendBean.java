/*
 * Data holder for one recommended practice: names, descriptions, counts, flags, a cover color
 * value, ids and a list of subject names. Accessors read and write fields directly, except
 * getPractice_cover_color, which clamps a negative value. Nothing ties correct_count, done_count
 * and total_count together, so any combination of them can be stored.
 */
package com.dalrotia.beans.exercisebook;

import java.util.List;

public class TeacherRecommendBean {

    private String app_practice_name;
    private String brief_desc;
    private int correct_count;
    private int done_count;
    private int has_detail;
    private int is_done;
    private int practice_cover_color;
    private String practice_difficulty_correct;
    private String practice_id;
    /**
     * record_id is an int here, unlike the String record_id in ExerciseSmartBean.
     */
    private int record_id;
    private String tiny_title;
    private String title;
    private int total_count;
    private int use_num;
    /**
     * subject_name stays null until set, so readers must handle a missing list.
     */
    private List<String> subject_name;


    public String getApp_practice_name() {
        return app_practice_name;
    }

    public void setApp_practice_name(String app_practice_name) {
        this.app_practice_name = app_practice_name;
    }

    public String getBrief_desc() {
        return brief_desc;
    }

    public void setBrief_desc(String brief_desc) {
        this.brief_desc = brief_desc;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public int getHas_detail() {
        return has_detail;
    }

    public void setHas_detail(int has_detail) {
        this.has_detail = has_detail;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    /**
     * Clamps negative values to 0 and stores the result back, so this getter changes state. A
     * stored -3 is returned as 0 and stays 0 for later reads, while 5 is returned as 5. The setter
     * accepts any int, so the clamp happens only on read.
     */
    public int getPractice_cover_color() {
        if (practice_cover_color < 0) {
            practice_cover_color = 0;
        }
        return practice_cover_color;
    }

    public void setPractice_cover_color(int practice_cover_color) {
        this.practice_cover_color = practice_cover_color;
    }

    public String getPractice_difficulty_correct() {
        return practice_difficulty_correct;
    }

    public void setPractice_difficulty_correct(String practice_difficulty_correct) {
        this.practice_difficulty_correct = practice_difficulty_correct;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getTiny_title() {
        return tiny_title;
    }

    public void setTiny_title(String tiny_title) {
        this.tiny_title = tiny_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getUse_num() {
        return use_num;
    }

    /**
     * The parameter is named user_num while the field is use_num; the value is stored unchanged.
     */
    public void setUse_num(int user_num) {
        this.use_num = user_num;
    }

    public List<String> getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(List<String> subject_name) {
        this.subject_name = subject_name;
    }

}
