/*
 * Carries one availability flag fixed at construction and read through isNetAvailable.
 */
package com.dalrotia.events;

public class NetWorkStatusEvent {

    private boolean netAvailable;

    public NetWorkStatusEvent(boolean netAvailable) {
        this.netAvailable = netAvailable;
    }

    public boolean isNetAvailable() {
        return netAvailable;
    }
}
