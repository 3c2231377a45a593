/*
 * Represents one entry of MockBean.mocklist: a sub-contest with its time window, counts, sort and
 * paper_pattern text, its own MockSubjectBean list, and a StatusBean describing the user's state
 * in it. The fields positionCard, card_title and firstJoin sit beside the other values and are set
 * only through their setters here. Every method is a single-field accessor, so nested objects stay
 * null and numbers stay 0 or false until set.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

/**
 * Description		模考大赛报名 实体类
 */
public class MocklistBean {

    private String mock_sub_id;
    private String mock_id;
    private String title;
    private long mock_sub_begin;
    private long mock_sub_end;
    /**
     * apply_num and makeup_num are long here, while MockBean in MockResponseBean holds the
     * same-named counts as int.
     */
    private long apply_num;
    private long makeup_num;
    /**
     * sort and paper_pattern are text here; MockSubjectBean holds paper_pattern as an int, so
     * comparing the two needs a conversion.
     */
    private String sort;
    private String paper_pattern;

    public int getPositionCard() {
        return positionCard;
    }

    public void setPositionCard(int positionCard) {
        this.positionCard = positionCard;
    }

    /**
     * positionCard is an int that reads 0 until setPositionCard runs.
     */
    private int positionCard;

    public String getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(String paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


    private long create_time;
    /**
     * Same element type as MockSubjectReponseBean's list; getSubject hands back the stored List
     * itself, not a copy.
     */
    private List<MockSubjectBean> subject;

    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public String getCard_title() {
        return card_title;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    private String card_title;//综合科目题板卡的标题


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


    /**
     * has_report is an int, as in MockBean, rather than a boolean.
     */
    private int has_report;

    public int getHas_report() {
        return has_report;
    }

    public void setHas_report(int has_report) {
        this.has_report = has_report;
    }

    public long getMock_sub_begin() {
        return mock_sub_begin;
    }

    public void setMock_sub_begin(long mock_sub_begin) {
        this.mock_sub_begin = mock_sub_begin;
    }

    public long getMock_sub_end() {
        return mock_sub_end;
    }

    public void setMock_sub_end(long mock_sub_end) {
        this.mock_sub_end = mock_sub_end;
    }

    public long getApply_num() {
        return apply_num;
    }

    public void setApply_num(long apply_num) {
        this.apply_num = apply_num;
    }

    public long getMakeup_num() {
        return makeup_num;
    }

    public void setMakeup_num(long makeup_num) {
        this.makeup_num = makeup_num;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    public List<MockSubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<MockSubjectBean> subject) {
        this.subject = subject;
    }


    /**
     * firstJoin is a plain boolean, false until setFirstJoin(true) is called.
     */
    private boolean firstJoin;//是否该项试卷首次答题

    public boolean isFirstJoin() {
        return firstJoin;
    }

    public void setFirstJoin(boolean firstJoin) {
        this.firstJoin = firstJoin;
    }



    /**
     * Per-entry status, separate from MockStatusResponseBean.StatusBean despite the shared simple
     * name.
     */
    public static class StatusBean {

        private int attribute;/*判断是否显示"查看分数"按钮，1显示0or221不显示*/
        private String mock_sub_id;
        private String record_id;
        /**
         * score is text, matching the String score kept in MockStatusResponseBean's entries.
         */
        private String score;
        private int status;/*0 :未答题，1：及格(审核通过)，2：不及格，3：正在判卷，4：已取消(1,2，3均可以显示查看分数)*/

        /**
         * total and num are independent ints with no check tying num to total. A caller showing
         * progress such as 12 of 40 must check that total is not 0 before dividing.
         */
        private int total;//总题数
        private int num;//已答题数

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }


        public int getAttribute() {
            return attribute;
        }

        public void setAttribute(int attribute) {
            this.attribute = attribute;
        }

        public String getMock_sub_id() {
            return mock_sub_id;
        }

        public void setMock_sub_id(String mock_sub_id) {
            this.mock_sub_id = mock_sub_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
