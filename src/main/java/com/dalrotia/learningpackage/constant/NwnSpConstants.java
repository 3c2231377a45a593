/*
 * Declares two string key constants: one for course detail and one for the practice page's first
 * opening.
 */
package com.dalrotia.learningpackage.constant;

public interface NwnSpConstants {

    /**
     * 每个课程的详情
     */
    String LEARN_PACKAGE_DETAIL = "learn_package_detail";

    String LEARN_PRACTICE_PAGE_FIRST_OPEN="learn_practice_page_first_open";
}
