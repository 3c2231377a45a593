/*
 * Gson fills the name and the district list from the asset data by field name; toString returns
 * the name so list rows show it.
 */
package com.dalrotia.view.widget.jdcitypicker.bean;

import java.util.List;

/**
 * 城市及其下的区县
 */
public class CityBean {
    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
