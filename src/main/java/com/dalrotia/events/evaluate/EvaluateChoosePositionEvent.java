/*
 * Carries the outcome of picking a job position in the evaluation flow as three strings, each null
 * until set. The ids identify the choice and positionName is only for display, so logic should
 * compare ids, not names.
 */
package com.dalrotia.events.evaluate;

/**
 * 测评选岗位完成 : 部门id , 职位id , 显示用的岗位名称
 */
public class EvaluateChoosePositionEvent {

    private String departmentId;
    private String positionId;
    private String positionName;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
