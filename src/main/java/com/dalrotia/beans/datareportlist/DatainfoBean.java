/*
 * ObjectBox entity for one day or span of the learning path: name labels the point, and total
 * (site-wide) and user are int counts that default to 0.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 学习路径中某一天（或某一段）的做题数据：全站 total，用户 user
 */
@Entity
public class DatainfoBean {
    /**
     * A null or 0 id makes ObjectBox insert a new row on put.
     */
    @Id
    private Long id;
    private String name;
    private int total;
    private int user;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
