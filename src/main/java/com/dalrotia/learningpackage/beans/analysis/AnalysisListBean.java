/*
 * Serializable holder for one analysed question and the user's attempt at it. It keeps the stem,
 * its source, the choices and sub-subjects, and the user and correct answers. It also keeps
 * correctness, accuracy, duration and creation time, the material text or its multi-part contents,
 * a notebook id and note flag, and two state flags. Every member is a plain field with a getter
 * and setter, and no value is derived from another. Getters return the stored references, so lists
 * handed out can be changed by the caller.
 */
package com.dalrotia.learningpackage.beans.analysis;

import com.dalrotia.beans.analysis.AnalysisMaterilaContents;
import java.io.Serializable;
import java.util.List;

public class AnalysisListBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps already-serialized instances readable after compatible
     * edits. Changing it makes reading older data fail with an InvalidClassException.
     */
    private static final long serialVersionUID = -4151134322771445558L;
    private String accuracy;
    private int type;
    private List<String> tip;
    private int note_exist;
    private String user_answer;
    private boolean done;
    private String correct_answer;
    /**
     * Correctness appears both as this float and as the accuracy String, and neither is computed
     * from the other here.
     */
    private float correct_radio;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean loaded;
    private int material_num_type;
    /**
     * Serializing the bean needs every element of this list, and the list itself, to be
     * serializable.
     */
    private List<AnalysisMaterilaContents> material_multi_contents;

    public int getMaterial_num_type() {
        return material_num_type;
    }

    public void setMaterial_num_type(int material_num_type) {
        this.material_num_type = material_num_type;
    }

    public List<AnalysisMaterilaContents> getMaterial_multi_contents() {
        return material_multi_contents;
    }

    public void setMaterial_multi_contents(List<AnalysisMaterilaContents> material_multi_contents) {
        this.material_multi_contents = material_multi_contents;
    }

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

    /**
     * Fields declared among the methods behave exactly like those at the top.
     */
    private String explanation;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    private String material_content;

    public String getMaterial_content() {
        return material_content;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    private String name;
    private String stem;
    private String stem_source;
    /**
     * These two are boxed Longs, so they can be null. Unboxing a null getter result to a primitive
     * long throws a NullPointerException.
     */
    private Long create_time;
    private String duration;
    /**
     * is_correct is a String here, while NwnPaperReportAnswer keeps its is_correct as an int.
     */
    private String is_correct;
    private int form;
    private Long question_id;
    private int status;
    private String notebook_id;
    private String material_id;
    /**
     * The choice and subject element types must also be serializable for the whole bean to
     * serialize.
     */
    private List<AnalysisChoiceBean> choices;
    private List<AnalysisSubjectBean> subject;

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

    public Long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Long question_id) {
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

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public List<AnalysisChoiceBean> getChoices() {
        return choices;
    }

    public void setChoices(List<AnalysisChoiceBean> choices) {
        this.choices = choices;
    }

    public List<AnalysisSubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<AnalysisSubjectBean> subject) {
        this.subject = subject;
    }

}
