/*
 * Overlay for video error and replay states that shows an icon and message for each ErrorType and
 * forwards taps to an OnReplayClick listener. A tap on the view itself always reports
 * onClickEmptyImage. setErrorType swaps the icon and text and attaches further listeners to the
 * inner container or the error icon. Every listener reads onReplayClick when it is clicked, so
 * setOnReplayClick may come before or after setErrorType.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;

public class VideoErrorView extends RelativeLayout implements View.OnClickListener {

    private ImageView ivVideoError;
    private ImageView ivVideoErrorView;
    private TextView tvVideoErrorText;
    public OnReplayClick onReplayClick;
    private LinearLayout llClickListener;

    public VideoErrorView(Context context) {
        super(context);
        init(context);
    }

    public VideoErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View notDataView = inflater.inflate(R.layout.learn_layout_video_error, this);
        ivVideoError = (ImageView) notDataView.findViewById(R.id.iv_video_error);
        ivVideoErrorView = (ImageView) notDataView.findViewById(R.id.iv_video_error_view);
        llClickListener = (LinearLayout) notDataView.findViewById(R.id.ll_click_listen);
        tvVideoErrorText = (TextView) notDataView.findViewById(R.id.tv_video_error_text);
        // Taps on the view itself, outside any child that handles its own clicks, go to
        // onClickEmptyImage.
        setOnClickListener(this);
    }


    public void setOnReplayClick(OnReplayClick onReplayClick) {
        this.onReplayClick = onReplayClick;
    }


    public void setErrorType(ErrorType errorCode) {
        switch (errorCode) {
            case ERROR_NET:
                // setOnClickListener just below makes the container clickable again in Android, so
                // in ERROR_NET its taps reach onReplayClick.
                llClickListener.setClickable(false);
                ivVideoErrorView.setImageResource(R.mipmap.icon_video_replay);
                tvVideoErrorText.setText(R.string.video_error_net);
                llClickListener.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onReplayClick != null) {
                            onReplayClick.onReplayClick();
                        }
                    }
                });
                break;
            case PLAY_ERROR:
                // Listeners set on the container by earlier calls stay attached; here the
                // container is only made non-clickable, and error icon taps report
                // onClickEmptyImage.
                llClickListener.setClickable(false);

                ivVideoError.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onReplayClick != null) {
                            onReplayClick.onClickEmptyImage();
                        }
                    }
                });
                ivVideoErrorView.setImageResource(R.mipmap.icon_video_play_error);
                tvVideoErrorText.setText(R.string.video_error_other);
                break;
            case REPLAY:
                llClickListener.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onReplayClick != null) {
                            onReplayClick.onRestart();
                        }
                    }
                });
                // Clickable is set after the listener, so the container takes taps and reports
                // onRestart.
                llClickListener.setClickable(true);
                ivVideoErrorView.setImageResource(R.mipmap.icon_video_replay);
                tvVideoErrorText.setText(R.string.video_replay);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (onReplayClick != null) {
            onReplayClick.onClickEmptyImage();
        }
    }

    public interface OnReplayClick {
        public void onReplayClick();

        public void onClickEmptyImage();
        void onRestart();
    }

    public enum ErrorType {
        REPLAY,//重播
        ERROR_NET,//网络错误
        PLAY_ERROR//播放错误
    }
}
