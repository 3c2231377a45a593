/*
 * ObjectBox entity caching the whole ability-analysis response as one string that is read when the
 * request fails. The nested lists survive there, while the transient fields of AbilityInfoBean
 * lose them.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 能力分析接口返回数据的缓存，请求失败时读取
 */
@Entity
public class AbilityTableBean {
    @Id
    private Long id;
    private String abilityData;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAbilityData() {
        return abilityData;
    }

    public void setAbilityData(String abilityData) {
        this.abilityData = abilityData;
    }
}
