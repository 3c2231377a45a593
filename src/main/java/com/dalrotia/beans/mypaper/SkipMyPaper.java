/*
 * Serializable carrier for the chosen category's id, name, question count and level.
 */
package com.dalrotia.beans.mypaper;

import java.io.Serializable;

/**
 * 从我的卷库分类跳转到试题列表时携带的分类信息,level 为 1、2、3 对应一、二、三级分类
 */
public class SkipMyPaper implements Serializable {
    /**
     * Counts from 1, unlike getLevel in MyPaperLevelA and MyPaperLevelB, which counts from 0. So
     * level 1 here matches A's 0, and level 3 is the MyPaperLevelC leaf.
     */
    private int level;
    private String cate_id;
    private int count;
    private String name;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
