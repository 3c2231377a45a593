/*
 * Assessment analysis response holding the materials and the questions with their analysis. It is
 * Serializable so it can be a Fragment argument, and that also requires MaterialBean and
 * ParseQuestionBean to be Serializable, or writing it fails with NotSerializableException.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 测评解析接口的返回 : 材料和带解析的题目 ; 作为 Fragment 参数传递 , 所以可序列化
 */
public class EstimateQuestionParseContentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MaterialBean> material;
    private List<ParseQuestionBean> question;

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public List<ParseQuestionBean> getQuestion() {
        return question;
    }
}
