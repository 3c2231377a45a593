/*
 * Generic page of results: paging counters plus the list of items on this page.
 */
package com.pelvavex.live.bean;

import java.util.List;

/**
 * 分页数据
 * current_page : 当前页
 * last_page : 最后一页
 * total : 总数
 * data : 本页数据
 */
public class ZGLPageBean<T> {
    public int current_page;
    public int last_page;
    public int total;
    public List<T> data;
}
