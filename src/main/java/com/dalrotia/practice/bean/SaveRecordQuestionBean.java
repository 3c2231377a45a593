package com.dalrotia.practice.bean;

import com.dalrotia.learningpackage.beans.practice.NwnSaveRecordQuestionBean;

/**
 * 保存做题记录时提交的一道题. Same fields as the learning package's NwnSaveRecordQuestionBean.
 */
public class SaveRecordQuestionBean extends NwnSaveRecordQuestionBean {
}
