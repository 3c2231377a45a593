/*
 * Shows a camera-input tips screen. Tapping the button stores the never-show checkbox state under
 * "camera_input_tips_never_show", returns RESULT_OK to the caller and closes the screen.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;

public class MockShenLunCameraInputTipsActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button button;
    @BindView(R.id.never_show)
    CheckBox neverShow;
    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_camera_input_tips;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                onIKnowClick();
                break;
        }
    }

    private void onIKnowClick() {
        // Saved whether or not the box is checked, so unchecking it on a later visit writes false
        // again.
        Sputils.saveBoolean("camera_input_tips_never_show",neverShow.isChecked());
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
