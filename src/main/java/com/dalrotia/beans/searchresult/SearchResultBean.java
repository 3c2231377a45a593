/*
 * Carries one photo-search result question: its type, stem, choices, explanation and knowledge
 * points, the site-wide correct rate, and the user's own answer, feedback and notebook state. It
 * has only plain getters and setters, with nested ChoicesBean and SubjectBean lists for the child
 * data. Java serialization of a whole result also needs those element types to be serializable.
 */
package com.dalrotia.beans.searchresult;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照搜题的一道结果题
 */
public class SearchResultBean implements Serializable {
    /**
     * Pinned so that a serialized result still reads back after fields are added or reordered,
     * since a computed value would change with such edits.
     */
    private static final long serialVersionUID = 1L;

    private String image_id; // 上传图片的 id
    private String question_id;
    /**
     * Starts at -1 rather than the int default 0, because 0 already means dissatisfied; without
     * it, a result with no feedback would read as negative feedback.
     */
    private int feedBackType = -1; // 用户对结果的反馈：1 满意，0 不满意，未反馈为 -1
    private String name; // 题型，如 单选
    private String stem; // 题干
    /**
     * Null until set and with no empty-list default, so callers must check before iterating.
     */
    private List<ChoicesBean> choices;
    private String explanation; // 解析
    private String duration; // 用时（秒）
    /**
     * A float left at 0 when never set, which cannot be told apart from a true 0% rate.
     */
    private float correct_radio; // 全站正确率 0~1
    /**
     * Kept as one string, so a multi-choice answer must be split on commas before it is matched
     * against choice ids; it stays null until set.
     */
    private String user_answer; // 用户答案，选项 id 以逗号分隔
    private String stem_source; // 来源
    private List<String> tip; // 答题提示
    /**
     * Defaults to false, the same as not done.
     */
    private boolean question_done; // 是否做过
    private List<SubjectBean> subject; // 考点
    private String material_id; // 材料 id，非空时为材料题
    private String material_content; // 材料内容
    private int note_exist; // 1 已加入练题本

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getFeedBackType() {
        return feedBackType;
    }

    public void setFeedBackType(int feedBackType) {
        this.feedBackType = feedBackType;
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

    public List<ChoicesBean> getChoices() {
        return choices;
    }

    public void setChoices(List<ChoicesBean> choices) {
        this.choices = choices;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public float getCorrect_radio() {
        return correct_radio;
    }

    public void setCorrect_radio(float correct_radio) {
        this.correct_radio = correct_radio;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getStem_source() {
        return stem_source;
    }

    public void setStem_source(String stem_source) {
        this.stem_source = stem_source;
    }

    public List<String> getTip() {
        return tip;
    }

    public void setTip(List<String> tip) {
        this.tip = tip;
    }

    public boolean getQuestion_done() {
        return question_done;
    }

    public void setQuestion_done(boolean question_done) {
        this.question_done = question_done;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_content() {
        return material_content;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    public int getNote_exist() {
        return note_exist;
    }

    public void setNote_exist(int note_exist) {
        this.note_exist = note_exist;
    }
}
