/*
 * A title bar with a clickable title and a "show more" icon. Callers attach click listeners to
 * each and switch the title's trailing drawable between a closed level and an open level.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.questions.R;

public class HomeDropTitleBar extends FrameLayout {
    public HomeDropTitleBar(Context context) {
        super(context);
        init(context);
    }

    public HomeDropTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeDropTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_home_dropmenu_titlebar, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivShowMore = (ImageView) view.findViewById(R.id.iv_show_more);
    }

    private TextView tvTitle;
    private ImageView ivShowMore;

    public void setMiddleClickListener(OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
    }

    public void setMoreListener(OnClickListener listener) {
        ivShowMore.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleDrawableClose() {
        // Index 2 of getCompoundDrawables is the right-hand drawable. The title must have one set
        // in the layout, and level 0 selects its closed state.
        tvTitle.getCompoundDrawables()[2].setLevel(0);
    }

    public void setTitleDrawableOpen() {
        // Level 1 selects the open state of the same right-hand drawable, and how each level looks
        // is defined by that drawable.
        tvTitle.getCompoundDrawables()[2].setLevel(1);
    }
}
