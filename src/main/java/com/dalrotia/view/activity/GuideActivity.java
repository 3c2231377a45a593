/*
 * Runs the first-launch guide: a pager shows four fixed images, with a dot indicator bound to it.
 * On the last page the indicator is swapped for a start button area. Tapping that area stores the
 * "isFirst" flag as true, opens the login screen and finishes the guide, so back does not return
 * to it.
 */
package com.dalrotia.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrotia.adapters.GuideAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.pageindicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    @BindView(R.id.rl_btn_guide)
    RelativeLayout rlBtnGuide;

    /**
     * Page order and count come from this array. The last-page check in onPageSelected uses its
     * length, so adding an image moves the button to the new last page.
     */
    private int[] guideImages = new int[]{R.mipmap.guidance_1,
            R.mipmap.guidance_2, R.mipmap.guidance_3, R.mipmap.guidance_4};

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The adapter must be set before setViewPager, which binds the indicator to the pager's
        // current pages.
        GuideAdapter guideAdapter = new GuideAdapter(this, guideImages);
        mViewPager.setAdapter(guideAdapter);

        // 将CirclePageIndicator和ViewPager进行绑定
        mPagerIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 判断是否到了最后一个页面
                if (guideImages.length - 1 == position) {
                    // 大按钮显示
                    rlBtnGuide.setVisibility(View.VISIBLE);
                    // 索引隐藏
                    mPagerIndicator.setVisibility(View.GONE);
                } else {
                    // Leaving the last page, for example swiping back from page 4 to page 3, hides
                    // the button again and restores the indicator.
                    rlBtnGuide.setVisibility(View.GONE);
                    mPagerIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rlBtnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before navigating, and finish follows, so the guide leaves the
                // back stack once the user moves on.
                Sputils.saveBoolean("isFirst",true);
                toNextActivity(mActivity, LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

}
