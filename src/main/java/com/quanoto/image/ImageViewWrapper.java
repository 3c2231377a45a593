/*
 * Wraps a zoomable PhotoView with a progress spinner and a retry label, all inflated from one
 * layout and added as this layout's child. loadUrl remembers the URL and shows the error state at
 * once when no network is active; otherwise it shows the spinner and loads through ImageLoader,
 * whose callbacks hide the spinner on success or count the failure. Tapping the retry label
 * reloads the remembered URL, and onDestroy drops any messages still queued on the internal
 * handler.
 */
package com.quanoto.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import uk.co.senab.photoview.PhotoView;

public class ImageViewWrapper extends RelativeLayout implements View.OnClickListener{

    PhotoView mImageView;
    ProgressBar mProgress;
    TextView mTvRetry;
    RelativeLayout rootContainerView;
    private String mUrl;//当前url
    /**
     * Never reset in this class, so it counts failures across every loadUrl call on this view.
     */
    private int mRetryCount = 0;//点链接加载失败重试次数
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private MyHandler mHandler = new MyHandler();//重试handler

    private static final int RETRY_DELAY = 500;//重试时间

    public PhotoView getImageView() {
        return mImageView;
    }

    public RelativeLayout getRootContainerView() {
        return rootContainerView;
    }

    public ImageViewWrapper(Context context) {
        super(context);
        init(context);
    }

    public ImageViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageViewWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // Inflated without a parent and then added with addView, so the root's XML layout params
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_wrapper,null);
        rootContainerView = view.findViewById(R.id.root_wrapper);
        mImageView = view.findViewById(R.id.image_view);
        mProgress = view.findViewById(R.id.progress);
        mTvRetry = view.findViewById(R.id.tv_retry);
        mImageView.setOnClickListener(this);
        mTvRetry.setOnClickListener(this);
        addView(view);
    }

    public void onDestroy(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Retries with mUrl, the last URL passed to loadUrl.
        if (i == R.id.tv_retry) {
           loadUrl(mUrl);
        } else if (i == R.id.image_view) {
        } else {
        }
    }


    /**
     * Hides the error first; showError likewise hides the spinner, so these helpers never leave
     * both visible.
     */
    private void showLoading(){
        hideError();
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mProgress.setVisibility(View.GONE);
    }

    private void showError(){
        hideLoading();
        mTvRetry.setVisibility(View.VISIBLE);
    }

    private void hideError(){
        mTvRetry.setVisibility(View.GONE);
    }

    static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * 加载图片
     * @param url
     */
    public void loadUrl(String url){
        this.mUrl = url;
        if(!isNetOn()){
            Toast.makeText(getContext(),"请检查网络连接",Toast.LENGTH_SHORT).show();
            showError();
            return;
        }
        showLoading();
        ImageLoader.getInstance(getContext()).displayByUrlFitCenter(mImageView, url, new ImageListener() {
            @Override
            public void onLoadSuc() {
                hideError();
                hideLoading();
            }

            @Override
            public void onLoadFail() {
                // Increments before the check: failures 1 to 3 show the retry label, while from
                // the fourth on only a message is queued to mHandler after RETRY_DELAY (500 ms)
                // and neither the spinner nor the label is changed.
                mRetryCount++;
                if(mRetryCount > 3){
                    mHandler.sendEmptyMessageDelayed(0,RETRY_DELAY);
                } else {
                    showError();
                }

            }
        });
    }


    /**
     * 网络是否链接
     *
     * @return true 为已连接
     */
    private boolean isNetOn() {
        boolean netState = false;
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // treats as offline.
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivity.getActiveNetworkInfo();
        // A network that is still connecting already counts as on.
        if (ni != null && ni.isConnectedOrConnecting()) {
            netState = true;
        }
        return netState;
    }
}
