/*
 * Holds one mock test result as an ObjectBox entity that is also Serializable, with an overall
 * score string, five category score strings, timing values, numeric identifiers and descriptive
 * text. MockBeanCursor reads every field through these getters when storing, and writes the
 * assigned row id back through setId after a put. Instances order by stage through compareTo, so
 * sorting a list of them puts lower stages first. All score fields are strings, so any numeric use
 * has to parse them.
 */
package com.dalrotia.beans.datareportlist;

import android.support.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Uid;

import java.io.Serializable;

/**
 * Marked as an ObjectBox entity; every field here, id included, is written by MockBeanCursor.put.
 */
@Entity
public class MockBean implements Serializable, Comparable<com.dalrotia.beans.datareportlist.MockBean> {
    /**
     * Fixed version id keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -8555489930219088978L;

    /**
     * Boxed Long so an unsaved object can carry null; put passes that as 0 and then sets the row
     * id here.
     */
    @Id
    private Long id;

    /**
     * Stored under the column name user_score although the Java field is score.
     */
    @NameInDb("user_score")
    private String score;

    @Uid(4653164971825198866L)
    private String commonsense_score;

    @Uid(2386061448953178268L)
    private String dataanalysis_score;

    @Uid(3073004236351061737L)
    private String lalognosis_score;

    @Uid(6357370178037163087L)
    private String logic_score;

    @Uid(419864128477977188L)
    private String numrelation_score;

    /**
     * begin, end and duration are longs and travel in the same collect call inside
     * MockBeanCursor.put.
     */
    private long begin;
    private int below_num;
    private String defeat;
    private long duration;
    private int mock_id;
    private int mock_use_id;
    private String mock_subject_id;
    private String frequency;



    private String difficulty;
    private long end;
    private int num;
    private int paper_id;
    private int stage;
    private int status;
    private String title;
    private int origin;
    private String recordId;
    private String notice;

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }


    public int getBelow_num() {
        return below_num;
    }

    public void setBelow_num(int below_num) {
        this.below_num = below_num;
    }

    public String getCommonsense_score() {
        return commonsense_score;
    }

    public void setCommonsense_score(String commonsense_score) {
        this.commonsense_score = commonsense_score;
    }

    public String getDataanalysis_score() {
        return dataanalysis_score;
    }

    public void setDataanalysis_score(String dataanalysis_score) {
        this.dataanalysis_score = dataanalysis_score;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getLalognosis_score() {
        return lalognosis_score;
    }

    public void setLalognosis_score(String lalognosis_score) {
        this.lalognosis_score = lalognosis_score;
    }

    public String getLogic_score() {
        return logic_score;
    }

    public void setLogic_score(String logic_score) {
        this.logic_score = logic_score;
    }

    public int getMock_id() {
        return mock_id;
    }

    public void setMock_id(int mock_id) {
        this.mock_id = mock_id;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public int getMock_use_id() {
        return mock_use_id;
    }

    public void setMock_use_id(int mock_use_id) {
        this.mock_use_id = mock_use_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumrelation_score() {
        return numrelation_score;
    }

    public void setNumrelation_score(String numrelation_score) {
        this.numrelation_score = numrelation_score;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Orders by ascending stage: stage 2 against stage 5 gives 2 - 5 = -3, so the first sorts
     * earlier, and equal stages give 0.
     */
    @Override
    public int compareTo(@NonNull MockBean o) {
        return this.getStage()-o.getStage();
    }
}
