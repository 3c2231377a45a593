package com.dalrotia.beans.evaluate;

/**
 * 对比报告中的考试 : 与测评报告的考试信息(id , 名称)相同
 */
public class ExamBean extends EvaluateReportResponse.ExamInfo {
}
