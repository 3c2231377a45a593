/*
 * Question content fetched from json_url for an assessment: the material passages and the
 * questions, both read-only and null when absent.
 */
package com.dalrotia.beans.evaluate;

import java.util.List;

/**
 * 从 json_url 取到的测评题目内容 : 材料和题目
 */
public class EstimateQuestionContentBean {

    private List<MaterialBean> material;
    private List<QuestionBean> question;

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }
}
