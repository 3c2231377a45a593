/*
 * Lists classification titles and highlights one row: the row whose layout position equals
 * selectPoistion gets the circular background and c6493fe text, all others a transparent
 * background and c2a2e3d text.
 */
package com.dalrotia.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.datareportlist.ClassifyListBean;
import com.dalrotia.questions.R;

import java.util.List;

public class ClassifyListAdapter extends BaseMultiItemQuickAdapter<ClassifyListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setItemSel is called.
     */
    private int selectPoistion;

    public ClassifyListAdapter(List<ClassifyListBean> data) {
        super(data);
        addItemType(CLASSIFY_ITEM_TYPE, R.layout.layout_classify_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean item) {

        TextView tvClassifyTitle = (TextView) helper.itemView.findViewById(R.id.tv_classify_title);
        tvClassifyTitle.setText(item.getTitle());
        if (selectPoistion == helper.getLayoutPosition()) {
            tvClassifyTitle.setBackgroundResource(R.drawable.shape_text_circular_bac);
            tvClassifyTitle.setTextColor(mContext.getResources().getColor(R.color.c6493fe));
        } else {
            tvClassifyTitle.setBackgroundResource(R.drawable.shape_text_transparent_bac);
            tvClassifyTitle.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        }
    }

    /**
     * Rebinds all rows so the old highlight is cleared as the new one is drawn; an index outside
     * the list highlights no row.
     */
    public void setItemSel(int selPosition) {
        selectPoistion = selPosition;
        notifyDataSetChanged();
    }

    public final static int CLASSIFY_ITEM_TYPE = 0;

}
