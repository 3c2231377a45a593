/*
 * Parcelable pair of selected first- and second-level category ids, written and read in the same
 * order.
 */
package com.dalrotia.beans.oldexambean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历年真题某个tab下用户选择的一级、二级分类id,未选择为-1
 */
public class PaperTabSelectBean implements Parcelable {
    /**
     * Both fields are 0, not -1, after the no-argument constructor, so callers must set -1
     * themselves to mean nothing is chosen.
     */
    private int firstLevel;
    private int secondLevel;

    public PaperTabSelectBean() {
    }

    /**
     * Reads firstLevel and then secondLevel, matching writeToParcel. Swapping the order on either
     * side would swap the two ids.
     */
    protected PaperTabSelectBean(Parcel in) {
        firstLevel = in.readInt();
        secondLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstLevel);
        dest.writeInt(secondLevel);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only two ints and no file descriptors.
        return 0;
    }

    public static final Creator<PaperTabSelectBean> CREATOR = new Creator<PaperTabSelectBean>() {
        @Override
        public PaperTabSelectBean createFromParcel(Parcel in) {
            return new PaperTabSelectBean(in);
        }

        @Override
        public PaperTabSelectBean[] newArray(int size) {
            return new PaperTabSelectBean[size];
        }
    };

    public int getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(int firstLevel) {
        this.firstLevel = firstLevel;
    }

    public int getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(int secondLevel) {
        this.secondLevel = secondLevel;
    }
}
