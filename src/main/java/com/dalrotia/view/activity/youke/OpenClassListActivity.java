/*
 * Declares an open-class list screen whose views are bound, but whose setup, data and listener
 * hooks do nothing, so only the layout is shown.
 */
package com.dalrotia.view.activity.youke;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

/**
 * des: 公开课列表页面
 */
public class OpenClassListActivity extends BaseRefreshActivity {

    @BindView(R.id.common_title)
    CommonTitleBar mCommonTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rv_open_class_list)
    RecyclerView rvOpenClassList;

    @Override
    protected void initView() {

    }

    /**
     * 请求数据
     *
     * @param isRefresh：是否是刷新
     */
    @Override
    protected void requestData(boolean isRefresh) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        // The layout must contain the four bound ids, or binding fails.
        return R.layout.activity_open_class_list;
    }
}
