/*
 * Persists the open-class page banner list in ObjectBox as one JSON string per row, the same
 * layout as LiveBannerBean. A null id lets ObjectBox assign a new one.
 */
package com.dalrotia.beans.youke;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 公开课页轮播图的本地缓存, banner 存接口返回的 json
 */
@Entity
public class OpenBannerBean {

    @Id
    private Long id;
    private String banner;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
