/*
 * Carries one public int position, set by the constructor and still writable directly.
 */
package com.dalrotia.events;

public class HFJGDoFlagEvent {
    public int whichPostion;//当前的position

    public HFJGDoFlagEvent(int whichPostion) {
        this.whichPostion = whichPostion;
    }
}
