/*
 * Reports whether an ImageLoader request succeeded or failed.
 */
package com.quanoto.image;

/**
 * 图片加载结果
 */
public interface ImageListener {
    void onLoadSuc();

    void onLoadFail();
}
