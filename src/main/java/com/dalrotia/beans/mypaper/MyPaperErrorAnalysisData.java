package com.dalrotia.beans.mypaper;

import com.dalrotia.learningpackage.beans.analysis.AnalysisSubjectBean;

/**
 * 试题解析中的一个考点:三级考点名称和该考点的答对数/总数
 */
public class MyPaperErrorAnalysisData extends AnalysisSubjectBean {
}
