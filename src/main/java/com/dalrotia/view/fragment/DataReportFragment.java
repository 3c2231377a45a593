/*
 * Shows the data report screen: three report pages in a tabbed pager under a collapsing app bar,
 * revealed only when a server check allows it. initData starts that asynchronous check, reads the
 * starting tab and the caller tag from the arguments, sets up the title bar and builds the page
 * list. initListener then attaches that list to the pager, so it needs initData to have run first.
 * When the check answers, parseData switches between the report layout and a placeholder. A failed
 * request instead shows an error view whose retry button repeats the check.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.adapters.TabPagerAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据报告页面
 */
public class DataReportFragment extends BaseFragment {
    @BindView(R.id.vew_empty_view)
    ViewErrorView vewEmptyView;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_layout)
    CoordinatorLayout clLayout;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tab_layout)
    DalrotiaMagicIndicator tabLayout;
    @BindView(R.id.vp_report)
    NoScrollViewPager vpReport;
    /**
     * Pages of the pager, in the same order as the tab titles in tabArrays; filled in initData and
     * handed to the adapter in initListener.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Index of the page selected on open, read from the "data_report_activity" argument; it stays
     * 0, the first page, when the bundle or key is missing.
     */
    private int tab = 0;//打开tab pos
    private String from;//显示抬头title 点击我的模考-我的、点击模考大赛中的数据报告

    @Override
    protected int getLayout() {
        return R.layout.fragment_data_report;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The request is started first, and its callback only toggles visibility, so the title bar
        // and pages below are set up whatever the answer turns out to be.
        checkIsCivil();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt("data_report_activity", 0);
            from = bundle.getString("from");
        }

        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        // Any other or missing tag sets no left text here, so only the back icon is applied below.
        if ("me".equals(from)) {
            commonTitleBar.setLeftText(getString(R.string.main_me));
        } else if ("mock_test".equals(from)) {
            commonTitleBar.setLeftText(getString(R.string.main_competition));
        }

        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> getActivity().finish());

        fragments = new ArrayList<>();
        // The titles are matched by position to the three pages added below, so the resource array
        // must hold one title per page, in this order.
        tabArrays = UIUtils.getStringArray(R.array.dataReport);
        fragments.add(new CapabilityAnalysisFragment());
        fragments.add(new LearningPathFragment());
        fragments.add(new MoldTestResultsFragment());

    }

    @Override
    protected void initListener() {
        vpReport.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabArrays, fragments));
        tabLayout.bindViewPager(vpReport);//将ViewPager和tabLayout关联
        // Called after the adapter is set, so the pager already knows its page count when the
        // saved tab is selected.
        vpReport.setCurrentItem(tab);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // destroy and recreate a page.
        vpReport.setOffscreenPageLimit(3);//设置3个缓存
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The middle title is blank while the bar is fully open and shown at full opacity
                // once it is collapsed. In between, only the opacity drops to 0.2, and the text
                // set last stays.
                if (state == State.EXPANDED) {
                    //展开状态
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    commonTitleBar.setMiddleText(getString(R.string.mock_exam_data_report));
                    commonTitleBar.getMiddleTextView().setAlpha(1);
                } else {
                    //中间状态
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** 请求接口判断是否显示数据报告，失败时显示可重试的异常页面 */
    final void checkIsCivil() {
        callEnqueue(
                getPelvavexApi().checkIfCivil(LoginUtils.getUserExamId()),
                new SimpleCallBackB() {

                    @Override
                    public void onSuccess(String responseData) {
                        parseData(responseData);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // Hides the report and shows the error view built from the failing code;
                        // its retry listener calls checkIsCivil again, which repeats this whole
                        // success and failure handling.
                        super.onFailed(errorCode, message);
                        clLayout.setVisibility(View.GONE);
                        llEmptyView.setVisibility(View.VISIBLE);
                        EmptyViewConfig emptyViewConfig = new EmptyViewConfig.Builder()
                                .setErrorCode(errorCode)
                                .setRetryClickListener(v -> checkIsCivil())
                                .build();
                        vewEmptyView.setConfig(emptyViewConfig);
                    }
                }
        );
    }

    private String[] tabArrays;

    /**
     * 解析数据
     */
    final void parseData(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // Both keys are read before retcode is checked, so a response missing either one
            // throws JSONException into the catch below, and no visibility changes.
            int retcode = (int) jsonObject.get("retcode");
            int isCivil = (int) jsonObject.get("is_civil");
            // A non-zero retcode leaves both layouts' visibility untouched.
            if (retcode == 0) {
                // An is_civil of 1 reveals the report; any other value, for example 0, hides it
                // and shows the placeholder with its empty text and image.
                if (1 == isCivil) {
                    clLayout.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                } else {//不显示 显示缺省页
                    clLayout.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                    EmptyViewConfig emptyViewConfig = new EmptyViewConfig.Builder()
                            .setEmptyString(R.string.data_report_empty_text)
                            .setShowImageId(R.mipmap.ic_evaluate_exam_list_empty)
                            .build();
                    vewEmptyView.setConfig(emptyViewConfig);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
