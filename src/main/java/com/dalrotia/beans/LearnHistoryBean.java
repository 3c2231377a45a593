/*
 * ObjectBox entity that caches one response payload as a string under a store-assigned Long id.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LearnHistoryBean {
    /**
     * Boxed Long, so null can mark an object that was never stored; the generated id getter maps
     * null to 0, and put writes the assigned id back here.
     */
    @Id
    private Long id;
    /*
    缓存数据-返回数据
     */
    private String resposeData;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResposeData() {
        return resposeData;
    }

    public void setResposeData(String resposeData) {
        this.resposeData = resposeData;
    }
}
