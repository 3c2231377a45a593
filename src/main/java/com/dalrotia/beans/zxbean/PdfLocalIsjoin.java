/*
 * A local record of a downloaded PDF, used to tell whether an exam was taken. It holds the mock,
 * paper, mock subject and record ids, the sub-record id, and the URL. Type, origin and subType are
 * int codes. These fields share names with ZxResponseBean.ParamBean, which adds package_id and
 * mock_sub_id. There is no logic, only getters and setters.
 */
package com.dalrotia.beans.zxbean;

/**
 * PDF下载记录，判断是否参加过考试
 */
public class PdfLocalIsjoin {

    private String mock_id;
    private String paper_id;
    /**
     * Int codes with no validation; a code that was never set reads 0.
     */
    private int type;
    private String url;
    private String record_id;
    private String mock_subject_id;
    private String record_sub_id;
    private int origin;
    private int subType;

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getMock_id() {
        return mock_id;
    }

    public void setMock_id(String mock_id) {
        this.mock_id = mock_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
