/*
 * Shows a full-screen bottom dialog of course note documents taken from the CourseSkipUtils
 * singleton. The user can open a document in the PDF viewer, or download and delete documents one
 * at a time through a popup or in bulk through a selection mode. Download state lives on each
 * DocumentBean as an int that restoreDownloadStatus derives from OkDownload tasks: 0 for none, 1
 * for queued, running, paused or failed, and 2 for finished. Selection is kept both in each bean's
 * downloadSelected flag and in downloadMap, and each handler updates both before notifying the
 * adapter. Tasks are looked up by the document URL, and downloads first go through a storage
 * permission request.
 */
package com.dalrotia.view.widget.youke;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.CourseNoteAdapter;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseDialogFragment;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.widget.DrawableLeftCenterTextView;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseNoteDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_dialog_download)
    ImageView dialogDownLoad;
    @BindView(R.id.iv_dialog_close)
    ImageView dialogClose;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.view_download_tip)
    View downloadTip;
    @BindView(R.id.iv_dialog_select_all)
    ImageView dialogSelectAll;
    @BindView(R.id.view_empty)
    View emptyView;
    @BindView(R.id.tv_delete)
    DrawableLeftCenterTextView downloadDelete;
    @BindView(R.id.tv_download)
    DrawableLeftCenterTextView downloadExecute;

    private CourseNoteAdapter courseChildAdapter;
    /**
     * Created on first use and reused for every later popup.
     */
    private SlideFromBottomPopup fromBottomPopup;
    /**
     * Replaced in initData by the list held in CourseSkipUtils, so the flag and status changes
     * made here land on that shared list.
     */
    private List<DocumentBean> documentBeans = new ArrayList<>();
    /**
     * Selected documents keyed by id; the handlers below add or remove an id whenever they set or
     * clear that bean's downloadSelected flag.
     */
    private Map<String, DocumentBean> downloadMap = new HashMap<>();
    /**
     * True means the next tap on select-all selects every document; each tap flips it.
     */
    private boolean selectAll = true;
    /**
     * Shown in the header and copied into each CourseListBean as its course name.
     */
    String noteTitle = "";

    @Override
    protected int getLayout() {
        return R.layout.dialog_fragment_course_note;
    }

    @Override
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseChildAdapter = new CourseNoteAdapter(R.layout.layout_course_child_item, documentBeans);
        recyclerView.setAdapter(courseChildAdapter);
    }

    @Override
    protected void initListener() {
        courseChildAdapter.setOnItemClick(new CourseNoteAdapter.OnItemClick() {
            @Override
            public void onItemClick(DocumentBean documentBean) {
                // Wraps the document in a CourseListBean with lType 4, using the document URL as
                // both download URL and data path, before opening it in the PDF viewer.
                CourseListBean courseListBean = new CourseListBean(false, "");
                courseListBean.setDocumentBean(documentBean);
                courseListBean.setlType(4);
                courseListBean.setName(documentBean.getName());
                courseListBean.setCourseName(noteTitle);
                courseListBean.setDownloadUrl(documentBean.getUrl());
                courseListBean.setDataPath(documentBean.getUrl());
                ActionUtil.toPdfView(mActivity, courseListBean);
            }

            @Override
            public void onItemMoreClick(DocumentBean item) {
                showPopWindow(item);
            }

            @Override
            public void onItemSelect(DocumentBean documentBean) {
                // Toggles one document: an unselected one is flagged and added to downloadMap
                // under its id, and a selected one is unflagged and removed.
                String documentId = documentBean.getId();
                if (documentBean.isDownloadSelected()) {
                    documentBean.setDownloadSelected(false);
                    downloadMap.remove(documentId);
                } else {
                    documentBean.setDownloadSelected(true);
                    downloadMap.put(documentId, documentBean);
                }
                courseChildAdapter.notifyDataSetChanged();
            }
        });
        // 下载事件
        dialogDownLoad.setOnClickListener(v -> {
            // Enters selection mode by swapping the download icon for the close icon, showing the
            // select-all row and tip, and switching the adapter's choose status on; the close
            // handler below reverses each step.
            dialogDownLoad.setVisibility(View.GONE);
            dialogClose.setVisibility(View.VISIBLE);
            rlSelectAll.setVisibility(View.VISIBLE);
            courseChildAdapter.setChooseStatus(true);
            downloadTip.setVisibility(View.VISIBLE);
            courseChildAdapter.notifyDataSetChanged();
        });
        // 取消下载事件
        dialogClose.setOnClickListener(v -> {
            dialogDownLoad.setVisibility(View.VISIBLE);
            dialogClose.setVisibility(View.GONE);
            rlSelectAll.setVisibility(View.GONE);
            courseChildAdapter.setChooseStatus(false);
            downloadTip.setVisibility(View.GONE);
            courseChildAdapter.notifyDataSetChanged();
        });
        // 全选
        dialogSelectAll.setOnClickListener(v -> {
            toSelectAllOrNot();
        });
        // 删除
        downloadDelete.setOnClickListener(v -> {
            toDeleteMap();
        });
        // 开始下载
        downloadExecute.setOnClickListener(v -> {
            // Bulk download of everything in downloadMap, run only once storage permission is
            // granted.
            checkFilePermission(true, null);
        });
        // 空白区域事件
        emptyView.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void toSelectAllOrNot() {
        // Selecting adds only beans not yet selected, so ids already in downloadMap stay. For
        // example, with three documents and one already picked, the first tap picks the other two
        // and the map holds three entries. Deselecting clears every flag and then empties the map
        // in one step.
        if (selectAll) {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_select);
            for (DocumentBean documentBean : documentBeans) {
                if (!documentBean.isDownloadSelected()) {
                    documentBean.setDownloadSelected(true);
                    downloadMap.put(documentBean.getId(), documentBean);
                }
            }

        } else {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);
            for (DocumentBean documentBean : documentBeans) {
                if (documentBean.isDownloadSelected()) {
                    documentBean.setDownloadSelected(false);
                }
            }
            downloadMap.clear();
        }
        courseChildAdapter.notifyDataSetChanged();
        selectAll = !selectAll;
    }

    private void showPopWindow(DocumentBean item) {
        //删除或者下载弹窗
        boolean hasDownload = checkDownloadStatus(item);
        if (fromBottomPopup == null) {
            fromBottomPopup = new SlideFromBottomPopup(mActivity);
        }
        fromBottomPopup.setShowInfo(hasDownload);
        // hasDown echoes the state the popup was shown with. False downloads this one document;
        // true removes its task and resets its status to 0. Either way updateItem also unselects
        // it and drops it from downloadMap.
        fromBottomPopup.setOnBtnListener(hasDown -> {
            if (!hasDown) {
                // 执行下载
                checkFilePermission(false, item);
                updateItem(item, 1);
            } else {
                // 删除操作
                toDeleteNormal(item);
                ToastUtils.showLovelyToast(getString(R.string.download_hint));
                updateItem(item, 0);
            }
            fromBottomPopup.dismiss();
        });
        fromBottomPopup.showPopupWindow();
    }

    private void toDeleteMap() {
        dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);
        // The map is read twice, once to remove tasks and once to reset statuses, so it is cleared
        // only after both loops. Example: with a and b selected out of a, b and c, the tasks for a
        // and b are removed, a and b go back to status 0, c keeps its status, and all three end
        // unselected.
        if (downloadMap.size() > 0) {
            for (DocumentBean documentBean : downloadMap.values()) {
                toDeleteNormal(documentBean);
            }
            for (DocumentBean documentBean : documentBeans) {
                String docId = documentBean.getId();
                if (downloadMap.get(docId) != null) {
                    documentBean.setDownloadStatus(0);
                }
                documentBean.setDownloadSelected(false);
            }
            downloadMap.clear();
            courseChildAdapter.notifyDataSetChanged();
            ToastUtils.showLovelyToast(getString(R.string.download_hint));
        } else {
            ToastUtils.showLovelyToast(getString(R.string.download_no_hint));
        }
    }

    /**
     * downloadIng is the new status int: 1 after starting a download, 0 after deleting.
     */
    private void updateItem(DocumentBean item, int downloadIng) {
        item.setDownloadStatus(downloadIng);
        item.setDownloadSelected(false);
        downloadMap.remove(item.getId());
        courseChildAdapter.notifyDataSetChanged();
    }

    private void toDeleteNormal(DocumentBean item) {
        // A document without a task is left as it is.
        DownloadTask task = OkDownload.getInstance().getTask(item.getUrl());
        if (task != null) {
            task.remove(true);
        }
    }

    private boolean checkDownloadStatus(DocumentBean item) {
        DownloadTask task = OkDownload.getInstance().getTask(item.getUrl());
        if (task != null) {
            return true;
        } else {
            return false;
        }
    }

    private void checkFilePermission(boolean isDownMap, DocumentBean documentBean) {
        // isDownMap picks the bulk path over downloadMap; otherwise documentBean is the single
        // document to download.
        AndPermission.with(mActivity).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                    if (isDownMap) {
                        toDownLoadMap();
                    } else {
                        toDownloadNote(documentBean);
                        ToastUtils.showLovelyToast(getString(R.string.download_begin_hint));
                    }

                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.
                    // 弹窗引导去设置界面去设置
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        // Show dialog.
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        // Permission names are joined with no separator into the rationale
                        // message.
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, getActivity());
                    }
                })
                .start();
    }

    private void toDownloadNote(DocumentBean item) {
        String downloadUrl = item.getUrl();
        // An empty URL is skipped without a message, so that document is not queued.
        if (!TextUtils.isEmpty(downloadUrl)) {
            CourseListBean courseListBean = new CourseListBean(false, "");
            courseListBean.setDocumentBean(item);
            courseListBean.setlType(4);
            courseListBean.setName(item.getName());
            courseListBean.setCourseName(noteTitle);
            courseListBean.setDownloadUrl(item.getUrl());
            OkGoDownLoadUtils.okGoDownLoad(downloadUrl, courseListBean);
        }
    }

    private void toDownLoadMap() {
        dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);
        // updateList reads the map, so it must run before the map is cleared. With an empty map
        // only the no-selection toast shows.
        if (downloadMap.size() > 0) {
            for (DocumentBean documentBean : downloadMap.values()) {
                toDownloadNote(documentBean);
            }
            updateList();
            downloadMap.clear();
            ToastUtils.showLovelyToast(getString(R.string.download_begin_hint));
        } else {
            ToastUtils.showLovelyToast(getString(R.string.download_no_hint));
        }
    }

    private void updateList() {
        for (DocumentBean documentBean : documentBeans) {
            if (downloadMap.get(documentBean.getId()) != null) {
                // Finished documents keep status 2; every other selected document shows 1 as soon
                // as its download is queued.
                if (documentBean.getDownloadStatus() != 2) {
                    documentBean.setDownloadStatus(1);
                }
                documentBean.setDownloadSelected(false);
            }
        }
        courseChildAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // 显示二级目录数据
        documentBeans = CourseSkipUtils.getInstance().documentBeans;
        // Returning right after dismiss leaves the title and adapter untouched.
        if (documentBeans == null) {
            dismiss();
            return;
        }
        restoreDownloadStatus(documentBeans);

        // 设置导航条
        noteTitle = CourseSkipUtils.getInstance().documentTitle;
        tvDialogTitle.setText(noteTitle);
        courseChildAdapter.setNewData(documentBeans);
    }

    private void restoreDownloadStatus(List<DocumentBean> documentBeanList) {
        for (DocumentBean documentBean : documentBeanList) {
            String downloadUrl = documentBean.getUrl();
            DownloadTask downloadTask = OkDownload.getInstance().getTask(downloadUrl);
            if (downloadTask != null) {
                Progress progress = downloadTask.progress;
                // The PAUSE through ERROR cases fall through to one branch, so paused, running,
                // waiting and failed tasks all show as 1.
                switch (progress.status) {
                    case Progress.NONE:
                        documentBean.setDownloadStatus(0);
                        break;
                    case Progress.PAUSE:

                    case Progress.LOADING:

                    case Progress.WAITING:

                    case Progress.ERROR:
                        documentBean.setDownloadStatus(1);
                        break;
                    case Progress.FINISH:
                        documentBean.setDownloadStatus(2);
                        break;
                    default:
                        documentBean.setDownloadStatus(0);
                        break;
                }
            } else {
                // No task at all counts as not downloaded.
                documentBean.setDownloadStatus(0);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window fills the screen in both directions. With the transparent background, the
        // layout's own views decide what shows, including emptyView, whose tap dismisses.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must come before super inflates the content, because window features cannot be
        // requested after content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the document list is cleared, so the next initData without a new list dismisses at
        // once; documentTitle keeps its old value.
        CourseSkipUtils.getInstance().documentBeans = null;
    }
}
