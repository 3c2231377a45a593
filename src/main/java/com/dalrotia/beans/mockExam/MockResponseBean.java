/*
 * Holds the detail of one mock contest as a tree of plain beans. The outer object carries a single
 * MockBean. That MockBean carries contest-wide values plus mocklist, and each MocklistBean entry
 * in turn carries its own MockSubjectBean list. Nothing here computes anything: every accessor
 * reads or writes one field, so no call order is required. mock stays null until setMock is
 * called, and the primitive fields of MockBean read as 0 until set.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

/**
 * Description	模考大赛详情bean
 */
public class MockResponseBean {

    public MockBean getMock() {
        return mock;
    }

    public void setMock(MockBean mock) {
        this.mock = mock;
    }


    private MockBean mock;

    /**
     * Contest-level record: times are kept as long and counters as int, while mock_id and exam_id
     * are text, unlike the int mock_id in MockStatusResponseBean.StatusBean.
     */
    public static class MockBean {
        private String mock_id;
        private String exam_id;
        private String title;
        /**
         * mock_category is an int, the same type PaperReportResponse uses for its own
         * mock_category.
         */
        private int mock_category;

        public int getMock_category() {
            return mock_category;
        }

        public void setMock_category(int mock_category) {
            this.mock_category = mock_category;
        }

        private String mock_desc;
        private long mock_begin;
        private long mock_end;
        private int has_report;
        private int apply_num;
        private int makeup_num;
        /**
         * is_onsell is a long rather than a boolean, so it is read as a number and is 0 until
         * setIs_onsell runs.
         */
        private long is_onsell;
        private long onsell_time;
        private long create_time;
        private long nowtime;//当前时间戳

        public long getNowtime() {
            return nowtime;
        }

        public void setNowtime(long nowtime) {
            this.nowtime = nowtime;
        }

        public String getMock_id() {
            return mock_id;
        }

        public void setMock_id(String mock_id) {
            this.mock_id = mock_id;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMock_desc() {
            return mock_desc;
        }

        public void setMock_desc(String mock_desc) {
            this.mock_desc = mock_desc;
        }

        public long getMock_begin() {
            return mock_begin;
        }

        public void setMock_begin(long mock_begin) {
            this.mock_begin = mock_begin;
        }

        public long getMock_end() {
            return mock_end;
        }

        public void setMock_end(long mock_end) {
            this.mock_end = mock_end;
        }

        public int getHas_report() {
            return has_report;
        }

        public void setHas_report(int has_report) {
            this.has_report = has_report;
        }

        public int getApply_num() {
            return apply_num;
        }

        public void setApply_num(int apply_num) {
            this.apply_num = apply_num;
        }

        public int getMakeup_num() {
            return makeup_num;
        }

        public void setMakeup_num(int makeup_num) {
            this.makeup_num = makeup_num;
        }

        public long getIs_onsell() {
            return is_onsell;
        }

        public void setIs_onsell(long is_onsell) {
            this.is_onsell = is_onsell;
        }

        public long getOnsell_time() {
            return onsell_time;
        }

        public void setOnsell_time(long onsell_time) {
            this.onsell_time = onsell_time;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }




        /**
         * Null until setMocklist is called; getMocklist hands back that same List reference, so
         * edits made through it change this bean.
         */
        private List<MocklistBean> mocklist;

        public List<MocklistBean> getMocklist() {
            return mocklist;
        }

        public void setMocklist(List<MocklistBean> mocklist) {
            this.mocklist = mocklist;
        }
    }
}
