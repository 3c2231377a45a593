/*
 * Base adapter for a ListView that shows one CheckedTextView per item; subclasses supply only the
 * text through provideText. Items are copied into an internal list, so later changes to the
 * caller's list show only after setList runs again. The checked state itself lives in the
 * ListView; this adapter only styles rows to react to it.
 */
package com.dalrotia.filter_lib.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dalrotia.filter_lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字的列表适配器，选中项（ListView 的 checked 状态）文字变为蓝色
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list = new ArrayList<>();

    public SimpleTextAdapter(List<T> list, Context context) {
        this.context = context;
        // setList also calls notifyDataSetChanged, which does nothing here because no list is
        // attached yet.
        setList(list);
    }

    /**
     * 条目显示的文字
     */
    public abstract String provideText(T item);

    public void setList(List<T> list) {
        // The list is cleared and refilled rather than replaced; a null list leaves the adapter
        // empty.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView textView;
        // A recycled row is reused only when it is a CheckedTextView; anything else gets a newly
        // built 45dp row.
        if (convertView instanceof CheckedTextView) {
            textView = (CheckedTextView) convertView;
        } else {
            textView = new CheckedTextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // The first matching state wins: checked rows get the first color, and the empty state
            // set gives every other row the second.
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{0xFF6494FE, 0xFF2A2E3D}));
            textView.setBackgroundColor(0xFFFFFFFF);
        }
        // The text is set on every call because a recycled row still holds the previous item's
        // text.
        textView.setText(provideText(getItem(position)));
        return textView;
    }
}
