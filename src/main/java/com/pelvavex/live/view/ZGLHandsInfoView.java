/*
 * Row that shows who is on the microphone and a time string, with an off button visible only to
 * the current user; tapping that button calls the registered OnExpandClickListener.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.live.R;

public class ZGLHandsInfoView extends LinearLayout implements View.OnClickListener {
    TextView whoView;
    TextView timeView;

    TextView offView;

    private OnExpandClickListener expandListener;

    public ZGLHandsInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ZGLHandsInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZGLHandsInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLHandsInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // getParent() is still null inside the constructor, so inflate returns the unattached
        // layout, which is then added at full width and wrap-content height.
        this.addView(LayoutInflater.from(context).inflate(R.layout.zgl_view_hands_info,(ViewGroup)getParent()), new LayoutParams(-1, -2));
        whoView = (TextView) findViewById(R.id.tv_hands_who);
        timeView = (TextView) findViewById(R.id.tv_hands_time);
        offView = (TextView) findViewById(R.id.tv_hands_off);
        offView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if(v.getId() == R.id.tv_hands_off && expandListener != null) {
            expandListener.onCloseClick();
        }
    }

    /**
     * who gets a fixed suffix meaning "is on the mic"; isSelf decides whether the off button is
     * shown.
     */
    public void setHandsInfo(String who, String time, boolean isSelf) {
        this.whoView.setText(who + " 已上麦");
        this.timeView.setText(time);
        this.offView.setVisibility(isSelf ? VISIBLE : GONE);
    }

    /**
     * Passing null clears the listener, and off clicks then do nothing.
     */
    public void setIOnExpandClickListener(OnExpandClickListener listener) {
        this.expandListener = listener;
    }

    /**
     * Single callback, fired by the off button.
     */
    public interface OnExpandClickListener {
        void onCloseClick();
    }
}
