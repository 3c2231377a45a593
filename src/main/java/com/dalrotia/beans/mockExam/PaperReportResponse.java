/*
 * Holds the full report for one answered paper: score totals, question counts, averages and
 * maxima, user counts, timing, download and notice text, and position details. It also holds
 * explanation links, per-block results in list, and two ScoreReportWrongItem lists. Most numeric
 * values are kept as String, while submit_time and duration are long and total_user,
 * defeated_user, mock_category and paper_pattern are int. Every method reads or writes one field
 * with no checks or conversions, so a caller needing arithmetic on the String values parses them
 * itself and must handle null.
 */
package com.dalrotia.beans.mockExam;

import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  试卷详情(作答总报告)
 */
public class PaperReportResponse {

    /**
     * total_score, full_score and full_question_num are String, so their ranges and number formats
     * are whatever was stored; nothing here validates them.
     */
    private String total_score;
    private String full_score;
    private String full_question_num;
    /**
     * is_position is a String, not a boolean, so callers test its text value.
     */
    private String is_position;
    private String user_position_id;
    private String position_name;
    private int mock_category;
    /**
     * defeat is text, kept apart from the int defeated_user and total_user; this class does not
     * derive one from the others.
     */
    private String defeat;
    private String pdf_size;
    private String cdn_download_url;
    private String notice;
    private String title;
    private long submit_time;
    private String difficulty;
    /**
     * duration is a long, while MockSubjectBean keeps its duration as an int.
     */
    private long duration;
    private String score;
    private String correct_num;
    private String total_question_num;
    private String avg_score;
    private String max_score;
    /**
     * total_user and defeated_user are ints that read 0 when unset; nothing here relates them, so
     * a caller forming a ratio must guard against total_user being 0.
     */
    private int total_user;
    private int defeated_user;
    private String item_name;

    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    /**
     * paper_pattern is an int here, as in MockSubjectBean, unlike the String in MocklistBean.
     */
    private int paper_pattern;//该属性决定了试卷详情界面的模式，字段为0时为表模式，

    //字段为1时为条形图和表模式

    public List<AnalysisUrlBean> getMock_explain_url() {
        return mock_explain_url;
    }

    public void setMock_explain_url(List<AnalysisUrlBean> mock_explain_url) {
        this.mock_explain_url = mock_explain_url;
    }

    public String getIs_position() {
        return is_position;
    }

    public void setIs_position(String is_position) {
        this.is_position = is_position;
    }

    public String getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(String user_position_id) {
        this.user_position_id = user_position_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getMock_category() {
        return mock_category;
    }

    public void setMock_category(int mock_category) {
        this.mock_category = mock_category;
    }

    public String getMock_sub_title() {
        return mock_sub_title;
    }

    public void setMock_sub_title(String mock_sub_title) {
        this.mock_sub_title = mock_sub_title;
    }

    private String mock_sub_title;

    /**
     * Null until setMock_explain_url is called; the getter returns the stored List reference.
     */
    private List<AnalysisUrlBean> mock_explain_url;

    /**
     * One explanation link. Its ids are int, unlike the String mock_sub_id and mock_subject_id
     * used in MockSubjectBean, so matching the two needs a conversion.
     */
    public static class AnalysisUrlBean {

        private int mock_explain_id;
        private int mock_id;
        private int mock_sub_id;
        private int mock_subject_id;
        private String title;
        private String url;
        private int create_time;

        public int getMock_explain_id() {
            return mock_explain_id;
        }

        public void setMock_explain_id(int mock_explain_id) {
            this.mock_explain_id = mock_explain_id;
        }

        public int getMock_id() {
            return mock_id;
        }

        public void setMock_id(int mock_id) {
            this.mock_id = mock_id;
        }

        public int getMock_sub_id() {
            return mock_sub_id;
        }

        public void setMock_sub_id(int mock_sub_id) {
            this.mock_sub_id = mock_sub_id;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }
    }

    public String getMock_subject_title() {
        return mock_subject_title;
    }

    /**
     * Exposed through getMock_subject_id only; no setter is declared in this class.
     */
    private String mock_subject_id;

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_title(String mock_subject_title) {
        this.mock_subject_title = mock_subject_title;
    }

    public String getMock_title() {
        return mock_title;
    }

    public void setMock_title(String mock_title) {
        this.mock_title = mock_title;
    }

    /**
     * mock_subject_title and mock_title are separate from title, and this class never copies one
     * into another.
     */
    private String mock_subject_title;
    private String mock_title;

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public void setCdn_download_url(String cdn_download_url) {
        this.cdn_download_url = cdn_download_url;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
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

    public String getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(String correct_num) {
        this.correct_num = correct_num;
    }

    public String getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(String total_question_num) {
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

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Per-block results. The field is named list, but its accessors are getPaperReportBlocks and
     * setPaperReportBlocks, so mapping by field name sees list while mapping by accessor name sees
     * paperReportBlocks.
     */
    private ArrayList<PaperReportBlock> list;

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getFull_score() {
        return full_score;
    }

    public void setFull_score(String full_score) {
        this.full_score = full_score;
    }

    public String getFull_question_num() {
        return full_question_num;
    }

    public void setFull_question_num(String full_question_num) {
        this.full_question_num = full_question_num;
    }

    /**
     * Returns the stored ArrayList itself, so callers that add or remove blocks change this
     * report.
     */
    public ArrayList<PaperReportBlock> getPaperReportBlocks() {
        return list;
    }

    /**
     * Takes an ArrayList, not any List, so callers holding another List type must wrap it first;
     * the reference is stored as given.
     */
    public void setPaperReportBlocks(ArrayList<PaperReportBlock> paperReportBlocks) {
        this.list = paperReportBlocks;
    }

    /**
     * wrong_id and all_id are set separately and not cross-checked; both stay null until their
     * setters run and are returned as the same ArrayList references.
     */
    private ArrayList<ScoreReportWrongItem> wrong_id;
    private ArrayList<ScoreReportWrongItem> all_id;

    public ArrayList<ScoreReportWrongItem> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(ArrayList<ScoreReportWrongItem> wrong_id) {
        this.wrong_id = wrong_id;
    }

    public ArrayList<ScoreReportWrongItem> getAll_id() {
        return all_id;
    }

    public void setAll_id(ArrayList<ScoreReportWrongItem> all_id) {
        this.all_id = all_id;
    }
}
