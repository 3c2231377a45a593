/*
 * Shows a swipeable guide in a ViewPager with a circle page indicator and clears the practice
 * page's first-open flag. The base activity's hooks set up the status bar, views, data and
 * listeners. The indicator is linked only after the adapter is set.
 */
package com.dalrotia.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.PracticeGuideAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.pageindicator.CirclePageIndicator;
import com.gyf.barlibrary.ImmersionBar;

public class PracticeGuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.pager_indicator)
    public CirclePageIndicator circlePageIndicator;
    /**
     * Set from the is_evaluate extra in initData, false when absent.
     */
    public boolean isXingCeEvaluate = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_practice_guide;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.c99000000)
                .init();
    }

    @Override
    protected void initView() {
        // The flag is cleared as soon as the view is set up, before the user has gone through the
        // guide.
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
    }

    @Override
    protected void initData() {
        isXingCeEvaluate = getIntent().getBooleanExtra("is_evaluate", false);
        // The adapter must be set before setViewPager, which links the indicator to this pager.
        viewPager.setAdapter(new PracticeGuideAdapter(getSupportFragmentManager()));
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // The indicator hides on the last page and shows on every other one; with 3 pages,
               // position 2 hides it. It is not run for the first page shown, so the indicator
               // starts visible.
               circlePageIndicator.setVisibility(position == viewPager.getAdapter().getCount() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
