/*
 * Caches live-course subjects in ObjectBox. db_id is the store key, id holds the parent subject id
 * and subId holds the child list as JSON, so a lookup matches on id and then parses subId.
 */
package com.dalrotia.beans.youke;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 直播课科目列表的本地缓存, 按父科目 id 存子科目 json
 */
@Entity
public class SaveClassSubjectBean {

    @Id
    private Long db_id;
    private String id;
    private String subId;

    public Long getDb_id() {
        return db_id;
    }

    public void setDb_id(Long db_id) {
        this.db_id = db_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
