/*
 * Read-only bean whose getters keep the snake-case field names, such as getExam_id. is_onsell is 0
 * when never set.
 */
package com.dalrotia.beans;

/**
 * 推送的考试检查结果 : 考试id , 名称 , 是否在售 (1 在售)
 */
public class CheckPushExamBean {

    private String exam_id;
    private String exam_name;
    private int is_onsell;

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public int getIs_onsell() {
        return is_onsell;
    }
}
