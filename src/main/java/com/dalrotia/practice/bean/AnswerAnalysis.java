/*
 * Holds one question's answer state for analysis display. It keeps the question id and number, the
 * user's answer, three subject strings, a duration, flag ints and a status code, plus its position
 * in a view pager and a block name. It is a plain Serializable bean: every getter returns its
 * field unchanged and every setter stores its argument without checks. Any consistency between
 * status and the other fields is therefore left to the caller.
 */
package com.dalrotia.practice.bean;

import java.io.Serializable;

public class AnswerAnalysis implements Serializable {
    public boolean isMaterialAnalysis() {
        return materialAnalysis;
    }

    public void setMaterialAnalysis(boolean materialAnalysis) {
        this.materialAnalysis = materialAnalysis;
    }

    /**
     * Same pair of values that BaseExercise exposes as public fields, kept private here behind
     * accessors; this class does not extend BaseExercise.
     */
    private boolean materialAnalysis;
    /**
     * Fields keep snake_case names while accessors use camelCase; default Java serialization
     * records field names, so renaming a field changes the serialized form.
     */
    private String question_id;

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String questionId) {
        this.question_id = questionId;
    }

    public String getQuestionNumber() {
        return question_number;
    }

    public void setQuestionNumber(String questionNumber) {
        this.question_number = questionNumber;
    }

    public int getIsHf() {
        return is_hf;
    }

    public void setIsHf(int isHf) {
        this.is_hf = isHf;
    }

    public String getUserAnswer() {
        return user_answer;
    }

    public void setUserAnswer(String userAnswer) {
        this.user_answer = userAnswer;
    }

    private String question_number;
    private int is_hf;
    private String user_answer;

    private String subject_1;
    private String subject_2;
    private String subject_3;

    private long duration;
    private int positionInViewPager;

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
        this.subject_1 = subject1;
    }

    public String getSubject2() {
        return subject_2;
    }

    public void setSubject2(String subject2) {
        this.subject_2 = subject2;
    }

    public String getSubject3() {
        return subject_3;
    }

    public void setSubject3(String subject3) {
        this.subject_3 = subject3;
    }

    public int getIsSigned() {
        return is_signed;
    }

    public void setIsSigned(int isSigned) {
        this.is_signed = isSigned;
    }

    private int is_signed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * setStatus accepts any int; nothing ties it to the constants below.
     */
    private int status;

    /**
     * Each _AND_FLAG constant is its plain state plus one, so the low bit marks the flag and
     * status / 2 picks the base state, e.g. 5 (CORRECT_AND_FLAG) / 2 = 2 = 4 (CORRECT) / 2.
     */
    public static final int STATUS_UNDO = 0;
    public static final int STATUS_UNDO_AND_FLAG = 1;
    public static final int STATUS_DO = 2;
    public static final int STATUS_DO_AND_FLAG = 3;
    public static final int STATUS_CORRECT = 4;
    public static final int STATUS_CORRECT_AND_FLAG = 5;
    public static final int STATUS_INCORRECT = 6;
    public static final int STATUS_INCORRECT_AND_FLAG = 7;

    public int getPositionInViewPager() {
        return positionInViewPager;
    }

    public void setPositionInViewPager(int positionInViewPager) {
        this.positionInViewPager = positionInViewPager;
    }

    private String blockName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
