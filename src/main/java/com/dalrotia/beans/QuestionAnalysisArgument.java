/*
 * Bundles everything one question analysis request needs into a single Serializable object, so it
 * can travel as one value. Setters store fields as given and getters return them, with no checks
 * and no derived values. For the object to serialize, each element of the items list must be
 * serializable too, because ArrayList writes out every element.
 */
package com.dalrotia.beans;

import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionAnalysisArgument implements Serializable {
    private String jsonUrl;
    /**
     * The getter hands out this same list, not a copy, so a caller's changes to it show up here.
     */
    private ArrayList<ScoreReportWrongItem> items;
    private int origin;// 跳转来源
    private int beginPosition;// 起始位置，默认是0
    private boolean isQuweiMock;//是否是趣味模考
    private boolean isEvaluate;//是否是测评类型的
    private String paperId;
    private String recordSubId;
    private long submit_time;

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public ArrayList<ScoreReportWrongItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ScoreReportWrongItem> items) {
        this.items = items;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }

    /**
     * The accessors drop the is prefix, so isQuweiMock and setQuweiMock pair with the field
     * isQuweiMock. isEvaluate follows the same pattern.
     */
    public boolean isQuweiMock() {
        return isQuweiMock;
    }

    public void setQuweiMock(boolean quweiMock) {
        isQuweiMock = quweiMock;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getRecordSubId() {
        return recordSubId;
    }

    public void setRecordSubId(String recordSubId) {
        this.recordSubId = recordSubId;
    }
}
