/*
 * Overlay shown when a video ends, offering a restart, a countdown ring before the next lecture
 * and a button that cancels the automatic play. The player calls setComplete to show the next
 * lecture's name and feeds the ring through setPbNextVideoProgress. It calls setCompleteAndIsEnd
 * when nothing follows. Taps are forwarded to the VideoCompletionListener if one has been set and
 * are ignored otherwise.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;

import java.util.List;

/**
 * 播放完成后自定义View
 */
public class VideoCompletionLayout extends RelativeLayout implements View.OnClickListener {
	private ImageView ivRestartVideo;
	private TextView tvRestart;
	private TextView tvCancelPlayNextVideo;
	private TextView tvNextVideoName;
	private RelativeLayout rlComplete;
	/**
	 * Custom ring view; both its progress and its click are handled through this layout.
	 */
	private CompletedView pbNextVideo;
	private VideoCompletionListener videoCompletionListener;

	public VideoCompletionLayout(Context context) {
		super(context);
		initView();
	}

	public VideoCompletionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VideoCompletionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.video_completion_layout, this);
		ivRestartVideo = (ImageView) view.findViewById(R.id.iv_restart_video);
		tvRestart = (TextView) view.findViewById(R.id.tv_restart);
		rlComplete = (RelativeLayout) view.findViewById(R.id.rl_complete);
		pbNextVideo = (CompletedView) view.findViewById(R.id.pb_next_video);
		tvCancelPlayNextVideo = (TextView) view.findViewById(R.id.tv_cancel_play_next_video);
		tvNextVideoName = (TextView) view.findViewById(R.id.tv_next_video_name);
		initListener();
	}

	private void initListener() {
		tvRestart.setOnClickListener(this);
		tvCancelPlayNextVideo.setOnClickListener(this);
		pbNextVideo.setOnClickListener(this);
		ivRestartVideo.setOnClickListener(this);
	}

	/**
	 * 显示自动播放下一讲的提示
	 * @param list         视频列表
	 * @param playPosition 下一讲的位置
	 */
	public void setComplete(List<CourseListBean> list, int playPosition) {
		// playPosition must be a valid index into list, otherwise get throws
		// IndexOutOfBoundsException; the name shown comes from that entry.
		tvNextVideoName.setText("自动播放下一讲：" + list.get(playPosition).getName());
		tvNextVideoName.setVisibility(VISIBLE);
		pbNextVideo.setVisibility(VISIBLE);
		rlComplete.setVisibility(VISIBLE);
		tvCancelPlayNextVideo.setVisibility(VISIBLE);
	}

	/**
	 * 设置滚动进度
	 * @param progress
	 */
	public void setPbNextVideoProgress(int progress) {
		// Passes the value unchanged to CompletedView; no range check happens here.
		pbNextVideo.setProgress(progress);
	}

	/**
	 * 当前视频已经播放完毕
	 */
	public void setCompleteAndIsEnd() {
		// The name text stays visible with the end message while the ring, its container and the
		// cancel button are hidden; setComplete makes them visible again.
		tvNextVideoName.setText("已经没有更多视频了");
		pbNextVideo.setVisibility(GONE);
		rlComplete.setVisibility(GONE);
		tvCancelPlayNextVideo.setVisibility(GONE);
	}

	/**
	 * 设置取消播放按钮的文字
	 */
	public void setTvCancelPlayNextVideo(String cancelPlayNextVideo) {
		tvCancelPlayNextVideo.setText(cancelPlayNextVideo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The restart icon and the restart text share one case, so a tap on either calls
			// onRestart.
			case R.id.iv_restart_video:
			case R.id.tv_restart:
				// 重新播放
				if (videoCompletionListener != null) {
					videoCompletionListener.onRestart();
				}
				break;

			case R.id.tv_cancel_play_next_video:
				// 取消播放下一讲
				if (videoCompletionListener != null) {
					videoCompletionListener.onCancelPlayNextVideo();
				}
				break;

			case R.id.pb_next_video:
				// 结束进度圈
				if (videoCompletionListener != null) {
					videoCompletionListener.onPbNextVideo();
				}
				break;
			default:
				break;

		}
	}


	public void setVideoCompletionListener(VideoCompletionListener videoCompletionListener) {
		this.videoCompletionListener = videoCompletionListener;
	}

	public interface VideoCompletionListener {

		/**
		 * 重新播放
		 */
		void onRestart();

		/**
		 * 取消播放下一讲
		 */
		void onCancelPlayNextVideo();

		/**
		 * 结束进度圈
		 */
		void onPbNextVideo();
	}
}
