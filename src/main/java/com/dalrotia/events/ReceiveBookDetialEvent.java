/*
 * Bundles an error code, an ExerciseDetailBean and a success flag. All three are set by the single
 * constructor and read only through getters.
 */
package com.dalrotia.events;

import com.dalrotia.beans.exercisebook.ExerciseDetailBean;

public class ReceiveBookDetialEvent {
    /**
     * These initial values of true and -1 are always overwritten by the constructor, the only one
     * declared.
     */
    private boolean isSusccess =true;
    private int erorCode =-1;
    ExerciseDetailBean detialBean ;
    public ReceiveBookDetialEvent(int erorCode, ExerciseDetailBean detialBean,boolean isSusccess) {
        this.erorCode = erorCode;
        this.detialBean = detialBean ;
        this.isSusccess = isSusccess ;
    }

    public boolean isSusccess() {
        return isSusccess;
    }

    public int getErorCode() {
        return erorCode;
    }

    public ExerciseDetailBean getDetialBean() {
        return detialBean;
    }
}
