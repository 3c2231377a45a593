/*
 * Describes one subject of a mock contest: its ids, title, type, paper and explanation flags, time
 * window, duration and download links, plus an optional link to another MockSubjectBean. It is the
 * element type of the subject lists in MocklistBean and MockSubjectReponseBean. Every method reads
 * or writes a single field with no checks. The only shared state is the selected reference, which
 * two accessor pairs both use.
 */
package com.dalrotia.beans.mockExam;

/**
 * Description	科目数据实体类
 */
public class MockSubjectBean {

    /**
     * subject_id is an int, separate from the String mock_subject_id and mock_sub_id fields below.
     */
    private int subject_id;
    private String sub_desc;
    private int has_explain;
    private int has_paper;
    private int has_link;
    private String explain_desc;
    private int sort;
    /**
     * create_time is an int here, whereas MocklistBean stores its create_time as a long.
     */
    private int create_time;
    /**
     * Points to another MockSubjectBean, not a copy. getSelected and getSubjectSelectBean return
     * this same reference, and setSelected and setSubjectSelectBean both overwrite it, so either
     * pair sees the other's writes.
     */
    private MockSubjectBean selected;//选中的科目



    private String mock_subject_id;
    private String mock_sub_id;
    private String mock_id;
    private String title;
    private int type;
    private String parent_id;
    private String paper_id;
    private int coefficient;
    private long subject_begin;
    private long subject_end;
    private int duration;
    private String url;
    private String cdn_download_url;
    /**
     * paper_pattern is an int here, while MocklistBean keeps paper_pattern as a String.
     */
    private int paper_pattern;

    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    public MockSubjectBean getSelected() {
        return selected;
    }

    public void setSelected(MockSubjectBean selected) {
        this.selected = selected;
    }

    public MockSubjectBean getSubjectSelectBean() {
        return selected;
    }

    public void setSubjectSelectBean(MockSubjectBean subjectSelectBean) {
        this.selected = subjectSelectBean;
    }

    /**
     * Each bound has two setters: this one takes a long and a later one takes an int, which Java
     * widens to long before storing. Java picks the overload by the argument's static type, so
     * setSubject_begin(5) goes to the int version and setSubject_begin(5L) to this one. Both end
     * in the same field.
     */
    public void setSubject_begin(long subject_begin) {
        this.subject_begin = subject_begin;
    }

    public void setSubject_end(long subject_end) {
        this.subject_end = subject_end;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public String getMock_sub_id() {
        return mock_sub_id;
    }

    public void setMock_sub_id(String mock_sub_id) {
        this.mock_sub_id = mock_sub_id;
    }

    public String getMock_id() {
        return mock_id;
    }

    public void setMock_id(String mock_id) {
        this.mock_id = mock_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getHas_paper() {
        return has_paper;
    }

    public void setHas_paper(int has_paper) {
        this.has_paper = has_paper;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public int getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(int coefficient) {
        this.coefficient = coefficient;
    }

    public long getSubject_begin() {
        return subject_begin;
    }

    /**
     * int overload of the begin setter; the value is widened, so 100 is stored as 100L.
     */
    public void setSubject_begin(int subject_begin) {
        this.subject_begin = subject_begin;
    }

    public long getSubject_end() {
        return subject_end;
    }

    public void setSubject_end(int subject_end) {
        this.subject_end = subject_end;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    /**
     * Explicit no-argument constructor; leaves every String and the selected reference null and
     * every number 0.
     */
    public MockSubjectBean() {
    }

    public int getSubject_id() {
        return subject_id;

    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public void setSub_desc(String sub_desc) {
        this.sub_desc = sub_desc;
    }

    public int getHas_explain() {
        return has_explain;
    }

    public void setHas_explain(int has_explain) {
        this.has_explain = has_explain;
    }

    public String getExplain_desc() {
        return explain_desc;
    }

    public void setExplain_desc(String explain_desc) {
        this.explain_desc = explain_desc;
    }

    public int getHas_link() {
        return has_link;
    }

    public void setHas_link(int has_link) {
        this.has_link = has_link;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
