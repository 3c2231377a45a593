/*
 * Holds one flag, set in the constructor and never changed afterward because no setter exists.
 */
package com.dalrotia.events;

public class AppUpdateEvent {

    private boolean hasNewVersion;



    public AppUpdateEvent(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;

    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }
}
