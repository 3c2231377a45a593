/*
 * Hosts a multi-material question screen with an upper and a lower ViewPager. The lower pager is
 * kept in sync by ViewPagerScrollEvent broadcasts. All setup happens in initListener: it registers
 * with EventBus, passes a new ShenlunResult to refreshUI, and attaches a page listener to the
 * lower pager. On each page selection, that listener fetches the exercise list from the lower
 * pager's BottomPagerAdapter. It then passes the exercise at the selected index, together with the
 * list size, to refreshBottomBar.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.shenlun.BottomPagerAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.ViewPagerScrollEvent;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多材料题Fragment
 *
 */

public class SubjectMultiFragment extends BaseFragment {

    @BindView(R.id.top_indicator)
    DalrotiaMagicIndicator topIndicator;
    @BindView(R.id.top_viewpager)
    ViewPagerFixed topViewPager;
    @BindView(R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    @BindView(R.id.bottom_viewpager)
    ViewPagerFixed bottomViewPager;

    @BindView(R.id.error_view)
    ViewErrorView errorView;
    /**
     * This field binds to butterknife's own R.id.title, not the app's R.
     */
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.currentPosition)
    TextView currentPosition;


    /**
     * The exercise is stored serialized under "material_exercise". Nothing in this class reads
     * that key back.
     */
    public static Fragment newInstance(MaterialExercise materialExercise) {
        Bundle argument = new Bundle();
        argument.putSerializable("material_exercise", materialExercise);

        SubjectMultiFragment materialAnalysisFragment = new SubjectMultiFragment();
        materialAnalysisFragment.setArguments(argument);
        return materialAnalysisFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subject_multi_material;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // refreshUI receives a freshly constructed ShenlunResult rather than data from the
        // arguments.
        ShenlunResult shenlunResult=new ShenlunResult();
        refreshUI(shenlunResult);


        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The list comes from the lower pager's adapter, or is empty when there is no
                // adapter.
                ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();

                // An empty list skips the update. Otherwise the pager position is used as the list
                // index, so the adapter's page count must match the list size.
                if (shenLunExercises != null && shenLunExercises.size() > 0) {
                    refreshBottomBar(shenLunExercises.get(position), shenLunExercises.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void refreshBottomBar(ShenlunResult.ShenLunExercise shenLunExercise, int materialSize) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerScrollEvent(ViewPagerScrollEvent event) {
        // The field is null before binding and after unbind, so events arriving then are ignored.
        if (bottomViewPager != null) {
            bottomViewPager.setCurrentItem(event.getTargetIndex());
        }
    }

    /**
     * Returns an empty list instead of null when the pager or its adapter is missing, so callers
     * need only a size check. The cast requires the adapter to be a BottomPagerAdapter.
     */
    private ArrayList<ShenlunResult.ShenLunExercise> getShenLunExercises() {
        if (bottomViewPager != null && bottomViewPager.getAdapter() != null) {
            return ((BottomPagerAdapter) bottomViewPager.getAdapter()).getShenLunExercises();
        } else
            return new ArrayList<>();
    }


    private void refreshUI(ShenlunResult shenlunResult) {
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, with no isRegistered check.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
