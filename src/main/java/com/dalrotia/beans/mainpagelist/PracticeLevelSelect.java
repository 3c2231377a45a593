/*
 * Holds the chosen first-level and second-level ids. Each getter returns "" instead of the stored
 * id whenever TextZeroUtils.isEmptyString reports that id empty.
 */
package com.dalrotia.beans.mainpagelist;

import com.dalrotia.utils.TextZeroUtils;

public class PracticeLevelSelect {
    private String firstLevelId;
    private String secondLevelId;

    public String getFirstLevelId() {
        return !TextZeroUtils.isEmptyString(firstLevelId)?firstLevelId:"";
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public String getSecondLevelId() {
        return !TextZeroUtils.isEmptyString(secondLevelId)?secondLevelId:"";
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }
}
