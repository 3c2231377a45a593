/*
 * Binds a sectioned list of lessons. Each lesson code from 1 to 6 picks a label, an icon and a
 * helper that decides which optional views appear. In normal mode a row can show a date or
 * duration, learning progress, a playing marker and a more button. In edit mode it shows a
 * download selector whose icon reflects whether the lesson can be downloaded, is selected or has
 * download status 2. setPlayPosition marks one layout position as playing and redraws all rows,
 * and clicks on the row, the more button and the selector all go to one OnClickItemListener.
 */
package com.dalrotia.adapters.youke;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;

import java.util.List;

public class CourseListAdapter extends BaseSectionQuickAdapter<CourseListBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row carries the playing marker until setPlayPosition is
     * called.
     */
    private int playPosition = -1;
    private OnClickItemListener clickItemListener;
    /**
     * Read on every bind. setEditStatus does not refresh the list, so visible rows change only
     * after the adapter is notified.
     */
    private boolean isEditStatus = false;

    public CourseListAdapter(int layoutResId, int sectionHeadResId, List<CourseListBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CourseListBean item) {
        helper.setText(R.id.tv_icon_text_view, item.header);
    }


    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;

    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseListBean item) {
        helper.setText(R.id.tv_course_name, item.getName());

        int itemType = item.getlType();
        // Every optional view is hidden before the switch because rows are recycled; each helper
        // then shows only what applies. For setGone, true means visible and false means gone.
        helper.setGone(R.id.tv_video_status, false);
        helper.setGone(R.id.tv_video_duration, false);
        helper.setGone(R.id.view_course_divider, false);
        helper.setGone(R.id.iv_image_living, false);
        helper.setGone(R.id.iv_course_more, false);
        helper.setGone(R.id.iv_select_download, false);
        helper.setGone(R.id.tv_video_playing, false);
        ImageView imageView = helper.getView(R.id.iv_course_type);

        // A code outside 1 to 6 leaves the icon and label from the row's previous item, with all
        // optional views hidden.
        switch (itemType) {
            case 1:
                showViewYoukeLive(helper, item);
                helper.setText(R.id.tv_item_type, R.string.string_live);
                imageView.setImageResource(R.mipmap.icon_course_live);
                break;
            case 2:
                showViewYoukePlayBack(helper, item);
                helper.setText(R.id.tv_item_type, R.string.string_live_past);
                imageView.setImageResource(R.mipmap.icon_course_live);
                break;
            case 3:
                showViewYoukeVideo(helper, item);
                //播放类型
                helper.setText(R.id.tv_item_type, R.string.string_video);
                imageView.setImageResource(R.mipmap.icon_course_video);
                break;
            case 4:
                showViewYoukeDocument(helper, item);
                helper.setText(R.id.tv_item_type, R.string.string_word);
                imageView.setImageResource(R.mipmap.icon_course_word);
                break;
            case 5:
                helper.setText(R.id.tv_item_type, R.string.string_ppt);
                imageView.setImageResource(R.mipmap.icon_course_ppt);
                showViewYoukeNote(helper, item);
                break;
            case 6:
                helper.setText(R.id.tv_item_type, R.string.string_server);
                imageView.setImageResource(R.mipmap.icon_course_link);
                showViewYoukeService(helper, item);
                break;
            default:
                break;
        }

        //select view
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        // The selector gets its listener on every row, including rows showing the forbid icon, so
        // the icon by itself does not stop onDownloadClick from firing.
        selectDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemListener != null) {
                    clickItemListener.onDownloadClick(item);
                }
            }
        });

        //更多展示
        helper.getView(R.id.iv_course_more).setOnClickListener(v -> {
            if (clickItemListener != null) {
                clickItemListener.onMoreClick(item);
            }
        });

        //每一项的点击事件
        helper.itemView.setOnClickListener(v -> {
            // The row, more and selector listeners are replaced on each bind, capture this item,
            // and check the listener for null when the click happens.
            if (clickItemListener != null) {
                clickItemListener.onItemClick(item);
            }
        });
    }

    /**
     * Service lessons cannot be downloaded: edit mode shows the forbid icon, and the more button
     * stays hidden in both modes.
     */
    private void showViewYoukeService(BaseViewHolder helper, CourseListBean item) {
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);
        }

    }

    private void showViewYoukeNote(BaseViewHolder helper, CourseListBean item) {
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        // getAllList must not return null, since size() is called on it directly. A non-empty list
        // makes the lesson downloadable.
        List<DocumentBean> documentBeanList = item.getAllList();
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            if (documentBeanList.size() > 0) {
                // The checks run in a fixed order: selected wins over status 2 (done), and
                // anything else shows the normal icon.
                if (item.isDownloadSelected()) {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_select);
                } else if (item.getDownloadStatus() == 2) {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_done);
                } else {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_normal);
                }

            } else {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);
            }
        } else {
            if (documentBeanList.size() > 0) {
                helper.setGone(R.id.iv_course_more, true);
            }
        }
    }

    /**
     * A document can be downloaded only when it has a download URL. The checks run in order: an
     * empty URL shows forbid first, then selected, then status 2, then normal. For example, a
     * lesson with a URL that is not selected and has status 2 shows the done icon.
     */
    private void showViewYoukeDocument(BaseViewHolder helper, CourseListBean item) {
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getDownloadUrl())) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);
            } else if (item.isDownloadSelected()) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_select);
            } else if (item.getDownloadStatus() == 2) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_done);
            } else {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_normal);
            }
        } else {
            if (!TextUtils.isEmpty(item.getDownloadUrl())) {
                helper.setGone(R.id.iv_course_more, true);
            }
        }
    }

    /**
     * In edit mode a video row shows only the selector. Outside it, the row shows the duration,
     * progress text, the playing marker and, when a URL exists, the more button.
     */
    private void showViewYoukeVideo(BaseViewHolder helper, CourseListBean item) {
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getDownloadUrl())) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);
            } else if (item.isDownloadSelected()) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_select);
            } else if (item.getDownloadStatus() == 2) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_done);
            } else {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_normal);
            }
        } else {
            String videoDuration = item.getDuration();
            // "0" counts as no duration, the same as an empty value.
            if (!TextUtils.isEmpty(videoDuration) && !videoDuration.equals("0")) {
                helper.setGone(R.id.tv_video_duration, true);
                helper.setGone(R.id.view_course_divider, true);
                helper.setText(R.id.tv_video_duration, item.getDuration());
            }

            // The status view is always visible for videos outside edit mode; its text is set for
            // progress codes 1 and 2 and cleared for code 0.
            helper.setGone(R.id.tv_video_status, true);
            String userProgress = item.getProgress();
            // showProgress maps the progress text to a code. For example, "45%" gives 1 and shows
            // the percentage, "98%" gives 2 and shows the finished text, and "0%" or "abc" give 0
            // and clear the text.
            int learnProgress = showProgress(userProgress);
            if (learnProgress != 0) {
                if (learnProgress == 1) {
                    helper.setText(R.id.tv_video_status, mContext.getString(R.string.string_video_learn_progress, userProgress));
                } else {
                    helper.setText(R.id.tv_video_status, mContext.getString(R.string.smart_done));
                }
            } else {
                helper.setText(R.id.tv_video_status, "");
            }

            ImageView livingView = helper.getView(R.id.iv_image_living);
            // Only video rows outside edit mode get the playing marker. playPosition is compared
            // with the layout position, which counts section header rows too.
            if (helper.getLayoutPosition() == playPosition) {
                livingView.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.drawable.icon_play).into(livingView);
                helper.setTextColor(R.id.tv_video_playing, ContextCompat.getColor(mContext, R.color.c6493fe));
                helper.setGone(R.id.tv_video_playing, true);
                helper.setText(R.id.tv_video_playing, mContext.getString(R.string.string_playing));
            }

            if (!TextUtils.isEmpty(item.getDownloadUrl())) {
                helper.setGone(R.id.iv_course_more, true);
            }
        }
    }

    /**
     * Playback can be downloaded only when live_type is 1 and hasPlayback is 1. The same pair of
     * conditions decides whether the more button shows outside edit mode.
     */
    private void showViewYoukePlayBack(BaseViewHolder helper, CourseListBean item) {
        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            if (item.getLive_type() == 1 && item.getHasPlayback() == 1) {
                if (item.isDownloadSelected()) {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_select);
                } else if (item.getDownloadStatus() == 2) {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_done);

                } else {
                    selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_normal);
                }

            } else {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);

            }
        } else {
            if (item.getLive_type() == 1 && item.getHasPlayback() == 1) {
                helper.setGone(R.id.iv_course_more, true);
            }

        }
    }

    /**
     * Unlike video, a date of "0" still shows here, because only an empty date hides it. A live
     * status of 2 loads the live icon and shows the playing text in its own color. Live lessons
     * always get the forbid icon in edit mode and never show the more button.
     */
    private void showViewYoukeLive(BaseViewHolder helper, CourseListBean item) {
        String videoDuration = item.getDate();
        if (!TextUtils.isEmpty(videoDuration)) {
            helper.setGone(R.id.tv_video_duration, true);
            helper.setGone(R.id.view_course_divider, true);
            helper.setText(R.id.tv_video_duration, item.getDate());
        } else {
            helper.setGone(R.id.tv_video_duration, false);
            helper.setGone(R.id.view_course_divider, false);
        }

        ImageView livingView = helper.getView(R.id.iv_image_living);
        if (item.getLive_status() == 2) {
            livingView.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(R.drawable.icon_live_playing).into(livingView);
            //playing
            helper.setGone(R.id.tv_video_playing, true);
            helper.setTextColor(R.id.tv_video_playing, ContextCompat.getColor(mContext, R.color.cff6000));
            helper.setText(R.id.tv_video_playing, mContext.getString(R.string.string_live_playing));
        }

        ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
        if (isEditStatus) {
            selectDownLoad.setVisibility(View.VISIBLE);
            selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_forbid);
        } else {
            helper.setGone(R.id.iv_course_more, false);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new playing row update. Pass
     * -1 to clear the marker.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        this.notifyDataSetChanged();
    }

    /**
     * Callbacks for row, more button and selector clicks; the adapter checks for a null listener
     * before each call.
     */
    public interface OnClickItemListener {
        void onItemClick(CourseListBean bean);

        void onMoreClick(CourseListBean bean);

        void onDownloadClick(CourseListBean bean);
    }

    public void setClickItemListener(OnClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Parses the text before the first '%' as an integer. It returns 0 for empty input, a missing
     * '%', nothing before the '%', a value below 1, or any parse failure, so " 12%" and "50.5%"
     * both give 0. It returns 1 for 1 to 97 and 2 for 98 and above.
     */
    private int showProgress(String progressString) {
        if (!TextUtils.isEmpty(progressString)) {
            try {
                int percentPosition = progressString.indexOf("%");
                if (percentPosition == -1) {
                    return 0;
                }
                String realProgress = progressString.substring(0, percentPosition);
                if (TextUtils.isEmpty(realProgress)) {
                    return 0;
                } else {
                    int userProgress = Integer.valueOf(realProgress);
                    if (userProgress >= 1) {
                        if (userProgress < 98) {
                            return 1;
                        } else {
                            return 2;
                        }
                    } else {
                        return 0;
                    }
                }

            } catch (Exception e) {
                return 0;
            }

        } else {
            return 0;
        }
//未观看0%，已观看1%-97%，98%及以上显示已学完
    }
}
