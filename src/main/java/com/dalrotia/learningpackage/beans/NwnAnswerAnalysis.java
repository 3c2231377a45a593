/*
 * Holds the state of one question as a Serializable bean: identifiers, the user's answer, time
 * spent, three subject levels, a mark flag, a status code and the question's position in a
 * ViewPager. Every field is set and read through plain accessors with no validation, so any int or
 * null is stored as given.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape. Any
 * added, removed or retyped field makes instances serialized before the change fail to load.
 */
public class NwnAnswerAnalysis implements Serializable {

    //====试题状态status===================================
    public static final int STATUS_UNDO = 0;                //未做
    /**
     * Each flagged status is its unflagged partner plus one, so the lowest bit alone carries the
     * mark. For example, STATUS_CORRECT 4 with that bit set is STATUS_CORRECT_AND_FLAG 5, and
     * clearing the bit from 7 gives STATUS_INCORRECT 6.
     */
    public static final int STATUS_UNDO_AND_FLAG = 1;       //标记
    public static final int STATUS_DO = 2;                  //已做
    public static final int STATUS_DO_AND_FLAG = 3;         //已做标记
    public static final int STATUS_CORRECT = 4;             //正确
    public static final int STATUS_CORRECT_AND_FLAG = 5;    //正确标记
    public static final int STATUS_INCORRECT = 6;           //错误
    public static final int STATUS_INCORRECT_AND_FLAG = 7;  //错误标记

    private long question_id;                     //试题id，不含子试题
    private String question_number;               //试题编号
    private int is_hf;                            //是否含父节点：1不含，0含有

    private String user_answer;                   //用户答案

    private long duration;                        //试题答题时长duration，
    private String subject_1;                     //一级公告subject_1
    private String subject_2;                     //二级公告subject_2
    private String subject_3;                     //三级公告subject_3
    /**
     * is_signed is stored apart from status, and nothing here keeps it in step with the flag bit
     * of the status code.
     */
    private int is_signed;                        //是否为标记状态is_signed
    private int type;
    /**
     * setStatus stores any int, including values outside 0 to 7, and nothing here checks status
     * against the constants.
     */
    private int status;
    private int positionInViewPager;              //在viewpager中的position
    /**
     * materialId reads back as 0 until it is set.
     */
    private long materialId;                      //如果是题中题，需要关联以前的materialId
    private String blockName;                         //模块名称

    public long getQuestionId() {
        return question_id;
    }

    public void setQuestionId(long questionId) {
        question_id = questionId;
    }

    public String getQuestionNumber() {
        return question_number;
    }

    public void setQuestionNumber(String questionNumber) {
        question_number = questionNumber;
    }

    public int getIsHf() {
        return is_hf;
    }

    public void setIsHf(int isHf) {
        is_hf = isHf;
    }

    public String getUserAnswer() {
        return user_answer;
    }

    public void setUserAnswer(String userAnswer) {
        user_answer = userAnswer;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSubject1() {
        return subject_1;
    }

    public void setSubject1(String subject1) {
        subject_1 = subject1;
    }

    public String getSubject2() {
        return subject_2;
    }

    public void setSubject2(String subject2) {
        subject_2 = subject2;
    }

    public String getSubject3() {
        return subject_3;
    }

    public void setSubject3(String subject3) {
        subject_3 = subject3;
    }

    public int getIsSigned() {
        return is_signed;
    }

    public void setIsSigned(int isSigned) {
        is_signed = isSigned;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPositionInViewPager() {
        return positionInViewPager;
    }

    public void setPositionInViewPager(int positionInViewPager) {
        this.positionInViewPager = positionInViewPager;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

}
