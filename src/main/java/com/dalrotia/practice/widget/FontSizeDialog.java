/*
 * Lets the user pick one of four font sizes on a four-step seek bar shown as a bottom sheet.
 * onCreateContentView binds the views first, then restores the saved size, then restores the bar
 * position and wires the listeners, because the later steps use the bound views. Each step change
 * at once saves the pixel size under "font" and the bar progress under "fountSizeBarProgress", and
 * notifies the optional listener. The done button saves "font" again and closes the sheet.
 */
package com.dalrotia.practice.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ActionSheetDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * @类说明: 字体大小选择dialog
 */
// 底部弹出单选

public class FontSizeDialog extends ActionSheetDialog implements View.OnClickListener
{
	public enum Size
	{
		/**
		 * Each size pairs a pixel text size with a zoom percent. MIDDLE (32 px, 100%) is the
		 * default, and each step adds 4 px and 20%.
		 */
		SMALL(28, 80), MIDDLE(32, 100), BIG(36, 120), SUPER_BIG(40, 140);

		public int size_px;
		public int zoom_percent;

		Size(int size_px, int zoom_percent)
		{
			this.size_px = size_px;
			this.zoom_percent = zoom_percent;
		}
	}

	private IndicatorSeekBar fountSizeBar;
	private View             done;

	private OnSizeSelectedListener onSizeSelectedListener;
	/**
	 * Null until initData runs, and initData replaces any value set earlier through
	 * setCurrentSize.
	 */
	private Size                   mCurrentSize;

	public FontSizeDialog(@NonNull Context context)
	{
		super(context);
	}

	@Override
	public View onCreateContentView()
	{
		View inflate = LayoutInflater.from(getContext())
			.inflate(R.layout.contentview_fontsize_dialog, null);

		initView(inflate);
		initData();
		initListener();
		return inflate;
	}

	private void initView(View inflate)
	{
		fountSizeBar = (IndicatorSeekBar) inflate.findViewById(R.id.fount_size_bar);
		done = inflate.findViewById(R.id.done);
	}

	private void initData()
	{
		// Maps the stored pixel size back to a Size; a stored value that matches no entry, such as
		// 30, falls back to MIDDLE.
		int size = Sputils.getInt("font",Size.MIDDLE.size_px);

		if (size == Size.SMALL.size_px)
		{
			mCurrentSize = Size.SMALL;
		} else if (size == Size.MIDDLE.size_px)
		{
			mCurrentSize = Size.MIDDLE;
		} else if (size == Size.BIG.size_px)
		{
			mCurrentSize = Size.BIG;
		} else if (size == Size.SUPER_BIG.size_px)
		{
			mCurrentSize = Size.SUPER_BIG;
		} else
		{
			mCurrentSize = Size.MIDDLE;
		}
	}

	private void initListener()
	{
		// The bar position is stored apart from the size. Its default of 33 is the progress that
		// step 1 saves, which is the MIDDLE step and matches the size default above.
		int fountSizeBarProgress = Sputils.getInt("fountSizeBarProgress", 33);

		fountSizeBar.setProgress(fountSizeBarProgress);

		fountSizeBar.setOnSeekChangeListener(new OnSeekChangeListener()
		{
			@Override
			public void onSeeking(SeekParams seekParams)
			{
				// Steps 0 to 3 map to SMALL through SUPER_BIG and to progress 0, 33, 67 and 100,
				// so restoring that progress puts the thumb back on the same step. Any other
				// position changes nothing.
				switch (seekParams.thumbPosition)
				{
					case 0:
						// 把状态存着，下次进来显示上次的状态
						Sputils.saveInt("fountSizeBarProgress", 0);
						mCurrentSize = Size.SMALL;
						onSizeSelected();
						break;
					case 1:
						Sputils.saveInt("fountSizeBarProgress", 33);
						mCurrentSize = Size.MIDDLE;
						onSizeSelected();
						break;
					case 2:
						Sputils.saveInt("fountSizeBarProgress", 67);
						mCurrentSize = Size.BIG;
						onSizeSelected();
						Sputils.saveString("3", "1");
						break;
					case 3:
						Sputils.saveInt("fountSizeBarProgress", 100);
						mCurrentSize = Size.SUPER_BIG;
						onSizeSelected();
						break;
				}
			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar)
			{

			}
		});


		done.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.done)
		{
			// Also stores a size that was restored by initData or set through setCurrentSize when
			// the bar was never moved.
			Sputils.saveInt("font", mCurrentSize.size_px);
			dismiss();
		}
	}

	private void onSizeSelected()
	{
		// The size is saved before the listener is notified, so a listener that reads "font"
		// already sees the new size.
		Sputils.saveInt("font", mCurrentSize.size_px);

		if (this.onSizeSelectedListener != null)
		{
			this.onSizeSelectedListener.onSizeSelected(mCurrentSize);
		}
	}

	public void setOnSizeSelectedListener(OnSizeSelectedListener onSizeSelectedListener)
	{
		this.onSizeSelectedListener = onSizeSelectedListener;
	}

	public Size getCurrentSize()
	{
		return mCurrentSize;
	}

	public void setCurrentSize(Size currentSize)
	{
		mCurrentSize = currentSize;
	}

	public interface OnSizeSelectedListener
	{
		void onSizeSelected(Size size);
	}
}
