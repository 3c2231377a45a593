/*
 * Shows a shenlun material text as rich text and ties its text size to the "font" value stored in
 * Sputils, re-reading that value on every FontSizeChangeEvent. Taps on the text or its root layout
 * go to ActionUtil.onNotOptionAreaClick. The content arrives as a string argument set by
 * newInstance and is loaded once in initData.
 */
package com.dalrotia.view.fragment.shenlun;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopFragment extends BaseFragment {
    @BindView(R.id.material)
    TextView material;
    @BindView(R.id.root)
    RelativeLayout root;

    public static TopFragment newInstance(String content) {
        TopFragment topFragment = new TopFragment();
        Bundle b = new Bundle();
        // initData reads the content back under this same "shenlun_material_content" key.
        b.putString("shenlun_material_content", content);
        topFragment.setArguments(b);

        return topFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_top;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String content = getArguments().getString("shenlun_material_content");
        RichTextUtil.load(getActivity(), content, material);
        // The stored value is halved with integer division, falling back to
        // FontSizeDialog.Size.MIDDLE.size_px when nothing is stored. Example: 36 gives 18 and 35
        // gives 17, passed to setTextSize(float), which treats them as sp.
        material.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    @Override
    protected void initListener() {
        // Both the root layout and the text send taps to the same handler, so a tap on the text
        // counts as a tap outside the options.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });

        material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });

        // Guarded because EventBus throws on a second registration of the same subscriber.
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

    /**
     * Repeats initData's halving so a change matches the initial load. For example, a stored 30
     * gives 15.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        int fontSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        int questionFontSize = fontSize / 2;
        material.setTextSize(questionFontSize);
    }
}
