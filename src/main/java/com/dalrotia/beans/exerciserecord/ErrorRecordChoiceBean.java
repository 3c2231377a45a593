package com.dalrotia.beans.exerciserecord;

import com.dalrotia.beans.mypaper.MyPaperDataChoices;

/**
 * 错题记录中一道题的一个选项: 与试卷选项字段相同
 */
public class ErrorRecordChoiceBean extends MyPaperDataChoices {
}
