/*
 * Builds the landscape player overlay in code. On a black background it stacks the video
 * container, a cover view, an online count at the top end, a hands-up bar at the bottom start and
 * an orange answering tag at the right middle. Children are added in that order, so later ones
 * draw over earlier ones and the video stays at the back. A click on the tag and the close action
 * on the hands bar both go to one listener, and release drops that listener.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Landscape overlay of the room: the full-screen video container, a cover view of its own, the
 * online count, the hands-up bar and the minimised-question bar.
 */
public class ZGLPlayerLandView extends FrameLayout {
    /**
     * Empty frame that receives the video view from outside; it is the bottom-most child.
     */
    private FrameLayout flContainer;
    private ZGLPlayerCoverView coverView;
    private TextView watchNumView;
    private ZGLHandsInfoView handsInfoView;
    private TextView miniContainer;
    private OnPlayerLandMiniClickListener miniClickListener;

    public ZGLPlayerLandView(Context context) {
        super(context);
        init(context);
    }

    public ZGLPlayerLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        flContainer = new FrameLayout(context);
        addView(flContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after flContainer, so the cover draws above the video.
        coverView = new ZGLPlayerCoverView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        watchNumView = new TextView(context);
        watchNumView.setTextColor(Color.WHITE);
        // 12 dp in pixels, for example 36 px at density 3; the tag reuses it with half the value
        // top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        watchNumView.setPadding(padding, padding, padding, padding);
        addView(watchNumView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        handsInfoView = new ZGLHandsInfoView(context);
        handsInfoView.setVisibility(GONE);
        // Close on the hands bar is passed on as onHandsClose; the null check covers the time
        // before a listener is set and after release.
        handsInfoView.setIOnExpandClickListener(new ZGLHandsInfoView.OnExpandClickListener() {
            @Override
            public void onCloseClick() {
                if (miniClickListener != null) {
                    miniClickListener.onHandsClose();
                }
            }
        });
        addView(handsInfoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        miniContainer = new TextView(context);
        miniContainer.setText("答题中");
        miniContainer.setTextColor(Color.WHITE);
        miniContainer.setBackgroundColor(Color.parseColor("#FF895F"));
        miniContainer.setPadding(padding, padding / 2, padding, padding / 2);
        // Starts hidden; setMiniContainerVisible toggles it and isMiniContainerVisible reads it
        // back.
        miniContainer.setVisibility(GONE);
        miniContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (miniClickListener != null) {
                    miniClickListener.onMiniClick();
                }
            }
        });
        addView(miniContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    public ZGLPlayerCoverView getCoverView() {
        return coverView;
    }

    /** Container the video view moves into in full screen. */
    public FrameLayout getFlContainer() {
        return flContainer;
    }

    public void setRoomTitle(String title) {
        // The title is shown by the cover's title view, not by a view of this class.
        coverView.getTitleView().setTitleText(title);
    }

    public void setRoomWatchNum(int num) {
        // Example: 128 shows as "128人在线".
        watchNumView.setText(num + "人在线");
    }

    /** Playback has no online count, hands-up or questions. */
    public void setPlaybackMode() {
        // Only visibility changes here; the listener stays set, and setMiniContainerVisible(true)
        // can still show the tag again.
        watchNumView.setVisibility(GONE);
        handsInfoView.setVisibility(GONE);
        miniContainer.setVisibility(GONE);
    }

    public boolean isMiniContainerVisible() {
        return miniContainer.getVisibility() == VISIBLE;
    }

    public void setMiniContainerVisible(boolean visible) {
        miniContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnPlayerLandMiniClickListener(OnPlayerLandMiniClickListener listener) {
        this.miniClickListener = listener;
    }

    /**
     * Clears only the listener, so later clicks are ignored while the views stay attached.
     */
    public void release() {
        miniClickListener = null;
    }

    /**
     * Receives the hands bar's close action and the answering tag's click.
     */
    public interface OnPlayerLandMiniClickListener {
        void onHandsClose();

        void onMiniClick();
    }
}
