/*
 * Carries a single boolean flag from a payment callback, read through isIs_complete.
 */
package com.dalrotia.beans.youke;

public class PayCallBackBean {
    private boolean is_complete;

    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }
}
