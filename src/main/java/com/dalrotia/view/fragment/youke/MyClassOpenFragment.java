/*
 * Shows the open-course tab of the user's courses, reporting course type 2 to the base fragment
 * without a header list.
 */
package com.dalrotia.view.fragment.youke;

import com.dalrotia.beans.youke.LiveBean;

import java.util.List;

/**
 * 我的互动课公开课
 */
public class MyClassOpenFragment extends BaseMyCourseFragment {


    @Override
    protected int getCourseType() {
        return 2;
    }

    @Override
    protected void initHeadData(List<LiveBean> dataLive) {
        //公开课没有头部数据
    }
}
