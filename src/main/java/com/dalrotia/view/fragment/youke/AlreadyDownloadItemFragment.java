/*
 * Lists the finished downloads for one tab and lets the user open or delete them. newInstance
 * stores the filter type in the arguments, and initData reads it and calls restoreData.
 * restoreData rebuilds pageTask from OkDownload's finished records and pushes it to the adapter,
 * and onSupportVisible repeats that each time the tab shows again. The adapter is built on
 * pageTask, so click and swipe positions index straight into it. A click opens a local PDF or the
 * course video. A swipe-delete asks for confirmation, removes the task and reloads the list.
 */
package com.dalrotia.view.fragment.youke;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.youke.AlreadyDownLoadAdapter;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.dalrotia.view.activity.PdfViewActivity;
import com.dalrotia.view.activity.youke.VideoPlayYouKeActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlreadyDownloadItemFragment extends BaseLazyFragment {

    /**
     * Created in initView. onSupportVisible treats null as "views not ready" and skips the reload.
     */
    private AlreadyDownLoadAdapter downLoadAdapter;

    @BindView(R.id.rcv_mypaper_list)
    SwipeMenuRecyclerView rcvMyPaperView;
    @BindView(R.id.view_error_view)
    ViewErrorView viewErrorView;

    /**
     * Filter read from the download_type argument; the parent pager passes 0, 3 or 4.
     */
    private int itemType;
    /**
     * Tasks shown by this tab, in display order. The list is cleared and refilled on every
     * restoreData call, and the adapter is constructed on this same list.
     */
    private List<DownloadTask> pageTask = new ArrayList<>();
    /**
     * Adds one full-height delete button, sized by the dpsize_90 dimension, to the right swipe
     * menu of every row.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dpsize_90);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(getResources().getColor(R.color.ceb4e3d))
                .setImage(R.mipmap.local_delete_item)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);
    };
    /* 删除的监听器 */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // 任何操作必须先关闭菜单

        menuBridge.closeMenu();
        // This adapter position is later used as the index into pageTask when the deletion is
        // confirmed.
        int adapterPosition = menuBridge.getAdapterPosition();
        showDeleteSingleDialog(adapterPosition);
    };

    /**
     * The type goes into the arguments Bundle rather than a field so it survives the framework
     * recreating the fragment.
     */
    public static AlreadyDownloadItemFragment newInstance(int downloadType) {
        Bundle bundle = new Bundle();
        bundle.putInt("download_type", downloadType);
        AlreadyDownloadItemFragment alreadyDownloadItemFragment = new AlreadyDownloadItemFragment();
        alreadyDownloadItemFragment.setArguments(bundle);
        return alreadyDownloadItemFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Arguments exist only when the fragment is created through newInstance; otherwise
        // getArguments returns null and this line throws.
        itemType = bundle.getInt("download_type");
        restoreData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // restoreData needs the adapter, so a visibility event that arrives before initView has
        // run is ignored.
        if (downLoadAdapter == null) {
            return;
        }
        restoreData();
    }

    private void restoreData() {
        // Clearing first stops repeated calls (one per visibility change or delete) from stacking
        // duplicate rows.
        pageTask.clear();
        // OkDownload.restore wraps each finished Progress record from the download database in a
        // DownloadTask.
        List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (DownloadTask task : downloadTasks) {
            Progress progress = task.progress;
            try {
                // extra1 holds the DownloadBean saved with the download. A null value, or a value
                // of another type (a ClassCastException caught below), means the record can't be
                // shown, so the task is removed from the download store.
                DownloadBean downloadBean = (DownloadBean) progress.extra1;
                if (downloadBean == null) {
                    task.remove();
                    continue;
                }
                // Example: an exam paper goes into tabs 0 and 4, a course with lType 4 goes into
                // tabs 0 and 4, and a course with lType 3 goes into tabs 0 and 3.
                if (itemType == 0) {
                    pageTask.add(task);
                } else if (itemType == 4) {
                    // Tab 4 takes every exam paper whatever its course data.
                    if (downloadBean.isExamType()) {
                        pageTask.add(task);
                    } else {
                        CourseListBean courseListBean = downloadBean.getCourseListBean();
                        if (courseListBean != null && (courseListBean.getlType() == itemType)) {
                            pageTask.add(task);
                        }
                    }
                } else if (itemType == 3) {
                    if (!downloadBean.isExamType()) {
                        CourseListBean courseListBean = downloadBean.getCourseListBean();
                        if (courseListBean != null && (courseListBean.getlType() == itemType)) {
                            pageTask.add(task);
                        }
                    }
                }

            } catch (Exception e) {
                task.remove();
            }
        }
        // Reverses the order in which getFinished returned the records.
        Collections.reverse(pageTask);
        downLoadAdapter.setNewData(pageTask);
        // An empty tab swaps the list for the empty view. Otherwise both visibilities are set
        // again, because an earlier empty load may have hidden the list.
        if (pageTask.size() == 0) {
            showError(3);
        } else {
            rcvMyPaperView.setVisibility(View.VISIBLE);
            viewErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        //列表item监听
        downLoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes pageTask directly because that list backs the adapter.
                // extra1 is cast without a check because restoreData has already removed tasks
                // whose bean was null or of the wrong type.
                DownloadTask task = pageTask.get(position);
                Progress progress = task.progress;
                DownloadBean downloadBean = (DownloadBean) progress.extra1;
                if (downloadBean.isExamType()) {
                    //跳转试卷PDF
                    toExamPaper(downloadBean);
                } else {
                    toOtherPage(downloadBean);
                }
            }
        });
    }

    /**
     * Routes by course lType. Type 3 opens the video player with the course ids and skip_from_type
     * 1, and type 4 opens the PDF viewer. Any other type, or a null course, does nothing.
     */
    private void toOtherPage(DownloadBean downloadBean) {
        CourseListBean courseListBean = downloadBean.getCourseListBean();
        if (courseListBean != null) {
            switch (courseListBean.getlType()) {
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", courseListBean.getCid());
                    bundle.putString("id", courseListBean.getId());
                    bundle.putInt("skip_from_type", 1);
                    bundle.putString("course_name", courseListBean.getName());
                    toNextActivity(mContext, VideoPlayYouKeActivity.class, bundle);
                    break;
                case 4:
                    //跳转PDF
                    ActionUtil.toPdfView(mContext, courseListBean);
                    break;
            }
        }
    }

    /**
     * Opens a downloaded exam paper only if its file still exists at LOCAL_PDF_PATH plus the file
     * name taken from the download URL. If the file is gone, or there is no exam bean, it shows a
     * file-not-exist toast instead.
     */
    private void toExamPaper(DownloadBean downloadBean) {
        OldExamListItemBean oldExamListItemBean = downloadBean.getOldExamListItemBean();
        if (oldExamListItemBean != null) {
            String localPdfName = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(oldExamListItemBean.getDownload_url());
            boolean b = FileTool.fileIsExists(localPdfName);
            if (b) {
                Bundle bundle = new Bundle();
                //定义PDF的视图title
                bundle.putString("shareTitle", oldExamListItemBean.getApp_name());
                //定义pdf更多部分的分享ID
                bundle.putInt("paper_id", oldExamListItemBean.getPaper_id());
                //定义ＰＤF的分享URL
                bundle.putString("shareUrl", oldExamListItemBean.getDownload_url());
                //定义是否是模考，1为正常的考试类型，3为模考大赛
                //模考处理
                if (!TextUtils.isEmpty(oldExamListItemBean.getMockSubjectId())) {
                    // PracticeManager is a shared singleton, so origin, practice type and mock id
                    // are set on it here as well as in the bundle.
                    bundle.putInt("origin", 3);
                    PracticeManager.getInstance().setOrigin(3);
                    PracticeManager.getInstance().setPracticeType(3);
                    PracticeManager.getInstance().setMockSubjectId(oldExamListItemBean.getMockSubjectId());
                    bundle.putString("mock_subject_id", oldExamListItemBean.getMockSubjectId());
                } else {
                    bundle.putInt("origin", 1);
                    PracticeManager.getInstance().setOrigin(1);
                    PracticeManager.getInstance().setPracticeType(1);
                    // Clearing the mock id stops a value left by an earlier mock paper from
                    // carrying over to this normal paper.
                    PracticeManager.getInstance().setMockSubjectId("");

                }
                PracticeManager.getInstance().setRecordId(oldExamListItemBean.getRecord_id());
                //无论答过和没答过,均为此值
                PracticeManager.getInstance().setPaperId(String.valueOf(oldExamListItemBean.getPaper_id()));

                //定义如果有本地的下載ＰＤＦ路径
                bundle.putString("shareDownloadPath", FileConstants.LOCAL_PDF_PATH +
                        FileTool.getFileName(oldExamListItemBean.getDownload_url()));
                bundle.putInt("paper_pattern", oldExamListItemBean.getPaper_pattern());
                toNextActivity(mContext, PdfViewActivity.class, bundle);
            } else {
                ToastUtils.showLovelyToast(UIUtils.getContext(), mContext.getString(R.string.file_not_exist));
            }
        } else {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mContext.getString(R.string.file_not_exist));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_swiprecycle_list;
    }

    @Override
    protected void initView() {
        // Passing pageTask here links the two: restoreData changes this list in place and then
        // hands it back through setNewData.
        downLoadAdapter = new AlreadyDownLoadAdapter(R.layout.item_already_download, pageTask);
        rcvMyPaperView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvMyPaperView.setSwipeMenuCreator(swipeMenuCreator);
        rcvMyPaperView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rcvMyPaperView.setAdapter(downLoadAdapter);
    }

    /**
     * 删除dialog
     */
    private void showDeleteSingleDialog(int position) {
        // The left button dismisses the dialog with no action. The right button deletes the task
        // at the position captured from the swipe menu.
        showCustomDialog(
                getString(R.string.string_delete_downloading_item),
                "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        netToDelete(position);
                    }
                });
    }

    private void netToDelete(int position) {
        // The true flag tells OkDownload to delete the downloaded file as well as its record.
        // restoreData then rebuilds the list so positions line up again.
        pageTask.get(position).remove(true);
        restoreData();
    }

    private void showError(int dataErrorCode) {
        // Checked again here so a caller can't replace a non-empty list with the empty view.
        if (pageTask.size() == 0) {
            rcvMyPaperView.setVisibility(View.GONE);
            viewErrorView.setVisibility(View.VISIBLE);
            EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                    .setErrorCode(dataErrorCode)
                    .setEmptyString(R.string.already_download_empty)
                    .setShowImageId(R.mipmap.icon_local_download_none);
            viewErrorView.setConfig(builder.build());
        }
    }
}
