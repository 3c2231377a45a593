/*
 * ObjectBox entity holding one list payload string in mainListData, keyed by id; its only
 * constructor is the implicit no-arg one, which ObjectBox uses.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class MainPageBeanNet implements Serializable {
    @Id
    public long id;
    private String mainListData; //存储相应数据  为自定义考试和做题记录bean 的集合

    public String getMainListData() {
        return mainListData;
    }

    public void setMainListData(String mainListData) {
        this.mainListData = mainListData;
    }
}
