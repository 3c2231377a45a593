/*
 * Serializable, read-only holder for one subjective question in an explanation, with its answer
 * split into a list of HTML segments.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 解析中的一道主观题 : 题干 , 总分 , 用户估分 , 参考答案 , 解析和备注
 */
public class ParseQuestionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stem;
    /**
     * Both the full score and user_score are strings, so parse them before any arithmetic, such as
     * checking the estimate against the maximum.
     */
    private String score;
    private String user_score;
    private String explain;
    private String note;
    private List<ParseAnswerBean> answer;

    public String getStem() {
        return stem;
    }

    public String getScore() {
        return score;
    }

    public String getUser_score() {
        return user_score;
    }

    public String getExplain() {
        return explain;
    }

    public String getNote() {
        return note;
    }

    public List<ParseAnswerBean> getAnswer() {
        return answer;
    }
}
