/*
 * A single-choice ListView that passes each row click, with the adapter's item, to an
 * OnFilterItemClickListener. The adapter and onItemClick setters return this so calls can be
 * chained. adapter must be called before setList or any click, because both read mAdapter.
 */
package com.dalrotia.filter_lib.type;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrotia.filter_lib.adapter.SimpleTextAdapter;
import com.dalrotia.filter_lib.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 单选列表：点击一项即标记为选中，并回调 OnFilterItemClickListener
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        // In single-choice mode the ListView itself marks the tapped row checked, which turns on
        // the checked text color in SimpleTextAdapter rows.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(0xFFFFFFFF);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * @param checkedPosition 选中项的位置，-1 为不选中
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        // Old choices are cleared so a checked position from the previous list is not carried over
        // to the new one.
        clearChoices();
        // With -1 nothing is left checked.
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from mAdapter by position, not from the parent view.
        T item = mAdapter.getItem(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, item);
        }
    }
}
