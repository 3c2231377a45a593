/*
 * Bottom popup with one action row, offering either download or delete download, plus a close
 * button. setShowInfo chooses the icon and label and records the mode. A tap on the row passes
 * that recorded mode to the OnBtnListener, so the caller knows which action was shown.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.questions.R;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {
	/**
	 * 判断是否已经下载
	 */
	private boolean   hasDownload = false;
	private TextView  showText;
	private ImageView showImage;
	private OnBtnListener onBtnListener;

	public SlideFromBottomPopup(Context context) {
		super(context);
		setPopupGravity(Gravity.BOTTOM);
		bindEvent();
	}

	@Override
	protected Animation onCreateShowAnimation() {
		// The show animation translates vertically from 1 to 0 over 500, and the dismiss animation
		// reverses those values.
		return getTranslateVerticalAnimation(1, 0, 500);
	}

	@Override
	protected Animation onCreateDismissAnimation() {
		return getTranslateVerticalAnimation(0, 1, 500);
	}

	@Override
	public View onCreateContentView() {
		return createPopupById(R.layout.popup_youke_download);
	}


	private void bindEvent() {
		showImage = (ImageView) findViewById(R.id.iv_bottom_popup);
		showText = (TextView) findViewById(R.id.tv_download_show);
		findViewById(R.id.ll_click_download).setOnClickListener(this);
		findViewById(R.id.tv_shutdown).setOnClickListener(this);
	}

	/**
	 * 设置选择操作参数为
	 *
	 * @param hasDownload 是否已下载 true显示删除下载 false显示下载
	 */
	public void setShowInfo(boolean hasDownload) {
		this.hasDownload = hasDownload;
		if (!hasDownload) {
			showImage.setImageResource(R.mipmap.icon_course_download);
			showText.setText(R.string.download);
		} else {
			showImage.setImageResource(R.mipmap.icon_course_delete);
			showText.setText(R.string.delete_download);
		}

	}

	public void setOnBtnListener(OnBtnListener onBtnListener) {
		this.onBtnListener = onBtnListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_click_download:
				if (onBtnListener != null) {
					// The row only reports the click and does not dismiss the popup, so the
					// listener decides whether to close it. Before setShowInfo is called, the
					// reported value is false.
					onBtnListener.onActionClick(hasDownload);
				}
				break;
			case R.id.tv_shutdown:
				dismiss();
				break;
		}
	}

	public interface OnBtnListener {
		void onActionClick(boolean hasDownload);
	}
}
