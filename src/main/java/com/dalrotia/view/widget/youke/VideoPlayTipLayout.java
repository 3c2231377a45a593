/*
 * A tip overlay for playback errors: a message text and a retry button, inflated from one layout,
 * with setters that write straight to those two child views. Callers set the texts and
 * visibilities as needed and register an ErrorTipClickListener. onClick calls that listener when
 * the retry button is tapped; with no listener set, taps are ignored.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

/**
 * 视频播放出错动态显示tip工具
 */
public class VideoPlayTipLayout extends RelativeLayout implements View.OnClickListener {

    private TextView tvTip;
    private ShapeTextView stPlay;
    /**
     * Null until setErrorTipClickListener is called, and it stays null if null is passed.
     */
    private ErrorTipClickListener errorTipClickListener;

    public VideoPlayTipLayout(Context context) {
        super(context);
        initView();
    }

    public VideoPlayTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlayTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_net_change_layout, this);
        tvTip = view.findViewById(R.id.tv_net_change_tip);
        stPlay = view.findViewById(R.id.st_error_play);

        // The layout registers itself as the button's listener, so clicks reach onClick below and
        // are filtered by id there.
        stPlay.setOnClickListener(this);
    }

    /**
     *  设置文案
     * @param tvString 提示文案
     * @param stString 点击文案
     */
    public void setTipString(String tvString, String stString) {
        setStPlayString(stString);
        setTvTipString(tvString);
    }

    /**
     *  设置提示语
     */
    public void setTvTipString(String tvString) {
        tvTip.setText(tvString);
    }

    /**
     *  设置点击播放文案
     */
    public void setStPlayString(String stString) {
        stPlay.setText(stString);
    }

    /**
     *  设置提示语和重试按钮的状态
     */
    public void setTipStatus(int tvVisibility, int stVisibility) {
        // Arguments are View visibility constants such as View.VISIBLE or View.GONE, passed
        // unchanged to each child view.
        setStPlayStatus(stVisibility);
        setTvTipStatus(tvVisibility);
    }

    /**
     *  设置提示语的状态
     */
    public void setTvTipStatus(int visibility) {
        tvTip.setVisibility(visibility);
    }

    /**
     *  设置重试按钮状态
     */
    public void setStPlayStatus(int visibility) {
        stPlay.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Checking the id as well means only the retry button can trigger the callback.
        if (v.getId() == R.id.st_error_play && errorTipClickListener != null) {
            errorTipClickListener.onErrorTipClick();
        }
    }

    public void setErrorTipClickListener(ErrorTipClickListener errorTipClickListener) {
        this.errorTipClickListener = errorTipClickListener;
    }

    public interface ErrorTipClickListener {
        void onErrorTipClick();
    }
}
