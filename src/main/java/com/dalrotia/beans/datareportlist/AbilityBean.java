/*
 * ObjectBox entity for a top-level ability in the ability analysis. It holds two pairs of integer
 * counts and an int stats value. Its ChildrenBean list is transient, so a row read back from the
 * box has no children until they are set again.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.List;

/**
 * 能力分析一级能力项
 */
@Entity
public class AbilityBean {
    /**
     * A null or 0 id makes ObjectBox insert a new row on put.
     */
    @Id
    private Long id;
    private String name;
    /**
     * A rate from either pair of counts needs floating-point division, since 7 / 10 in int gives
     * 0, not 0.7.
     */
    private int total_correct_num;
    private int total_num;
    private int user_correct_num;
    private int user_num;
    /**
     * An int here, while ChildrenBean keeps stats as a float.
     */
    private int stats;
    /** 二级能力项，不入库 */
    @Transient
    private List<ChildrenBean> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal_correct_num() {
        return total_correct_num;
    }

    public void setTotal_correct_num(int total_correct_num) {
        this.total_correct_num = total_correct_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getUser_correct_num() {
        return user_correct_num;
    }

    public void setUser_correct_num(int user_correct_num) {
        this.user_correct_num = user_correct_num;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
