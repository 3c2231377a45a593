/*
 * Shows the user's orders split over five tabs, each an OrderFragment told which order group to
 * list through an "order_type" argument from 0 to 4. initView builds the back title bar. initData
 * builds the fragments, attaches them with titles from R.array.myOrder and opens the first tab.
 * The app bar listener shows the "my order" title only when the header is collapsed.
 */
package com.dalrotia.view.activity.youke;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalrotia.adapters.TabPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.youke.OrderFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;

/**
 * des:我的订单
 **/
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.my_order_tab_layout)
    DalrotiaMagicIndicator tabLayout;
    @BindView(R.id.vp_my_order)
    ViewPager vpExciseRecord;

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> MyOrderActivity.this.finish());
    }

    @Override
    protected void initData() {
        // The tab titles are paired with the five fragments by position, so this array's order
        // must match the order_type sequence 0 to 4.
        String[] tabArrays = UIUtils.getStringArray(R.array.myOrder);
        ArrayList<Fragment> fragments = new ArrayList<>();
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // Tab 0 is the first tab shown.
        bundle.putInt("order_type", 0);
        orderFragment.setArguments(bundle);
        OrderFragment paymentOrderFragment = new OrderFragment();
        // A new Bundle for each fragment keeps its order_type separate from the others.
        bundle = new Bundle();
        bundle.putInt("order_type", 1);
        paymentOrderFragment.setArguments(bundle);
        OrderFragment shipmentsOrderFragment = new OrderFragment();
        bundle = new Bundle();
        bundle.putInt("order_type", 2);
        shipmentsOrderFragment.setArguments(bundle);
        OrderFragment hasBeenShippedOrderFragment = new OrderFragment();
        bundle = new Bundle();
        bundle.putInt("order_type", 3);
        hasBeenShippedOrderFragment.setArguments(bundle);
        OrderFragment completeOrderFragment = new OrderFragment();
        bundle = new Bundle();
        bundle.putInt("order_type", 4);
        completeOrderFragment.setArguments(bundle);

        fragments.add(orderFragment);
        fragments.add(paymentOrderFragment);
        fragments.add(shipmentsOrderFragment);
        fragments.add(hasBeenShippedOrderFragment);
        fragments.add(completeOrderFragment);

        vpExciseRecord.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabArrays, fragments));
        // With five pages, a limit of 5 keeps every other tab's fragment alive, so switching tabs
        // does not recreate them.
        vpExciseRecord.setOffscreenPageLimit(5);
        tabLayout.bindViewPager(vpExciseRecord);
        // Explicitly selects the tab with order_type 0 after the indicator is bound.
        vpExciseRecord.setCurrentItem(0);


    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The partly-scrolled branch only lowers the alpha, leaving the text from the last
                // full state: empty after expanded, the order title after collapsed.
                if (state == State.EXPANDED) {
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.setMiddleText(getString(R.string.main_my_order));
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }
}
