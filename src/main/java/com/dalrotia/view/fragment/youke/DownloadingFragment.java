/*
 * Shows the download tasks supplied by DownLoadingAdapter in a swipeable list, with bar buttons
 * that start, pause or remove every task through the shared OkDownload instance. The adapter
 * reports whether its data is empty through OnStatusChange, and the fragment then shows the error
 * view or the control bar. A right-swipe delete item and the remove-all button both confirm with a
 * dialog before removing tasks and their files. Every removal, and each OkDownload all-tasks-ended
 * event, reloads the adapter with updateData(false). The all-tasks-ended listener is added in
 * initView and removed in onDestroy, together with the adapter's unRegister.
 */
package com.dalrotia.view.fragment.youke;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.adapters.youke.DownLoadingAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ToastUtils;
import com.dalrotia.view.widget.DrawableLeftCenterTextView;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * Acts as its own click listener for the three bulk buttons and as OkDownload's all-tasks-ended
 * listener, so the list refreshes when downloads finish.
 */
public class DownloadingFragment extends BaseFragment implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    @BindView(R.id.tv_all_start)
    DrawableLeftCenterTextView allStart;

    @BindView(R.id.tv_all_pause)
    DrawableLeftCenterTextView allPause;

    @BindView(R.id.tv_all_delete)
    DrawableLeftCenterTextView allDelete;

    @BindView(R.id.rcv_mypaper_list)
    SwipeMenuRecyclerView rcySwipeRecycleView;

    @BindView(R.id.view_error_view)
    ViewErrorView viewErrorView;

    @BindView(R.id.download_controller)
    LinearLayout llDownloadController;

    private DownLoadingAdapter downLoadingAdapter;
    /**
     * Built in the constructor but handed to the list in initView; it gives each row one
     * right-side delete item.
     */
    private SwipeMenuCreator swipeMenuCreator;

    /**
     * Null until initView runs, so onClick and onDestroy depend on initView having been called
     * first.
     */
    private OkDownload okDownload;


    public DownloadingFragment() {
        // The lambda body only runs when the list asks for a row's menu, so getResources() and
        // mContext are read then, not while the fragment is being constructed.
        swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
            //设置宽度
            int width = getResources().getDimensionPixelSize(R.dimen.dpsize_90);
            //高度
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(getResources().getColor(R.color.ceb4e3d))
                    .setImage(R.mipmap.local_delete_item)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right menu gets an item, and the click listener below treats every menu
            // position as a delete.
            swipeRightMenu.addMenuItem(deleteItem);//设置删除按钮
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initView() {
        okDownload = OkDownload.getInstance();
        downLoadingAdapter = new DownLoadingAdapter(mContext);
        // Stable ids must be turned on before setAdapter, because RecyclerView throws if this
        // changes once the adapter has observers.
        downLoadingAdapter.setHasStableIds(true);
        rcySwipeRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        rcySwipeRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        downLoadingAdapter.setOnStatusChange(new DownLoadingAdapter.OnStatusChangeListener() {
            @Override
            public void dataEmpty(boolean b) {
                // true means the adapter has no tasks: the error view replaces the list and the
                // bulk buttons are hidden with it.
                if (b) {
                    showError(3);
                    llDownloadController.setVisibility(View.GONE);
                } else {
                    llDownloadController.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void taskPriority(DownloadTask task) {

            }
        });
        // Loads the tasks once before the adapter is attached, so the first layout already has
        // data.
        downLoadingAdapter.updateData(false);
        rcySwipeRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        rcySwipeRecycleView.setAdapter(downLoadingAdapter);
        // OkDownload is a shared singleton, so this registration keeps a reference to the fragment
        // until onDestroy removes it.
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only rebinds the existing rows so their progress and state are current; it does not
        // reload the task list.
        downLoadingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        allStart.setOnClickListener(this);
        allPause.setOnClickListener(this);
        allDelete.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        okDownload.removeOnAllTaskEndListener(this);
        downLoadingAdapter.unRegister();
    }

    /**
     * 单击事件分发
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_delete:
                showDeleteAllDialog();
                break;
            case R.id.tv_all_pause:
                // Pauses every task in OkDownload, not just the visible rows, then confirms with a
                // toast.
                okDownload.pauseAll();
                ToastUtils.showToast(mContext.getString(R.string.download_all_pause_done));
                break;
            case R.id.tv_all_start:
                okDownload.startAll();
                ToastUtils.showToast(mContext.getString(R.string.download_all_start_done));
                break;
            default:
                break;
        }
    }

    /**
     * 全部删除
     */
    private void showDeleteAllDialog() {
        // Cancel does nothing; confirm removes every task currently held by the adapter.
        showCustomDialog(getString(R.string.string_delete_downloading_all), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                removeDownloadingList();
            }
        });
    }

    /**
     * 删除所有缓存中的数据
     */
    private void removeDownloadingList() {
        List<DownloadTask> taskList = downLoadingAdapter.getValues();
        for (DownloadTask downloadTask : taskList) {
            // The whole list is reloaded once after the loop rather than once per task.
            downloadTask.remove(true);//true表示删除文件
        }
        downLoadingAdapter.updateData(false);
        ToastUtils.showToast(mContext.getString(R.string.download_all_clear_done));
    }

    /**
     * 显示异常
     *
     * @param errorType
     */
    private void showError(int errorType) {
        // Swaps the list for the error view; the retry listener is empty, so tapping retry does
        // nothing.
        rcySwipeRecycleView.setVisibility(View.GONE);
        viewErrorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder();
        builder
                .setErrorCode(errorType)
                .setEmptyString(R.string.downloading_empty)
                .setShowImageId(R.mipmap.icon_error_no_download)
                .setRetryClickListener(v -> {
                });
        viewErrorView.setConfig(builder.build());
    }

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition();
            // With no explicit cases, every menu item position opens the single-delete dialog for
            // that row.
            switch (menuBridge.getPosition()) {
                default:
                    showDeleteSingleDialog(adapterPosition);
                    break;
            }
        }
    };

    /**
     * 删除这一个
     *
     * @param position
     */
    private void showDeleteSingleDialog(int position) {
        // The task object is kept instead of the index because the list can be reloaded while the
        // dialog is open, for example by onAllTaskEnd. If the task was at 2 and an earlier task
        // was removed, indexOf now gives 1. If the task itself is gone, it gives -1 and nothing is
        // deleted.
        final DownloadTask task = downLoadingAdapter.getValues().get(position);
        showCustomDialog(getString(R.string.string_delete_downloading_item), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // The task chosen when the dialog opened is looked up again on confirm.
                int current = downLoadingAdapter.getValues().indexOf(task);
                if (current >= 0) {
                    netToDelete(current);
                }
            }
        });
    }

    /**
     * The caller must pass an index that is valid in the adapter's current list; rightClick
     * ensures this with its indexOf check.
     */
    private void netToDelete(int position) {
        List<DownloadTask> taskList = downLoadingAdapter.getValues();
        taskList.get(position).remove(true);
        downLoadingAdapter.updateData(false);
        ToastUtils.showToast(getString(R.string.already_delete));
    }

    @Override
    public void onAllTaskEnd() {
        // Reloads the list when OkDownload reports that all tasks have ended, so the rows match
        // the current task state.
        downLoadingAdapter.updateData(false);
    }
}
