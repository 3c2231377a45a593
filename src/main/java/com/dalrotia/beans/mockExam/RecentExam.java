/*
 * Holds one recent mock exam entry as read from JSON by Gson. Fields tagged with @SerializedName
 * take the named JSON key, and the untagged ones take a key spelled like the field under Gson's
 * default naming. Each field is reached only through a plain getter and setter with no checks, so
 * values are stored exactly as the JSON or caller gives them. Absent keys leave the int and long
 * fields at 0 and the Long and String fields null.
 */
package com.dalrotia.beans.mockExam;

import com.google.gson.annotations.SerializedName;

public class RecentExam {

	@SerializedName("apply_status")
	private int applyStatus;//状态
	@SerializedName("begin")
	private long begin;//填卡开始时间
	@SerializedName("end")
	private long end;//填卡结束时间
	/**
	 * The JSON key is mock_desc while the field and accessors say examDesc, so a search by one
	 * name misses the other.
	 */
	@SerializedName("mock_desc")
	private String examDesc;//考试描述
	@SerializedName("exam_exist")
	private int examExist;
	@SerializedName("mock_id")
	private int mockId;
	@SerializedName("mock_paper_id")
	private int mockPaperId;//题纸id
	@SerializedName("num")
	private int num;
	/**
	 * Separate from mockPaperId above, which comes from the mock_paper_id key; this class never
	 * links the two.
	 */
	@SerializedName("paper_id")
	private int paperId;
	@SerializedName("stage")
	private int stage;
	@SerializedName("time_interval")
	private long timeInterval;
	@SerializedName("title")
	private String title;
	/**
	 * Untagged and boxed, so it reads the key primaryKey and stays null when that key is absent;
	 * unboxing getPrimaryKey() into a long would then throw.
	 */
	private Long primaryKey;
	private String record_id;

	public int getMock_category() {
		return mock_category;
	}

	public void setMock_category(int mock_category) {
		this.mock_category = mock_category;
	}

	/**
	 * Declared after its accessors; field order does not affect Java or Gson, and the key read is
	 * mock_category as spelled.
	 */
	private int mock_category;//卷子类型

	public int getIs_statis() {
		return is_statis;
	}

	public void setIs_statis(int is_statis) {
		this.is_statis = is_statis;
	}

	private int is_statis;//是否全国统计

	public String getMock_explain_note() {
		return mock_explain_note;
	}

	public void setMock_explain_note(String mock_explain_note) {
		this.mock_explain_note = mock_explain_note;
	}

	public String getMock_explain_url() {
		return mock_explain_url;
	}

	public void setMock_explain_url(String mock_explain_url) {
		this.mock_explain_url = mock_explain_url;
	}

	private String mock_explain_note;//讲解说明
	private String mock_explain_url;//讲解视频

	public long getExplain_begin() {
		return explain_begin;
	}

	public void setExplain_begin(long explain_begin) {
		this.explain_begin = explain_begin;
	}

	public long getExplain_end() {
		return explain_end;
	}

	public void setExplain_end(long explain_end) {
		this.explain_end = explain_end;
	}

	private long explain_begin;//讲解开始时间
	private long explain_end;//讲解结束时间
	/**
	 * Untagged like the fields just above it, so the JSON key is is_done and a missing key leaves
	 * 0.
	 */
	private int is_done;

	public int getIs_done() {
		return is_done;
	}

	public void setIs_done(int is_done) {
		this.is_done = is_done;
	}

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

	public Long getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(Long primaryKey) {
		this.primaryKey = primaryKey;
	}

	public int getExamExist() {
		return examExist;
	}

	public void setExamExist(int examExist) {
		this.examExist = examExist;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public long getBegin() {
		return begin;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public String getExamDesc() {
		return examDesc;
	}

	public void setExamDesc(String examDesc) {
		this.examDesc = examDesc;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getMockPaperId() {
		return mockPaperId;
	}

	public void setMockPaperId(int mockPaperId) {
		this.mockPaperId = mockPaperId;
	}

	public int getMockId() {
		return mockId;
	}

	public void setMockId(int mockId) {
		this.mockId = mockId;
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}

	public long getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(long timeInterval) {
		this.timeInterval = timeInterval;
	}
}
