/*
 * Carries one question from the error-question record list with its answer analysis: material,
 * stem, source, timing, the user's answer and the correct answer, explanation, knowledge points,
 * choices and grouped sub-questions. It is Serializable with a fixed serialVersionUID. Every
 * accessor reads or writes one field with no conversion or checking.
 */
package com.dalrotia.beans.exerciserecord;

import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;

import java.io.Serializable;
import java.util.List;

public class ErrorExerciseRecordListBean implements Serializable {
    /**
     * Fixed so that serialized instances keep matching this class when members are added; changing
     * it makes data serialized earlier unreadable.
     */
    private static final long serialVersionUID = -3622566998900021788L;
    private String material_content;//答案解析材料
    private String name;//答案解析科目
    private String stem;//答案解析题干
    private String stem_source;//答案解析试题来源
    /**
     * A boxed Long, so it stays null when no time was set and getCreate_time can return null;
     * unboxing that null into a long throws NullPointerException.
     */
    private Long create_time;//答案解析做题时间
    private String duration;//答案解析作答用时
    /**
     * Held as a String, so callers compare it as text rather than as a boolean or number.
     */
    private String is_correct;//答案解析作答结果
    private int form;//答案解析题目形式
    private String question_id;//答案解析题目id
    private int status;//答案解析收藏状态
    private String notebook_id;//答案解析错题集id
    private String material_id;//答案解析材料id
    private int index;//用于统计列表当前页出现的第几道题，开始以0式标注
    /**
     * One of two accuracy fields: accuracy is text and correct_radio is a float, and nothing here
     * keeps them in step.
     */
    private String accuracy;  //该题在所有乙醚中的正确率
    private int type;//0是主观 1是客观
    /**
     * Null until set, and the getter returns the list itself, so changes made through it reach
     * this object.
     */
    private List<String> tip;//知识点
    private int note_exist;
    private String user_answer;//用户选择
    /**
     * False until setDone is called.
     */
    private boolean done;//当前索引是不是做过的题
    private String correct_answer;//正确答案
    private float correct_radio;//乙醚中正确率
    private String explanation;//解析
    /**
     * Both lists are stored and returned as given, so callers share them with this object.
     */
    private List<ErrorRecordChoiceBean> choices;//答案解析选择项
    private List<MyPaperErrorAnalysisData> subject;//答案解析小题组合


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public List<ErrorRecordChoiceBean> getChoices() {
        return choices;
    }

    public void setChoices(List<ErrorRecordChoiceBean> choices) {
        this.choices = choices;
    }

    public List<MyPaperErrorAnalysisData> getSubject() {
        return subject;
    }

    public void setSubject(List<MyPaperErrorAnalysisData> subject) {
        this.subject = subject;
    }

}
