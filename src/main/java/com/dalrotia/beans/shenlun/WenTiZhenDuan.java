/*
 * Holds a total and a matched count of YaoDian entries plus two YaoDian lists, missing and
 * inaccurate. The counts are set apart from the lists, so nothing here keeps the match count at or
 * below the total or ties either count to a list size; the lists are null until set.
 */
package com.dalrotia.beans.shenlun;

import java.util.ArrayList;

public class WenTiZhenDuan {
    private int yaoDianTotalCount;
    private int yaoDianMatchCount;
    private ArrayList<YaoDian> missingYaoDians;
    private ArrayList<YaoDian> inaccurateYaoDians;

    public int getYaoDianTotalCount() {
        return yaoDianTotalCount;
    }

    public void setYaoDianTotalCount(int yaoDianTotalCount) {
        this.yaoDianTotalCount = yaoDianTotalCount;
    }

    public int getYaoDianMatchCount() {
        return yaoDianMatchCount;
    }

    public void setYaoDianMatchCount(int yaoDianMatchCount) {
        this.yaoDianMatchCount = yaoDianMatchCount;
    }

    public ArrayList<YaoDian> getMissingYaoDians() {
        return missingYaoDians;
    }

    public void setMissingYaoDians(ArrayList<YaoDian> missingYaoDians) {
        this.missingYaoDians = missingYaoDians;
    }

    public ArrayList<YaoDian> getInaccurateYaoDians() {
        return inaccurateYaoDians;
    }

    public void setInaccurateYaoDians(ArrayList<YaoDian> inaccurateYaoDians) {
        this.inaccurateYaoDians = inaccurateYaoDians;
    }
}
