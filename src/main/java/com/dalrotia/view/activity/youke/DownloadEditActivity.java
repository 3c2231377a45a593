/*
 * Lets the user select finished downloads and delete them. restoreData rebuilds localDownloadBeans
 * from OkDownload's finished tasks and resets each task's DownloadBean selection flag. Selection
 * lives in two places: that flag, which the adapter draws, and deleteBeanMap keyed by download
 * URL, which calculateSize totals and the delete step walks. Row clicks toggle one item and the
 * select-all icon toggles all of them. Confirming the dialog removes the mapped tasks, reloads the
 * list and recounts the summary. When no downloads remain, an empty view stands in for the rows
 * and the select-all and bottom bars are hidden.
 */
package com.dalrotia.view.activity.youke;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.DownloadEditAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadEditActivity extends BaseActivity{
    @BindView(R.id.iv_dialog_close)
    ImageView imageFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_dialog_select_all)
    ImageView dialogSelectAll;
    @BindView(R.id.tv_select_to_delete)
    TextView selectToDelete;
    @BindView(R.id.tv_ensure_to_delete)
    TextView ensureToDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViews;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.ll_bottom_select)
    LinearLayout llBottomSelect;

    private DownloadEditAdapter downLoadEditAdapter;
    private List<DownloadTask> localDownloadBeans = new ArrayList<>();
    /**
     * Keyed by download URL, so tasks that share a URL share one entry; deselecting a row removes
     * by that same key.
     */
    private HashMap<String, DownloadTask> deleteBeanMap = new HashMap<>();

    /**
     * true means the next tap on the icon selects everything. It flips on every icon tap and is
     * not changed by single-row clicks in between.
     */
    private boolean selectAll = true;
    @Override
    protected int getLayout() {
        return R.layout.activity_download_to_delete;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.me_download);
        downLoadEditAdapter = new DownloadEditAdapter(R.layout.item_already_download, localDownloadBeans);
        recyclerViews.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViews.setAdapter(downLoadEditAdapter);
    }

    @Override
    protected void initData() {
        restoreData();
    }
    private void restoreData(){
        // Cleared in place because the adapter was created on this list, and setNewData below is
        // given the same object.
        localDownloadBeans.clear();
        List<DownloadTask> values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (DownloadTask task:values){
            // extra1 carries the task's DownloadBean. Tasks without one are skipped, so they are
            // never shown or selectable.
            DownloadBean downloadBean = (DownloadBean) task.progress.extra1;
            if (downloadBean != null) {
                // Every reload starts with nothing selected. The delete path empties deleteBeanMap
                // before calling here, so the flags and the map agree.
                downloadBean.setChooseSelected(false);
                localDownloadBeans.add(task);
            }
        }
        downLoadEditAdapter.setNewData(localDownloadBeans);
        // For example, deleting the last two downloads leaves the list empty, so the empty view is
        // set with code 3 and both bars are hidden.
        if(localDownloadBeans.size() == 0){
            showError(3);
            rlSelectAll.setVisibility(View.GONE);
            llBottomSelect.setVisibility(View.GONE);
        }else{
            rlSelectAll.setVisibility(View.VISIBLE);
            llBottomSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        imageFinish.setOnClickListener(v -> finish());
        ensureToDelete.setOnClickListener(v -> showDeleteSingleDialog());
        dialogSelectAll.setOnClickListener(v -> toSelectAllOrNot());
        downLoadEditAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadTask downloadTask = localDownloadBeans.get(position);
            if (downloadTask != null) {
                DownloadBean downloadBean = (DownloadBean) downloadTask.progress.extra1;
                // The flag and map membership change together, so the summary count matches what
                // the rows show.
                if (downloadBean.isChooseSelected()) {
                    downloadBean.setChooseSelected(false);
                    deleteBeanMap.remove(downloadBean.getDownloadUrl());

                } else {
                    downloadBean.setChooseSelected(true);
                    deleteBeanMap.put(downloadBean.getDownloadUrl(), downloadTask);
                }
                downLoadEditAdapter.notifyDataSetChanged();
                calculateSize();
            }
        });
    }

    private void toSelectAllOrNot() {
        // Selecting puts every listed task in the map and overwrites any same-URL entries.
        // Deselecting empties the whole map.
        if (selectAll) {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_select);
            for (DownloadTask downloadTask : localDownloadBeans) {
                DownloadBean downloadBean = (DownloadBean) downloadTask.progress.extra1;
                downloadBean.setChooseSelected(true);
                deleteBeanMap.put(downloadBean.getDownloadUrl(), downloadTask);
            }
        } else {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);
            for (DownloadTask downloadTask : localDownloadBeans) {
                DownloadBean downloadBean = (DownloadBean) downloadTask.progress.extra1;
                downloadBean.setChooseSelected(false);
            }
            deleteBeanMap.clear();
        }
        downLoadEditAdapter.notifyDataSetChanged();
        calculateSize();
        selectAll = !selectAll;
    }

    //计算文件大小
    private void calculateSize() {
        // Example: two selected tasks of 1,048,576 and 524,288 bytes give a count of 2 and
        // 1,572,864 bytes. NumberUtil.formatFileSize formats that total before it fills
        // download_select_size.
        int fileSize = deleteBeanMap.size();
        long fileMemorySize = 0;
        for (DownloadTask task : deleteBeanMap.values()) {
            fileMemorySize += task.progress.totalSize;
        }
        String totalSize = NumberUtil.formatFileSize(fileMemorySize, true);
        selectToDelete.setText(getString(R.string.download_select_size, fileSize, totalSize));
    }
    private void showDeleteSingleDialog() {
        // Only the right-hand confirm button acts; the left callback is empty.
        showCustomDialog(getString(R.string.string_delete_downloading_item), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                toDeleteMapAndList();
            }
        });
    }
    private void toDeleteMapAndList() {
        // With nothing selected, the list and summary are left untouched.
        if (deleteBeanMap.size() == 0) {
            return;
        }
        for(DownloadTask task:deleteBeanMap.values()){
            // The true argument asks OkServer to remove the task's downloaded file along with the
            // task.
            task.remove(true);
        }
        // The map is emptied before restoreData so that no entry points at a task that was just
        // removed; the calculateSize call after it then shows a count of 0.
        deleteBeanMap.clear();
        restoreData();
        calculateSize();
    }
    private void showError(int errCode) {
        // Each call builds a fresh ViewErrorView and makes it the adapter's empty view.
        ViewErrorView netErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errCode)
                .setEmptyString(R.string.already_download_empty)
                .setShowImageId(R.mipmap.icon_local_download_none);
        netErrorView.setConfig(builder.build());

        downLoadEditAdapter.setEmptyView(netErrorView);
    }
}
