/*
 * ObjectBox entity storing a package's catalog as raw JSON text, one row per userId and packageId
 * pair.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 学习包目录的缓存, 按用户和学习包保存接口返回的原始json.
 */
@Entity
public class NwnPackageDetailCatalog {

    /**
     * A null or 0 id tells ObjectBox to insert; keeping the id read from the box makes a later put
     * overwrite that row.
     */
    @Id
    private Long id;
    private String userId;
    /**
     * packageId is an int, so a row saved without it counts as package 0; no unique index is
     * declared, so several rows can share one userId and packageId.
     */
    private int packageId;
    private String learnPackageDetailCatalogStr;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getLearnPackageDetailCatalogStr() {
        return learnPackageDetailCatalogStr;
    }

    public void setLearnPackageDetailCatalogStr(String learnPackageDetailCatalogStr) {
        this.learnPackageDetailCatalogStr = learnPackageDetailCatalogStr;
    }

}
