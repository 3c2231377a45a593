/*
 * Wraps a single button that asks for microphone permission when tapped. PermissionManager reports
 * either a grant, which needs nothing more here, or a denial or permanent prohibition. Both of
 * those open a two-choice dialog that leads to the system settings. A CountDownTimer field is
 * cancelled and cleared whenever the view is set to GONE.
 */
package com.pelvavex.live.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.permission.PermissionManager;
import com.quanoto.base.permission.PermissionProhibitedListener;
import com.quanoto.base.permission.RequestPermissionCallback;
import com.quanoto.dialog.DialogUtils;
import com.pelvavex.live.R;

public class ZGLHandsActionView extends RelativeLayout {
    TextView handsView;
    CountDownTimer countDownTimer;

    public ZGLHandsActionView(Context context) {
        super(context);
        initView(context);
    }

    public ZGLHandsActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZGLHandsActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLHandsActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a root, so the layout's own root params are not applied and addView
        // uses default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.zgl_view_hands, null);
        this.addView(view);
        handsView = (TextView) view.findViewById(R.id.tv_hands);
        handsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAudioPermission();
            }
        });
    }

    /**
     * getContext() must be an Activity, because perform receives it cast; any other context type
     * fails the cast.
     */
    public void requestAudioPermission() {
        PermissionManager.with(Manifest.permission.RECORD_AUDIO)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {
                        showPermissionDialog();
                    }
                })
                .perform((Activity) getContext(), new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        showPermissionDialog();
                    }
                });
    }

    /**
     * Can be called repeatedly: after the first call the field is null and nothing more happens.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE cancels the timer; INVISIBLE keeps it running.
        if (visibility == GONE) {
            cancelCountDown();
        }
    }

    private void showPermissionDialog() {
        DialogUtils.showTwoChoicesDialog(getContext(), "权限提示", "示例应用 需要获取语音权限，才能正常使用此功能，请在设置中开启。", "去设置", "取消", new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // NEW_TASK lets the settings screen start even when getContext() is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        }, new OnClickListener() {
            // Cancel adds no action of its own.
            @Override
            public void onClick(View v) {

            }
        }, false);
    }
}
