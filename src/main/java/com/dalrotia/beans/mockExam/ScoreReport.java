/*
 * Carries a finished score report as public fields: display strings for title, time used and
 * accuracy, plus one answer analysis per module.
 */
package com.dalrotia.beans.mockExam;

import com.dalrotia.practice.bean.AnswerAnalysis;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 成绩报告
 */
public class ScoreReport implements Serializable {
    public String title;// 标题
    public String costTime;// 实际用时
    public String correctRate;// 做题正确率
    public String subTitle;// 副标题
    public ArrayList<AnswerAnalysis> answerAnalyses;// 每个模块的答题情况 + 解析
}
