/*
 * Holds an evaluation report: score and count figures, position data, an exam info pair, two lists
 * of ScoreReportWrongItem, a list of PaperReportBlock and separate objective and subjective score
 * pairs. Every field is set and read only through bare accessors, with no computed values or
 * checks. Unlike EstimateQuestionParseBean and EstimateQuestionReportBean, nearly all figures here
 * are text, including rank and the counts, while is_position, user_position_id and paper_pattern
 * stay int.
 */
package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;
import com.dalrotia.beans.mockExam.PaperReportBlock;

import java.util.ArrayList;

/**
 * Function : 测评考试报告返回内容
 */
public class EvaluateReportResponse {

    private String examine_paper_id;
    private String title;
    /**
     * Scores and counts are text, so any arithmetic or comparison needs a parse first; for
     * example, user_score "72.5" against total_score "100" gives 0.725 only after both are
     * converted.
     */
    private String user_score;
    private String total_score;
    private String correct_num;
    private String total_question_num;
    private String avg_score;
    private String max_score;
    /**
     * int fields read 0 when unset while String fields read null, so readers meet two different
     * kinds of absence.
     */
    private int is_position;
    private int user_position_id;
    private String position_name;
    private ExamInfo examinfo;
    /**
     * wrong_id and all_id share the element type ScoreReportWrongItem, so the type alone does not
     * tell which list an entry came from.
     */
    private ArrayList<ScoreReportWrongItem> wrong_id;
    private ArrayList<ScoreReportWrongItem> all_id;
    /**
     * Declared as ArrayList rather than List, so a setter call needs that concrete class; any
     * other List implementation fails to compile.
     */
    private ArrayList<PaperReportBlock> list;


    private String defeat;
    private String rank;
    /**
     * The codes are only those listed in this comment; nothing in the class checks the value, and
     * an unset field reads 0, which matches none of them.
     */
    private int paper_pattern;//测评的试卷类型；1- 客观题   2-客观题+主观题   3-综合卷
    /**
     * These four text fields hold the objective and subjective score pairs; each getter returns
     * null until its setter has run.
     */
    private String objective_score;//客观题得分
    private String objective_total_score;//客观题总分
    private String subjective_score;//主观题得分
    private String subjective_total_score;//主观题总分


    public String getExamine_paper_id() {
        return examine_paper_id;
    }

    public void setExamine_paper_id(String examine_paper_id) {
        this.examine_paper_id = examine_paper_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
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

    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    public String getObjective_score() {
        return objective_score;
    }

    public void setObjective_score(String objective_score) {
        this.objective_score = objective_score;
    }

    public String getObjective_total_score() {
        return objective_total_score;
    }

    public void setObjective_total_score(String objective_total_score) {
        this.objective_total_score = objective_total_score;
    }

    public String getSubjective_score() {
        return subjective_score;
    }

    public void setSubjective_score(String subjective_score) {
        this.subjective_score = subjective_score;
    }

    public String getSubjective_total_score() {
        return subjective_total_score;
    }

    public void setSubjective_total_score(String subjective_total_score) {
        this.subjective_total_score = subjective_total_score;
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

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getIs_position() {
        return is_position;
    }

    public void setIs_position(int is_position) {
        this.is_position = is_position;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public ExamInfo getExaminfo() {
        return examinfo;
    }

    public void setExaminfo(ExamInfo examinfo) {
        this.examinfo = examinfo;
    }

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

    public ArrayList<PaperReportBlock> getList() {
        return list;
    }

    public void setList(ArrayList<PaperReportBlock> list) {
        this.list = list;
    }


    /**
     * Static nested holder of two text values, id and name, each null until set; it needs no
     * enclosing EvaluateReportResponse instance.
     */
    public static class ExamInfo {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
