/*
 * Holds a list of per-subject score entries, each StatusBean optionally carrying a SubjectinfoBean
 * with that subject's title and score. All members are plain field accessors with no checks.
 * status and the nested beans stay null until their setters run, and int and long fields read 0
 * when unset.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

/**
 * Description	我的分数统计
 */
public class MockStatusResponseBean {

    private List<StatusBean> status;

    public List<StatusBean> getStatus() {
        return status;
    }

    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

    /**
     * This StatusBean is a different class from MocklistBean.StatusBean despite the same simple
     * name, so code using both must qualify them by outer class.
     */
    public static class StatusBean {
        private int is_response; /*是否已答题，1 ：是，0否*/
        private long join_time; /*答题时间*/
        private String score;//若想用int处理则需在序列化和成员变量处都设置(声明)为int类型，否则就统一设置(声明)为String类型
        private String record_sub_id;
        private String record_id;
        /**
         * mock_subject_id is text here but an int in SubjectinfoBean, so matching an entry to its
         * subject info needs a conversion on one side.
         */
        private String mock_subject_id;
        /**
         * mock_id is an int here, while MockResponseBean.MockBean keeps mock_id as a String.
         */
        private int mock_id;
        private int status;/*0不及格1及格*/
        private SubjectinfoBean subjectinfo;

        public int getIs_response() {
            return is_response;
        }

        public void setIs_response(int is_response) {
            this.is_response = is_response;
        }

        public long getJoin_time() {
            return join_time;
        }

        public void setJoin_time(long join_time) {
            this.join_time = join_time;
        }

        /**
         * Returns the score as the raw String, unparsed; a caller that needs a number must parse
         * it and handle null itself.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRecord_sub_id() {
            return record_sub_id;
        }

        public void setRecord_sub_id(String record_sub_id) {
            this.record_sub_id = record_sub_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getMock_subject_id() {
            return mock_subject_id;
        }

        public void setMock_subject_id(String mock_subject_id) {
            this.mock_subject_id = mock_subject_id;
        }

        public int getMock_id() {
            return mock_id;
        }

        public void setMock_id(int mock_id) {
            this.mock_id = mock_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public SubjectinfoBean getSubjectinfo() {
            return subjectinfo;
        }

        public void setSubjectinfo(SubjectinfoBean subjectinfo) {
            this.subjectinfo = subjectinfo;
        }

        /**
         * Nested subject summary; getSubjectinfo returns null until setSubjectinfo stores one.
         */
        public static class SubjectinfoBean {

            private String score;//若想用int处理则需在序列化和成员变量处都设置(声明)为int类型，否则就统一设置(声明)为String类型
            private int mock_subject_id;
            private String title;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getMock_subject_id() {
                return mock_subject_id;
            }

            public void setMock_subject_id(int mock_subject_id) {
                this.mock_subject_id = mock_subject_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
