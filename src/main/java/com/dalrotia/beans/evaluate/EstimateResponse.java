/*
 * One assessment (exam) in the assessment list, as returned by the server. It holds the overall
 * average, best and defeat values and score, the user's record with per-subject sub-records, the
 * subject papers, the area, the user's department and position, and the explanation-course info.
 * The nested static classes match the nested objects, and a SubRecord links to its paper through
 * examine_paper_id. Everything is read-only here; EvaluateExam is the card built from it.
 */
package com.dalrotia.beans.evaluate;

import java.util.ArrayList;

/**
 * 测评列表中的一次测评(考试) : 总体成绩 , 用户的作答记录 , 各科目试卷 , 地区 , 用户岗位和解析课程
 */
public class EstimateResponse {

    private String examine_id;
    private String title;
    private String note;
    /**
     * 1 - 显示报告
     */
    private int show_report;
    /**
     * avg, max and defeat are strings, so they must be parsed before any numeric comparison.
     */
    private String avg;
    private String max;
    private String defeat;
    /**
     * 测评总分
     */
    private String score;
    /**
     * Null unless populated, so check it before reading sort or subrecord.
     */
    private Record record;
    /**
     * Each paper and each SubRecord carry examine_paper_id, the key that pairs a subject paper
     * with the user's attempt on it.
     */
    private ArrayList<ExaminPaper> examinepaper;
    /**
     * 1 - 该考试有职位列表
     */
    private int isPosition;
    /**
     * Its id is what EvaluateExam's areaInfo passes on as exam_id.
     */
    private ExamInfo examinfo;
    private Department department;
    private Position position;
    /**
     * 1 - 有解析课程
     */
    private int has_explain;
    private String explain_url;

    public String getExamine_id() {
        return examine_id;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public int getShow_report() {
        return show_report;
    }

    public String getAvg() {
        return avg;
    }

    public String getMax() {
        return max;
    }

    public String getDefeat() {
        return defeat;
    }

    public String getScore() {
        return score;
    }

    public Record getRecord() {
        return record;
    }

    public ArrayList<ExaminPaper> getExaminepaper() {
        return examinepaper;
    }

    public int getIsPosition() {
        return isPosition;
    }

    public ExamInfo getExaminfo() {
        return examinfo;
    }

    public Department getDepartment() {
        return department;
    }

    public Position getPosition() {
        return position;
    }

    public int getHas_explain() {
        return has_explain;
    }

    public String getExplain_url() {
        return explain_url;
    }

    /**
     * 用户在这次测评中的总记录 : 排名 , 总得分 , 各科目的子记录
     */
    public static class Record {
        /**
         * sort, the user's rank, and score are both strings.
         */
        private String sort;
        private String score;
        /**
         * May be null or shorter than examinepaper, because nothing here ties the two sizes
         * together.
         */
        private ArrayList<SubRecord> subrecord;

        public String getSort() {
            return sort;
        }

        public String getScore() {
            return score;
        }

        public ArrayList<SubRecord> getSubrecord() {
            return subrecord;
        }
    }

    /**
     * 一个科目试卷的作答记录 : is_done 0 - 未做完 , 1 - 已提交
     */
    public static class SubRecord {
        private String id;
        private String examine_paper_id;
        /**
         * 0 and 1 are documented, and a missing value also reads as 0, the not-finished state.
         */
        private int is_done;
        private String score;

        public String getId() {
            return id;
        }

        public String getExamine_paper_id() {
            return examine_paper_id;
        }

        public int getIs_done() {
            return is_done;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * 测评下的一份科目试卷 , paper_pattern : 1- 客观题 2-客观题+主观题 3-综合卷
     */
    public static class ExaminPaper {
        /**
         * subject_id is an int, while the other ids in this class are strings.
         */
        private int subject_id;
        private String title;
        private String examine_id;
        private String examine_paper_id;
        private String paper_id;
        private String score;
        /**
         * 1, 2 and 3 are documented; the 0 that a missing value yields matches none of them.
         */
        private int paper_pattern;

        public int getSubject_id() {
            return subject_id;
        }

        public String getTitle() {
            return title;
        }

        public String getExamine_id() {
            return examine_id;
        }

        public String getExamine_paper_id() {
            return examine_paper_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getScore() {
            return score;
        }

        public int getPaper_pattern() {
            return paper_pattern;
        }
    }

    /**
     * 考试地区信息 : 与测评报告的考试信息(id , 名称)相同
     */
    public static class ExamInfo extends EvaluateReportResponse.ExamInfo {
    }

    /**
     * 用户在这次测评中设置的部门
     */
    public static class Department {
        private String id;
        private String department_name;
    }

    /**
     * 用户在这次测评中设置的岗位
     */
    public static class Position {
        private String id;
        private String position_name;

        /**
         * Both values are strings that stay null until populated.
         */
        public String getId() {
            return id;
        }

        public String getPosition_name() {
            return position_name;
        }
    }
}
