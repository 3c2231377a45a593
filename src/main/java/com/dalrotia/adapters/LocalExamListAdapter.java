/*
 * Lists PDF papers already downloaded to local storage. Each row shows the name, a formatted file
 * size and an optional difficulty, and a tap opens PdfViewActivity for the file if it still exists
 * on disk. Before launching, the tap writes the paper's origin, practice type, mock subject,
 * record id and paper id into the PracticeManager singleton. It also passes matching values in the
 * intent extras, so both carry the same paper.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.PdfViewActivity;

import java.util.List;

public class LocalExamListAdapter extends BaseQuickAdapter<OldExamListItemBean, LocalExamListAdapter.ViewHolder> {
    public LocalExamListAdapter(int layoutResId, List data, Context mContext) {
        // The context argument is not kept; the mContext used in convert and in the click listener
        // is the field inherited from BaseQuickAdapter.
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final OldExamListItemBean itemBean) {
        if (itemBean == null)return;

        if (!TextUtils.isEmpty(itemBean.getApp_name())) holder.mExamName.setText(itemBean.getApp_name());
        else holder.mExamName.setText("");

        if (!TextZeroUtils.isEmpty(itemBean.getPdf_size())) {

            // Sizes that already contain "M" are shown as given; any other value goes through
            // FileTool.changeFileSize for formatting.
            if (itemBean.getPdf_size().contains("M"))
                holder.mPdfSize.setText(itemBean.getPdf_size());
            else
                holder.mPdfSize.setText(FileTool.changeFileSize(itemBean.getPdf_size()));
        } else
            holder.mPdfSize.setText("");

        // Difficulty is shown only when TextZeroUtils reports it non-empty and it is none of the
        // zero spellings "0", "0.0" or "0.00". For example, "3.5" shows the file_difficulty label,
        // a space and 3.5. Otherwise the line is cleared and hidden.
        if (!TextZeroUtils.isEmpty(itemBean.getDifficulty()) && !itemBean.getDifficulty().equals("0.00") && !itemBean.getDifficulty().equals("0") && !itemBean.getDifficulty().equals("0.0")) {
            holder.mContentText.setText(mContext.getString(R.string.file_difficulty)+" "+itemBean.getDifficulty());
            holder.mContentText.setVisibility(View.VISIBLE);
        }else {
            holder.mContentText.setText("");
            holder.mContentText.setVisibility(View.GONE);
        }



        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local path is LOCAL_PDF_PATH plus the file name taken from the download URL,
                // the same path later passed as shareDownloadPath.
                if (FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(itemBean.getDownload_url()))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareTitle", itemBean.getApp_name());
                    bundle.putInt("paper_id", itemBean.getPaper_id());

                    bundle.putString("shareUrl", itemBean.getDownload_url());
                    // An empty or "0" mock subject id marks an ordinary paper, with origin and
                    // practice type 1 and a cleared mock id. Any other id marks a mock paper, with
                    // origin and type 3, and stores that id.
                    if (TextUtils.isEmpty(itemBean.getMockSubjectId()) || "0".equals(itemBean.getMockSubjectId())) {
                        bundle.putInt("origin", 1);
                        PracticeManager.getInstance().setOrigin(1);
                        PracticeManager.getInstance().setPracticeType(1);
                        PracticeManager.getInstance().setMockSubjectId("");
                    }
                    else {
                        bundle.putInt("origin", 3);
                        PracticeManager.getInstance().setOrigin(3);
                        PracticeManager.getInstance().setPracticeType(3);
                        PracticeManager.getInstance().setMockSubjectId(itemBean.getMockSubjectId());

                    }
                    PracticeManager.getInstance().setRecordId(itemBean.getRecord_id());
                    PracticeManager.getInstance().setPaperId(String.valueOf(itemBean.getPaper_id()));

                    bundle.putString("shareDownloadPath", FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(itemBean.getDownload_url()));

                    bundle.putString("mock_subject_id", itemBean.getMockSubjectId());//仿真时候id
                    bundle.putInt("paper_pattern", itemBean.getPaper_pattern());
                    toNextActivity(mContext, PdfViewActivity.class, bundle);
                }
                else {
                    ToastUtils.showLovelyToast(UIUtils.getContext(), mContext.getString(R.string.file_not_exist));
                }
            }
        });
    }

    /**
     * Returns without doing anything when the context or the target class is null.
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity.
     */
    private void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {

        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }
    /**
     * Looks up the row's views once when the holder is built, so convert only fills them.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView mExamName, mPdfSize;
        private TextView mContentText;
        private RelativeLayout contentLayout;

        public ViewHolder(View v) {
            super(v);
            mExamName = (TextView) v.findViewById(R.id.exam_name);
            mPdfSize = (TextView) v.findViewById(R.id.pdf_size);

            mContentText = (TextView) v.findViewById(R.id.content_text);

            contentLayout = (RelativeLayout) v.findViewById(R.id.content_layout);

        }
    }
}
