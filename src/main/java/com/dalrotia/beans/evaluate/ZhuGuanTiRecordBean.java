/*
 * Reuses EstimateQuestionSubmitBean and accepts QuestionsBean rows that take a numeric question
 * number.
 */
package com.dalrotia.beans.evaluate;

import java.util.ArrayList;

/**
 * 综合卷中主观题的估分记录 : 与 {@link EstimateQuestionSubmitBean} 相同 , 提交到同一接口
 */
public class ZhuGuanTiRecordBean extends EstimateQuestionSubmitBean {

    /**
     * Copies the rows into a new list typed as the base row class, because a list of subclass rows
     * is not a list of SubmitQuestionsBean.
     */
    public void setQuestions(ArrayList<QuestionsBean> questions) {
        super.setQuestions(new ArrayList<SubmitQuestionsBean>(questions));
    }

    /**
     * 同 {@link SubmitQuestionsBean} , 题号取自做题页的数字题号
     */
    public static class QuestionsBean extends SubmitQuestionsBean {

        /**
         * Overload: 3 becomes "3" and goes to the inherited String setter.
         */
        public void setQuestion_number(int question_number) {
            setQuestion_number(String.valueOf(question_number));
        }
    }
}
