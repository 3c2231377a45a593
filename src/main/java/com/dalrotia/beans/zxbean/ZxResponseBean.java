/*
 * Wraps the answer-sheet request data in one ParamBean, as the doc comment's JSON sample shows.
 * ParamBean carries the record, mock, paper, mock subject, sub-record and mock-sub ids, a URL, and
 * int codes for origin, type, subType and package_id. Both classes hold only getters and setters.
 * Nothing checks that the ids and codes fit together.
 */
package com.dalrotia.beans.zxbean;

/**
 * 智学答卷数据
 */
public class ZxResponseBean {


    /**
     * param : {"origin":1,"record_id":"1","type":2,"url":""}
     */

    private ParamBean param;

    /**
     * Returns null until setParam is called, so callers reach ParamBean fields only after a null
     * check.
     */
    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * The sample shows record_id as the string "1", matching the String field, while origin and
     * type are numbers.
     */
    public static class ParamBean {


        /**
         * record_id : 1
         * origin : 1
         * type : 2
         * url :
         */
        private String record_id;
        private int origin;
        private String url;
        private String mock_id;
        private String paper_id;
        private int type;
        /**
         * The only id held as an int here; the other ids are Strings.
         */
        private int package_id;
        private String mock_subject_id;
        private String record_sub_id;
        private int subType;
        /**
         * Has no counterpart in PdfLocalIsjoin, so it is lost if a ParamBean is copied into that
         * record field by field.
         */
        private String mock_sub_id;

        public String getMock_sub_id() {
            return mock_sub_id;
        }

        public void setMock_sub_id(String mock_sub_id) {
            this.mock_sub_id = mock_sub_id;
        }

        public String getRecord_sub_id() {
            return record_sub_id;
        }

        public void setRecord_sub_id(String record_sub_id) {
            this.record_sub_id = record_sub_id;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getMock_subject_id() {
            return mock_subject_id;
        }

        public void setMock_subject_id(String mock_subject_id) {
            this.mock_subject_id = mock_subject_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMock_id() {
            return mock_id;
        }

        public void setMock_id(String mock_id) {
            this.mock_id = mock_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPackage_id() {
            return package_id;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }
    }

}
