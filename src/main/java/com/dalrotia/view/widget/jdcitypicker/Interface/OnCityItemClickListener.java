/*
 * Callbacks for the city picker dialog. Both methods have empty defaults, so a subclass overrides
 * only the events it needs.
 */
package com.dalrotia.view.widget.jdcitypicker.Interface;

import com.dalrotia.view.widget.jdcitypicker.bean.CityBean;
import com.dalrotia.view.widget.jdcitypicker.bean.DistrictBean;
import com.dalrotia.view.widget.jdcitypicker.bean.ProvinceBean;

/**
 * 弹窗的回调
 */

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

    }

    public void onCancel() {

    }

}
