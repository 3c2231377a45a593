/*
 * A segmented title with left, optional middle and right buttons. XML attributes set the labels
 * and the middle button's visibility. A tap highlights the chosen button, moves an attached
 * ViewPager to the matching page and notifies the OnViewClick listener. With setViewPager, page
 * changes flow back the other way and highlight the matching button, so the buttons and pager stay
 * in step. The isMiddleVisible flag decides whether the right button maps to page 1 or page 2.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;

public class HeadSwitchTitle extends LinearLayout implements View.OnClickListener {


    /**
     * These label fields are filled only from XML attributes in handleTypedArray. The setGreen_
     * setters write to the buttons directly instead.
     */
    private String green_left_text = "";

    private String green_middle_text = "";

    private String green_right_text = "";
    /**
     * 左边button
     */
    public TextView swithhead_btn_left;
    /**
     * 中间button
     */
    private TextView swithhead_btn_middle;
    /**
     * 右边button
     */
    public TextView swithhead_btn_right;

    /**
     * This flag decides the page mapping: with the middle button on, the right button is page 2;
     * without it, page 1.
     */
    private boolean isMiddleVisible = false;

    public HeadSwitchTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // The attribute handling runs after initView because it writes to the buttons that
        // initView looks up.
        handleTypedArray(context, attrs);
    }

    public HeadSwitchTitle(Context context) {
        this(context, null);
    }

    public HeadSwitchTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.title_head_bar_layout, this);
        swithhead_btn_left = (TextView) findViewById(R.id.swithhead_btn_left);
        swithhead_btn_middle = (TextView) findViewById(R.id.swithhead_btn_middle);
        swithhead_btn_right = (TextView) findViewById(R.id.swithhead_btn_right);

        swithhead_btn_left.setOnClickListener(this);
        swithhead_btn_middle.setOnClickListener(this);
        swithhead_btn_right.setOnClickListener(this);

    }

    /**
     * This takes a string resource id, not text, and sets it on the left button straight away.
     */
    public void setGreen_left_text(int green_left_text) {
        swithhead_btn_left.setText(getResources().getText(green_left_text));
    }

    /**
     * Only the page mapping flag changes here. The middle button's visibility is set nowhere else
     * but in handleTypedArray.
     */
    public void setMiddleVisible(boolean middleVisible) {
        isMiddleVisible = middleVisible;
    }

    public void setGreen_middle_text(int green_middle_text) {
        swithhead_btn_middle.setText(getResources().getText(green_middle_text));
    }

    public void setGreen_right_text(int green_right_text) {
        swithhead_btn_right.setText(getResources().getText(green_right_text));
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadSwitchTitle);
        try {
            // The indices follow the attribute order in the HeadSwitchTitle styleable: 0, 1 and 3
            // are the left, middle and right labels, and 2 is the middle-visible boolean.
            isMiddleVisible = typedArray.getBoolean(2, false);
            green_left_text = typedArray.getString(0);
            green_middle_text = typedArray.getString(1);
            green_right_text = typedArray.getString(3);
            if (isMiddleVisible) {
                swithhead_btn_middle.setVisibility(VISIBLE);
            } else {
                swithhead_btn_middle.setVisibility(GONE);
            }
            swithhead_btn_left.setText(green_left_text);
            swithhead_btn_middle.setText(green_middle_text);
            swithhead_btn_right.setText(green_right_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The TypedArray is recycled after the try block, so it is released even when reading an
        // attribute throws.
        typedArray.recycle();
    }


    /**
     * 选择哪一个显示为绿色
     */
    public void selectVisiblePosition(TextView btnPressed) {
        // All three buttons are first reset to the white background and blue text, so only the
        // pressed one ends up highlighted. A null argument leaves nothing selected.
        swithhead_btn_left.setBackgroundResource(R.drawable.headswith_left_bak_white);
        swithhead_btn_middle.setBackgroundResource(R.drawable.headswitch_middle_bak_white);
        swithhead_btn_right.setBackgroundResource(R.drawable.head_swith_right_white);
        swithhead_btn_left.setTextColor(getResources().getColor(R.color.c6494fe));
        swithhead_btn_middle.setTextColor(getResources().getColor(R.color.c6494fe));
        swithhead_btn_right.setTextColor(getResources().getColor(R.color.c6494fe));
        if (btnPressed != null) {
            if (btnPressed == swithhead_btn_left) {
                btnPressed.setBackgroundResource(R.drawable.headswith_left_bak_white_pressed);
            } else if (btnPressed == swithhead_btn_middle) {
                btnPressed.setBackgroundResource(R.drawable.headswitch_middle_bak_white_pressed);
            } else if (btnPressed == swithhead_btn_right) {
                btnPressed.setBackgroundResource(R.drawable.head_swith_right_white_pressed);
            }
            btnPressed.setTextColor(getResources().getColor(R.color.white));
        }


    }


    /**
     * This is null until setViewPager is called, so clicks only change the highlight and notify
     * the listener when no pager is attached.
     */
    private ViewPager viewPager;

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    private OnViewClick onViewClick;

    public interface OnViewClick {
        void clickLeft();
        void clickMidlle();
        void clickRight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swithhead_btn_left:
                selectVisiblePosition(swithhead_btn_left);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                if (onViewClick != null){
                    onViewClick.clickLeft();
                }
                break;
            case R.id.swithhead_btn_middle:
                selectVisiblePosition(swithhead_btn_middle);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                if (onViewClick != null){
                    onViewClick.clickMidlle();
                }
                break;
            case R.id.swithhead_btn_right:
                // Unlike the other two buttons, the right button notifies the listener before it
                // updates the highlight and the page.
                if (onViewClick != null){
                    onViewClick.clickRight();
                }
                selectVisiblePosition(swithhead_btn_right);
                if (viewPager != null) {
                    if (isMiddleVisible) {
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(1);
                    }
                }
                break;
        }
    }


    public void setViewPager(ViewPager viewpager, final onPageChangeListener onPageChangeListener) {
        this.viewPager = viewpager;
        // The pager reports the selected page index, which is mapped back to a button. Page 1 is
        // the middle button when it is shown and the right button otherwise.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        selectVisiblePosition(swithhead_btn_left);
                        break;
                    case 1:
                        if (isMiddleVisible) {
                            selectVisiblePosition(swithhead_btn_middle);
                        } else {
                            selectVisiblePosition(swithhead_btn_right);
                        }
                        break;
                    case 2:
                        selectVisiblePosition(swithhead_btn_right);
                        break;
                }
                // The extra listener is told about every selected page, including indices above 2
                // that highlight nothing.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageChange(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    public interface onPageChangeListener {
        void onPageChange(int i);
    }
}
