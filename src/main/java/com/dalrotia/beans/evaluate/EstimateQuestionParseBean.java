/*
 * Serializable holder for one report: score figures, counts, ranking and position values, an
 * exam-info object and three lists. Each field is set and read only through plain getters and
 * setters, with no checks or derived values. EstimateQuestionReportBean has the same field names,
 * but here the scores are float and total_score is text, so a fractional score such as 72.5 fits
 * here but not there.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;
import java.util.List;

public class EstimateQuestionParseBean implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4982021408176892938L;

    /**
     * Serializing the bean also writes this object and every list below, so each non-null one must
     * be Serializable at runtime.
     */
    private ExaminfoBean examinfo;
    /**
     * Primitive numeric fields start at 0 and are never null, so an unset score cannot be told
     * apart from a real score of 0.
     */
    private float avg_score;
    private int correct_num;
    private String defeat;
    private String examine_paper_id;
    private int is_position;
    private float max_score;
    private String position_name;
    private int rank;
    private String title;
    private int total_question_num;
    /**
     * Held as text while user_score, avg_score and max_score are float, so comparing them needs a
     * parse first.
     */
    private String total_score;
    private int user_position_id;
    private float user_score;
    private List<AllIdBean> all_id;
    private List<EstimateQuestionReportListBean> list;
    /**
     * The element type is left open, so callers cast each element to whatever type they stored.
     */
    private List<?> wrong_id;

    public ExaminfoBean getExaminfo() {
        return examinfo;
    }

    public void setExaminfo(ExaminfoBean examinfo) {
        this.examinfo = examinfo;
    }

    public float getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(float avg_score) {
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

    public float getMax_score() {
        return max_score;
    }

    public void setMax_score(float max_score) {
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

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }

    public float getUser_score() {
        return user_score;
    }

    public void setUser_score(float user_score) {
        this.user_score = user_score;
    }

    public List<AllIdBean> getAll_id() {
        return all_id;
    }

    public void setAll_id(List<AllIdBean> all_id) {
        this.all_id = all_id;
    }

    public List<EstimateQuestionReportListBean> getList() {
        return list;
    }

    public void setList(List<EstimateQuestionReportListBean> list) {
        this.list = list;
    }

    public List<?> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(List<?> wrong_id) {
        this.wrong_id = wrong_id;
    }
}
