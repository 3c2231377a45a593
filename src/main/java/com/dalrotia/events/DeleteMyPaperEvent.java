/*
 * Wraps one int given to the constructor; with no setter, it stays fixed afterward.
 */
package com.dalrotia.events;

public class DeleteMyPaperEvent {
    private int pagerType ;

    public DeleteMyPaperEvent(int pagerType) {
        this.pagerType = pagerType;
    }

    public int getPagerType() {
        return pagerType;
    }
}
