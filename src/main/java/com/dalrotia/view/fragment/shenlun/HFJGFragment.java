/*
 * Lists the scoring items of one exercise through HFJGAdapter and makes sure at least one item is
 * selected. It reports each selected item's score_section_id as an HFJGFlagSelectedEvent, and taps
 * on blank areas post TitleBottomBarHideEvent(false). The fragment listens for HFJGDoFlagEvent and
 * reacts only when the event's position equals its own positionInViewPager, so several pages can
 * share the bus. Selection lives in the selected flag of each item in the exercise object handed
 * to the adapter.
 */
package com.dalrotia.view.fragment.shenlun;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.adapters.shenlun.HFJGAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenLunHFJGItem;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.HFJGDoFlagEvent;
import com.dalrotia.events.HFJGFlagSelectedEvent;
import com.dalrotia.events.TitleBottomBarHideEvent;
import com.dalrotia.questions.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HFJGFragment extends BaseFragment {
    @BindView(R.id.place_holder)
    View placeHolder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;

    private ShenlunResult.ShenLunExercise shenLunExercise;//当前大题的模型数据
    /**
     * Read from the "mIndex" argument in initData and compared with each HFJGDoFlagEvent's
     * whichPostion.
     */
    public int positionInViewPager;//在ViewPager的位置

    /**
     * Shared by the RecyclerView and the placeholder view, so a tap on either asks for the title
     * and bottom bars with the value false.
     */
    private View.OnClickListener onBlankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //点击空白区域
            EventBus.getDefault().post(new TitleBottomBarHideEvent(false));
        }
    };

    /**
     * p is stored under "mIndex" and becomes positionInViewPager.
     */
    public static HFJGFragment newInstance(ShenlunResult.ShenLunExercise exercise, int p) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shenlun_exercise", exercise);
        bundle.putInt("mIndex", p);
        HFJGFragment fragment = new HFJGFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hfjg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        positionInViewPager = getArguments().getInt("mIndex");
        shenLunExercise = (ShenlunResult.ShenLunExercise) getArguments().getSerializable("shenlun_exercise");
        HFJGAdapter adapter = new HFJGAdapter(shenLunExercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        //没有选中项时默认选中第一个。
        addDefaultSelectedSatus();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnClickListener(onBlankClickListener);
        placeHolder.setOnClickListener(onBlankClickListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHFJGDoFlagEvent(HFJGDoFlagEvent event) {
        // Pages other than the one named in the event ignore it. The matching page rebinds its
        // rows and re-announces its selected flags.
        if (event.whichPostion == positionInViewPager) {
            recyclerView.getAdapter().notifyDataSetChanged();
            //发送本页面被选中的小旗子。
            refreshFlagsSelectedStatus();
        }
    }

    /**
     * Does nothing for a missing or empty item list. Example: items [false, false, false] become
     * [true, false, false], the list is redrawn and one event for item 0 is posted. Items [false,
     * true] are left alone and nothing is posted here.
     */
    private void addDefaultSelectedSatus() {
        if (shenLunExercise == null || shenLunExercise.getHfjgItems() == null || shenLunExercise.getHfjgItems().size() <= 0) {
            return;
        }
        ArrayList<ShenLunHFJGItem> hfjgItems = shenLunExercise.getHfjgItems();
        boolean haveSelectedItem = false;
        for (ShenLunHFJGItem item : hfjgItems) {
            if (item.selected) {
                haveSelectedItem = true;
                break;
            }
        }
        if (!haveSelectedItem) {
            hfjgItems.get(0).selected = true;
            recyclerView.getAdapter().notifyDataSetChanged();
            //发送本页面被选中的小旗子。
            refreshFlagsSelectedStatus();
        }
    }

    /**
     * Posts one event per selected item in list order, so two selected items give two events and
     * no selection gives none.
     */
    private void refreshFlagsSelectedStatus() {
        if (shenLunExercise == null || shenLunExercise.getHfjgItems() == null) {
            return;
        }
        for (ShenLunHFJGItem item : shenLunExercise.getHfjgItems()) {
            if (item.selected) {
                EventBus.getDefault().post(new HFJGFlagSelectedEvent(item.score_section_id));
            }
        }
    }
}
