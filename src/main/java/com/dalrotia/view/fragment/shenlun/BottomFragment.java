/*
 * Lists one exercise vertically through BottomAdapter and rebinds it on every FontSizeChangeEvent
 * from the EventBus. On destroy it unregisters and clears RichText's cache for the adapter's
 * question number. The exercise is passed as a Serializable argument by newInstance and read back
 * in initData, which also creates the adapter. The event handler relies on that adapter, so
 * initData must have run before font events can be handled.
 */
package com.dalrotia.view.fragment.shenlun;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.adapters.shenlun.BottomAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BottomAdapter adapter;

    /**
     * Uses the key "shenlun_exercise", which initData must match exactly or the exercise comes
     * back null.
     */
    public static BottomFragment newInstance(ShenlunResult.ShenLunExercise exercise) {
        BottomFragment bottomFragment = new BottomFragment();
        Bundle b = new Bundle();
        b.putSerializable("shenlun_exercise", exercise);
        bottomFragment.setArguments(b);

        return bottomFragment;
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
        ShenlunResult.ShenLunExercise exercise = (ShenlunResult.ShenLunExercise) getArguments().getSerializable("shenlun_exercise");
        adapter = new BottomAdapter(exercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing the item animator keeps a full notifyDataSetChanged from animating every row.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // EventBus throws if an already registered subscriber registers again, hence the check.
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
        // Question number 0 is skipped. Any other value is boxed and used as the RichText clear
        // tag, and failures there are caught so onDestroy finishes.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(Integer.valueOf(adapter.getQuestionNumber()));
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the adapter and views. The event's fields
     * are not read; every row is simply rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        adapter.notifyDataSetChanged();
    }
}
