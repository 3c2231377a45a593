/*
 * Lists documents, each with the same document icon and its name. A click on a row goes to an
 * optional listener along with the row's layout position at click time. setPlayPosition stores a
 * position and rebinds all rows.
 */
package com.dalrotia.adapters.youke;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.questions.R;

import java.util.List;

public class MenuNoteAdapter extends BaseQuickAdapter<DocumentBean, BaseViewHolder> {
	private int playPosition=-1;
	private OnClickItemListener clickItemListener;
	public MenuNoteAdapter(int layoutResId,List<DocumentBean> data) {
		super(layoutResId, data);
	}


	@Override
	protected void convert(BaseViewHolder helper, DocumentBean item) {
		helper.setImageResource(R.id.iv_menu_icon,R.mipmap.menu_you_ke_document);
		helper.setText(R.id.tv_name,item.getName());
		// The listener field is checked at click time, so a listener set after binding still
		// receives clicks.
		helper.itemView.setOnClickListener(v->{
			if (clickItemListener != null) {
				clickItemListener.onItemClick(item, helper.getLayoutPosition());
			}
		});


	}
	public void setPlayPosition(int position){
		this.playPosition=position;
		notifyDataSetChanged();
	}
	/**
	 * Returns true only for types 1 and 6.
	 */
	private boolean notAbleDownload(int itemType){
		if (itemType == 1||itemType==6) {
			return true;
		}
		return false;
	}
	public void setClickItemListener(OnClickItemListener clickItemListener){
		this.clickItemListener = clickItemListener;
	}
	public interface OnClickItemListener {
		void onItemClick(DocumentBean bean, int position);

	}
}
