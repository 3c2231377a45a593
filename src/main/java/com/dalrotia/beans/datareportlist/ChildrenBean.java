/*
 * ObjectBox entity for second- and third-level abilities. The class nests inside its own transient
 * children list, so the tree can go to any depth in memory, but only the flat fields of each node
 * are stored.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.List;

/**
 * 能力分析二级、三级能力项
 */
@Entity
public class ChildrenBean {
    @Id
    private Long id;
    /**
     * cate_id is a string, separate from the Long key that is assigned locally.
     */
    private String cate_id;
    private String name;
    /**
     * Counts and stats are floats, so a rate divides in floating point: 7 / 10 gives 0.7, while a
     * user_num of 0 gives NaN or infinity rather than an exception.
     */
    private float user_correct_num;
    private float user_num;
    private float stats;
    /** 下一级能力项，不入库 */
    @Transient
    private List<ChildrenBean> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getUser_correct_num() {
        return user_correct_num;
    }

    public void setUser_correct_num(float user_correct_num) {
        this.user_correct_num = user_correct_num;
    }

    public float getUser_num() {
        return user_num;
    }

    public void setUser_num(float user_num) {
        this.user_num = user_num;
    }

    public float getStats() {
        return stats;
    }

    public void setStats(float stats) {
        this.stats = stats;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
