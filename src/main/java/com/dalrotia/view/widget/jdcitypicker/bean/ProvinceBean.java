/*
 * Top of the address tree, filled by Gson by field name; toString supplies the list row text.
 */
package com.dalrotia.view.widget.jdcitypicker.bean;

import java.util.List;

/**
 * 省份及其下的城市
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
