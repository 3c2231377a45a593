/*
 * Holds two server flags as ints; the helpers treat only the value 1 as true.
 */
package com.pelvavex.live.bean;

/**
 * is_done : 1 已评价
 * is_pop : 1 需要弹出评价
 */
public class ZGLEvaluateOrNot {
    public int is_done;
    public int is_pop;

    public boolean isDone() {
        return is_done == 1;
    }

    public boolean isPop() {
        return is_pop == 1;
    }
}
