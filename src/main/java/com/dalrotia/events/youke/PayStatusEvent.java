/*
 * Carries one fixed boolean payment result, set in the constructor and read-only afterwards.
 */
package com.dalrotia.events.youke;

public class PayStatusEvent {

    private boolean payStatus;

    public PayStatusEvent(boolean payStatus){
        this.payStatus=payStatus;
    }

    public boolean isPayStatus() {
        return payStatus;
    }
}
