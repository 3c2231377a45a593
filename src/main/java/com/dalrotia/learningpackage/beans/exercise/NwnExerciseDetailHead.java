/*
 * Plain Serializable holder for the header of an exercise detail: descriptive text, titles,
 * difficulty and name as strings, plus record and bookshelf ids and integer progress counters.
 * Each member is a field with a getter and setter, except that getTotal_number clamps the stored
 * total.
 */
package com.dalrotia.learningpackage.beans.exercise;

import java.io.Serializable;

public class NwnExerciseDetailHead implements Serializable {

    private String brief_desc;
    private String bookshelf_id;
    private String practice_detail;
    private String record_id;
    /**
     * Done flag held as an int rather than a boolean; the values it takes are set by whoever fills
     * the bean.
     */
    private int is_done;
    private int correct_count;
    private int done_count;
    private String big_title;
    private String practice_difficulty;
    private String practice_name;
    private String small_title;
    private int total_number;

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
     * Returns at least 1. A stored total of 0 or below is overwritten with 1 in the field itself
     * before returning, so reading the getter changes state. Example: after setTotal_number(0),
     * getTotal_number() returns 1 and later serialization writes 1; setTotal_number(-5) likewise
     * yields 1.
     */
    public int getTotal_number() {
        if (total_number <= 0) {
            total_number = 1;
        }
        return total_number;
    }

    /**
     * Stores any value unchecked, including 0 or negatives; the clamp happens only on read.
     */
    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }
}
