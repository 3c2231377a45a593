/*
 * Carries one public boolean, set by the constructor and still writable afterward.
 */
package com.dalrotia.events;

public class TitleBottomBarHideEvent {
    public boolean justHide;

    public TitleBottomBarHideEvent(boolean justHide) {
        this.justHide = justHide;
    }
}
