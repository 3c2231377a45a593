/*
 * Plain holder for a report with the same field names as EstimateQuestionParseBean, but every
 * count and score is an int and the class is not Serializable. Two static nested holders describe
 * the entries of the all_id and list fields: AllIdBean holds a question id and a record id, and
 * ListBean holds an id, a score and a user score. All members are bare getters and setters;
 * nothing here computes or checks a value.
 */
package com.dalrotia.beans.evaluate;

import java.util.List;

public class EstimateQuestionReportBean {

    /**
     * All scores are ints, so they hold whole numbers only; a value such as 72.5 has no exact
     * representation here, and an unset score reads as 0.
     */
    private int avg_score;
    private int correct_num;
    private String defeat;
    private String examine_paper_id;
    private int is_position;
    private int max_score;
    private String position_name;
    private int rank;
    private String title;
    private int total_question_num;
    /**
     * total_score is an int here, while the field of the same name in EstimateQuestionParseBean
     * and EvaluateReportResponse is text.
     */
    private int total_score;
    private int user_position_id;
    private int user_score;
    /**
     * Refers to the nested AllIdBean below, not a top-level class of the same name, because a
     * member type of this class shadows a package type inside its body.
     */
    private List<AllIdBean> all_id;
    private List<ListBean> list;
    /**
     * The element type is unspecified, so readers cast each element themselves; only all_id and
     * list have typed elements, the nested classes below.
     */
    private List<?> wrong_id;

    public int getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(int avg_score) {
        this.avg_score = avg_score;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getExamine_paper_id() {
        return examine_paper_id;
    }

    public void setExamine_paper_id(String examine_paper_id) {
        this.examine_paper_id = examine_paper_id;
    }

    public int getIs_position() {
        return is_position;
    }

    public void setIs_position(int is_position) {
        this.is_position = is_position;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_question_num() {
        return total_question_num;
    }

    public void setTotal_question_num(int total_question_num) {
        this.total_question_num = total_question_num;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public List<AllIdBean> getAll_id() {
        return all_id;
    }

    public void setAll_id(List<AllIdBean> all_id) {
        this.all_id = all_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<?> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(List<?> wrong_id) {
        this.wrong_id = wrong_id;
    }

    /**
     * Static, so an instance can be built without an enclosing EstimateQuestionReportBean; it
     * pairs a question id with a record id, both ints that read 0 until set.
     */
    public static class AllIdBean {

        private int question_id;
        private int record_id;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }
    }

    /**
     * Keeps score as an int but user_score as text, so comparing the two needs a parse; for
     * example, score 5 against user_score "3".
     */
    public static class ListBean {

        private int id;
        private int score;
        private String user_score;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }
    }
}
