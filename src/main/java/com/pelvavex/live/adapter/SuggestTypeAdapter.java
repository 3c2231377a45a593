/*
 * Shows suggestion types as a single-choice list of checkboxes. Tapping a row records its position
 * and rebinds all rows so only that row is checked. It then tells the listener whether the chosen
 * type is in input mode. getSelectedIndex lets the caller read the choice later.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLSuggestTypeBean;

/**
 * <pre>
 *     建议类型适配器
 * </pre>
 */

public class SuggestTypeAdapter extends BaseRecyclerViewAdapter<ZGLSuggestTypeBean> {

    /**
     * 被选中的类型
     */
    private int selectedIndex = -1;

    /**
     * 回调接口
     */
    private OnSuggestTypeListener listener;

    public SuggestTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.zgl_item_suggest_type;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, final int position) {
        CheckBox mCheckBox = (CheckBox) holder.get(R.id.checkbox);
        TextView mTvDesc = (TextView) holder.get(R.id.tv_desc);
        final ZGLSuggestTypeBean temp = getItem(position);
        // The checkbox ignores its own taps, so the row click below is the only way to change the
        // choice, which keeps selectedIndex and the boxes in step.
        mCheckBox.setClickable(false);
        // selectedIndex starts at -1, which matches no position, so no box is checked until a row
        // is tapped.
        mCheckBox.setChecked(position == selectedIndex);
        mTvDesc.setText(temp.name);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds every
                // row, which refreshes this capture as well.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    // Both branches pass on the same value that temp.isInputMode() returns.
                    if (temp.isInputMode())
                        listener.onTypeSelected(true);
                    else
                        listener.onTypeSelected(false);
                }
            }
        });
    }

    /**
     * Returns -1 while nothing has been chosen.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setListener(OnSuggestTypeListener listener) {
        this.listener = listener;
    }

    public interface OnSuggestTypeListener {
        void onTypeSelected(boolean inputMode);
    }

}
