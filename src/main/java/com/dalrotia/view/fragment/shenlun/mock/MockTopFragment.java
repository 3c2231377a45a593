/*
 * Shows the essay material passed to newInstance as rich text in one selectable TextView sized
 * from the stored font preference. Taps on the root layout and on the text both go to
 * ActionUtil.onNotOptionAreaClick. Between initListener and onDestroy it listens for font-size
 * events and resizes the text when one arrives.
 */
package com.dalrotia.view.fragment.shenlun.mock;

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

public class MockTopFragment extends BaseFragment {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.material)
    TextView material;

    public static MockTopFragment newInstance(String material) {
        MockTopFragment fragment = new MockTopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shenlun_material_content", material);
        fragment.setArguments(bundle);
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
        // Read without a null check on the arguments, so the fragment must be created through
        // newInstance.
        String material_name = getArguments().getString("shenlun_material_content");
        // Loaded with the activity as context; the stored font value is then halved with integer
        // division, so 36 gives 18.
        RichTextUtil.load(getActivity(), material_name, material);
        //字体大小
        material.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        material.setTextIsSelectable(true);
    }

    @Override
    protected void initListener() {
        // Both listeners make the same call, so a tap on the text acts like a tap on the
        // background.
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
        // Guarded since EventBus throws if this subscriber is registered twice.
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // Same halving as initData, so a font change gives the size a newly created fragment would
        // get.
        int size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        material.setTextSize(size);
    }
}
