/*
 * Read-only avatar upload response carrying only the new image address.
 */
package com.dalrotia.beans;

/**
 * 上传头像的返回 : 头像地址
 */
public class UploadUserAvator {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
