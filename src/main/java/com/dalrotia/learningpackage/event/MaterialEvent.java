/*
 * Event carrying one string, exerciseType, which is null until set; nothing here limits it to
 * known values.
 */
package com.dalrotia.learningpackage.event;

/**
 * 材料题里选中一个单选项后发出的事件, exerciseType为"material"时材料题翻到下一小题.
 */
public class MaterialEvent {

    private String exerciseType;

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }
}
