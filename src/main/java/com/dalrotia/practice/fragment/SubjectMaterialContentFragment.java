/*
 * Displays one material text, passed as a string, in a single TextView rendered through
 * RichTextUtil. It keeps the text size in step with the saved font setting. That setting is read
 * from Sputils under "font", defaults to FontSizeDialog's middle size, and is halved both at load
 * time and on every FontSizeChangeEvent. Taps on the text or on the root layout go to
 * ActionUtil.onNotOptionAreaClick.
 */
package com.dalrotia.practice.fragment;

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
import com.dalrotia.view.fragment.shenlun.TopFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 材料内容Fragment
 */
public class SubjectMaterialContentFragment extends BaseFragment {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.material)
    TextView material;

    public static SubjectMaterialContentFragment newInstance(String shenlun_material_content) {
        SubjectMaterialContentFragment fragment = new SubjectMaterialContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("shenlun_material_content", shenlun_material_content);
        fragment.setArguments(arguments);
        return fragment;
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
        String materialContent = getArguments().getString("shenlun_material_content");
        RichTextUtil.load(getActivity(), materialContent, material);

        int fontSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        // Integer division halves the stored value before it is applied in sp, the unit
        // setTextSize uses by default. A stored 30 gives 15sp, and 31 also gives 15sp because the
        // remainder is dropped.
        material.setTextSize(fontSize / 2);
    }

    @Override
    protected void initListener() {
        // The root gets a handler for taps outside the text.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        // The text view needs its own copy of the handler: once it has a click listener it
        // consumes its taps, so they never reach root.
        material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initListener actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // Must use the same key, default and halving as initData, or a font change would resize
        // the text differently from the first load.
        int fontSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        int size = fontSize / 2;
        material.setTextSize(size);
    }
}
