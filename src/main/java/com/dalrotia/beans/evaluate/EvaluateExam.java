/*
 * Card model for one assessment in the list, a flattened form of EstimateResponse that uses
 * booleans for flags and holds a subjects list. It is filled through setters. Unset booleans are
 * false, so a card built without them shows no report, no position list and no explanation, and
 * compares against all candidates.
 */
package com.dalrotia.beans.evaluate;

import java.util.ArrayList;

/**
 * 测评列表的一张卡片 : 由 {@link EstimateResponse} 重组而来(见 DataRefactorUtil)
 */
public class EvaluateExam {

    private String examineId;
    private String name;
    private String desc;
    /**
     * false by default; only setShowReport changes it.
     */
    private boolean showReport;
    private String average;
    private String max;
    private String defeat;
    /**
     * rank, score and totalScore are strings, so compare them numerically only after parsing.
     */
    private String rank;
    private String score;
    private String totalScore;
    /**
     * Stores the caller's list reference, so later edits to that list change this card.
     */
    private ArrayList<Subject> subjects;
    /**
     * 比较对象的地区 , 其id作为 exam_id 传给选择比较对象页面
     */
    private EstimateResponse.ExamInfo areaInfo;
    /**
     * Only setters exist for havePositionList and department, so code outside the class can write
     * these values but not read them back.
     */
    private boolean havePositionList;
    private EstimateResponse.Department department;
    private EstimateResponse.Position position;
    /**
     * hasExplain and explainUrl are independent fields; nothing here keeps explainUrl non-null
     * when hasExplain is true.
     */
    private boolean hasExplain;
    private String explainUrl;
    /**
     * true - 与同岗位考生比较 , false - 与全部考生比较
     */
    private boolean samePositionCompare;

    public String getExamineId() {
        return examineId;
    }

    public void setExamineId(String examineId) {
        this.examineId = examineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isShowReport() {
        return showReport;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<Subject> subjects) {
        this.subjects = subjects;
    }

    public EstimateResponse.ExamInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(EstimateResponse.ExamInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setHavePositionList(boolean havePositionList) {
        this.havePositionList = havePositionList;
    }

    public void setDepartment(EstimateResponse.Department department) {
        this.department = department;
    }

    public EstimateResponse.Position getPosition() {
        return position;
    }

    public void setPosition(EstimateResponse.Position position) {
        this.position = position;
    }

    public boolean isHasExplain() {
        return hasExplain;
    }

    public void setHasExplain(boolean hasExplain) {
        this.hasExplain = hasExplain;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public boolean isSamePositionCompare() {
        return samePositionCompare;
    }

    public void setSamePositionCompare(boolean samePositionCompare) {
        this.samePositionCompare = samePositionCompare;
    }
}
