/*
 * Bottom sheet for choosing one of four font sizes with a four-stop seek bar. Each stop saves the
 * size under "font" and the bar position under "fountSizeBarProgress" through Sputils, then
 * notifies the listener. Done saves again and dismisses. The views and state are set up during the
 * superclass constructor, in the order initView, initData, initListener.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class NwnFontSizeDialog extends ActionSheetDialog {

    private IndicatorSeekBar fountSizeBar;
    private View done;

    /**
     * size_px is the value stored under "font" and the key used to recognise a size; zoom_percent
     * travels with it.
     */
    public enum Size {
        SMALL(28, 80),
        MIDDLE(32, 100),
        BIG(36, 120),
        SUPER_BIG(40, 140);
        public int size_px;
        public int zoom_percent;

        Size(int size_px, int zoom_percent) {
            this.size_px = size_px;
            this.zoom_percent = zoom_percent;
        }
    }

    public interface OnSizeSelectedListener {
        void onSizeSelected(Size size);
    }

    private OnSizeSelectedListener onSizeSelectedListener;

    public NwnFontSizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.
                learn_contentview_fontsize_dialog, null);
        initView(contentView);
        initData();
        initListener();
        return contentView;
    }

    private void initView(View contentView) {
        fountSizeBar = (IndicatorSeekBar) contentView.findViewById(R.id.fount_size_bar);
        done = contentView.findViewById(R.id.done);
    }

    /**
     * No initializer on purpose: one would run after the superclass constructor and wipe the value
     * initData set.
     */
    private Size mCurrentSize;

    private void initData() {
        // A stored value that matches no size falls back to MIDDLE; for example, 30 gives MIDDLE.
        int px = Sputils.getInt("font", Size.MIDDLE.size_px);
        if (px == Size.SMALL.size_px) {
            mCurrentSize = Size.SMALL;
        } else if (px == Size.MIDDLE.size_px) {
            mCurrentSize = Size.MIDDLE;
        } else if (px == Size.BIG.size_px) {
            mCurrentSize = Size.BIG;
        } else if (px == Size.SUPER_BIG.size_px) {
            mCurrentSize = Size.SUPER_BIG;
        } else {
            mCurrentSize = Size.MIDDLE;
        }
    }

    private void initListener() {
        // Progress 0, 33, 67 and 100 match stops 0 to 3. The bar is restored before the listener
        // is attached, so restoring fires no onSeeking here.
        int fountSizeBarProgress = Sputils.getInt("fountSizeBarProgress", 33);
        fountSizeBar.setProgress(fountSizeBarProgress);
        fountSizeBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Stops 0 to 3 map to SMALL to SUPER_BIG, and any other position is ignored.
                int thumbPosition = seekParams.thumbPosition;
                switch (thumbPosition) {
                    case 0:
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
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also persists a size that was only loaded or set, such as the MIDDLE fallback,
                // when the bar was never moved.
                Sputils.saveInt("font", mCurrentSize.size_px);
                dismiss();
            }
        });
    }

    private void onSizeSelected() {
        Sputils.saveInt("font", mCurrentSize.size_px);
        if (onSizeSelectedListener != null) {
            onSizeSelectedListener.onSizeSelected(mCurrentSize);
        }
    }

    public void setOnSizeSelectedListener(OnSizeSelectedListener onSizeSelectedListener) {
        this.onSizeSelectedListener = onSizeSelectedListener;
    }

    public Size getCurrentSize() {
        return mCurrentSize;
    }

    /**
     * Changes only the in-memory size; it neither saves it nor moves the bar.
     */
    public void setCurrentSize(Size currentSize) {
        mCurrentSize = currentSize;
    }
}
