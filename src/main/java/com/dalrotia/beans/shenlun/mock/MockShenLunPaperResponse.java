/*
 * Holds the data for a paper: a json_url string, a list of ExerciseRecord objects, per-question
 * score sections, per-question word limits and a score-section duration. QuestionScore groups
 * ScoreSection items under one question_id, and each ScoreSection repeats that question_id and
 * adds a selected flag its setter can flip. All members are plain fields with getters and setters;
 * nothing computes, validates or links values. The outer class and LimitWord do not implement
 * Serializable, while QuestionScore and ScoreSection do.
 */
package com.dalrotia.beans.shenlun.mock;

import com.dalrotia.practice.bean.ExerciseRecord;

import java.io.Serializable;
import java.util.ArrayList;

public class MockShenLunPaperResponse {

    private String json_url;

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    /**
     * Null until set; the element type ExerciseRecord comes from another package.
     */
    private ArrayList<ExerciseRecord> exer_recode;

    public ArrayList<ExerciseRecord> getExer_recode() {
        return exer_recode;
    }

    public void setExer_recode(ArrayList<ExerciseRecord> exer_recode) {
        this.exer_recode = exer_recode;
    }

    /**
     * Groups score sections under one question; the question_id here and the one on each
     * ScoreSection are stored separately, so nothing keeps them equal.
     */
    public static class QuestionScore implements Serializable {
        private String question_id;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        private ArrayList<ScoreSection> score_section;

        public ArrayList<ScoreSection> getScore_section() {
            return score_section;
        }

        public void setScore_section(ArrayList<ScoreSection> score_section) {
            this.score_section = score_section;
        }
    }

    public static class ScoreSection implements Serializable {
        private String question_id;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        private String score_section_id;

        public String getScore_section_id() {
            return score_section_id;
        }

        public void setScore_section_id(String score_section_id) {
            this.score_section_id = score_section_id;
        }

        private String score_section_name;
        private String content_section_id;
        /**
         * Starts false for every new instance, so a freshly built list begins with nothing
         * selected; this is the only field here meant to change after loading.
         */
        private boolean selected;

        public String getScore_section_name() {
            return score_section_name;
        }

        public void setScore_section_name(String score_section_name) {
            this.score_section_name = score_section_name;
        }

        public String getContent_section_id() {
            return content_section_id;
        }

        public void setContent_section_id(String content_section_id) {
            this.content_section_id = content_section_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The name score_section means different types at two levels: here a list of QuestionScore,
     * inside QuestionScore a list of ScoreSection.
     */
    private ArrayList<QuestionScore> score_section;
    private ArrayList<LimitWord> question_limit_word;

    public ArrayList<QuestionScore> getScore_section() {
        return score_section;
    }

    public void setScore_section(ArrayList<QuestionScore> score_section) {
        this.score_section = score_section;
    }

    public ArrayList<LimitWord> getQuestion_limit_word() {
        return question_limit_word;
    }

    public void setQuestion_limit_word(ArrayList<LimitWord> question_limit_word) {
        this.question_limit_word = question_limit_word;
    }

    /**
     * Stored as a long and 0 when absent, unlike the int durations in the analysis beans.
     */
    private long score_section_duration;

    public long getScore_section_duration() {
        return score_section_duration;
    }

    public void setScore_section_duration(long score_section_duration) {
        this.score_section_duration = score_section_duration;
    }

    public static class LimitWord {
        private String question_id;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        /**
         * 0 when absent; nothing here compares it to the length of an answer.
         */
        private int limit_word;

        public int getLimit_word() {
            return limit_word;
        }

        public void setLimit_word(int limit_word) {
            this.limit_word = limit_word;
        }
    }


}
