/*
 * Two public float coordinates and one flag, defaulting to zero and false.
 */
package com.dalrotia.events;

public class HomeShowGoShelfEvent {

    public float startY;
    public float startx;
    public boolean firstChoiceCity;
}
