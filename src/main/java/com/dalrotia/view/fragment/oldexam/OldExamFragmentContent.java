/*
 * Shows one tab's page of past exam papers as a swipe-menu list, fetches it page by page from the
 * server and lets the user download each paper's PDF. requestData and the EventBus handlers go
 * through getData, which fills the shared list and passes it to the adapter. dealViewType sets
 * each item's view type and progress from the OkDownload task and the file on disk, and the swipe
 * menu's button depends on that view type. A menu click stores adapterPosition, which the
 * permission check, network check, confirm dialog and realDownload then read in that order.
 */
package com.dalrotia.view.fragment.oldexam;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalrotia.adapters.ExamPagerListAdapter;
import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamFinishUpEvent;
import com.dalrotia.events.JoinedExamEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.WrapContentLinearLayoutManager;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 历年试卷内容fragment
 */

public class OldExamFragmentContent  extends BaseRefreshFragment {



    /**
     * Accumulated items across all loaded pages, and the list the adapter shows. It is cleared
     * only when a refresh response arrives.
     */
    protected List<OldExamListItemBean> list = new ArrayList<>();

    /**
     * Chosen by requestData or set true by the event handlers. It decides whether getData resets
     * the page and clears the list.
     */
    protected boolean isOnRefresh = true;
    /**
     * Read from the "exam_tab_id" argument. It is sent with every request and matched against
     * incoming event ids.
     */
    protected int examTabId;
    /**
     * Items parsed from the most recent response only. They are appended to list by addData.
     */
    protected List<OldExamListItemBean> partData = new ArrayList<>();
    @BindView(R.id.exam_pager_list)
    SwipeMenuRecyclerView mExamPagerListRecycler;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    protected ExamPagerListAdapter adapter;
    private OkDownload okDownLoad;
    /**
     * Row of the most recent swipe-menu click. Every later download step reads this row from list.
     */
    protected int adapterPosition;


    /**
     * The bundle should carry "exam_tab_id". Without it, getBundle falls back to tab 0.
     */
    public static Fragment getInstance(Bundle bundle){
        OldExamFragmentContent oldExamFragmentContent = new OldExamFragmentContent();
        oldExamFragmentContent.setArguments(bundle);

        return oldExamFragmentContent;
    }

    @Override
    protected void initView() {

        // Must be set before any list data arrives, because dealViewType looks up download tasks
        // through it.
        okDownLoad = OkDownload.getInstance();
        getBundle();
        //设置滑动菜单
        mExamPagerListRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mExamPagerListRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        mExamPagerListRecycler.setSwipeMenuItemClickListener(mMenuItemClickListener);
        adapter = new ExamPagerListAdapter(getActivity());
        mExamPagerListRecycler.setAdapter(adapter);
        // Registration is checked first so that running initView again does not register twice.
        // onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取从viewpage 传递过来的bundle
     */
    protected void getBundle() {
        examTabId = getArguments().getInt("exam_tab_id", 0);

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData(boolean isRefresh) {
        // Stored in a field so that the asynchronous callback in getData can read it when the
        // response arrives.
        isOnRefresh = isRefresh;
        getData();
    }



    protected void getData() {

        // A refresh restarts paging at page 1, using the page counter from the superclass, and
        // reopens load-more on the refresh layout. A failure there is caught and reported to
        // Sentry instead of crashing.
        if (isOnRefresh) {
            currentPage = 1;
            try {
                refreshLayout.setNoMoreData(false);
            } catch (Exception e) {
                Sentry.capture("OldExamFragmentContent-->getData-->109-->refreshLayout空指针异常捕获信息上传:"+ TextZeroUtils.judgeIsNull(e.getMessage()));
            }
        }

        // Requests the page at currentPage with defaultPageCount items for the logged-in user's
        // exam and this tab.
        callEnqueue(getPelvavexApi().getPagerNewList(LoginUtils.getUserExamId(), LoginUtils.getLoginUserId(), examTabId, currentPage, defaultPageCount), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                // onDestroy nulls the adapter and the views may already be unbound, so a response
                // that arrives late is dropped here.
                if (adapter == null){
                    return;
                }
                if (mExamPagerListRecycler == null){
                    return;
                }

                mExamPagerListRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (code == 0) {

                    // The old rows are cleared only when the response arrives, so they stay on
                    // screen while the refresh is in flight.
                    if (isOnRefresh) {
                        list.clear();
                    }
                    if (!TextUtils.isEmpty(data)) {
                        // addData runs before the empty check, and addData guards against null or
                        // empty itself.
                        partData = JsonTool.Gson2List(data, OldExamListItemBean.class);
                        addData();
                        // An empty page goes to showError. If rows were loaded earlier, showError
                        // leaves them visible and only ends the refresh or load-more.
                        if (partData == null || partData.size()==0){
                            showError(3);
                        } else {
                            finishRefreshA(partData.size());
                        }
                    } else {
                        showError(3);
                    }
                } else {
                    showError(1);
                }

                // Runs on every path except the two early returns, so the list is rebound even
                // after an error.
                adapter.setItems(list, examTabId);
            }

            @Override
            public void onFailed(int code, String info) {
                // The failure code from the callback is passed straight through as the error code
                // of the empty view.
                super.onFailed(code, info);
                showError(code);
            }
        });
    }

