/*
 * Holds a mock exam report: scores, counts, user ranking numbers, timing, titles, a download link
 * and size, a grid of MockShenLunReportGridItem cells, two lists of question and record id pairs,
 * and a list of explanation links. Every field is private with a getter and setter, and the one
 * computed member, getCombinationName, joins the three title parts into one string. Scores and
 * difficulty are stored as text while counts are ints and times are longs, so arithmetic across
 * them needs parsing. Nested AllIdBean and MockExplainUrlBean implement Serializable like the
 * outer class.
 */
package com.dalrotia.beans.shenlun.mock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MockShenLunReportResponseBean implements Serializable {

    /**
     * avg_score, max_score, score and total_score are strings; under String.compareTo "95" ranks
     * above "100", so ranking needs parsing first.
     */
    private String avg_score;
    private String cdn_download_url;
    /**
     * correct_num and total_question_num are held independently; nothing here ties one to the
     * other, and any ratio is left to callers, who see a total of 0 when it is unset.
     */
    private int correct_num;
    /**
     * defeated_user and total_user are independent ints and defeat is a separate string, so a
     * share such as 30 of 120 giving 25 percent is not computed here.
     */
    private int defeated_user;
    private String difficulty;
    private String max_score;
    private String score;
    private String title;
    private int total_question_num;
    private String total_score;
    private int total_user;
    private String pdf_size;
    private String user_position_id;
    private String notice;
    private String defeat;
    /**
     * Grid cells for the report; null until set.
     */
    private ArrayList<MockShenLunReportGridItem> list;
    /**
     * wrong_id and all_id share the element type AllIdBean, so each entry pairs a question_id with
     * a record_id; nothing here makes wrong_id a subset of all_id.
     */
    private List<AllIdBean> wrong_id;
    private List<AllIdBean> all_id;
    /**
     * Both are longs defaulting to 0; this class fixes no unit or clock for them.
     */
    private long submit_time;
    private long duration;
    private String mock_subject_title;
    private String mock_subject_id;
    private String mock_sub_title;
    private String mock_title;
    private int mock_category;
    /**
     * Null until set; each entry carries its own ids, title, url and create_time.
     */
    private List<MockExplainUrlBean> mock_explain_url;

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public String getMock_title() {
        return mock_title;
    }

    public void setMock_title(String mock_title) {
        this.mock_title = mock_title;
    }

    public String getMock_sub_title() {
        return mock_sub_title;
    }

    public void setMock_sub_title(String mock_sub_title) {
        this.mock_sub_title = mock_sub_title;
    }

    public String getMock_subject_title() {
        return mock_subject_title;
    }

    public void setMock_subject_title(String mock_subject_title) {
        this.mock_subject_title = mock_subject_title;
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

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public int getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(int total_question_num) {
        this.total_question_num = total_question_num;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public int getTotal_user() {
        return total_user;
    }

    public void setTotal_user(int total_user) {
        this.total_user = total_user;
    }

    public int getDefeated_user() {
        return defeated_user;
    }

    public void setDefeated_user(int defeated_user) {
        this.defeated_user = defeated_user;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }


    public String getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(String user_position_id) {
        this.user_position_id = user_position_id;
    }

    public ArrayList<MockShenLunReportGridItem> getList() {
        return list;
    }

    public void setList(ArrayList<MockShenLunReportGridItem> list) {
        this.list = list;
    }

    public List<AllIdBean> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(List<AllIdBean> wrong_id) {
        this.wrong_id = wrong_id;
    }

    public List<AllIdBean> getAll_id() {
        return all_id;
    }

    public void setAll_id(List<AllIdBean> all_id) {
        this.all_id = all_id;
    }

    /**
     * Pairs a question_id with a record_id, both strings that stay null until set.
     */
    public static class AllIdBean implements Serializable{

        private String question_id;
        private String record_id;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }

    public List<MockExplainUrlBean> getMock_explain_url() {
        return mock_explain_url;
    }

    public void setMock_explain_url(List<MockExplainUrlBean> mock_explain_url) {
        this.mock_explain_url = mock_explain_url;
    }

    /**
     * One explanation link; it repeats the mock ids as strings, and create_time is a long
     * defaulting to 0.
     */
    public static class MockExplainUrlBean implements Serializable{

        private long create_time;
        private String mock_explain_id;
        private String mock_id;
        private String mock_sub_id;
        private String mock_subject_id;
        private String title;
        private String url;

        public String getMock_explain_id() {
            return mock_explain_id;
        }

        public void setMock_explain_id(String mock_explain_id) {
            this.mock_explain_id = mock_explain_id;
        }

        public String getMock_id() {
            return mock_id;
        }

        public void setMock_id(String mock_id) {
            this.mock_id = mock_id;
        }

        public String getMock_sub_id() {
            return mock_sub_id;
        }

        public void setMock_sub_id(String mock_sub_id) {
            this.mock_sub_id = mock_sub_id;
        }

        public String getMock_subject_id() {
            return mock_subject_id;
        }

        public void setMock_subject_id(String mock_subject_id) {
            this.mock_subject_id = mock_subject_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * Concatenates mock_title, mock_sub_title and mock_subject_title with no separator, so "A",
     * "B", "C" give "ABC"; Java string concatenation turns a null part into the text null, so "A",
     * null, "C" give "AnullC". It reads fields only and changes nothing.
     */
    public String getCombinationName(){
        return mock_title + mock_sub_title + mock_subject_title;
    }
}
