/*
 * Mutable event holding one exercise type string, which is null until set.
 */
package com.dalrotia.events;

/**
 * 材料题选择选项后跳到下一题的事件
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
