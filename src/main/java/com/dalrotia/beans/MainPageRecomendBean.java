/*
 * ObjectBox entity caching home-page recommendation (banner) items so each server item can be
 * stored as one local row and shown again from the store. The local key sqlid is separate from the
 * server's id, and nothing here makes id unique, so the same server item can be stored twice
 * unless callers clear or match rows first.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 首页推荐（Banner）缓存，sqlid 为库内主键，id 为服务端返回的推荐 id
 */
@Entity
public class MainPageRecomendBean {
    /**
     * ObjectBox treats sqlid 0 as a new object and assigns the next key on put; a key that is
     * already stored makes put overwrite that row.
     */
    @Id
    private long sqlid;
    private String desc;
    /**
     * The server's recommendation id, a plain string with no index or uniqueness constraint.
     */
    private String id;
    private String pic;
    private String url;
    private String content_id;
    private int course_type;
    private int use_id;

    public long getSqlid() {
        return sqlid;
    }

    public void setSqlid(long sqlid) {
        this.sqlid = sqlid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getUse_id() {
        return use_id;
    }

    public void setUse_id(int use_id) {
        this.use_id = use_id;
    }
}
