/*
 * Public fields pair a position with a ShenLunResponseBean, which stays null until assigned.
 */
package com.dalrotia.events;

import com.dalrotia.beans.shenlun.ShenLunResponseBean;

public class ShenLunRefreshBottomEvent {
    public int position;//当前的position
    public ShenLunResponseBean shenLunResponseBean;
}
