/*
 * Shows study records grouped under date headers. Header rows draw a timeline, and item rows show
 * a lesson's type icon, name and last learning time. Video lessons also get a duration or progress
 * line. showProgress sorts the progress string into not started, in progress or done, and the
 * chosen text embeds the duration reformatted by changeDurationStyle. Taps on item rows pass the
 * record to the listener set through setOnItemClick.
 */
package com.dalrotia.adapters.youke;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.StudyRecordListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

import java.util.List;

public class StudyRecordAdapter extends BaseSectionQuickAdapter<StudyRecordListBean, BaseViewHolder> {
    private OnItemClick onItemClick;

    public StudyRecordAdapter(int layoutResId, int sectionHeadResId, List<StudyRecordListBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StudyRecordListBean item) {
        int adapterPosition = helper.getAdapterPosition();
        // Index of the last entry in mData, which holds headers and items together. A header
        // counts as last only when it sits at that exact position.
        int isLastItem = mData.size() - 1;
        // The first header hides its top line and divider, and a header at the end hides its
        // bottom line. setVisible(false) keeps the view's space in the layout.
        if (adapterPosition == 0) {
            helper.setVisible(R.id.view_top_line, false);
            helper.setVisible(R.id.view_divider_record, false);
        } else if (adapterPosition == isLastItem) {
            helper.setVisible(R.id.view_bottom_line, false);
            helper.setVisible(R.id.view_divider_record, true);
        } else {
            helper.setVisible(R.id.view_bottom_line, true);
            helper.setVisible(R.id.view_divider_record, true);
            helper.setVisible(R.id.view_top_line, true);
        }
        TextView todayText = (TextView) helper.getView(R.id.tv_course_time);
        //今天
        boolean today = DateUtil.isToday(item.header);
        // When the header date is today, a fixed today label in its own color replaces the date
        // text.
        if (today) {
            todayText.setText(mContext.getString(R.string.study_today));
            todayText.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
        } else {
            helper.setText(R.id.tv_course_time, item.header);
            todayText.setText(item.header);
            todayText.setTextColor(mContext.getResources().getColor(R.color.c292e3e));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordListBean item) {
        helper.setText(R.id.tv_course_time, item.getLast_learning_time());
        helper.setText(R.id.tv_course_name, item.getName());
        ImageView typeImage = (ImageView) helper.getView(R.id.iv_course_type);
        // Any lesson type other than 1 is treated as live and hides the duration views; type 1 is
        // a video lesson.
        if (item.getLesson_type() != 1) {
            //直播
            helper.setGone(R.id.tv_course_video_duration, false);
            helper.setGone(R.id.rl_duration, false);
            typeImage.setImageResource(R.mipmap.icon_course_live);
        } else {
            //视频课程
            typeImage.setImageResource(R.mipmap.icon_course_video);
            String new_duration = changeDurationStyle(item.getDuration());
            String progress = item.getProgress();
            int userProgress = showProgress(progress);
            String realText = "";
            // For example, "8%" gives 1 and shows the progress text with the duration and "8%".
            // "98%" gives 2 and shows the done text. "00:00" gives 0 and shows only the duration.
            if (userProgress == 0) {
                //未学习状态 （显示视频时长）
                realText = new_duration;
            } else if (userProgress == 1) {
                //学习状态（显示视频已学进度)
                realText = mContext.getString(R.string.study_record_learn_progress, new_duration, progress);
            } else {
                //学习完成（显示视频已学完)
                realText = mContext.getString(R.string.study_record_learn_done, new_duration);
            }
            helper.setText(R.id.tv_course_video_duration, realText);
            // Both views are shown again here because a recycled row may have hidden them last
            // time for a live lesson.
            helper.setGone(R.id.tv_course_video_duration, true);
            helper.setGone(R.id.rl_duration, true);
        }
        helper.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    // "mm:ss" -> "mm分ss秒"
    private String changeDurationStyle(String durationStr) {
        // An empty or null string is returned unchanged. Otherwise each colon becomes 分 and 秒 is
        // appended, so "12:30" becomes "12分30秒" and "45" becomes "45秒".
        if (!TextUtils.isEmpty(durationStr)) {
            if (durationStr.contains(":")) {
                durationStr = durationStr.replace(":", "分");
            }
            durationStr = durationStr + "秒";
            return durationStr;
        }
        return durationStr;
    }

    /**
     * 显示的进度  00:00    8%  0
     * 1 - 97 之间
     */
    private int showProgress(String progress) {
        if (!TextUtils.isEmpty(progress)) {
            try {
                // A string with no percent sign, such as the time "00:00", counts as not started.
                int indexPercent = progress.indexOf("%");
                if (indexPercent == -1) {
                    //没有%------>>"未学习状态(显示视频时长)"
                    return 0;
                }
                String substring = progress.substring(0, indexPercent);
                if (TextUtils.isEmpty(substring)) {
                    return 0;
                }
                // A prefix that is not a number, such as "abc%", throws NumberFormatException,
                // which the catch turns into 0.
                int userProgress = Integer.valueOf(substring);
                // Values from 1 to 97 mean in progress, and 98 or more means done. Anything below
                // 1, including negatives, means not started.
                if (userProgress >= 1) {
                    if (userProgress < 98) {
                        //学习状态（显示视频已学进度)
                        return 1;
                    } else {
                        //学习完成（显示视频已学完)
                        return 2;
                    }
                } else {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public interface OnItemClick {
        void onItemClick(StudyRecordListBean bean);
    }
}
