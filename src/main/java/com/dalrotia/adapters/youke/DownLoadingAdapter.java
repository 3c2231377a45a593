/*
 * Shows the in-progress download queue restored from OkDownload, sorted by descending priority,
 * with per-row progress, status text and taps to start, pause or move a task to the front.
 * updateData rebuilds values from the download database, reports emptiness through
 * OnStatusChangeListener and can pause a running task below the top three. Each bind registers a
 * ListDownloadListener under a tag built from the task; it refreshes the row on progress and
 * rebuilds the list on finish. unRegister removes those listeners by the same tag, so it belongs
 * where the list is torn down.
 */
package com.dalrotia.adapters.youke;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.ToastUtils;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 正在下载
 */
public class DownLoadingAdapter extends RecyclerView.Adapter<DownLoadingAdapter.ViewHolder> {
    private List<DownloadTask> values = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Highest priority seen on any task; setListPriority raises it by one so a moved task outranks
     * all others. It never goes down, even when high-priority tasks leave the queue.
     */
    private int mCurrentBigPriority = 0;
    private Context context;
    private DownLoadingAdapter.OnStatusChangeListener onStatusChange;

    public List<DownloadTask> getValues() {
        return values;
    }

    /**
     * Replaces the backing list; later updateData calls clear and refill this same list object.
     */
    public void setValues(List<DownloadTask> values) {
        this.values = values;
    }

