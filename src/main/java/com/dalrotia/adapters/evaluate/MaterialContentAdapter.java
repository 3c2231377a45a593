/*
 * Binds each MaterialBean in a list to a row that shows a numbered title and the bean's content as
 * rich text. Both text views are sized from the stored "font" setting. The content string first
 * passes through StringLabelFixUtils.getMaterial, and the result goes to RichTextUtil.load. Taps
 * on the row root and on the content view both go to ActionUtil.onNotOptionAreaClick.
 */
package com.dalrotia.adapters.evaluate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.evaluate.MaterialBean;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class MaterialContentAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    /**
     * Context handed to RichTextUtil.load; it is set once in the constructor.
     */
    private Context mContext;

    public MaterialContentAdapter(Context context, int layoutResId, @Nullable List<MaterialBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        LinearLayout llItemRoot = (LinearLayout) helper.itemView.findViewById(R.id.ll_item_root);
        TextView tvMaterialTitle = (TextView) helper.itemView.findViewById(R.id.tv_material_title);
        TextView tvMaterialContent = (TextView) helper.itemView.findViewById(R.id.tv_material_content);
        // The stored "font" int, which defaults to the middle size, is halved with integer
        // division: a stored 37 gives 18.
        tvMaterialTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        tvMaterialContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        int position = helper.getAdapterPosition();
        // The number is the holder's adapter position, so the row at position 0 reads 材料0.
        tvMaterialTitle.setText("材料" + position);
        String material = item.getContent();
        String htmlMaterial = StringLabelFixUtils.getMaterial( material);
        RichTextUtil.load(mContext, htmlMaterial, tvMaterialContent);
        llItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        // The content view gets the same handler, so a tap on it is reported the same way even if
        // the view takes the touch itself.
        tvMaterialContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }
}