    /**
     * 增加数据
     */
    protected void addData() {

        if (partData != null && partData.size() > 0) {
            ArrayList<OldExamListItemBean> oldExamListItemBeans = dealViewType(partData);

            list.addAll(oldExamListItemBeans);
        }
    }

    /**
     * Changes the given items in place and returns the same list object cast to ArrayList. It is
     * called on fresh pages and again on the whole list when the page becomes visible or resumes.
     * Each item ends with view type 0 and progress 0 unless its download task exists, its file
     * exists in LOCAL_PDF_PATH and the task status equals 5. Only in that case does it get view
     * type 1 and progress 100.
     */
    public ArrayList<OldExamListItemBean> dealViewType(List<OldExamListItemBean> partData) {
        for (int i = 0; i < partData.size(); i++) {
            OldExamListItemBean oldExamListItemBean = partData.get(i);
            String downloadUrl = oldExamListItemBean.getDownload_url();

            //设置视图类型
            if (!TextUtils.isEmpty(downloadUrl)) {
                // The download URL is the key used to look up the task, so items with an empty URL
                // skip the lookup and get type 0.
                DownloadTask task = okDownLoad.getTask(downloadUrl);
                if (task!=null){
                    // The local file name comes from the URL, so this must match the folder that
                    // onResume sets on OkDownload.
                    if (FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH+FileTool.getFileName(downloadUrl))){
                        if (task.progress.status == 5){
                            oldExamListItemBean.setViewType(1);
                            oldExamListItemBean.setProgress(100);

                        }else {

                            oldExamListItemBean.setViewType(0);
                            oldExamListItemBean.setProgress(0);
                    }
                }else {
                    //文件已不存在，移除该下载任务
                    task.remove();
                    // The task has just been removed because its file is gone, so the row becomes
                    // downloadable again.
                    oldExamListItemBean.setViewType(0);
                    oldExamListItemBean.setProgress(0);
                    }
                }else {
                    oldExamListItemBean.setViewType(0);
                    oldExamListItemBean.setProgress(0);
                }
            }
            else {
                oldExamListItemBean.setViewType(0);
                oldExamListItemBean.setProgress(0);
            }
        }
        return (ArrayList<OldExamListItemBean>) partData;
    }

    /**
     * 显示错误提示信息
     *
     * @param code 错误代码
     */
    protected void showError(int code) {
        // Ends the refresh or load-more with a count of zero, whatever the error code.
        finishRefreshA(0);
        // The empty view replaces the list only when nothing has been loaded. Failing to load more
        // keeps the existing rows.
        if (list.size()==0){
            mExamPagerListRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                    .setErrorCode(code)
                    .setShowImageId(R.mipmap.old_exam_empty)
                    .setEmptyString(R.string.have_no_exam)
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry always reloads from page 1.
                            requestData(true);
                        }
                    });
            emptyView.setConfig(builder.build());
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_old_exam;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks download state each time the tab becomes visible, so rows reflect downloads
        // made since the list was built. This is skipped before the adapter exists or while the
        // list is empty.
        if (isVisibleToUser && adapter != null && list != null && list.size() > 0) {
            ArrayList<OldExamListItemBean> oldExamListItemBeans = dealViewType(list);
            adapter.setItems(oldExamListItemBeans, examTabId);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamFinishUpEvent event) {
        // Reloads only when the event is for this tab, for example tab 7 reacts only to an event
        // carrying id 7.
        if (event.getExamPaperId() == examTabId) {
            isOnRefresh = true;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JoinedExamEvent event) {
        if (event.getId() == examTabId) {
            isOnRefresh = true;
            getData();
        }

    }


    /**
     * Builds the right-hand menu from the row's view type. Type 0 gets a blue "download" button,
     * type 1 a grey "downloaded" button and type 2 a grey "downloading" button. Any other type
     * gets no button.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {


        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each button is 90dp wide, converted to pixels, and fills the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dpsize_90);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            if (viewType == 0) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(getResources().getColor(R.color.c6493fe))
                        .setImage(R.mipmap.dowload_img)
                        .setText(getString(R.string.download))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            } else if (viewType == 1) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(getResources().getColor(R.color.ce0e0e0))
                        .setImage(R.mipmap.dowload_img)
                        .setText(R.string.downloaded)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            } else if (viewType == 2) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(getResources().getColor(R.color.ce0e0e0))
                        .setImage(R.mipmap.dowload_img)
                        .setText(R.string.downloading)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // Stored in the field because the permission callback and the later download steps run
            // after this method returns.
            adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // Rows of view type 1 only show a toast and never start another download.
            if (list.get(adapterPosition).getViewType() == 1) {
                ToastUtils.showLovelyToast(UIUtils.getContext(),UIUtils.getContext().getString(R.string.pager_download_nativ));
                return;
            }
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                AndPermission.with(mContext)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .rationale(new RuntimeRationale())
                        .onGranted(permissions -> toDownload())
                        .onDenied(permissions -> {
                            // Only a permanently denied permission brings up the settings dialog.
                            // An ordinary denial does nothing.
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                List<String> permissionNames =
                                        Permission.transformText(mContext, permissions);
                                String message = mContext.getString(R.string.message_permission_rationale,
                                        TextUtils.join("", permissionNames));
                                PermissionSkipUtils.getSingleInstance().showPermissionDialog(message,getActivity());
                            }
                        })
                        .start();
            }

        }
    };

    /**
     * Checks that adapterPosition is still inside the list before downloading.
     */
    final void toDownload() {
        if (list != null && list.size() > 0) {
            if (list.size() > adapterPosition) {
                // On the first grant ever, the stored flag is cleared and the download is delayed
                // by 1000 ms. The delayed task skips the download if the fragment has lost its
                // activity by then. Later grants download at once.
                if (Sputils.getBoolean(SpConstants.PERMISSION_FIRST,true)){
                    Sputils.saveBoolean(SpConstants.PERMISSION_FIRST,false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity()!=null){
                                downLoad();
                            }
                        }
                    },1000);
                }else {
                    downLoad();

                }
            }
        }
    }

    /**
     * Chooses the path by network type. On a mobile network it asks first and shows the paper
     * size, on Wi-Fi it downloads at once, and with no network it shows a toast. Any other type
     * does nothing.
     */
    public void downLoad() {
        if (getActivity()==null){
            return;
        }
        if (NetWorkManager.searchNetworkType(getActivity()) == NetWorkManager.NETTYPE_MOBILE) {
            String title = "当前为运营商网络，是否\n要继续下载?";
            showCustomDialog(title,"试卷大小："+ FileTool.changeFileSize(list.get(adapterPosition).getPdf_size()),getString(R.string.str_cancel),getString(R.string.continue_download));
        } else if (NetWorkManager.searchNetworkType(getActivity()) == NetWorkManager.NETTYPE_WIFI) {
            realDownload();
        } else if (NetWorkManager.searchNetworkType(getActivity()) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(),UIUtils.getContext().getResources().getString(R.string.tv_error_net));
        }
    }

    public void realDownload() {

        // Reads the row chosen by the most recent menu click, so adapterPosition must have been
        // set first.
        OldExamListItemBean oldExamListItemBean = list.get(adapterPosition);
        String download_url = oldExamListItemBean.getDownload_url();
        OkGoDownLoadUtils.okGoDownLoad(download_url,oldExamListItemBean);
        if (list != null && list.size() > 0) {
            // Rebinds the whole list so the row can show its new state. This is skipped while the
            // list is empty.
            adapter.setItems(list, examTabId);
        }
    }

    public void showCustomDialog(String title,String bodyInfo,String leftBtnInfo,String rightBtnInfo) {

        // Cancel only closes the choice. Confirm downloads the row stored in adapterPosition when
        // the dialog was opened, unless another menu click has changed it since.
        showCustomDialog(title,bodyInfo,leftBtnInfo,rightBtnInfo, new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {

                realDownload();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling the adapter makes any network callback that arrives after this return early.
        if (adapter != null){
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置下载目录
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        // Sets the download folder to the same path that dealViewType checks for files. The view
        // types are then rebuilt, because downloads may have finished or files may have been
        // deleted while the fragment was paused.
        if (list != null && list.size() != 0) {
            list = dealViewType(list);
            adapter.setItems(list, examTabId);
        }
    }

    @Override
    public void onDestroyView() {

        // Unregistering with the view lets initView register again when the view is recreated,
        // without delivering events to a fragment that has no views.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }
}
