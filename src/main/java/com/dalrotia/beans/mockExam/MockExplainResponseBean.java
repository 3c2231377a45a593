package com.dalrotia.beans.mockExam;

import com.dalrotia.beans.MockAnalysisBean;

/**
 * 模考解析课:科目标题和解析课地址(地址为空表示暂未开放) (同 {@link MockAnalysisBean})
 */
public class MockExplainResponseBean extends MockAnalysisBean {
}
