/*
 * Returns an exam, the position the user set for it (with an extra department id), and an int flag
 * where 1 means the exam has a position list.
 */
package com.dalrotia.beans.evaluate;

/**
 * 测评中用户岗位接口的返回 : 考试 , 用户已设置的岗位 , 该考试是否有职位列表(isPosition 1 - 有)
 */
public class EvaluateUserPositionResponse {

    private ExamBean exam;
    private PositionBeanX position;
    /**
     * Compare with 1; any other value, including the default 0, means there is no position list.
     */
    private int isPosition;

    public ExamBean getExam() {
        return exam;
    }

    public PositionBeanX getPosition() {
        return position;
    }

    public int getIsPosition() {
        return isPosition;
    }

    public static class ExamBean extends com.dalrotia.beans.evaluate.ExamBean {
    }

    /**
     * 比对比报告中的岗位多一个部门id
     */
    public static class PositionBeanX extends PositionBean {

        private String department_id;

        public String getDepartment_id() {
            return department_id;
        }
    }
}
