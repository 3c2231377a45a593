/*
 * Shows one essay exercise as a list driven by MockBottomAdapter, which initData builds from the
 * exercise that newInstance stored in the arguments. After initListener registers it with
 * EventBus, it rebinds the whole list when the font size changes or an edit is saved. onDestroy
 * unregisters and drops rich text kept under the adapter's question number.
 */
package com.dalrotia.view.fragment.shenlun.mock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.adapters.shenlun.mock.MockBottomAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.EditDoneSaveEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockBottomFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MockBottomAdapter adapter;

    /**
     * initData casts the serializable under this key without a check, so the fragment must be made
     * here or given the same argument.
     */
    public static MockBottomFragment newInstance(ShenlunResult.ShenLunExercise shenLunExercise){
        MockBottomFragment fragment = new MockBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shenlun_exercise", shenLunExercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bottom;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ShenlunResult.ShenLunExercise shenLunExercise = (ShenlunResult.ShenLunExercise) getArguments().getSerializable("shenlun_exercise");
        adapter = new MockBottomAdapter(shenLunExercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No item animator, so the full rebinds triggered by the event handlers redraw without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        // Skipped when the question number is 0; an exception from RichText.clear is swallowed so
        // onDestroy still completes.
        if(adapter!=null && adapter.getQuestionNumber()!=0){
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: "+adapter.getQuestionNumber());
            }catch (Exception e){

            }
        }
    }

    /**
     * Both handlers run on the main thread and only rebind every row; they rely on initData having
     * created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event){
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDoneSaveEvent(EditDoneSaveEvent event){
        adapter.notifyDataSetChanged();
    }

}
