/*
 * Describes one question record parsed from JSON, holding both the question itself (stem,
 * material, choices, explanation, correct answer) and the user's attempt on it (answer, score,
 * correctness, duration, status flags). No field carries @SerializedName, so each JSON key matches
 * a field's exact spelling under Gson's default naming, whatever its accessor is called. Getters
 * and setters pass values straight through with no checks or derived values. The class is
 * Serializable, while the two transient lists of Path and Paint pairs stay outside both Java
 * serialization and Gson.
 */
package com.dalrotia.beans.mypaper;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import com.dalrotia.beans.analysis.AnalysisMaterilaContents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class MyPaperNoLevelListDataDetail implements Serializable {

    private String score;
    private String accuracy;
    private int type;
    private String user_answer;
    private String user_score;
    private String correct_answer;
    private float correct_radio;
    private String explanation;
    private String material_content;
    private String material_id;
    private String stem;
    private String stem_source;
    /**
     * Boxed, so it stays null when the JSON has no create_time, unlike the int fields, which fall
     * back to 0.
     */
    private Long create_time;
    private String duration;
    /**
     * Kept as text, not a boolean, so checks must compare it to the exact string received.
     */
    private String is_correct;
    private int form;
    private String question_id;
    private int status;
    /**
     * getChoices returns this list as stored, which is null when the JSON had no choices key.
     */
    private List<MyPaperDataChoices> choices;
    /**
     * done and loaded start false; JSON sets them only if keys with these exact names appear.
     */
    private boolean done;
    private List<MyPaperErrorAnalysisData> subject;
    private List<String> tip;

    public String getChoose_tip() {
        return choose_tip;
    }

    public void setChoose_tip(String choose_tip) {
        this.choose_tip = choose_tip;
    }

    /**
     * Declared after its accessors, like several fields here; placement does not change the Gson
     * mapping.
     */
    private String choose_tip;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The accessor says UserScore but Gson uses the field name, so the JSON key is user_score.
     */
    public String getUserScore() {
        return user_score;
    }

    public void setUserScore(String user_score) {
        this.user_score = user_score;
    }

    public int getMaterial_num_type() {
        return material_num_type;
    }

    public void setMaterial_num_type(int material_num_type) {
        this.material_num_type = material_num_type;
    }

    private int material_num_type;
    private List<AnalysisMaterilaContents> material_multi_contents;
    public List<AnalysisMaterilaContents> getMaterial_multi_contents() {
        return material_multi_contents;
    }

    public void setMaterial_multi_contents(List<AnalysisMaterilaContents> material_multi_contents) {
        this.material_multi_contents = material_multi_contents;
    }

    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getTip() {
        return tip;
    }

    public void setTip(List<String> tip) {
        this.tip = tip;
    }
    private int note_exist;

    public int getNote_exist() {
        return note_exist;
    }

    public void setNote_exist(int note_exist) {
        this.note_exist = note_exist;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public float getCorrect_radio() {
        return correct_radio;
    }

    public void setCorrect_radio(float correct_radio) {
        this.correct_radio = correct_radio;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getMaterial_content() {
        return material_content;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getStem_source() {
        return stem_source;
    }

    public void setStem_source(String stem_source) {
        this.stem_source = stem_source;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotebook_id() {
        return notebook_id;
    }

    public void setNotebook_id(String notebook_id) {
        this.notebook_id = notebook_id;
    }

    private String notebook_id;
    private String name;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public List<MyPaperDataChoices> getChoices() {
        return choices;
    }

    public void setChoices(List<MyPaperDataChoices> choices) {
        this.choices = choices;
    }

    public List<MyPaperErrorAnalysisData> getSubject() {
        return subject;
    }

    public void setSubject(List<MyPaperErrorAnalysisData> subject) {
        this.subject = subject;
    }

    /**
     * transient keeps this list out of Java serialization and, under Gson's default exclusion, out
     * of JSON. Gson builds this object through its no-arg constructor, so the initializer runs and
     * the list starts empty, but Java deserialization skips initializers and leaves it null.
     */
    public transient ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    /**
     * Follows the same rules as paths: excluded from both forms of serialization and null after
     * Java deserialization.
     */
    public transient ArrayList<Pair<Path, Paint>> undoPaths = new ArrayList<>();
}
