/*
 * Turns a fresh answer-card response into AnswerAnalysis records, one for each list entry in the
 * same order. Question id, number, type, block name and the user's answer ids are copied over,
 * while the remaining counters start at zero.
 */
package com.dalrotia.manager;

import android.text.TextUtils;

import com.dalrotia.beans.zxbean.ZxAnswerResponseBean;
import com.dalrotia.practice.bean.AnswerAnalysis;

import java.util.ArrayList;
import java.util.List;

public class WriteAnswerCardManger {

    private WriteAnswerCardManger() {

    }

    public static WriteAnswerCardManger getInstance() {
        return WriteAnswerCard.writeAnswerCardManger;
    }

    private static class WriteAnswerCard {
        private final static WriteAnswerCardManger writeAnswerCardManger = new WriteAnswerCardManger();
    }

    /**
     * 重新处理刷新获取的题目
     *
     * @return
     */
    public List<AnswerAnalysis> getAnswerAnalyses(ZxAnswerResponseBean zxAnswerResponseBean) {
        // Null input, a null list and an empty list all return null, not an empty list.
        if (zxAnswerResponseBean == null || zxAnswerResponseBean.getList() == null || zxAnswerResponseBean.getList().size() == 0)
            return null;

        ArrayList<ZxAnswerResponseBean.ListBean> list = (ArrayList<ZxAnswerResponseBean.ListBean>) zxAnswerResponseBean.getList();
        List<AnswerAnalysis> answerAnalysisList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ZxAnswerResponseBean.ListBean listBean = list.get(i);
            AnswerAnalysis answerAnalysis = new AnswerAnalysis();
            answerAnalysis.setQuestionId(listBean.getQuestion_id());
            answerAnalysis.setQuestionNumber(listBean.getQuestion_number());

            answerAnalysis.setType(listBean.getType());
            answerAnalysis.setBlockName(listBean.getBlock_name());
            String answerIds = list.get(i).getAnswerIds();
            answerAnalysis.setUserAnswer(answerIds);
            // Flag, duration and sign counters are reset to 0 for every refreshed question.
            answerAnalysis.setIsHf(0);
            answerAnalysis.setDuration(0);
            answerAnalysis.setIsSigned(0);

            // Status is 0 when no answer ids are present (null or ""), and 2 when the user has
            // answered.
            if (TextUtils.isEmpty(answerIds)) {
                answerAnalysis.setStatus(0);
            } else {
                answerAnalysis.setStatus(2);
            }
            answerAnalysisList.add(answerAnalysis);
        }
        return answerAnalysisList;
    }
}
