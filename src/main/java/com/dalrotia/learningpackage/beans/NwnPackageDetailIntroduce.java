/*
 * ObjectBox entity storing a package's introduction as raw JSON text, one row per userId and
 * learnPackageId pair.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 学习包介绍的缓存, 按用户和学习包保存接口返回的原始json.
 */
@Entity
public class NwnPackageDetailIntroduce {

    /**
     * A null or 0 id makes put insert a new row; a row read from the box keeps its id and is
     * updated in place.
     */
    @Id
    private Long id;
    private String userId;
    /**
     * This property is named learnPackageId, while the catalog entity calls its matching property
     * packageId, so queries must use each entity's own name; an unset value reads as 0.
     */
    private int learnPackageId;
    private String learnPackageDetailIntroduceStr;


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

    public int getLearnPackageId() {
        return learnPackageId;
    }

    public void setLearnPackageId(int learnPackageId) {
        this.learnPackageId = learnPackageId;
    }

    public String getLearnPackageDetailIntroduceStr() {
        return learnPackageDetailIntroduceStr;
    }

    public void setLearnPackageDetailIntroduceStr(String learnPackageDetailIntroduceStr) {
        this.learnPackageDetailIntroduceStr = learnPackageDetailIntroduceStr;
    }

}