    public DownLoadingAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 更新下载数据
     */
    public void updateData(boolean changePriority) {
        // Tasks whose progress has no DownloadBean in extra1 are removed from OkDownload instead
        // of listed, since the rows take names and icons from it.
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        values.clear();
        if (taskList.size() > 0) {
            for (DownloadTask task : taskList) {
                DownloadBean downloadBean = (DownloadBean) task.progress.extra1;
                if (downloadBean != null) {
                    if (task.progress.priority > mCurrentBigPriority) {
                        mCurrentBigPriority = task.progress.priority;
                    }
                    values.add(task);
                } else {
                    task.remove();
                }
            }
        }
        // On an empty queue the listener is told and the list redrawn before returning, so neither
        // the sort nor the priority check runs.
        if (values.size() == 0) {
            if (onStatusChange != null) {
                onStatusChange.dataEmpty(true);
            }
            notifyDataSetChanged();
            return;
        } else {
            if (onStatusChange != null) {
                onStatusChange.dataEmpty(false);
            }
        }

        // Sorts by priority descending: subtracting the first task's priority from the second's
        // puts a task with priority 5 ahead of one with 2.
        Collections.sort(values, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask downloadTask, DownloadTask t1) {
                return t1.progress.priority - downloadTask.progress.priority;
            }
        });
        // setListPriority passes true so a move to the front may pause another task; onFinish
        // passes false.
        if (changePriority) {
            updatePriorityA();
        }
        notifyDataSetChanged();
    }

    /**
     * 队列超过三个时，暂停排在前三个之后、优先级最低的一个正在下载的任务
     */
    private void updatePriorityA() {
        int size = values.size();
        // Scans from the lowest-priority end down to index 3, pauses the first task with status 2
        // and stops; the top three positions are never paused here. Example: five tasks with
        // statuses 2,2,2,3,2 pause only index 4.
        if (size > 3) {
            for (int i = size - 1; i > 2; i--) {
                DownloadTask da = values.get(i);
                Progress progress = da.progress;
                if (progress.status == 2) {
                    //暂停当前task
                    da.pause();
                    if (onStatusChange != null) {
                        // The listener gets the task just paused, so the screen can react to it.
                        onStatusChange.taskPriority(da);
                    }
                    return;
                }
            }
        }

    }

    @NonNull
    @Override
    public DownLoadingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_downloading_queue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a task's id changes whenever sorting moves it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull DownLoadingAdapter.ViewHolder holder, int position) {
        DownloadTask task = values.get(position);
        String tag = createTag(task);
        // A new ListDownloadListener is registered on every bind under the row's tag, together
        // with a LogDownloadListener.
        task.register(new DownLoadingAdapter.ListDownloadListener(tag, holder)).register(new LogDownloadListener());
        // The holder gets the very String object the listener holds; onProgress compares them by
        // identity, so after the holder is bound to another task only the newest listener updates
        // it.
        holder.setTag(tag);
        holder.setTask(task);
        holder.bind();
        holder.refresh(task.progress);
    }

    private String createTag(DownloadTask task) {
        // The tag is "1_" plus the task's own tag; unRegister rebuilds it the same way to find
        // these listeners.
        return 1 + "_" + task.progress.tag;
    }

    /**
     * 注销所有任务上由本列表注册的监听
     */
    public void unRegister() {
        // Covers every task OkDownload holds, not just those in values, so listeners on tasks that
        // have left the queue are removed too.
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    /**
     * 插队
     */
    private void setListPriority(DownloadTask task) {
        mCurrentBigPriority += 1;
        // Only a task not in status 2 is moved: it is paused, saved with the new top priority,
        // started again, and updateData(true) re-sorts it to the top and may pause a running task
        // below the top three. Example: with top priority 4 the moved task gets 5.
        if (task.progress.status != 2) {
            //暂停当前task
            task.pause();
            //修改优先级
            task.priority(mCurrentBigPriority).save();
            task.start();
            updateData(true);
            ToastUtils.showToast(context.getString(R.string.downloading_set_priority));
        }
    }


    /**
     * 当这个界面的正在下载任务没有的时候，用该接口展示
     */
    public interface OnStatusChangeListener {
        /**
         * true when the rebuilt queue has no tasks, false otherwise; updateData calls it each time
         * it reaches this check.
         */
        void dataEmpty(boolean isEmpty);

        /**
         * Receives the task that updatePriorityA has just paused.
         */
        void taskPriority(DownloadTask da);
    }

    public void setOnStatusChange(DownLoadingAdapter.OnStatusChangeListener onStatusChange) {
        this.onStatusChange = onStatusChange;
    }

    /**
     * Listener for one bound row; the tag passed to super is compared against the holder's tag so
     * progress for a task no longer in that holder is ignored.
     */
    private class ListDownloadListener extends DownloadListener {
        private DownLoadingAdapter.ViewHolder holder;

        ListDownloadListener(Object tag, DownLoadingAdapter.ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                // Errors only print their stack trace; the row is not redrawn here.
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished task leaves the downloading set, so the list is rebuilt without changing
            // priorities.
            updateData(false);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor; setTask and setTag must come
     * before bind, itemClick or refresh, which all read task.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_file_type)
        ImageView imageFileType;
        @BindView(R.id.iv_file_change_position)
        ImageView imageFileChangePosition;
        @BindView(R.id.tv_file_name)
        TextView fileName;
        @BindView(R.id.tv_file_describe)
        TextView fileDescribe;
        @BindView(R.id.down_load_progress)
        ProgressBar fileProgress;
        @BindView(R.id.tv_file_status)
        TextView fileStatus;
        @BindView(R.id.tv_file_progress)
        TextView downLoadProgress;
        @BindView(R.id.iv_unusual_image)
        ImageView unusualImage;
        private String tag;
        private DownloadTask task;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public String getTag() {
            return tag;
        }

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Without a DownloadBean it returns after hiding the description. Exam items show their
         * app name and the word icon, or the progress fileName with the icon left as it was;
         * course items show name and course name, with lType 1 and 2 sharing the live icon and
         * other lType values leaving the icon as it was.
         */
        public void bind() {
            fileDescribe.setVisibility(View.GONE);
            Progress progress = task.progress;
            DownloadBean downloadBean = (DownloadBean) progress.extra1;

            if (downloadBean == null) {
                return;
            }
            if (downloadBean.isExamType()) {
                //如果是试卷类型
                OldExamListItemBean itemBean = downloadBean.getOldExamListItemBean();
                if (itemBean != null) {
                    fileName.setText(itemBean.getApp_name());
                    imageFileType.setImageResource(R.mipmap.icon_course_word);
                } else {
                    fileName.setText(progress.fileName);
                }
            } else {
                fileDescribe.setVisibility(View.VISIBLE);
                CourseListBean courseListBean = downloadBean.getCourseListBean();
                if (courseListBean != null) {
                    int itemType = courseListBean.getlType();
                    fileName.setText(courseListBean.getName());
                    fileDescribe.setText(courseListBean.getCourseName());

                    switch (itemType) {
                        case 1:
                            //直播
                            imageFileType.setImageResource(R.mipmap.icon_course_live);
                            break;
                        case 2:
                            //直播 录播类型
                            imageFileType.setImageResource(R.mipmap.icon_course_live);
                            break;
                        case 3:
                            //视频
                            imageFileType.setImageResource(R.mipmap.icon_course_video);
                            break;
                        case 4:
                            //资料
                            imageFileType.setImageResource(R.mipmap.icon_course_word);
                            break;
                        case 5:
                            //ppt
                            imageFileType.setImageResource(R.mipmap.icon_course_ppt);
                            break;
                    }
                }

            }


        }

        @OnClick({R.id.ll_downloading, R.id.iv_file_change_position})
        public void itemClick(View view) {
            switch (view.getId()) {
                case R.id.ll_downloading:
                    Progress progress = task.progress;
                    // 正在下载时暂停，未开始、已暂停或出错时开始下载
                    switch (progress.status) {
                        case 3:
                            task.start();
                            break;
                        case 4:
                            task.start();
                            break;
                        case 2:
                            task.pause();
                            break;
                        case 5:
                            break;
                        case 0:
                            task.start();
                            break;
                    }
                    refresh(progress);
                    break;
                case R.id.iv_file_change_position:
                    // Moves this task to the front of the queue.
                    setListPriority(task);
                    break;
            }
        }


        public void refresh(Progress progress) {
            long currentSizeLong = progress.currentSize;
            long totalSizeLong = progress.totalSize;
            // A totalSize of -1 hides the size text; otherwise it reads as current/total, both
            // formatted by NumberUtil.
            if (totalSizeLong != -1) {
                String currentSize = NumberUtil.formatFileSize(currentSizeLong, true);
                String totalSize = NumberUtil.formatFileSize(totalSizeLong, true);
                downLoadProgress.setText(currentSize + "/" + totalSize);
                downLoadProgress.setVisibility(View.VISIBLE);
            } else {
                downLoadProgress.setVisibility(View.GONE);
            }
            switch (progress.status) {
                // Statuses 0 and 4 both show the retry text and the warning image; 1, 2, 3 and 5
                // hide the image, and any other value leaves text and image as they were.
                case 0:
                    fileStatus.setText(context.getString(R.string.string_download_retry));
                    unusualImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    fileStatus.setText(context.getString(R.string.string_download_wait));
                    unusualImage.setVisibility(View.GONE);
                    break;
                case 2:
                    fileStatus.setText(context.getString(R.string.string_download_to_pause));
                    unusualImage.setVisibility(View.GONE);
                    break;
                case 3:
                    fileStatus.setText(context.getString(R.string.string_download_pause_on));
                    unusualImage.setVisibility(View.GONE);
                    break;
                case 4:
                    fileStatus.setText(context.getString(R.string.string_download_retry));
                    unusualImage.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    fileStatus.setText(context.getString(R.string.string_download_done));
                    unusualImage.setVisibility(View.GONE);
                    break;
            }
            // The fraction is scaled to 0-10000 for finer steps: a fraction of 0.4567 sets
            // progress 4567.
            fileProgress.setMax(10000);
            fileProgress.setProgress((int) (progress.fraction * 10000));
        }
    }
}
