/*
 * Orders office list beans by their initials string, with "@" before all others, "#" after all
 * others, and the rest in natural String order.
 */
package com.dalrotia.utils;

import com.dalrotia.beans.OfficeListBean;

import java.util.Comparator;

/**
 *
 * 根据拼音来排列ListView里面的数据类
 *
 */
public class PinyinComparator implements Comparator<OfficeListBean> {

    public int compare(OfficeListBean o1, OfficeListBean o2) {
        // Equal initials, including two "@" or two "#", count as a tie.
        if (o1.getInitials().equals(o2.getInitials())) {
            return 0;
        } else if (o1.getInitials().equals("@")
                || o2.getInitials().equals("#")) {
            return -1;
        } else if (o1.getInitials().equals("#")
                || o2.getInitials().equals("@")) {
            return 1;
        } else {
            return o1.getInitials().compareTo(o2.getInitials());
        }
    }

}
