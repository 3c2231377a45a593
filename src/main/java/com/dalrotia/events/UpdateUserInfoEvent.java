/*
 * Carries one int update type, fixed at construction and exposed only through getUpdateType.
 */
package com.dalrotia.events;

public class UpdateUserInfoEvent {

    private int updateType;

    public UpdateUserInfoEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }
}
