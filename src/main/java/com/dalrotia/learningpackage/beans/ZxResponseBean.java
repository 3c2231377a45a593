/*
 * Wraps a single nested ParamBean, which holds the parameters a response carries. These include
 * type codes, mock, paper and record ids, a url, an origin and a package id. The outer bean only
 * holds or returns that one reference.
 */
package com.dalrotia.learningpackage.beans;

public class ZxResponseBean {

    /**
     * This field stays null until setParam is called, so getParam can return null.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * The class is static nested, so a ParamBean can be created without an outer ZxResponseBean.
     */
    public static class ParamBean {

        /**
         * The ids mix types: mock_id, paper_id and record_id are Strings, while mock_paper_id and
         * package_id are ints. An unset String reads as null and an unset int reads as 0.
         */
        private int type;
        private String mock_id;
        private String paper_id;
        private String url;
        private int subType;
        private int origin;
        private int mock_paper_id;
        private String record_id;
        private int package_id;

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

        public int getMock_paper_id() {
            return mock_paper_id;
        }

        public void setMock_paper_id(int mock_paper_id) {
            this.mock_paper_id = mock_paper_id;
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
