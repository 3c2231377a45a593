/*
 * Binds DocumentBean items into rows that show the document name and, while choose mode is on, a
 * download-state icon in place of the more button. Taps go to one OnItemClick listener: the icon
 * to onItemSelect, the whole row to onItemClick and the more button to onItemMoreClick.
 * setChooseStatus does not notify the list, so rows change mode only when they are bound again.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.questions.R;

import java.util.List;

public class CourseNoteAdapter extends BaseQuickAdapter<DocumentBean, BaseViewHolder> {
    private CourseNoteAdapter.OnItemClick onItemClick;
    /**
     * When true, convert shows the download icon and hides the more button; when false it does the
     * reverse.
     */
    private boolean chooseStatus;

    public void setChooseStatus(boolean chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public CourseNoteAdapter(@LayoutRes int layoutResId, @Nullable List<DocumentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentBean item) {
        helper.setText(R.id.tv_document_name, item.getName());
        ImageView downloadImage = helper.getView(R.id.iv_select_download);

        // Icon order: a row selected for download shows the select icon even if its download
        // status is 2; only unselected rows fall through to the done or normal icon.
        if (chooseStatus) {
            downloadImage.setVisibility(View.VISIBLE);
            if (item.isDownloadSelected()) {
                downloadImage.setImageResource(R.mipmap.icon_you_ke_download_select);
            } else {
                if (item.getDownloadStatus() == 2) {
                    downloadImage.setImageResource(R.mipmap.icon_you_ke_download_done);
                } else {
                    downloadImage.setImageResource(R.mipmap.icon_you_ke_download_normal);
                }

            }
            helper.setGone(R.id.iv_course_more, false);
        } else {
            helper.setGone(R.id.iv_course_more, true);
            downloadImage.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so a recycled view calls back with the item it now
        // shows; each checks onItemClick for null, so taps before setOnItemClick do nothing.
        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemSelect(item);
                }
            }
        });


        helper.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item);
            }
        });

        helper.getView(R.id.iv_course_more).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemMoreClick(item);
            }
        });


    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * One callback per tap target in a row, each given the DocumentBean bound to that row.
     */
    public interface OnItemClick {
        void onItemSelect(DocumentBean documentBean);

        void onItemClick(DocumentBean documentBean);

        void onItemMoreClick(DocumentBean bean);
    }
}
