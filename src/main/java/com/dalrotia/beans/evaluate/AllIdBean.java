package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.shenlun.mock.MockShenLunReportResponseBean;

/**
 * 报告中一道题的题目id和作答记录id : 与申论模考报告的 all_id 项相同
 */
public class AllIdBean extends MockShenLunReportResponseBean.AllIdBean {
}
