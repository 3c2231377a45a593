/*
 * Serializable data holder for one practice entry: ids, name, category, difficulty, a done flag, a
 * submit time and a record id, plus a showDivider boolean. Each accessor reads or writes its field
 * directly with no checks, so unset String fields stay null and int fields default to 0.
 */
package com.dalrotia.beans.exercisebook;

import java.io.Serializable;

public class ExerciseSmartBean implements Serializable {
    private String practice_id;
    private String practice_name;
    private String ai_practice_cate;
    private String practice_difficulty;
    private int is_done;
    /**
     * showDivider lives in the same object as the data fields but is set separately from them;
     * nothing in this class derives it from the other fields.
     */
    private boolean showDivider;
    private String submit_time;
    /**
     * record_id is a String here, while TeacherRecommendBean keeps record_id as an int, so moving
     * a value between them needs a conversion.
     */
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getPractice_name() {
        return practice_name;
    }

    public void setPractice_name(String practice_name) {
        this.practice_name = practice_name;
    }

    public String getAi_practice_cate() {
        return ai_practice_cate;
    }

    public void setAi_practice_cate(String ai_practice_cate) {
        this.ai_practice_cate = ai_practice_cate;
    }

    public String getPractice_difficulty() {
        return practice_difficulty;
    }

    public void setPractice_difficulty(String practice_difficulty) {
        this.practice_difficulty = practice_difficulty;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }
}
