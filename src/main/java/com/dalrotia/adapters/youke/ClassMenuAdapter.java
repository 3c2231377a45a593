/*
 * Renders a two-level course menu in which type 0 rows are course headers and type 1 rows are
 * lessons listed under them. A header click calls the base adapter's expand or collapse at the
 * row's current position, and the arrow icon follows the header's isExpanded flag. A lesson row
 * reads its CourseDataBean: it can show a level title above itself, maps lesson codes 1 to 6 to an
 * icon and a label, adds a date for codes 1 and 2 or a duration for code 3, and shows a status
 * view for code 3 only.
 */
package com.dalrotia.adapters.youke;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.youke.ClassMenuFirstItemBean;
import com.dalrotia.beans.youke.ClassMenuSecondItemBean;
import com.dalrotia.beans.youke.CourseDataBean;
import com.dalrotia.questions.R;

import java.util.List;

public class ClassMenuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type codes, each tied to its layout in the constructor. An item whose type matches
     * neither code gets no binding in convert, because the switch there has no default.
     */
    public static final int CLASS_MENU_FIRST_TYPE = 0;
    public static final int CLASS_MENU_SECOND_TYPE = 1;

    public ClassMenuAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CLASS_MENU_FIRST_TYPE, R.layout.layout_class_menu_first_item);
        addItemType(CLASS_MENU_SECOND_TYPE, R.layout.layout_class_menu_second_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case CLASS_MENU_FIRST_TYPE://level one
                TextView tvCourseName = helper.itemView.findViewById(R.id.tv_course_name_head);
                // The casts assume type 0 rows hold ClassMenuFirstItemBean and type 1 rows hold
                // ClassMenuSecondItemBean. Any other bean class throws ClassCastException.
                ClassMenuFirstItemBean menuFirstItem = (ClassMenuFirstItemBean) item;
                String courseName = menuFirstItem.getCourseName();
                tvCourseName.setText(courseName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing inserts or removes rows and shifts later
                        // positions. The false argument turns off the animation.
                        int adapterPosition = helper.getAdapterPosition();
                        if (menuFirstItem.isExpanded()) {
                            collapse(adapterPosition, false);
                        } else {
                            expand(adapterPosition, false);
                        }
                    }
                });


                // The arrow points down while the header is expanded and right while it is
                // collapsed.
                helper.setImageResource(R.id.iv_right_arrow, menuFirstItem.isExpanded() ? R.mipmap.down_arrow : R.mipmap.icon_arrow_right);
                break;
            case CLASS_MENU_SECOND_TYPE://level two
                ClassMenuSecondItemBean menuSecondItemBean = (ClassMenuSecondItemBean) item;
                CourseDataBean courseDataBean = menuSecondItemBean.getCourseDataBean();

                boolean showLevelTitle = courseDataBean.isShowLevelTitle();
                // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it
                // gone, so a level title is shown only for lessons flagged to carry one.
                if (showLevelTitle) {
                    helper.setGone(R.id.ll_header, true);
                    String levelName = courseDataBean.getLevelName();
                    helper.setText(R.id.tv_course_level_name, levelName);
                } else {
                    helper.setGone(R.id.ll_header, false);
                }

                // The duration and its divider start hidden on every bind. The checks below show
                // them again only for a non-empty value other than "0", so a recycled row never
                // keeps an old duration.
                helper.setGone(R.id.tv_video_duration, false);
                helper.setGone(R.id.view_course_divider, false);
                ImageView imageView = helper.getView(R.id.iv_course_type);
                int itemType = courseDataBean.getLType();
                // A code outside 1 to 6 leaves the icon and label from whatever item the recycled
                // row held before.
                switch (itemType) {
                    case 1:
                        imageView.setImageResource(R.mipmap.icon_course_live);
                        helper.setText(R.id.tv_item_type, R.string.string_live);
                        break;
                    case 2:
                        helper.setText(R.id.tv_item_type, R.string.string_live_past);
                        imageView.setImageResource(R.mipmap.icon_course_live);
                        break;
                    case 3:
                        helper.setText(R.id.tv_item_type, R.string.string_video);
                        imageView.setImageResource(R.mipmap.icon_course_video);
                        break;
                    case 4:
                        helper.setText(R.id.tv_item_type, R.string.string_word);
                        imageView.setImageResource(R.mipmap.icon_course_word);
                        break;
                    case 5:
                        helper.setText(R.id.tv_item_type, R.string.string_ppt);
                        imageView.setImageResource(R.mipmap.icon_course_ppt);
                        break;
                    case 6:
                        helper.setText(R.id.tv_item_type, R.string.string_server);
                        imageView.setImageResource(R.mipmap.icon_course_link);
                        break;
                    default:
                        break;
                }

                // Codes 1 and 2 show the date and code 3 shows the duration. For example, a video
                // with duration "0" or an empty duration keeps both views hidden.
                if (itemType == 1 ||itemType == 2) {
                    if (!TextUtils.isEmpty(courseDataBean.getDate()) && !"0".equals(courseDataBean.getDate())) {
                        helper.setGone(R.id.tv_video_duration, true);
                        helper.setGone(R.id.view_course_divider, true);
                        helper.setText(R.id.tv_video_duration, courseDataBean.getDate());
                    }
                } else if (itemType == 3) {
                    if (!TextUtils.isEmpty(courseDataBean.getDuration()) && !"0".equals(courseDataBean.getDuration())) {
                        helper.setGone(R.id.tv_video_duration, true);
                        helper.setGone(R.id.view_course_divider, true);
                        helper.setText(R.id.tv_video_duration, courseDataBean.getDuration());
                    }
                }

                // The status view is shown only for code 3, and its text is not set here.
                if (itemType == 3) {
                    helper.setGone(R.id.tv_video_status, true);

                } else {
                    helper.setGone(R.id.tv_video_status, false);
                }
                helper.setText(R.id.tv_course_name, courseDataBean.getName());
                break;
        }
    }

}
