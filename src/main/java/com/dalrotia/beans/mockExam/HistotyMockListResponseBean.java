/*
 * Wraps a list of mock exams, each held in a MockBean. A MockBean carries its ids, times, text,
 * counts, a nested RecordBean and a list of subject status entries of type
 * MockStatusResponseBean.StatusBean. The classes only hold values through get/set pairs. They
 * carry no @SerializedName, so any field-name-based mapping reads keys such as mock_id or
 * has_report exactly as spelled.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

public class HistotyMockListResponseBean {


    /**
     * Null until setMock runs; nothing here creates an empty list.
     */
    private List<MockBean> mock;

    public List<MockBean> getMock() {
        return mock;
    }

    public void setMock(List<MockBean> mock) {
        this.mock = mock;
    }

    public static class MockBean {

        /**
         * Both ids are strings here, unlike the int mockId in HistoryExam, so compare them as
         * text.
         */
        private String mock_id;//模考ID
        private String exam_id;//考试ID
        /**
         * mock_begin, mock_end, create_time and nowtime are all longs. The setter for nowtime sits
         * among the time accessors, while its getter comes after getSubject.
         */
        private long mock_begin;
        private long mock_end;
        private long create_time;
        private String title;//模考标题
        private int mock_category;
        private String mock_desc;//考试详细
        /**
         * has_report, apply_num and makeup_num are plain ints with default 0 when never set, so a
         * missing value looks the same as zero.
         */
        private int has_report;//是否有报告
        private int apply_num;//考试报名人数
        private int makeup_num;//补测人数
        private RecordBean record;//考试记录
        /**
         * Reuses StatusBean nested in MockStatusResponseBean rather than a type of its own; null
         * until set.
         */
        private List<MockStatusResponseBean.StatusBean> subject;//考试交卷科目
        private long nowtime;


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

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setNowtime(long nowtime) {
            this.nowtime = nowtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMock_category() {
            return mock_category;
        }

        public void setMock_category(int mock_category) {
            this.mock_category = mock_category;
        }

        public String getMock_desc() {
            return mock_desc;
        }

        public void setMock_desc(String mock_desc) {
            this.mock_desc = mock_desc;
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

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public List<MockStatusResponseBean.StatusBean> getSubject() {
            return subject;
        }

        public void setSubject(List<MockStatusResponseBean.StatusBean> subject) {
            this.subject = subject;
        }

        public long getNowtime() {
            return nowtime;
        }

        /**
         * Holds only an int total, 0 until set. As a static nested class it needs no MockBean
         * instance to be created.
         */
        public static class RecordBean {

            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
