/*
 * Holds one subject's exam-entry state: ids, names, scores, a status code, a paper pattern and a
 * position-list flag, plus int constants for the status and type codes. Fields are set and read
 * through bare accessors. Nothing here checks that status or paper_pattern holds one of the
 * constants, so callers compare the raw int against them.
 */
package com.dalrotia.beans.evaluate;

/**
 * 考试类科目信息
 */
public class Subject {
    /**
     * 客观
     */
    public static final int TYPE_KEGUAN = 1;
    /**
     * 主观
     */
    public static final int TYPE_ZHUGUAN = 2;
    /**
     * 综合
     */
    public static final int TYPE_MIXED = 3;
    /**
     * 该科目不具备开始考试条件，按钮不可点击，按钮文案状态为灰色
     */
    public static final int STATUS_DISABLE = 1;
    /**
     * 该科目具备开始考试条件
     */
    public static final int STATUS_BEGIN = 2;
    /**
     * 该科目正在考试
     */
    public static final int STATUS_CONTINUE = 3;
    /**
     * 该科目已提交过，不可再考试
     */
    public static final int STATUS_DONE = 4;

    /**
     * paperId and examine_paper_id are separate fields; setting one never updates the other, so
     * each reader sees only the value written to its own field.
     */
    private String paperId;
    private String name;
    private int subjectId;
    /**
     * 考试状态
     * <p>
     * 1 - 不可考试
     * 2 - 可开始考试
     * 3 - 可继续考试
     * 4 - 不可考试
     */
    private int status;//2-可开始考试，3-可继续考试，1,4-灰色考试不可考试
    /**
     * 考试得分
     */
    private String subjectScore;
    /**
     * 测评总分
     */
    private String subjectTotalScore;
    /**
     * 测评顶级id
     */
    private String examine_id;
    /**
     * 测评试卷id
     */
    private String examine_paper_id;
    /**
     * 测评-学员答案记录id
     */
    private String recordId;
    /**
     * 测评名称
     */
    private String examinName;

    /**
     * 是否有职位列表
     */
    private boolean examHavePositionList;

    /**
     * paper_pattern : 测评的试卷类型 1- 客观题 2-客观题+主观题 3-综合卷
     */
    private int paper_pattern;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Returns the raw code: for example, 3 equals STATUS_CONTINUE, while 1 and 4 both mean the
     * subject cannot be taken. An unset field returns 0, which matches no STATUS_ constant.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubjectScore() {
        return subjectScore;
    }

    public void setSubjectScore(String subjectScore) {
        this.subjectScore = subjectScore;
    }

    public String getSubjectTotalScore() {
        return subjectTotalScore;
    }

    public void setSubjectTotalScore(String subjectTotalScore) {
        this.subjectTotalScore = subjectTotalScore;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getExamine_id() {
        return examine_id;
    }

    public void setExamine_id(String examine_id) {
        this.examine_id = examine_id;
    }

    public String getExamine_paper_id() {
        return examine_paper_id;
    }

    public void setExamine_paper_id(String examine_paper_id) {
        this.examine_paper_id = examine_paper_id;
    }

    public String getExaminName() {
        return examinName;
    }

    public void setExaminName(String examinName) {
        this.examinName = examinName;
    }

    /**
     * A primitive boolean, so it reads false until set, with no way to tell an unset value from
     * false.
     */
    public boolean isExamHavePositionList() {
        return examHavePositionList;
    }

    public void setExamHavePositionList(boolean examHavePositionList) {
        this.examHavePositionList = examHavePositionList;
    }

    /**
     * Codes 1 to 3 share their numbers with TYPE_KEGUAN, TYPE_ZHUGUAN and TYPE_MIXED; an unset
     * field reads 0, which matches none of them.
     */
    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }
}
