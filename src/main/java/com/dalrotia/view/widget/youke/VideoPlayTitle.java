/*
 * Builds the video title bar: back, playlist menu, download and playback-speed controls, plus the
 * video name. Taps on these are forwarded to one OnTitleClickListener. The speed label holds the
 * current speed as its own text and advances it in a fixed cycle. Callers switch between the
 * small-window and full-screen layouts with setTitleNormal and setTitleFullScreen. In full screen
 * they call setFullScreenDownloadVideo to enable or dim the download icon according to the
 * matching OkDownload task.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.widget.ShapeTextView;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.List;

/**
 * 视频播放的Title View
 */
public class VideoPlayTitle extends RelativeLayout implements View.OnClickListener {

    private ShapeTextView tvPlaySpeed;
    private ImageView ivVideoDownLoad;
    private ImageView ivMenu;
    private ImageView ivBack;
    private TextView tvVideoName;
    /**
     * Every click path shares this listener; when it is null, taps are ignored and speed changes
     * only update the label.
     */
    private OnTitleClickListener onTitleClickListener;

    public VideoPlayTitle(Context context) {
        super(context);
        initView();
    }

    public VideoPlayTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlayTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.you_ke_video_play_title, this);
        tvPlaySpeed = view.findViewById(R.id.tv_play_speed);
        ivVideoDownLoad = view.findViewById(R.id.iv_video_download);
        ivMenu = view.findViewById(R.id.iv_menu);
        ivBack = view.findViewById(R.id.iv_back);
        tvVideoName = view.findViewById(R.id.tv_video_name);
        initListener();
    }

    private void initListener() {
        tvPlaySpeed.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivVideoDownLoad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_speed:  //切换播放速度
                // The label text is the state: each tap maps it to the next speed, 1.0X → 1.2X →
                // 1.5X → 1.7X → 1.9X → 0.8X → 1.0X, and reports the new value. Text that matches
                // none of these, for example text set through setTvPlaySpeedText, leaves both the
                // label and the speed unchanged.
                switch (tvPlaySpeed.getText().toString().trim()) {
                    case "1.0X" :
                        tvPlaySpeed.setText("1.2X");
                        setSpeed(1.2f);
                        break;
                    case "1.2X" :
                        tvPlaySpeed.setText("1.5X");
                        setSpeed(1.5f);
                        break;
                    case "1.5X" :
                        tvPlaySpeed.setText("1.7X");
                        setSpeed(1.7f);
                        break;
                    case "1.7X" :
                        tvPlaySpeed.setText("1.9X");
                        setSpeed(1.9f);
                        break;
                    case "1.9X" :
                        tvPlaySpeed.setText("0.8X");
                        setSpeed(0.8f);
                        break;
                    case "0.8X" :
                        tvPlaySpeed.setText("1.0X");
                        setSpeed(1.0f);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_video_download:   //下载
                if (onTitleClickListener != null) {
                    onTitleClickListener.onDownLoad();
                }
                break;
            case R.id.iv_menu:   //进入播放列表
                if (onTitleClickListener != null) {
                    onTitleClickListener.onMenuClick();
                }
                break;
            case R.id.iv_back:  //后退
                if (onTitleClickListener != null) {
                    onTitleClickListener.onClickIvBack();
                }
                break;
        }
    }

    private void setSpeed(float speed) {
        if (onTitleClickListener != null) {
            onTitleClickListener.onSetVideoSpeed(speed);
        }
    }


    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     *  小窗口的title
     */
    public void setTitleNormal() {
        // INVISIBLE keeps the download icon's space in the layout, while GONE removes the menu
        // icon's space.
        ivVideoDownLoad.setVisibility(View.INVISIBLE);
        ivMenu.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams =
                (LayoutParams) tvPlaySpeed.getLayoutParams();
        // This pins the speed label to the parent's right edge; the params object is changed in
        // place, and setLayoutParams makes the view apply it.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        tvPlaySpeed.setLayoutParams(tvPlaySpeed.getLayoutParams());
        tvPlaySpeed.setNormalColor(R.color.c33000000);
        ivBack.setBackgroundResource(R.mipmap.video_back);
    }

    /**
     *  全屏的title
     */
    public void setTitleFullScreen(List<CourseListBean> list, int playPosition) {
        // The conditions run in order, so list.get is reached only with a non-empty list and an
        // index below its size. The icon is made visible only when that item's lType is 3.
        // Otherwise the empty branch leaves its visibility as it was, so an icon hidden by
        // setTitleNormal stays hidden.
        if (playPosition == -1
            || ListUtils.isEmpty(list)
            || playPosition >= list.size()
            || 3 != list.get(playPosition).getlType()) {
        } else {
            ivVideoDownLoad.setVisibility(View.VISIBLE);
        }
        ivBack.setBackgroundResource(R.mipmap.full_screen_back);
        ivMenu.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams =
                (LayoutParams) tvPlaySpeed.getLayoutParams();
        // removeRule exists only from API 17; on older versions, addRule with 0 clears the same
        // rule 11 from the speed label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(11);
        } else {
            layoutParams.addRule(11, 0);
        }
        tvPlaySpeed.setLayoutParams(tvPlaySpeed.getLayoutParams());
        // Resource id 0 clears the label's background.
        tvPlaySpeed.setBackgroundResource(0);
    }

    /**
     * 全屏状态下根据当前的任务状态对下载按钮的状态进行处理
     *
     * @param list 课程列表
     * @param playPosition 当前播放视频在list中的position位置
     */
    public void setFullScreenDownloadVideo(List<CourseListBean> list, int playPosition) {
        // An invalid index, an empty list or a missing download URL each dim and disable the
        // button.
        if (playPosition < 0
            || ListUtils.isEmpty(list)
            || playPosition >= list.size()) {
            setFullScreenNotDownload();
        } else {
            String downloadUrl = list.get(playPosition).getDownloadUrl();
            if (TextUtils.isEmpty(downloadUrl)) {
                setFullScreenNotDownload();
            } else {
                // This looks up the OkDownload task keyed by this URL. Task statuses 1, 2 and 5
                // disable the button; any other status, or no task at all, enables it.
                DownloadTask task = OkDownload.getInstance().getTask(downloadUrl);
                if (task != null) {
                    if (task.progress.status != 2
                        && task.progress.status != 5
                        && task.progress.status != 1) {
                        setFullScreenDownload();
                    } else {
                        setFullScreenNotDownload();
                    }
                } else {
                    setFullScreenDownload();
                }
            }
        }
    }

    public void setFullScreenDownload() {
        // Alpha 255 restores full opacity after setFullScreenNotDownload has dimmed the icon.
        ivVideoDownLoad.getDrawable().setAlpha(255);
        ivVideoDownLoad.setClickable(true);
    }

    public void setFullScreenNotDownload() {
        ivVideoDownLoad.setClickable(false);
        Drawable frontd = ivVideoDownLoad.getDrawable();
        // 255 * 0.3f is 76.5, which the cast truncates to 76, so the icon shows at about 30%
        // opacity while clicks are off.
        frontd.setAlpha((int) (255 * 0.3f));
    }

    public void setTvPlaySpeedText(String text) {
        tvPlaySpeed.setText(text);
    }

    public void setTvVideoNameText(String text) {
        tvVideoName.setText(text);
    }

    public interface OnTitleClickListener {
        /**
         *  点击返回
         */
        void onClickIvBack();

        /**
         *  点击进入列表
         */
        void onMenuClick();

        /**
         *  设置播放速度
         */
        void onSetVideoSpeed(float speed);

        /**
         *  点击下载
         */
        void onDownLoad();
    }
}
