/*
 * One picture address handed to the image viewer, a subclass of NwnPicInfo that supplies its own
 * Parcelable CREATOR.
 */
package com.dalrotia.beans;

import android.os.Parcel;

import com.dalrotia.learningpackage.beans.NwnPicInfo;

/**
 * 查看大图时传给图片页的一张图片地址 , 同 {@link NwnPicInfo}
 */
public class PicInfo extends NwnPicInfo {

    public PicInfo() {
    }

    protected PicInfo(Parcel in) {
        super(in);
    }

    /**
     * Android reads CREATOR from the concrete class, so unparcelling yields a PicInfo rather than
     * the parent type; reading the fields is left to the parent's Parcel constructor.
     */
    public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
        @Override
        public PicInfo createFromParcel(Parcel in) {
            return new PicInfo(in);
        }

        @Override
        public PicInfo[] newArray(int size) {
            return new PicInfo[size];
        }
    };
}
