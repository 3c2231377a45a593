/*
 * ObjectBox entity that caches one practice category: a description, a subtype id and a short
 * title.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 练习分类缓存
 */
@Entity
public class PracticeCategoryBean {
    /**
     * An id of 0 on a new object makes ObjectBox assign the next id when it is put. A nonzero id
     * updates the row with that id.
     */
    @Id
    private long id;
    private String desc;
    /**
     * A string id, separate from the numeric box id above.
     */
    private String subtype_id;
    private String tiny_title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    public String getTiny_title() {
        return tiny_title;
    }

    public void setTiny_title(String tiny_title) {
        this.tiny_title = tiny_title;
    }
}
