/*
 * Lists a course menu grouped under section headers. It picks each entry's icon from its type and
 * marks the recorded lesson that is playing. setPlayPosition stores the playing layout position
 * and rebinds every row, and clicks go to an optional listener with the item and its position.
 */
package com.dalrotia.adapters.youke;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;

import java.util.List;

public class MenuCourseAdapter extends BaseSectionQuickAdapter<CourseListBean, BaseViewHolder> {
	/**
	 * -1 matches no layout position, so no recorded lesson is highlighted until setPlayPosition is
	 * called.
	 */
	private int playPosition=-1;
	private OnClickItemListener clickItemListener;
	public MenuCourseAdapter(int layoutResId, int sectionHeadResId, List<CourseListBean> data) {
		super(layoutResId, sectionHeadResId, data);
	}
		@Override
	protected void convertHead(BaseViewHolder helper, CourseListBean item) {
		helper.setText(R.id.tv_icon_text_view,item.header);
	}

	@Override
	protected void convert(BaseViewHolder helper, CourseListBean item) {
		//课程名称
		if(TextUtils.isEmpty(item.getName())){
			helper.setText(R.id.tv_name, item.getCourseName());
		}else{
			helper.setText(R.id.tv_name,item.getName());
		}
		int itemType=item.getlType();
		ImageView imageView=(ImageView)helper.getView(R.id.iv_menu_icon);
		//菜单的分类：1直播课直播 2直播课回放 3录播课 4资料 5笔记
		helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.white));
		switch (itemType){
			case 1://直播
				imageView.setImageResource(R.mipmap.menu_live_and_play_back);
				break;
			case 2://回放
				imageView.setImageResource(R.mipmap.menu_live_and_play_back);
				break;
			case 3://录播
				// Only type 3 compares its position with playPosition. The matching row gets the
				// play icon and c5593ff text; the others get the pause icon.
				if(helper.getLayoutPosition()==playPosition){
					imageView.setImageResource(R.mipmap.menu_video_play);
					helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.c5593ff));

				}else{
					imageView.setImageResource(R.mipmap.menu_video_pause);

				}
				break;
			case 4://课件
				imageView.setImageResource(R.mipmap.menu_you_ke_document);
				break;


			case 5://笔记
				imageView.setImageResource(R.mipmap.menu_you_ke_notes);
				break;

			// Any type outside 1 to 5 gets the service icon.
			default:
				imageView.setImageResource(R.mipmap.menu_you_ke_service);
				break;
		}

		// The position is read when the click happens, not at bind time, so it stays correct after
		// rows shift.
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
		void onItemClick(CourseListBean bean, int position);

	}
}
