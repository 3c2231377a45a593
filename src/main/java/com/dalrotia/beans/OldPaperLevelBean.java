/*
 * ObjectBox entity storing a user's level choice from the past-paper drop-down as a JSON string of
 * PaperTabSelectBean items. userId has no unique constraint, so keeping one row per user is left
 * to the callers.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 历年真题下拉菜单中用户选择的等级,每个用户一条,levelData 为 PaperTabSelectBean 列表的json
 */
@Entity
public class OldPaperLevelBean {
    /**
     * A package-private id; 0 means ObjectBox inserts a new row on put.
     */
    @Id
    long id;
    /*
    用户id
     */
    private String userId;
    /*
    用户选择的等级信息
     */
    private String levelData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLevelData() {
        return levelData;
    }

    public void setLevelData(String levelData) {
        this.levelData = levelData;
    }
}
