/*
 * ObjectBox entity keeping one string payload in mianlistData under an id; unlike the two sibling
 * entities, it is not Serializable.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MainPageListBean {
    @Id
    public long id;
    private String mianlistData; //保存的数据
    public String getMianlistData() {
        return mianlistData;
    }

    public void setMianlistData(String mianlistData) {
        this.mianlistData = mianlistData;
    }
}
