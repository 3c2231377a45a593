/*
 * Four-page guide pager. Opening it writes the first-open flag as false, so the guide counts as
 * seen even if the user leaves at once. A FragmentPagerAdapter creates the pages by index, and the
 * circle indicator is bound to the pager and hidden on the last page.
 */
package com.dalrotia.learningpackage.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.constant.NwnSpConstants;
import com.dalrotia.learningpackage.fragments.guide.LearnPracticeGuideFragment1;
import com.dalrotia.learningpackage.fragments.guide.LearnPracticeGuideFragment2;
import com.dalrotia.learningpackage.fragments.guide.LearnPracticeGuideFragment3;
import com.dalrotia.learningpackage.fragments.guide.LearnPracticeGuideFragment4;
import com.ui.libui.circleindicator.CirclePageIndicator;

/**
 * 第一次做题时的引导页, 四页, 最后一页不显示指示点.
 */
public class LearnPracticeGuideActivity extends NwnBaseActivity {

    public ViewPager viewPager;
    public CirclePageIndicator circlePageIndicator;

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_practice_guide;
    }

    @Override
    protected void initImmersionBar() {
        // Status bar tinted and fitsSystemWindows set so the content is laid out below the status
        // bar.
        mImmersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.c99000000)
                .init();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        // 打开引导页即记为已看过
        Sputils.saveBoolean(NwnSpConstants.LEARN_PRACTICE_PAGE_FIRST_OPEN, false);
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new LearnPracticeGuideFragment1();
                    case 1:
                        return new LearnPracticeGuideFragment2();
                    case 2:
                        return new LearnPracticeGuideFragment3();
                    // default catches index 3; getCount stops at 4, so no higher index reaches it.
                    default:
                        return new LearnPracticeGuideFragment4();
                }
            }

            @Override
            public int getCount() {
                // Changing the page count means changing the switch above as well, or the extra
                // pages all repeat the fourth fragment.
                return 4;
            }
        });
        // The indicator is bound after the adapter is set, so it works from the finished four-page
        // adapter.
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 4 pages, position 3 hides the dots and going back to 2 shows them;
                // visibility changes only on page selection, so the dots start visible.
                circlePageIndicator.setVisibility(position == viewPager.getAdapter().getCount() - 1 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
