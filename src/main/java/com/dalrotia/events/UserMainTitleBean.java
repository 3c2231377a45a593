/*
 * Wraps a single MainTitleBean reference, set by the constructor and replaceable through the
 * setter. The getter returns that same object, so changes made to it are seen by every holder.
 */
package com.dalrotia.events;

import com.dalrotia.beans.indexbean.MainTitleBean;

public class UserMainTitleBean {

    private MainTitleBean mainTitleBean;

    public UserMainTitleBean(MainTitleBean mainTitleBean) {
        this.mainTitleBean = mainTitleBean;
    }

    public MainTitleBean getMainTitleBean() {
        return mainTitleBean;
    }

    public void setMainTitleBean(MainTitleBean mainTitleBean) {
        this.mainTitleBean = mainTitleBean;
    }
}
