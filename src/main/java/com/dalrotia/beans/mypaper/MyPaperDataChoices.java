package com.dalrotia.beans.mypaper;

import com.dalrotia.learningpackage.beans.analysis.AnalysisChoiceBean;

/**
 * 试题的一个选项:选项内容、是否正确答案、选项名(A、B、C...)和用户是否选中
 */
public class MyPaperDataChoices extends AnalysisChoiceBean {
}
