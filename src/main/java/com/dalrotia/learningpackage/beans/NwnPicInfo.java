/*
 * Parcelable holder for one picture address, so it can travel in an Intent or Bundle;
 * writeToParcel and the Parcel constructor move the single pic string.
 */
package com.dalrotia.learningpackage.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看大图时传给图片页的一张图片地址.
 */
public class NwnPicInfo implements Parcelable {

    private String pic;

    public NwnPicInfo() {
    }

    /**
     * Reads back exactly what writeToParcel wrote; a new field must be added to both in the same
     * order, or later reads shift.
     */
    protected NwnPicInfo(Parcel in) {
        pic = in.readString();
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through a public static field with this exact name.
     */
    public static final Creator<NwnPicInfo> CREATOR = new Creator<NwnPicInfo>() {
        @Override
        public NwnPicInfo createFromParcel(Parcel in) {
            return new NwnPicInfo(in);
        }

        @Override
        public NwnPicInfo[] newArray(int size) {
            return new NwnPicInfo[size];
        }
    };
}
