/*
 * Shows the user's courses as two swipeable tabs, live classes and open classes, under a
 * collapsing app bar. initView sets up the back title bar. initData then picks the left label from
 * the "from" extra and builds the pager, binding the tab indicator to it. The app bar listener
 * fades a course title in and out as the header collapses. On destroy, the course list cached in
 * the CourseSkipUtils singleton is cleared.
 */
package com.dalrotia.view.activity.youke;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalrotia.adapters.CommonFragmentPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.fragment.youke.MyClassLiveFragment;
import com.dalrotia.view.fragment.youke.MyClassOpenFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;

/**
 * des:我的课程
 **/
public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.my_class_tab_layout)
    DalrotiaMagicIndicator myClassTabLayout;
    @BindView(R.id.vp_my_class)
    ViewPager vpMyClass;

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        // initData overwrites this label, since it runs after the title bar is built.
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> MyCourseActivity.this.finish());
        mImmersionBar.keyboardEnable(true);//监听键盘
    }

    @Override
    protected void initData() {
        String from = getIntent().getStringExtra("from");
        // Only the "class_detail" and "pay_success" callers get the class-detail label; any other
        // value, including a missing extra, falls back to the main-me label.
        if ("class_detail".equals(from) || "pay_success".equals(from)) {
            commonTitleBar.setLeftText(getString(R.string.class_detail));
        } else {
            commonTitleBar.setLeftText(getString(R.string.main_me));
        }
        // Titles are matched to pages by position: the first entry labels the live-class tab and
        // the second the open-class tab.
        String[] tabArrays = getResources().getStringArray(R.array.youke);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyClassLiveFragment());
        fragments.add(new MyClassOpenFragment());
        CommonFragmentPagerAdapter tabPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        tabPagerAdapter.setPageTitle(tabArrays);
        vpMyClass.setAdapter(tabPagerAdapter);
        // The indicator is bound after the adapter is set, so it can read the page count and
        // titles.
        myClassTabLayout.bindViewPager(vpMyClass);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The middle text is never set in the partly-scrolled branch, so it keeps whatever
                // the last expanded or collapsed state left: empty after expanded, the course
                // title after collapsed.
                if (state == State.EXPANDED) {
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.setMiddleText(getString(R.string.me_class));
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared course list once this screen is gone, so later screens cannot reuse it.
        CourseSkipUtils.getInstance().courseListBeans = null;
    }
}
