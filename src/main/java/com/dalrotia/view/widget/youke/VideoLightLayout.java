/*
 * Shows a brightness progress bar and turns vertical swipe distances into window brightness
 * changes. The level is kept in mLight on a 0–255 scale, seeded from LightnessControl.GetLightness
 * for the host activity. Each setLight call moves it by 10 once the swipe passes 2dp, then
 * setWindowLight applies it to both the window and the bar.
 */
package com.dalrotia.view.widget.youke;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrotia.questions.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 视频左侧滑动改变亮度的view
 */
public class VideoLightLayout extends RelativeLayout {

    private static final float STEP_LIGHT = 2f;
    ProgressBar pbVideoLight;

    /**
     * This runs after the RelativeLayout constructor, so getContext() is already set, but the cast
     * throws ClassCastException unless the view is built with an Activity context.
     */
    int mLight = LightnessControl.GetLightness((Activity) getContext());

    public VideoLightLayout(Context context) {
        super(context);
        initView();
    }

    public VideoLightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_light_layout, this);
        pbVideoLight = view.findViewById(R.id.pb_video_light);
        pbVideoLight.setMax(255);
    }

    public void setLight(float distanceY, Window window) {
        // A level already outside 0–255 is only clamped on this call, and the swipe waits for the
        // next one. Inside the range, 250 with an upward swipe clamps to 255, and 100 becomes 110.
        if (mLight >= 0 && mLight <= 255) {
            if (distanceY >= DensityUtil.dp2px(STEP_LIGHT)) { // 亮度升高
                if (mLight > 245) {
                    mLight = 255;
                } else {
                    mLight += 10;
                }
            } else if (distanceY <= -DensityUtil.dp2px(STEP_LIGHT)) { // 亮度降低
                if (mLight < 10) {
                    mLight = 0;
                } else {
                    mLight -= 10;
                }
            }
        } else {
            if (mLight < 0) {
                mLight = 0;
            } else {
                mLight = 255;
            }
        }
        setWindowLight(mLight, window);
    }

    private void setWindowLight(int light, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dividing by 255 gives the 0.0–1.0 range the window attribute expects, so 110 becomes
        // about 0.43.
        lp.screenBrightness = light / 255.0f;
        pbVideoLight.setProgress(light);
        window.setAttributes(lp);
    }
}
