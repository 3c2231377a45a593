/*
 * Caches the live-course goods list in ObjectBox, one row per parentId, with the list kept as JSON
 * text in classShop. Nothing in the entity keeps parentId unique, so repeated puts with a new id
 * add rows rather than replace one.
 */
package com.dalrotia.beans.youke;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 直播课商品列表的本地缓存, 按科目 id 存列表 json
 */
@Entity
public class SaveLiveClassShopBean {

    @Id
    private Long id;
    private String parentId;
    private String classShop;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getClassShop() {
        return classShop;
    }

    public void setClassShop(String classShop) {
        this.classShop = classShop;
    }
}
