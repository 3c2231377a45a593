/*
 * Loads one image into a view while showing a progress wheel, and shows a retry label when offline
 * or after repeated failures. A failed load schedules a delayed reload through a handler until
 * three failures have been counted. Tapping the image opens a full-screen viewer, and
 * cancelPendingRetry drops any queued reload.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.WeakHandler;
import com.quanoto.base.view.ProgressWheel;
import com.quanoto.image.ImageListener;
import com.quanoto.image.ImageLoader;
import com.quanoto.image.activity.PhotoFullActivity;
import com.pelvavex.live.R;

/**
 * 加载大图封装器
 */

public class ZGLChatImageViewWrapper extends RelativeLayout implements View.OnClickListener {

    ImageView imageView;
    ProgressWheel progressWheel;
    TextView retryView;

    private String imageUrl;
    /**
     * Counts failed loads for this wrapper. It only increases, so once it reaches 3, every later
     * failure, including loads started from the retry label, goes straight to the label.
     */
    private int retryCount = 0;

    public ZGLChatImageViewWrapper(Context context) {
        super(context);
        init(context);
    }

    public ZGLChatImageViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZGLChatImageViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLChatImageViewWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.zgl_view_chat_image_wrapper, null);
        addView(root);

        imageView = (ImageView) findViewById(R.id.image_view);
        progressWheel = (ProgressWheel) findViewById(R.id.progress);
        retryView = (TextView) findViewById(R.id.tv_retry);
        retryView.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * Removes all queued messages, which drops a pending delayed reload.
     */
    public void cancelPendingRetry() {
        if (handlerHolder != null) {
            handlerHolder.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_retry) {
            loadImage(imageUrl);
        } else if (id == R.id.image_view) {
            // Strips the "_small" marker to open the full-size variant; for example, "a_small.jpg"
            // becomes "a.jpg". The cast requires the context to be an Activity.
            String url = imageUrl.replace("_small", "");
            PhotoFullActivity.open((Activity) getContext(), url);
        }
    }

    private void showLoading() {
        hideRetry();
        progressWheel.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        progressWheel.setVisibility(GONE);
    }

    private void showRetry() {
        hideLoading();
        retryView.setVisibility(VISIBLE);
    }

    private void hideRetry() {
        retryView.setVisibility(GONE);
    }

    public void loadImage(String imageUrl) {
        // Stored before the network check, so the retry label and delayed reloads reuse this URL.
        this.imageUrl = imageUrl;

        // When offline, the label shows at once and the failure count does not change.
        if (!CommonUtils.isNetConnected(getContext())) {
            showRetry();
            return;
        }

        showLoading();

        ImageLoader.getInstance(getContext()).displayByUrl(imageView, imageUrl, new ImageListener() {

            @Override
            public void onLoadSuc() {
                hideRetry();
                hideLoading();
            }

            @Override
            public void onLoadFail() {
                // The first and second failures each schedule a reload after 500 ms. The third
                // failure shows the retry label instead.
                retryCount++;
                if (retryCount < 3) {
                    handlerHolder.sendEmptyMessageDelayed(0, 500);
                } else {
                    showRetry();
                }
            }
        });
    }


    /**
     * Each delayed message reloads whatever imageUrl currently holds.
     */
    private final WeakHandler.OnReceiveMessageListener messageListener = new WeakHandler.OnReceiveMessageListener() {

        @Override
        public void handlerMessage(Message message) {
            loadImage(imageUrl);
        }
    };

    /**
     * Declared after messageListener because field initializers run in source order; if placed
     * earlier, it would receive a null listener.
     */
    private final WeakHandler.HandlerHolder handlerHolder = new WeakHandler.HandlerHolder(messageListener);
}
