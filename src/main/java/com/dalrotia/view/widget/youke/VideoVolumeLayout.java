/*
 * Shows a volume icon and progress bar and maps vertical swipe distances to one-step changes of
 * the media stream volume. initView reads the stream's maximum from AudioManager and uses it as
 * the bar's max, so progress is counted in stream steps, not percent. setVolume then adjusts the
 * level, updates the icon and bar, and writes the level back to the system.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrotia.questions.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 视频右侧滑动改变声音view
 */
public class VideoVolumeLayout extends RelativeLayout {
    private AudioManager mAudioManager;
    private int maxVolume;
    private int currentVolume;
    private ProgressBar pbVideoVolume;
    private ImageView ivVideoVolume;
    private static final float STEP_VOLUME = 2;

    public VideoVolumeLayout(Context context) {
        super(context);
        initView();
    }

    public VideoVolumeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoVolumeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_volume_layout, this);
        ivVideoVolume = view.findViewById(R.id.iv_video_volume);
        pbVideoVolume = view.findViewById(R.id.pb_video_volume);
        //获取AudioManager
        mAudioManager = (AudioManager) getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        //最大音量
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //当前音量
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        pbVideoVolume.setMax(maxVolume);
    }

    public void setVolume(float distanceY) {
        // The system level is reread on every call, so changes made elsewhere, such as with
        // hardware keys, become the starting point instead of the stored field.
        currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            pbVideoVolume.setProgress(0);
            ivVideoVolume.setImageResource(R.mipmap.video_volume_close);
        }
        // Swipes under 2dp in either direction leave the level unchanged, but it is still written
        // back below. Example: with max 15 and current 7, an upward swipe gives 8 and sets the bar
        // to 8.
        if (distanceY >= DensityUtil.dp2px(STEP_VOLUME)) {
            if (currentVolume < maxVolume) { //增大音量
                currentVolume++;
            }
            ivVideoVolume.setImageResource(R.mipmap.video_volume);
        } else if (distanceY <= -DensityUtil.dp2px(STEP_VOLUME)) {
            if (currentVolume > 0) { //减小音量
                currentVolume--;
                if (currentVolume == 0) {
                    ivVideoVolume.setImageResource(R.mipmap.video_volume_close);
                }
            }
        }
        int percentage = (currentVolume * 100) / maxVolume;
        pbVideoVolume.setProgress(currentVolume);
        // Flags 0 sets the volume without showing the system volume UI or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    }
}
