/*
 * Describes one row of the main page list: titles, the paper and category it belongs to, and its
 * completion count, latest score and record. It implements the multi-item entity interface of
 * BaseRecyclerViewAdapterHelper, so an adapter from that library calls getItemType to pick a
 * layout for each row from is_choice_practice. Two getters do more than return a field:
 * getItemType folds every value but 1 into TYPE_NO_SELECT, and getCorrect_count reports -1 as 0.
 * Counts are mixed, some int and some String, so callers must parse the String ones before doing
 * arithmetic.
 */
package com.dalrotia.beans.mainpagelist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainPageBean implements Serializable, MultiItemEntity {
    /**
     * Row-type values handed to the adapter through getItemType; changing them changes which
     * layout each row gets.
     */
    public static final int TYPE_SELECTED = 1;//选择题
    public static final int TYPE_NO_SELECT = 0;//填空问答综合
    private String big_title;
    private String small_title;
    private String is_done; //是否完成过自定义试卷 值为null时改自定义试卷没有完成过 is_done实际值为record_id
    private int done_count; //完成次数
    private String stats; //最近次的分数
    private String record_id; //最近次作答 record_id
    private String questions_number;  //是 试题总数,
    private String exam_subtype_id;  //类别ID,
    private String subtype_name; //类别名称,
    private String practice_number ; //=练习数,
    private String subtype_id; //  = 卷子ID,
    private String practice_id;  //考试子分类的id
    private String practice_difficulty;   //试卷难度,
    private String practice_name ; //考试子分类的名称
    /**
     * total_number and correct_count are ints, while the question and practice counts above are
     * strings.
     */
    private int total_number; //总做题数
    private int correct_count ; //= 正确数
    private int has_detail;
    /**
     * Left unset it is 0, which getItemType treats the same as -1.
     */
    private int is_choice_practice ;//选择题类型
    /**
     * Maps is_choice_practice to a row type: 1 gives TYPE_SELECTED, while -1, 0, 2 or any other
     * value gives TYPE_NO_SELECT.
     */
    @Override
    public int getItemType() {
        if(is_choice_practice == -1){
            return TYPE_NO_SELECT;
        }
        return is_choice_practice==1?TYPE_SELECTED:TYPE_NO_SELECT;
    }
    public int getHas_detail() {
        return has_detail;
    }

    public void setHas_detail(int has_detail) {
        this.has_detail = has_detail;
    }

    public int getCorrect_count() {
        // Only -1 is replaced: a stored -1 reads as 0 and a stored 7 reads as 7, while other
        // negatives pass through; the field itself keeps -1, and setCorrect_count stores its
        // argument as given.
        if(correct_count==-1){
            return 0;
        }
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }
    public String getSubtype_name() {
        return subtype_name;
    }

    public void setSubtype_name(String subtype_name) {
        this.subtype_name = subtype_name;
    }

    public String getExam_subtype_id() {
        return exam_subtype_id;
    }

    public void setExam_subtype_id(String exam_subtype_id) {
        this.exam_subtype_id = exam_subtype_id;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getPractice_difficulty() {
        return practice_difficulty;
    }

    public void setPractice_difficulty(String practice_difficulty) {
        this.practice_difficulty = practice_difficulty;
    }

    public String getPractice_name() {
        return practice_name;
    }

    public void setPractice_name(String practice_name) {
        this.practice_name = practice_name;
    }
    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }

    public String getSmall_title() {
        return small_title;
    }

    public void setSmall_title(String small_title) {
        this.small_title = small_title;
    }


    public String getIs_done() {
        return is_done;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getPractice_number() {
        return practice_number;
    }

    public void setPractice_number(String practice_number) {
        this.practice_number = practice_number;
    }

    public String getQuestions_number() {
        return questions_number;
    }

    public void setQuestions_number(String questions_number) {
        this.questions_number = questions_number;
    }

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    /**
     * Returns the raw value, so it can differ from the row type: -1 here, but TYPE_NO_SELECT from
     * getItemType.
     */
    public int getIs_choice_practice() {
        return is_choice_practice;
    }

    public void setIs_choice_practice(int is_choice_practice) {
        this.is_choice_practice = is_choice_practice;
    }

    /**
     * Always returns null; no field backs it.
     */
    public String getItemTitle() {
        return null;
    }


}
