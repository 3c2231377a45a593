/*
 * Mutable holder of one int network type, zero until setNetWorkType is called.
 */
package com.dalrotia.events;

public class NetWorkChangeEvent {

    private int  netWorkType;

    public int getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(int netWorkType) {
        this.netWorkType = netWorkType;
    }
}
