/*
 * Describes one mock exam record in two roles: Gson fills it from JSON, and ObjectBox stores it as
 * an entity keyed by primaryKey. Where a field has @SerializedName, Gson reads it from that
 * snake_case key. Other fields are matched under their own names. The class only holds values
 * through get/set pairs. HistoryExamCursor reads every getter when writing a row and then calls
 * setPrimaryKey with the id the store assigned. HistoryExam_ exposes the same fields as queryable
 * properties.
 */
package com.dalrotia.beans.mockExam;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class HistoryExam implements Serializable {
    /**
     * ObjectBox key. A null value reaches the store as 0, which marks a record not yet saved, and
     * put then writes the new id back here, so reuse an existing value only to overwrite that row.
     */
    @Id
    private Long primaryKey;
    /**
     * The two values meant for needMakeUp. The field is a plain int, so nothing here stops other
     * numbers from being stored.
     */
    public static final int NOT_NEED_MAKE_UP = 0;
    public static final int NEED_MAKE_UP = 1;
    @SerializedName("is_make_up")
    private int needMakeUp;
    @SerializedName("num")
    private long totalPeople;
    @SerializedName("title")
    private String title;
    /**
     * Score and rank are kept as text rather than numbers, so they are stored exactly as received
     * and written to the store as strings.
     */
    @SerializedName("score")
    private String score;
    private String rank;//排名
    @SerializedName("mock_id")
    private int mockId;
    @SerializedName("mock_paper_id")
    private int mockPaperId;//试卷id
    @SerializedName("paper_id")
    private int paperId;

    @SerializedName("stage")
    private int stage;
    @SerializedName("mock_desc")
    private String desc;//考试介绍的富文本
    /**
     * end and begin are plain longs taken from the JSON keys of the same names; nothing here
     * checks that begin comes before end.
     */
    @SerializedName("end")
    private long end;
    @SerializedName("begin")
    private long begin;
    @SerializedName("record_id")
    private String record_id;//记录id

    private String cdn_download_url;//试卷详情下载地址
    private int viewType;

    private String pdf_size;

    private String mock_explain_url;//试卷讲解下载地址
    private String difficulty;
    private int progress;//进度数

    /**
     * Held as a long, unlike the int progress counter above it.
     */
    private long time_interval;//做题经过时间
    private int is_done;
    private int position;


    private int mock_type;//试题类型
    private int is_statis;//是否讲解统计


    private int mock_category;

    public int getMock_category() {
        return mock_category;
    }

    public void setMock_category(int mock_category) {
        this.mock_category = mock_category;
    }

    public int getIs_statis() {
        return is_statis;
    }

    public void setIs_statis(int is_statis) {
        this.is_statis = is_statis;
    }

    public int getMock_type() {
        return mock_type;
    }

    public void setMock_type(int mock_type) {
        this.mock_type = mock_type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public long getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(long time_interval) {
        this.time_interval = time_interval;
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    public String getMock_explain_url() {
        return mock_explain_url;
    }

    public void setMock_explain_url(String mock_explain_url) {
        this.mock_explain_url = mock_explain_url;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * HistoryExamCursor.put calls this after every save with the id the store returned, so after a
     * put the object carries its stored key.
     */
    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getNeedMakeUp() {
        return needMakeUp;
    }

    public void setNeedMakeUp(int needMakeUp) {
        this.needMakeUp = needMakeUp;
    }

    public long getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(long totalPeople) {
        this.totalPeople = totalPeople;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getMockPaperId() {
        return mockPaperId;
    }

    public void setMockPaperId(int mockPaperId) {
        this.mockPaperId = mockPaperId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
