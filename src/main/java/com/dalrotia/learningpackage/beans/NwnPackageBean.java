/*
 * ObjectBox entity storing one package-list JSON string per row, tagged with the userId it belongs
 * to and kept as raw text.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 学习包列表第一页的缓存, 按用户保存接口返回的原始json.
 */
@Entity
public class NwnPackageBean {

    /**
     * A null or 0 id makes ObjectBox insert a new row on put and write the assigned id back into
     * this field.
     */
    @Id
    private Long id;
    private String userId;
    private String learnPackageStr;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLearnPackageStr() {
        return learnPackageStr;
    }

    public void setLearnPackageStr(String learnPackageStr) {
        this.learnPackageStr = learnPackageStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
