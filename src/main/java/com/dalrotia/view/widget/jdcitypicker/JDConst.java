/*
 * Index constants for the picker's province, city and area tabs, with -1 meaning no valid index.
 */
package com.dalrotia.view.widget.jdcitypicker;

public class JDConst {
    public static final int INDEX_INVALID = -1;
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_AREA = 2;
}
