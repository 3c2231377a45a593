/*
 * Shows the mock-exam history screen, a pager of two fragment pages (all past mock exams and the
 * ones joined) with a tab indicator above it, under a collapsing app bar. The view fields are
 * filled by MockExamListActivity_ViewBinding, so they can be used only between binding and unbind.
 * initData builds the pages, and initListener makes the toolbar title follow the app bar's
 * collapse state and lets either back control close the screen.
 */
package com.dalrotia.view.activity.mockExam;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.CommonFragmentPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.mockexam.AllHistoryMockExam;
import com.dalrotia.view.fragment.mockexam.JoinedMockExam;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 过往模考试卷列表界面
 */

public class MockExamListActivity extends BaseActivity {


    /**
     * Each id here is looked up by the binding class, which throws if the layout lacks it or the
     * view is of another type.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager mPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title_back_describle)
    TextView backDescribe;
    @BindView(R.id.tabsMagic)
    DalrotiaMagicIndicator tabsMagic;

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_exam_list;
    }

    @Override
    protected void initView() {
        // The text label next to the back arrow is made visible with a fixed string and closes the
        // screen just as the arrow does (see initListener).
        backDescribe.setVisibility(View.VISIBLE) ;
        backDescribe.setText(R.string.main_competition);
    }

    @Override
    protected void initData() {
        // The titles are matched to the pages by position, so entry 0 labels AllHistoryMockExam
        // and entry 1 labels JoinedMockExam; reordering one list without the other mislabels the
        // tabs.
        String [] titleList = UIUtils.getStringArray(R.array.mockExam) ;
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AllHistoryMockExam.newInstance()) ;
        fragmentList.add(JoinedMockExam.newInstance());
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setPageTitle(titleList);
        mPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it is attached to a pager that
        // already has its pages and titles.
        tabsMagic.bindViewPager(mPager);
    }

    @Override
    protected void initListener() {
        titleIvBack.setVisibility(View.VISIBLE);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title shows only when the app bar is fully collapsed. In any intermediate
                // state only the alpha changes to 0.2, so after an expanded state the title stays
                // GONE and the dimming has no visible effect; after a collapsed state it stays
                // visible but dimmed.
                if (state == State.EXPANDED) {
                    //展开状态
                    tvTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(1.0f);
                    // The text is reset on every collapse rather than once in initView.
                    tvTitle.setText(getString(R.string.previous_mock_exam));
                } else {
                    //中间状态
                    tvTitle.setAlpha(0.2f);
                }
            }
        });
        backDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
