/*
 * Leaf of the address tree; toString returns the name shown in the list.
 */
package com.dalrotia.view.widget.jdcitypicker.bean;

/**
 * 区县
 */
public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
