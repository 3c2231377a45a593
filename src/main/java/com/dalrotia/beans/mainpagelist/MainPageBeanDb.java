/*
 * ObjectBox entity keeping one list row as a single string in mainpagedata, keyed by id; the
 * no-arg constructor lets ObjectBox build instances when reading.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class MainPageBeanDb implements Serializable {
    @Id
    public long id;
    private String mainpagedata; //存储MainPageBean 对象
    public MainPageBeanDb() {
    }

    public MainPageBeanDb(String mainpagedata) {
        this.mainpagedata = mainpagedata;
    }

    public String getMainpagedata() {
        return mainpagedata;
    }

    public void setMainpagedata(String mainpagedata) {
        this.mainpagedata = mainpagedata;
    }
}
