/*
 * Holds a playback's code and the list of segment urls to download.
 */
package com.pelvavex.live.bean;

import java.util.List;

/**
 * 一个回放的下载内容：口令 + 全部ts地址
 */
public class ZGLPlayBackVideoBean {
    public String code;
    public List<String> urls;
}
