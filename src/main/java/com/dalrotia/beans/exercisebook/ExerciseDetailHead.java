/*
 * Holds the header data of an exercise practice detail, such as names, titles, progress counts,
 * cover color and ids, as plain fields with getters and setters. The only logic is in
 * getTotal_number, which keeps the total from reading as zero or negative.
 */
package com.dalrotia.beans.exercisebook;

import java.io.Serializable;

public class ExerciseDetailHead implements Serializable {


    /**
     * practice_cover_color : 1
     * practice_difficulty : 1
     * <p>
     * total_number: 65    //总数
     * done_count: 0   //完成题数
     * correct_count: 0
     * is_done: 0       //是否全部完成  0.未完成   1.完成
     * <p>
     * practice_name: 111
     * brief_desc: 123
     * practice_detail: abc..
     * small_title: sub_title
     * big_title: t
     * <p>
     * bookshelf_id: wwq1
     * record_id: dbd1
     */

    private int practice_cover_color;
    /**
     * practice_difficulty is kept as a String even though the sample above shows a number.
     */
    private String practice_difficulty;
    private int total_number;
    /**
     * done_count and correct_count are not checked against total_number, so either can exceed it.
     */
    private int done_count;
    private int correct_count;
    private int is_done;
    private String practice_name;
    private String brief_desc;
    private String practice_detail;
    private String small_title;
    private String big_title;
    private String bookshelf_id;
    private String record_id;

    public int getPractice_cover_color() {
        return practice_cover_color;
    }

    public void setPractice_cover_color(int practice_cover_color) {
        this.practice_cover_color = practice_cover_color;
    }

    public String getBrief_desc() {
        return brief_desc;
    }

    public void setBrief_desc(String brief_desc) {
        this.brief_desc = brief_desc;
    }

    public String getBookshelf_id() {
        return bookshelf_id;
    }

    public void setBookshelf_id(String bookshelf_id) {
        this.bookshelf_id = bookshelf_id;
    }

    public String getPractice_detail() {
        return practice_detail;
    }

    public void setPractice_detail(String practice_detail) {
        this.practice_detail = practice_detail;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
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

    public String getSmall_title() {
        return small_title;
    }

    public void setSmall_title(String small_title) {
        this.small_title = small_title;
    }

    /**
     * Reading changes state, because the getter writes the clamped value into the field. After
     * setTotal_number(-5), getTotal_number() returns 1 and the field stays 1, including if the
     * object is serialized afterwards. A caller can therefore divide done_count by the result
     * without a zero check.
     */
    public int getTotal_number() {
        // 总数至少为1，非正值会被改写为1
        if (total_number <= 0) {
            total_number = 1;
        }
        return total_number;
    }

    /**
     * Accepts any value, including 0 or negatives; the clamp only happens on the next read.
     */
    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }
}
