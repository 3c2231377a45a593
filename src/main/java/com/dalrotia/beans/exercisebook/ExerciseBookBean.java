/*
 * Carries one exercise book entry as plain fields with getters and setters, covering ids, titles,
 * description, progress counts and status flags. It is Serializable, and nothing here checks or
 * derives values.
 */
package com.dalrotia.beans.exercisebook;

import java.io.Serializable;

public class ExerciseBookBean implements Serializable{

    /**
     * exam_subtype_id : PE_SKY11365424
     * has_detail : 1
     * brief_desc : 测试简介
     * done_count : 0
     * correct_count : 0
     * practice_id : PE_SKY11365424
     * subtype_id : TYPE_7
     * tiny_title : 全真模拟测试第3套
     * total_number : 10
     * type_id : 3
     * is_done : 0
     * practice_difficulty : 0
     * bookshelf_id : YCFJ11365326
     * choose_status : 0
     * title : 测试303
     * practice_name : 测试303
     */
    private String title;
    /**
     * exam_subtype_id and practice_id are separate fields even though the sample above gives them
     * the same value; nothing here keeps them in sync.
     */
    private String exam_subtype_id;
    /**
     * Flag-like values such as has_detail, is_done and choose_status are plain ints with no range
     * enforced. An unset int reads 0 and an unset String reads null.
     */
    private int has_detail;
    private String brief_desc;
    private int done_count;
    private int correct_count;
    private String tiny_title;
    /**
     * total_number is returned exactly as set, including 0 or negative values, unlike
     * ExerciseDetailHead, whose getter raises such values to 1. Guard it before dividing
     * done_count or correct_count by it.
     */
    private int total_number;
    private int type_id;
    private String practice_id;
    private String subtype_id;
    private int is_done;
    /**
     * practice_difficulty is a String although the sample shows a number, so compare it as text or
     * parse it first.
     */
    private String practice_difficulty;
    private String bookshelf_id;
    private int choose_status;
    private String practice_name;

    /**
     * Every accessor below is a direct pass-through with no validation, copying or defaults.
     */
    public String getExam_subtype_id() {
        return exam_subtype_id;
    }

    public void setExam_subtype_id(String exam_subtype_id) {
        this.exam_subtype_id = exam_subtype_id;
    }

    public int getHas_detail() {
        return has_detail;
    }

    public void setHas_detail(int has_detail) {
        this.has_detail = has_detail;
    }

    public String getBrief_desc() {
        return brief_desc;
    }

    public void setBrief_desc(String brief_desc) {
        this.brief_desc = brief_desc;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }


    public String getBookshelf_id() {
        return bookshelf_id;
    }

    public void setBookshelf_id(String bookshelf_id) {
        this.bookshelf_id = bookshelf_id;
    }

    public int getChoose_status() {
        return choose_status;
    }

    public void setChoose_status(int choose_status) {
        this.choose_status = choose_status;
    }

    public String getPractice_difficulty() {
        return practice_difficulty;
    }

    public void setPractice_difficulty(String practice_difficulty) {
        this.practice_difficulty = practice_difficulty;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getPractice_name() {
        return practice_name;
    }

    public void setPractice_name(String practice_name) {
        this.practice_name = practice_name;
    }

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    public String getTiny_title() {
        return tiny_title;
    }

    public void setTiny_title(String tiny_title) {
        this.tiny_title = tiny_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
