/*
 * Backs a RecyclerView list of past exam papers, where each row shows name, file size, score,
 * difficulty and content, plus download progress while a download runs. updateDownLoadList
 * restores the pending download tasks, and onBindViewHolder registers a ListDownloadListener on
 * each task whose URL matches the row's download URL. Those listeners update the row's bean, call
 * notifyItemChanged and post progress events on EventBus. When a download finishes, the bean is
 * stored in BoxStoreManager and posted itself. Listeners are unregistered when the RecyclerView
 * leaves its window or the adapter is detached, and reattaching rebinds the rows so that they
 * register again. A row click writes ids into PracticeManager and then opens a report or practice
 * screen chosen by paper pattern and show status.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.shenlun.ShenLunArgument;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamPagerListAdapter extends RecyclerView.Adapter<ExamPagerListAdapter.ViewHolder> {

    /**
     * The click handlers cast this to BaseActivity or AppCompatActivity, depending on the paper
     * pattern, so it must be an activity of the matching type.
     */
    private Context context;
    private List<OldExamListItemBean> mItems = new ArrayList<>();
    /**
     * Read only when a row is clicked, where it is handed to PracticeManager.
     */
    private int examPaperId;
    /**
     * Null until the first updateDownLoadList call, and replaced by a fresh restore on each call.
     */
    private List<DownloadTask> downloadingList;

    /**
     * One event object is reused for every post, so each post overwrites its Progress and
     * subscribers always see the most recent one.
     */
    private ExamModuleProgressEvent progressEvent = new ExamModuleProgressEvent();

    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Rebinding the rows registers the listeners again.
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterListeners();
        }
    };

    public ExamPagerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to 0 for an empty list. onCreateViewHolder inflates the same layout whatever
        // the type.
        if(!mItems.isEmpty() && mItems.size() > 0){
            return mItems.get(position).getViewType();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_exam_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OldExamListItemBean itemBean = mItems.get(position);
        if (itemBean == null) return;
        // The position is saved in the bean so that a listener can later call notifyItemChanged
        // for this row.
        itemBean.setPosition(position);
        if (downloadingList != null && downloadingList.size() > 0) {
            for (int i = 0; i < downloadingList.size(); i++) {
                // Each matching task receives a new listener tagged with the download URL. That
                // URL equals task.progress.url, which is the key unregisterListeners passes to
                // unRegister.
                if (downloadingList.get(i).progress.url.equals(itemBean.getDownload_url())) {
                    //创建事件,刷新对应的列表条目
                    downloadingList.get(i).
                            register(new ListDownloadListener( itemBean.getDownload_url(),holder,itemBean));

                }
            }
        }

        // Holding the last bound bean lets each listener check that its holder still shows its
        // URL. A holder that has been recycled to another row is then left alone.
        holder.setTag(itemBean);

        if (!TextUtils.isEmpty(itemBean.getApp_name())) {
            holder.mExamName.setText(itemBean.getApp_name());
        } else {
            holder.mExamName.setText("");
        }

        if(!TextZeroUtils.isEmpty(itemBean.getPdf_size())){
            // A present size is formatted by FileTool.changeFileSize.
            holder.mDownloadingTip.setText(FileTool.changeFileSize(itemBean.getPdf_size()));
        }else{
            holder.mDownloadingTip.setText("");
        }

        // Patterns 1 and 3 show a score with the 分 suffix. The score string goes through
        // Double.parseDouble, so non-numeric text throws a NumberFormatException during the bind.
        if(itemBean.getPaper_pattern() == 1 || itemBean.getPaper_pattern() == 3 ){
            holder.mExamTip.setVisibility(View.VISIBLE);
            if(!TextZeroUtils.isEmpty(itemBean.getScore())){
                holder.mExamTip.setText(FileTool.formatDouble(Double.parseDouble(itemBean.getScore())) + "分");
            }else{
                holder.mExamTip.setText(context.getString(R.string.score_0));
            }
        }else{
            holder.mExamTip.setText("");
            holder.mExamTip.setVisibility(View.GONE);
        }

         // Difficulty is shown only when it is non-empty and is none of "0", "0.0" or "0.00". For
         // example, difficulty "3.5" with content "abc" gives "难度： 3.5       abc", while with no
         // content the bare "3.5" is shown without the label.
         if(!TextZeroUtils.isEmpty(itemBean.getDifficulty()) && !itemBean.getDifficulty().equals("0")
                 && !itemBean.getDifficulty().equals("0.0") && !itemBean.getDifficulty().equals("0.00")){
             if(!TextUtils.isEmpty(itemBean.getContent())){
                 holder.mContentText.setText("难度： " + itemBean.getDifficulty() + "       " +itemBean.getContent());
             }else{
                 holder.mContentText.setText(itemBean.getDifficulty());
             }
         } else {
            if(!TextUtils.isEmpty(itemBean.getContent())){
                holder.mContentText.setText(itemBean.getContent());
            }else{
                holder.mContentText.setText("");
            }
        }

        // View type 2 is set while a download runs and 1 when it completes, so only other types
        // (such as 1) show the downloaded mark.
        if (itemBean.getViewType() == 0 || itemBean.getViewType() == 2) {
            holder.mDownLoadedTip.setVisibility(View.GONE);
        } else {
            holder.mDownLoadedTip.setVisibility(View.VISIBLE);
        }

        // At 0 or 100 no download is in progress, so show_status decides between the write tip
        // (2), the exam tip (1) or neither (0). Any other show_status leaves both tips as a
        // recycled holder had them.
        if (itemBean.getProgress() == 0 || itemBean.getProgress() == 100) {
                if (itemBean.getShow_status() == 0) {
                    holder.mWriteTip.setVisibility(View.GONE);
                    holder.llExamTip.setVisibility(View.GONE);
                } else if (itemBean.getShow_status() == 1) {
                    holder.mWriteTip.setVisibility(View.GONE);
                    holder.llExamTip.setVisibility(View.VISIBLE);
                } else if (itemBean.getShow_status() == 2) {
                    holder.mWriteTip.setVisibility(View.VISIBLE);
                    holder.llExamTip.setVisibility(View.GONE);
                }

            holder.pbDownload.setVisibility(View.GONE);
            // The size text set above is visible only in the in-progress branch.
            holder.mDownloadingTip.setVisibility(View.GONE);

        } else {
            // Example: progress 40 shows the bar at 40 and hides both tips.
            holder.pbDownload.setProgress(itemBean.getProgress());
            holder.pbDownload.setVisibility(View.VISIBLE);
            holder.mWriteTip.setVisibility(View.GONE);
            holder.llExamTip.setVisibility(View.GONE);
            holder.mDownloadingTip.setVisibility(View.VISIBLE);
        }


                // The record id, the paper id as a string and examPaperId are stored in
                // PracticeManager before any navigation, so the next screen can read them.
                // Patterns 1 and 3 take identical paths.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PracticeManager.getInstance().setRecordId(itemBean.getRecord_id());
                        PracticeManager.getInstance().setPaperId(String.valueOf(itemBean.getPaper_id()));

                        PracticeManager.getInstance().setExamPaperId(examPaperId);
                        if (itemBean.getPaper_pattern() == 1) {
                            PracticeManager.getInstance().setOrigin(1);
                            PracticeManager.getInstance().setPracticeType(1);
                            if (itemBean.getShow_status() == 1) {
                                //去这次模考的分析报告
                                ((BaseActivity) context).toNextActivity(context, OldPaperScoreReportActivity.class);
                            } else {
                                //去开始答题界面
                                ActionUtil.doPracticeFromRealPaper(context, itemBean.getPaper_id(), 1);
                            }
                        } else if (itemBean.getPaper_pattern() == 2) {
                            if (itemBean.getShow_status() == 1) {
                                //去这次模拟试卷的分析报告
                                ShenLunArgument shenLunArgument = new ShenLunArgument();
                                shenLunArgument.setChannel(1);
                                shenLunArgument.setOrgin(1);
                                shenLunArgument.setOrgin_id(String.valueOf(itemBean.getPaper_id()));
                                shenLunArgument.setRecordId(itemBean.getRecord_id());
                                ActionUtil.shenlunScoreReport(view.getContext(), shenLunArgument);
                            } else {
                                // This path casts the context to AppCompatActivity.
                                ActionUtil.shenlunNotesBefore((AppCompatActivity) context, itemBean.getPaper_id(), 1);
                            }
                        } else if (itemBean.getPaper_pattern() == 3) {

                            PracticeManager.getInstance().setOrigin(1);
                            PracticeManager.getInstance().setPracticeType(1);
                            if (itemBean.getShow_status() == 1) {
                                //去这次模考的分析报告
                                ((BaseActivity) context).toNextActivity(context, OldPaperScoreReportActivity.class);
                            } else {
                                //去开始答题界面
                                ActionUtil.doPracticeFromRealPaper(context, itemBean.getPaper_id(), 1);
                            }
                        } else {
                            // Any pattern other than 1, 2 or 3 only shows a toast.
                            ToastUtils.showLovelyToast(context.getResources().getString(R.string.type_unsupported));
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hooks into the RecyclerView's own window attach and detach, so download listeners follow
        // its lifetime on screen.
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        // Called here as well, so removing the adapter leaves no listener holding this adapter's
        // holders.
        unregisterListeners();
    }

    private void unregisterListeners() {
        if (downloadingList == null) return;
        for (DownloadTask task : downloadingList) {
            // Removes listeners by the task URL, which is the same string each listener was tagged
            // with in onBindViewHolder.
            task.unRegister(task.progress.url);
        }
    }

    public void setItems(List<OldExamListItemBean> items,int examPaperId) {
        // Null or empty input returns early, leaving the previous items, tasks and examPaperId
        // unchanged.
        if (items == null || items.size() == 0) return;
        this.mItems = items;
        // This refresh runs before examPaperId is assigned. That does not affect binding, because
        // the id is read only on click.
        updateDownLoadList();
        this.examPaperId = examPaperId;
    }
    public void updateDownLoadList() {

        // Restores tasks from DownloadManager's downloading records on each call, so the list is
        // rebuilt from those records every time. notifyDataSetChanged then rebinds every row,
        // which registers listeners again.
        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mExamName;
        private ImageView mDownLoadedTip;
        private TextView mExamTip;
        private ImageView examTipImg;
        private LinearLayout llExamTip;
        private TextView mDownloadingTip;
        private TextView mContentText;
        private ImageView mWriteTip;
        private LinearLayout contentLayout;
        private ProgressBar pbDownload;

        /**
         * The bean most recently bound to this holder, compared by the listeners against their own
         * URL.
         */
        private OldExamListItemBean tag;

        public void setTag(OldExamListItemBean tag) {
            this.tag = tag;
        }

        public OldExamListItemBean getTag() {
            return tag;
        }

        public ViewHolder(View v) {
            super(v);
            this.mExamName = (TextView) v.findViewById(R.id.exam_name);
            this.mDownLoadedTip = (ImageView) v.findViewById(R.id.downloaded_tip);
            this.mExamTip = (TextView) v.findViewById(R.id.exam_tip);
            this.examTipImg = (ImageView) v.findViewById(R.id.exam_tip_img);
            this.llExamTip = (LinearLayout) v.findViewById(R.id.ll_exam_tip);
            this.mDownloadingTip = (TextView) v.findViewById(R.id.downloading_tip);
            this.mContentText = (TextView) v.findViewById(R.id.content_text);
            this.mWriteTip = (ImageView) v.findViewById(R.id.write_tip);
            this.contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
            this.pbDownload = (ProgressBar) v.findViewById(R.id.pb_download);
        }
    }

    private class ListDownloadListener extends DownloadListener {

        private String tag;
        private ViewHolder vh;
        OldExamListItemBean bean;

        /**
         * The tag must be a String, the row's download URL, or the cast throws a
         * ClassCastException.
         */
        ListDownloadListener(Object tag, ViewHolder vh, OldExamListItemBean bean) {
            super(tag);
            this.tag = (String) tag;
            this.vh = vh;
            this.bean = bean;
        }

        @Override
        public void onStart(Progress progress) {
            // Posted for any start without checking whether the holder still shows this URL.
            progressEvent.setProgress(progress);
            EventBus.getDefault().post(progressEvent);
        }

        @Override
        public void onProgress(Progress progress) {
            // Skipped when the holder has been rebound to a different download URL.
            if (tag.equals(vh.getTag().getDownload_url())) {
                // The fraction is scaled and truncated: 0.457 becomes 45. The value is written
                // both to the holder's bean and to the bean captured at registration.
                vh.getTag().setProgress((int) (progress.fraction * 100));
                bean.setProgress((int) (progress.fraction * 100));

                // While below 100 the bean is switched to view type 2, which hides the downloaded
                // mark on the next bind.
                if (bean.getViewType() != 2 && bean.getProgress() != 100) {
                    bean.setViewType(2);
                }
                // The rebind this triggers registers another listener for the row.
                notifyItemChanged(vh.getTag().getPosition());

                progressEvent.setProgress(progress);
                EventBus.getDefault().post(progressEvent);

            }
        }

        //进度下载失败回调
        @Override
        public void onError(Progress progress) {
            // The event is posted before the holder check, and this callback performs no URL check
            // at all.
            progressEvent.setProgress(progress);
            EventBus.getDefault().post(progressEvent);

            // Status 4 resets the view type to 0 and refreshes the row. Status 2 shows the
            // downloading toast instead.
            if (progress.status == 4) {
                bean.setViewType(0);
                notifyItemChanged(vh.getTag().getPosition());
            } else if (progress.status == 2) {
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
            }

        }

        //进度下载完成回调
        @Override
        public void onFinish(File file, Progress progress) {

            if (tag.equals(vh.getTag().getDownload_url())) {
                if (progress.status == 4) {
                    bean.setViewType(0);
                    notifyItemChanged(vh.getTag().getPosition());
                } else if (progress.status == 2) {
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
                } else if (progress.status == 5) {//下载完成

                    // On status 5 the view type becomes 1, which shows the downloaded mark, and
                    // deleteOrAdd is set to 0. The bean is then persisted and posted on EventBus.
                    vh.getTag().setViewType(1);
                    vh.getTag().setDeleteOrAdd(0);

                    OldExamListItemBean tag = vh.getTag();
                    BoxStoreManager.getInstance().insert(tag, OldExamListItemBean.class);
                    //发送下载完成的事件
                    EventBus.getDefault().post(tag);
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));

                }
            }
            // Runs on every finish callback, matching URL or not, so tasks are restored again and
            // all rows are rebound.
            updateDownLoadList();
        }

        //移除回调
        @Override
        public void onRemove(Progress progress) {
        }
    }

}
