/*
 * Builds a shelf page from a PracticeShelfLevel passed in the arguments: either one tab per child
 * level or, for drop-style levels, the pages of a preselected child. The error view and the
 * content layout are toggled against each other, so exactly one of them is visible after
 * showError, initTypeTab or refreshDataList. Each child page is an ExerciseBookShelfFragment held
 * by a CommonStatusPagerAdapter on the child fragment manager.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.adapters.CommonStatusPagerAdapter;
import com.dalrotia.beans.mainpagelist.PracticeShelfLevel;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.ui.libui.tablayout.SlidingTabLayout;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

public class ExerciseBookListFragment extends BaseListFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_whole_page)
    LinearLayout llWholePage;
    @BindView(R.id.empty_view)
    ViewErrorView errorView;

    final int TYPE_NO_LEVEL = 0;
    final int TYPE_LEVEL_DROP = 1;
    final int TYPE_LEVEL_TAB = 2;

    public static ExerciseBookListFragment newInstance(PracticeShelfLevel practice) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("exercise_shelf", practice);
        ExerciseBookListFragment exerciseCategoryFragment = new ExerciseBookListFragment();
        exerciseCategoryFragment.setArguments(arguments);
        return exerciseCategoryFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_shelf_list;
    }

    @Override
    protected void initView() {
        // The page starts in the empty-list error state; initData and refreshDataList swap in the
        // content when there is data.
        showError(3);
    }

    @Override
    protected void initData() {
        // A missing shelf or one with no children keeps the error state. A level whose next is not
        // 1 becomes tabs of its children. Otherwise the child at the second-select position is
        // expanded, but only when isShowSecond is true.
        PracticeShelfLevel practice = (PracticeShelfLevel) getArguments().getSerializable("exercise_shelf");
        if (practice == null) {
            showError(3);
            return;
        }
        final List<PracticeShelfLevel> childLevels = practice.getChildren();
        if (ListUtils.isEmpty(childLevels)) {
            showError(3);
        } else if (getFragmentType(practice) == TYPE_LEVEL_TAB) {
            initTypeTab(childLevels);
        } else {
            // A bad second-select position, for example 5 with three children, throws inside get;
            // the exception is reported to Sentry with its message and the page is left as it was.
            try {
                if (practice.isShowSecond()) {
                    PracticeShelfLevel tabLevelDrop = childLevels.get(practice.getSecondSelectPosition());
                    refreshDataList(tabLevelDrop);
                }
            } catch (Exception e) {
                Sentry.capture("ExerciseBookListFragment87" + TextZeroUtils.judgeIsNull(e.getMessage()));
            }
        }
    }

    /**
     * A level with no children becomes a single untitled page whose shelf fragment gets true, and
     * the tab strip is hidden because there is nothing to switch between. A level with children is
     * shown as tabs instead, and the strip is shown again because an earlier single-page call may
     * have hidden it.
     */
    @Override
    public void refreshDataList(PracticeShelfLevel tabLevelDrop) {
        List<PracticeShelfLevel> dropLevel = tabLevelDrop.getChildren();
        if (ListUtils.isEmpty(dropLevel)) {
            llWholePage.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            ArrayList<Fragment> mFragments = new ArrayList<>();
            ArrayList<String> pageTitles = new ArrayList<>();
            pageTitles.add("");
            mFragments.add(ExerciseBookShelfFragment.newInstance(tabLevelDrop, true));
            CommonStatusPagerAdapter adapter = new CommonStatusPagerAdapter(getChildFragmentManager(), mFragments, pageTitles);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            initTypeTab(dropLevel);
        }
    }

    /**
     * Only a next value of exactly 1 selects the drop type; every other value, including 0,
     * selects tabs.
     */
    private int getFragmentType(PracticeShelfLevel practice) {
        if (practice.getNext() == 1) {
            return TYPE_LEVEL_DROP;
        } else {
            return TYPE_LEVEL_TAB;
        }
    }

    /**
     * One page per child in list order, titled by the child's name and created with false. Each
     * call replaces the pager's adapter, so pages from an earlier call are dropped.
     */
    public void initTypeTab(List<PracticeShelfLevel> childLevels) {
        llWholePage.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        ArrayList<String> pageTitles = new ArrayList<>();
        int fragmentSize = childLevels.size();
        for (int i = 0; i < fragmentSize; i++) {
            PracticeShelfLevel practiceLevel = childLevels.get(i);
            pageTitles.add(practiceLevel.getName());
            mFragments.add(ExerciseBookShelfFragment.newInstance(practiceLevel, false));
        }
        CommonStatusPagerAdapter adapter = new CommonStatusPagerAdapter(getChildFragmentManager(), mFragments, pageTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The retry listener does nothing, so the error view offers no way to reload.
     */
    private void showError(int errorCode) {
        llWholePage.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_empty_booklist)
                .setEmptyString(R.string.main_page_exercise_list_empty)
                .setRetryClickListener(v -> { });
        errorView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void initListener() {
    }
}
