/*
 * Shows one course's lessons in a RecyclerView and handles opening, downloading and deleting each
 * lesson. initData reads the launch Bundle and fills the shared listBeans in one of four ways:
 * from finished download records, from a single passed lesson, from a list held by
 * CourseSkipUtils, or from a network request whose nested JSON is flattened into catalog groups
 * under header rows. Lesson rows are dispatched by lType: plain files go through OkDownload, notes
 * become one download per document, and type-2 rows go through batch authentication and EventBus
 * events posted to a separate download service. downloadBeanMap holds the multi-selection between
 * row taps and the download or delete buttons, and zgDownMap caches progress codes received from
 * ZGLDownEvent.
 */
package com.dalrotia.view.fragment.youke;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.CourseListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.beans.youke.LevelsBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.beans.youke.ZGLiveAuthEntity;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.events.youke.CourseListChangeEvent;
import com.dalrotia.events.youke.ZGLDownEvent;
import com.dalrotia.events.youke.ZGLDownServiceEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.presenter.youke.LiveAuthPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.ToastUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.utils.youke.AssemblyRecordData;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.youke.LiveWebViewActivity;
import com.dalrotia.view.widget.DrawableLeftCenterTextView;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.youke.CourseNoteDialogFragment;
import com.dalrotia.view.widget.youke.SlideFromBottomPopup;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.pelvavex.live.bean.ZGLDownLoaderBean;
import com.pelvavex.live.util.ZGLDownLoaderManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.sentry.Sentry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Subclasses supply the page setup, any extra listeners and how a type-3 row opens; this base owns
 * the list, the selection state and all download bookkeeping.
 */
public abstract class BaseCourseListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView imageBack;
    @BindView(R.id.tv_download)
    DrawableLeftCenterTextView downloadExecute;
    @BindView(R.id.tv_delete)
    DrawableLeftCenterTextView downloadDelete;
    @BindView(R.id.tv_download_all)
    TextView downloadAll;
    @BindView(R.id.view_download_tip)
    View downloadTip;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.iv_dialog_select_all)
    ImageView dialogSelectAll;
    @BindView(R.id.iv_dialog_close)
    ImageView dialogClose;
    /**
     * Built in initView over listBeans, so every later change to that list must be followed by a
     * notify or setNewData call to show up.
     */
    protected CourseListAdapter courseListAdapter;

    /**
     * Backing list of header rows and lesson rows, shared with the adapter and exposed through
     * getListBeans; it is only appended to, so loading twice would duplicate rows.
     */
    private List<CourseListBean> listBeans = new ArrayList<>();
    /**
     * Rows ticked for batch download or delete, keyed by lesson id; ticking a row whose id is
     * already present replaces the entry rather than adding a second one.
     */
    private Map<String, CourseListBean> downloadBeanMap = new HashMap<>();
    /**
     * Decides what the next tap on the select-all icon does: true means select, false means clear.
     * It is flipped after each tap but is not reset when a batch download or delete clears the
     * selection.
     */
    private boolean selectAll = true;
    /**
     * Created on first use and then reused, with its button listener replaced on every show so
     * that it acts on the row last tapped.
     */
    private SlideFromBottomPopup fromBottomPopup;
    private static final String TAG = "BaseCourseListFragment";
    /**
     * Course id read from the arguments; when it is empty, the default branch of initData makes no
     * request.
     */
    private String cid;
    /**
     * Latest download code per lesson id, taken from ZGLDownEvent; checkDownloadStatus reads it
     * before asking ZGLDownLoaderManager.
     */
    private Map<String, Integer> zgDownMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_youke_course_list;
    }

    /**
     * Runs before initData, so the adapter already exists when any branch there calls setNewData.
     */
    @Override
    protected void initView() {
        // 初始化 RecyclerView 、 Adapter
        courseListAdapter = new CourseListAdapter(R.layout.layout_course_list_item, R.layout.layout_common_icon_textview, listBeans);
        // Stable ids together with disabled change animations keep rows from flashing when
        // notifyDataSetChanged runs on every selection tap.
        courseListAdapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(courseListAdapter);
        // getItemAnimator can be null or a type other than SimpleItemAnimator; either case lands
        // in the catch and only reports to Sentry, leaving the default animations on.
        try {
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            Sentry.capture("设置recyclerView防止频繁刷新闪屏报错");
        }
        // Called for its side effect: if the download service is not running, a
        // ZGLDownServiceEvent is posted so it can be started before any type-2 action.
        downloadServiceIsRunning();
    }

    /**
     * Registers for EventBus first so zgDownloading receives codes while the page is open;
     * onDestroy undoes this.
     */
    @Override
    protected void initData() {
        // The guard stops a second register call, which EventBus rejects, if initData runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 从上一页面获取课程 id 进行网络请求
        int skipFromLocal = 0;
        Bundle bundle = getArguments();
        // 课程 id
        if (bundle != null) {
            cid = bundle.getString("cid", "");
            String courseName = bundle.getString("course_name", "");
            tvTitle.setText(courseName);
            skipFromLocal = bundle.getInt("skip_from_type", 0);
        }
        // Subclass page setup runs after the title is set from the arguments and before any list
        // data arrives.
        initPageView();
        //设置文件保存的文件夹
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_DOWNLOAD_PATH);
        //设置同时下载个数
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        //恢复下载任务
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        // Reloads every stored task into OkDownload so getTask lookups in checkDownloadStatus and
        // the restore methods can find downloads from earlier sessions.
        OkDownload.restore(progressList);
        // skip_from_type is nonzero only when a Bundle was present, so the bundle.getSerializable
        // call in case 2 cannot see a null Bundle.
        switch (skipFromLocal) {
            case 1:
                tvTitle.setText(getString(R.string.course_catalog));
                tvTitle.setPadding(UIUtils.dip2px(15), 0, 0, 0);
                // Rebuilds the list from finished tasks alone; each task's extra1 holds the
                // DownloadBean that was saved when the download began.
                List<DownloadTask> values = OkDownload.restore(DownloadManager.getInstance().getFinished());
                for (DownloadTask task : values) {
                    Progress progress = task.progress;
                    DownloadBean downloadBean = null;
                    // extra1 may hold another type or nothing, so a failed cast just leaves
                    // downloadBean null and the task is skipped.
                    try {
                        downloadBean = ((DownloadBean) progress.extra1);
                    } catch (Exception ignored) {
                    }
                    if ((downloadBean != null) && downloadBean.isYoukeType()) {
                        listBeans.add(downloadBean.getCourseListBean());
                    }
                }
                // The change event is posted before the adapter gets the data; subscribers
                // elsewhere can read the same list through getListBeans.
                refreshVideo();
                courseListAdapter.setNewData(listBeans);
                break;
            case 2:
                tvTitle.setText(getString(R.string.course_catalog));
                tvTitle.setPadding(UIUtils.dip2px(15), 0, 0, 0);
                // A single lesson passed from a study page; if it is absent the list stays empty
                // and no error view is set.
                CourseListBean courseListBean = (CourseListBean) bundle.getSerializable("skip_from_study");
                if (courseListBean != null) {
                    listBeans.add(courseListBean);
                    refreshVideo();
                    courseListAdapter.setNewData(listBeans);
                }
                break;
            case 3:
                tvTitle.setText(getString(R.string.course_catalog));
                tvTitle.setPadding(UIUtils.dip2px(15), 0, 0, 0);
                // Copies the references held in the CourseSkipUtils singleton, so both lists point
                // at the same CourseListBean objects and their download flags.
                List<CourseListBean> courseListBeans = CourseSkipUtils.getInstance().courseListBeans;
                if (courseListBeans != null) {
                    listBeans.addAll(courseListBeans);
                    refreshVideo();
                    courseListAdapter.setNewData(listBeans);
                }
                break;
            default:
                // With no course id and no other source the page stays blank, with no request and
                // no error view.
                if (TextUtils.isEmpty(cid)) {
                    return;
                }
                getCourseList();
                break;
        }
    }

    /**
     * Type 1 on CourseListChangeEvent is the only value this class posts; it follows each change
     * that fills the list.
     */
    private void refreshVideo() {
        CourseListChangeEvent courseListChangeEvent = new CourseListChangeEvent();
        courseListChangeEvent.setType(1);
        EventBus.getDefault().post(courseListChangeEvent);
    }

    /**
     * set Adapter listener
     */
    @Override
    protected void initListener() {
        // Row callbacks: the more button opens the download or delete popup, a row tap opens
        // content, and the download icon toggles selection.
        courseListAdapter.setClickItemListener(new CourseListAdapter.OnClickItemListener() {
            @Override
            public void onMoreClick(CourseListBean item) {
                showPopWindow(item);
            }

            @Override
            public void onItemClick(CourseListBean item) {
                initItemSkip(item);
            }

            @Override
            public void onDownloadClick(CourseListBean item) {
                // Keeps the bean flag and downloadBeanMap in step; every path that clears the map
                // also clears the flags it touched.
                if (!item.isDownloadSelected()) {
                    item.setDownloadSelected(true);
                    downloadBeanMap.put(item.getId(), item);
                } else {
                    item.setDownloadSelected(false);
                    downloadBeanMap.remove(item.getId());
                }
                // A full refresh rather than one item, since the tapped row's position is not
                // passed in.
                courseListAdapter.notifyDataSetChanged();
            }
        });

        imageBack.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        // Deletion asks for confirmation only when something is selected; otherwise a hint toast
        // is shown.
        downloadDelete.setOnClickListener(v -> {
            if (downloadBeanMap.size() > 0) {
                showDeleteMapDialog();
            } else {
                ToastUtils.showToast(getString(R.string.download_no_hint));
            }
        });

        // Passes true so that, once storage permission is granted, the whole downloadBeanMap is
        // processed instead of a single row.
        downloadExecute.setOnClickListener(v -> checkFilePermission(true, null));

        dialogSelectAll.setOnClickListener(view -> toSelectAllOrNot());
        initOtherListener();
    }

    /**
     * Opens a row by its lType: 3 goes to the subclass, 1 and 2 go to live handling, 4 opens a PDF
     * viewer, 5 shows a notes dialog and 6 opens a web page. Any other value does nothing.
     */
    public void initItemSkip(CourseListBean item) {
        int itemType = item.getlType();
        switch (itemType) {
            // 点播视频
            case 3:
                initVideoSkip(item);
                break;
            // 直播
            case 1:
                jumpLive(item);
                break;
            case 2:
                Bundle bundle = new Bundle();
                // Reads the course id again from the arguments instead of the cid field to build
                // the record that goes to the live screens.
                SaveYouKeRecordBean saveYouKeRecordBean = AssemblyRecordData.assemblyLiveData(item, getArguments().getString("cid"));
                // Type-2 rows with live_type 3 open the replay URL in the web view; every other
                // live_type goes through the authentication presenter.
                if (3 == item.getLive_type()) {
                    jumpGenseeLive(bundle, saveYouKeRecordBean, item.getPlay_back_url());
                } else {
                    jump19AndZGLive(saveYouKeRecordBean, item);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(item.getDownloadUrl())) {
                    ActionUtil.toPdfView(mContext, item);
                }
                break;
            case 5:
                //笔记
                ArrayList<DocumentBean> notes = item.getAllList();
                // The singleton is filled even when the list is empty, and the notes dialog reads
                // its title and documents from there rather than from arguments.
                CourseSkipUtils.getInstance().documentTitle = item.getName();
                CourseSkipUtils.getInstance().documentBeans = notes;
                if (notes.size() > 0) {
                    FragmentManager manager = getFragmentManager();
                    if (manager != null) {
                        CourseNoteDialogFragment dialogFragment = new CourseNoteDialogFragment();
                        // Shown only when there is at least one note and a FragmentManager is
                        // available.
                        dialogFragment.show(getFragmentManager(), "CourseNoteDialogFragment");
                    }
                }
                break;
            case 6:
                // The dataPath is handed to NormalWebActivity under the to_web_rul key; an empty
                // path does nothing.
                String webHtml = item.getDataPath();
                if (!TextUtils.isEmpty(webHtml)) {
                    Bundle noteBundle = new Bundle();
                    noteBundle.putString("to_web_rul", webHtml);
                    toNextActivity(mContext, NormalWebActivity.class, noteBundle);
                }
                break;
        }
    }

    /**
     * Select mode ticks every downloadable lesson row through judgeToAddMap. Clear mode unticks
     * the rows and empties the map, then the mode flips.
     */
    private void toSelectAllOrNot() {
        if (selectAll) {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_select);
            for (CourseListBean courseListBean : listBeans) {
                if (!courseListBean.isDownloadSelected()) {
                    // Header rows are grouping labels built in addToDataList and are never added
                    // to the download selection.
                    if (!courseListBean.isHeader) {
                        judgeToAddMap(courseListBean);
                    }
                }
            }
        } else {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);

            for (CourseListBean courseListBean : listBeans) {
                if (courseListBean.isDownloadSelected()) {
                    if (!courseListBean.isHeader) {
                        // 取消全选
                        courseListBean.setDownloadSelected(false);
                    }
                }
            }
            // Cleared as a whole instead of per row, because every ticked entry was just unticked
            // above.
            downloadBeanMap.clear();
        }
        courseListAdapter.notifyDataSetChanged();
        selectAll = !selectAll;
    }

    /**
     * Ticks a row only if it can be downloaded. Notes always qualify, type 1 never does, type 2
     * needs live_type 1 with a playback, and other types need a non-empty download URL.
     */
    private void judgeToAddMap(CourseListBean courseListBean) {
        int itemType = courseListBean.getlType();
        switch (itemType) {
            case 5:
                //笔记
                courseListBean.setDownloadSelected(true);
                downloadBeanMap.put(courseListBean.getId(), courseListBean);
                break;
            case 1:
                // 直播不可下载
                break;
            case 2: //直播回放
                // For example, a type-2 row with live_type 3 or with hasPlayback 0 stays unticked,
                // so select-all skips it.
                if ((courseListBean.getLive_type() == 1) && (courseListBean.getHasPlayback() == 1)) {
                    courseListBean.setDownloadSelected(true);
                    downloadBeanMap.put(courseListBean.getId(), courseListBean);
                }
                break;
            default:
                if (!TextUtils.isEmpty(courseListBean.getDownloadUrl())) {
                    courseListBean.setDownloadSelected(true);
                    downloadBeanMap.put(courseListBean.getId(), courseListBean);
                }
                break;
        }
    }

    /**
     * Only live_status 2 opens anything; statuses 1 and 3 show their own toasts and any other
     * value shows the unsupported toast.
     */
    private void jumpLive(CourseListBean item) {
        Bundle bundle = new Bundle();
        SaveYouKeRecordBean saveYouKeRecordBean = AssemblyRecordData.assemblyLiveData(item, getArguments().getString("cid"));
        if (item.getLive_status() == 1) {
            // 直播未开始
            ToastUtils.showToast(getString(R.string.live_has_not_started));
        } else if (item.getLive_status() == 2) {
            // 直播
            if (3 == item.getLive_type()) {
                jumpGenseeLive(bundle, saveYouKeRecordBean, item.getLive_url());
            } else {
                jump19AndZGLive(saveYouKeRecordBean, item);
            }
        } else if (item.getLive_status() == 3) {
            // 回放
            ToastUtils.showToast(getString(R.string.play_back_has_not));
        } else {
            ToastUtils.showToast(getString(R.string.the_live_type_is_not_support));
        }
    }

    /**
     * Marks the record as type "3" before it travels in the Bundle to LiveWebViewActivity; with an
     * empty URL a toast is shown and nothing opens.
     */
    private void jumpGenseeLive(Bundle bundle, SaveYouKeRecordBean saveYouKeRecordBean, String url) {
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
            saveYouKeRecordBean.setType(String.valueOf(3));
            bundle.putSerializable("save_you_ke_record", saveYouKeRecordBean);
            toNextActivity(mContext, LiveWebViewActivity.class, bundle);
        } else {
            ToastUtils.showToast(getString(R.string.url_is_empty));
        }
    }

    /**
     * The loading dialog shown here is dismissed by the presenter through the callback, which
     * hands off the record and live info for authentication.
     */
    private void jump19AndZGLive(SaveYouKeRecordBean saveYouKeRecordBean, CourseListBean item) {
        showLoadingDialog();
        saveYouKeRecordBean.setLiveInfo(item.getLiveInfo());
        LiveAuthPresenter liveAuthPresenter = new LiveAuthPresenter();
        // The fragment itself is passed as context and callback owner, so the presenter can act on
        // this page once authentication completes.
        liveAuthPresenter.toAuthentication(BaseCourseListFragment.this, saveYouKeRecordBean, BaseCourseListFragment.this::dismissLoadingDialog);
    }

    /**
     * 动态请求权限
     */
    private void checkFilePermission(boolean isDownMap, CourseListBean courseListBean) {
        // Checked before asking for permission, so with no connection the user sees the network
        // toast and no permission prompt.
        if (!NetUtils.hasDataConnection(mContext)) {
            ToastUtils.showToast(getString(R.string.tv_error_net));
            return;
        }
        // Requests the storage group; on grant, isDownMap chooses between the batch path and the
        // single-row path with the captured bean.
        AndPermission.with(mContext)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    if (isDownMap) {
                        toDownLoadMap();
                    } else {
                        downloadSingle(courseListBean);
                    }
                })
                .onDenied(permissions -> {
                    // Only a permanent denial shows the settings dialog; an ordinary denial ends
                    // silently and nothing is downloaded.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        List<String> permissionNames = Permission.transformText(mContext, permissions);
                        String message = mContext.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, getActivity());
                    }
                }).start();
    }

    /**
     * Starts one row's download, then sets status 1 unless the row is already at 2, and unticks
     * it.
     */
    private void downloadSingle(CourseListBean courseListBean) {
        download(courseListBean);
        // A row already at status 2 keeps that value, so starting it again does not move it back
        // to 1.
        if (courseListBean.getDownloadStatus() != 2) {
            courseListBean.setDownloadStatus(1);
        }
        courseListBean.setDownloadSelected(false);
        ToastUtils.showToast(getString(R.string.download_begin_hint));
    }

    /**
     * Type-2 rows are set aside and sent in one batch; all others start one by one through
     * download. The list is then updated and the selection cleared.
     */
    private void toDownLoadMap() {
        if (downloadBeanMap.size() > 0) {
            dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);

            List<CourseListBean> liveBackList = new ArrayList<>();
            for (CourseListBean courseListBean : downloadBeanMap.values()) {
                // Collecting type-2 rows lets their authentication happen in one presenter request
                // instead of one request per row.
                if (courseListBean.getlType() == 2) {
                    liveBackList.add(courseListBean);
                } else {
                    download(courseListBean);
                }
            }
            // Returns at once for an empty list, so a selection with no type-2 rows makes no
            // presenter call.
            toDownloadLiveBackList(liveBackList);


            // 更新视图
            updateList(1, false);
            downloadBeanMap.clear();
            courseListAdapter.notifyDataSetChanged();
            ToastUtils.showToast(getString(R.string.download_begin_hint));
        } else {
            ToastUtils.showToast(getString(R.string.download_no_hint));
        }
    }

    /**
     * Authenticates a group of type-2 rows in one call and posts one download event per returned
     * entry. An empty list or a mobile network ends it before the loading dialog appears.
     */
    private void toDownloadLiveBackList(List<CourseListBean> liveBackList) {
        if (ListUtils.isEmpty(liveBackList)) {
            return;
        }
        // On a mobile connection no event is posted and no message is shown.
        if (NetWorkManager.searchNetworkType(getActivity()) == NetWorkManager.NETTYPE_MOBILE) {
            return;
        }
        showLoadingDialog();
        // idList and liveInfoList are filled in the same loop, so entry i of one matches entry i
        // of the other.
        List<String> idList = new ArrayList<>();
        List<Object> liveInfoList = new ArrayList<>();
        Map<String, CourseListBean> map = new HashMap<>();
        for (CourseListBean item : liveBackList) {
            idList.add(item.getId());
            liveInfoList.add(item.getLiveInfo());
            map.put(item.getId(), item);
        }
        LiveAuthPresenter liveAuthPresenter = new LiveAuthPresenter();
        liveAuthPresenter.batchToAuthentication(this, idList, liveInfoList, this::dismissLoadingDialog);
        // Each returned auth entry becomes one download event; nothing is posted if the service
        // was not running at that moment or the list is empty, though the check itself asks the
        // service to start.
        liveAuthPresenter.setOnBatchAuthListener(zgLiveAuthEntityList -> {
            if (downloadServiceIsRunning() && !ListUtils.isEmpty(zgLiveAuthEntityList)) {
                for (int i = 0; i < zgLiveAuthEntityList.size(); i++) {
                    ZGLiveAuthEntity authEntity = zgLiveAuthEntityList.get(i);
                    zgDown(authEntity);
                    authEntity.setUserId(LoginUtils.getLoginUserId());
                }
            }
        });
    }

    /**
     * The left button does nothing; only the right button deletes the whole selection.
     */
    private void showDeleteMapDialog() {
        showCustomDialog(getString(R.string.string_delete_downloading_item), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                toDeleteMap();
            }
        });
    }

    /**
     * Removes the stored data of every selected row, resets their statuses to 0, clears the
     * selection and refreshes.
     */
    private void toDeleteMap() {
        dialogSelectAll.setImageResource(R.mipmap.icon_you_ke_download_normal);
        for (CourseListBean courseListBean : downloadBeanMap.values()) {
            clearTaskInfo(courseListBean);
        }
        updateList(0, true);
        downloadBeanMap.clear();
        courseListAdapter.notifyDataSetChanged();
        ToastUtils.showToast(getString(R.string.download_hint));
    }

    /**
     * Updates only rows whose id is in downloadBeanMap. For example, with status 1 and isDelete
     * false, a row at 2 keeps 2 and a row at 0 becomes 1; each matched row is also unticked.
     */
    private void updateList(int status, boolean isDelete) {
        for (CourseListBean bean : listBeans) {
            LogUtils.d(TAG, "updateListA: " + bean.getDownloadStatus());
            String beanId;
            beanId = bean.getId();
            if (downloadBeanMap.get(beanId) != null) {
                if (isDelete) {
                    bean.setDownloadStatus(status);
                } else {
                    LogUtils.d(TAG, "updateListB: " + bean.getDownloadStatus());
                    if (bean.getDownloadStatus() != 2) {
                        bean.setDownloadStatus(status);
                    }
                }
                bean.setDownloadSelected(false);
            }
        }
    }

    /**
     * 显示 popWindow
     *
     * @param item 当前 item Bean
     */
    private void showPopWindow(CourseListBean item) {
        // The popup shows a delete action when the row already has a download record and a
        // download action otherwise; the button reports which mode it showed.
        boolean hasDownload = checkDownloadStatus(item);
        if (fromBottomPopup == null) {
            fromBottomPopup = new SlideFromBottomPopup(mContext);
        }
        fromBottomPopup.setShowInfo(hasDownload);
        // The listener is replaced on each show, so the lambda holds the row that was just tapped.
        fromBottomPopup.setOnBtnListener(hasDown -> {
            if (!hasDown) {
                checkFilePermission(false, item);
            } else {
                showDeleteSingleDialog(item);
            }
            fromBottomPopup.dismiss();
        });
        fromBottomPopup.showPopupWindow();
    }

    /**
     * 检查下载状态
     */
    private boolean checkDownloadStatus(CourseListBean item) {
        switch (item.getlType()) {
            case 2:
                // Codes 98, 99, 100, 101, 103 and 104 in the cache count as downloaded; any other
                // code falls through to the manager's status.
                Integer type = zgDownMap.get(item.getId());
                if (type != null) {
                    switch (type) {
                        case 98:
                            return true;
                        case 99:
                            return true;
                        case 100:
                            return true;
                        case 101:
                            return true;
                        case 103:
                            return true;
                        case 104:
                            return true;
                        default:
                            break;
                    }
                }
                // 直播回放
                switch (ZGLDownLoaderManager.getInstance(getActivity()).getStatusEnum(item.getId())) {
                    case NOT:
                        return false;
                    case DOWNLOADED:
                        return true;
                    case DOWNLOADING:
                        return true;
                    case PAUSED:
                        return false;
                    default:
                        return false;
                }
            case 4:
            case 3:
                // Tasks are keyed by download URL, so two rows with the same URL share one task
                // and report the same status.
                DownloadTask task = OkDownload.getInstance().getTask(item.getDownloadUrl());
                if (task != null) {
                    return true;
                }
                break;
            // 笔记
            case 5:
                return getNoteStatus(item);
            default:
                return false;
        }
        return false;
    }

    /**
     * Called on the posting thread with EventBus defaults; it only updates the zgDownMap cache and
     * does not refresh the list.
     */
    @Subscribe
    public void zgDownloading(ZGLDownEvent zglDownEvent) {
        // Codes 98, 100, 101 and 103 record the latest code for the id; 104 removes the id; any
        // other code is ignored.
        if (zglDownEvent != null) {
            int type = zglDownEvent.getDownloadType();
            String id = zglDownEvent.getId();
            switch (type) {
                case 98:
                    zgDownMap.put(id, type);
                    break;

                case 100:
                    zgDownMap.put(id, type);
                    break;

                case 101:
                    zgDownMap.put(id, type);
                    break;

                case 103:
                    zgDownMap.put(id, type);
                    break;
                case 104:
                    zgDownMap.remove(id);
                    break;
            }
        }
    }

    /**
     * 获取笔记下载状态
     */
    private boolean getNoteStatus(CourseListBean item) {
        List<DocumentBean> documentBeans = item.getAllList();
        int documentSize = documentBeans.size();
        if (documentSize > 0) {
            for (DocumentBean documentBean : documentBeans) {
                DownloadTask task = OkDownload.getInstance().getTask(documentBean.getUrl());
                if (task != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same confirmation as the batch delete, but it only removes the data for this one row and
     * does not refresh the adapter.
     */
    private void showDeleteSingleDialog(CourseListBean item) {
        showCustomDialog(getString(R.string.string_delete_downloading_item), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                clearTaskInfo(item);
                ToastUtils.showToast(getString(R.string.download_hint));
            }
        });
    }

    /**
     * 删除数据
     */
    private void clearTaskInfo(CourseListBean item) {
        switch (item.getlType()) {
            case 5:
                toDeleteNote(item);
                break;
            case 2:
                deleteLiveBack(item);
                break;
            default:
                toDeleteNormal(item);
                break;
        }
        item.setDownloadStatus(0);
    }

    /**
     * Looks up the downloader code for this lesson by matching extension ids, then posts a delete
     * request as operation 96; with no match nothing is posted.
     */
    private void deleteLiveBack(CourseListBean item) {
        downloadServiceIsRunning();
        List<ZGLDownLoaderBean> list = ZGLDownLoaderManager.getInstance(getActivity()).getAll();
        String zgLiveCode = null;
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Linear search over every stored download; the first entry whose extension id
                // equals the lesson id wins.
                if (item.getId().equals(list.get(i).getExtensionId())) {
                    zgLiveCode = list.get(i).getCode();
                    break;
                }
            }
        }
        if (zgLiveCode != null) {
            ZGLDownEvent zglDownEvent = new ZGLDownEvent();
            zglDownEvent.setDownloadOperation(96);
            zglDownEvent.setZgLiveCode(zgLiveCode);
            zglDownEvent.setId(item.getId());
            EventBus.getDefault().post(zglDownEvent);
        }
    }

    /**
     * Removes every document's task, and with the true argument OkDownload also deletes the
     * downloaded file.
     */
    private void toDeleteNote(CourseListBean item) {
        List<DocumentBean> documentBeans = item.getAllList();
        for (DocumentBean documentBean : documentBeans) {
            DownloadTask task = OkDownload.getInstance().getTask(documentBean.getUrl());
            if (task != null) {
                task.remove(true);
            }
        }
    }

    /**
     * Removes the single task for this URL together with its file; a row with no task is left as
     * it is.
     */
    private void toDeleteNormal(CourseListBean item) {
        DownloadTask task = OkDownload.getInstance().getTask(item.getDownloadUrl());
        if (task != null) {
            task.remove(true);
        }
    }

    /**
     * From the batch path this only sees non-type-2 rows; from downloadSingle, a type-2 row is
     * wrapped in a one-item list for the batch authentication route.
     */
    private void download(CourseListBean item) {
        switch (item.getlType()) {
            case 5:
                toDownloadNote(item);
                break;
            case 2:
                toDownloadLiveBackList(Collections.singletonList(item));
                break;
            default:
                OkGoDownLoadUtils.okGoDownLoad(item.getDownloadUrl(), item);
                break;
        }
    }

    /**
     * Each document with a URL becomes its own temporary type-4 bean, so it downloads and appears
     * in download records as a separate document.
     */
    private void toDownloadNote(CourseListBean item) {
        List<DocumentBean> documentBeans = item.getAllList();
        for (DocumentBean documentBean : documentBeans) {
            String downloadUrl = documentBean.getUrl();
            if (!TextUtils.isEmpty(downloadUrl)) {
                // The temporary bean is created here and handed only to OkGoDownLoadUtils; it is
                // never added to listBeans.
                CourseListBean courseListBean = new CourseListBean(false, "");
                courseListBean.setDocumentBean(documentBean);
                courseListBean.setlType(4);
                courseListBean.setName(documentBean.getName());
                courseListBean.setDownloadStatus(1);
                courseListBean.setCourseName(item.getCourseName());
                courseListBean.setDownloadUrl(documentBean.getUrl());
                OkGoDownLoadUtils.okGoDownLoad(downloadUrl, courseListBean);
            }
        }
    }

    /**
     * Packs the auth key and student password into the extension map and posts operation 94 with
     * the lesson id and hook URL for the download service.
     */
    private void zgDown(ZGLiveAuthEntity authEntity) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        Map<String, String> map = new HashMap<>();
        map.put("authkey", authEntity.getAuth_key());
        map.put("password", authEntity.getStudent_password());
        zglDownEvent.setExtension(map);
        zglDownEvent.setDownloadOperation(94);
        zglDownEvent.setId(authEntity.getLesson_id());
        zglDownEvent.setHookUrl(authEntity.getHook());
        EventBus.getDefault().post(zglDownEvent);
    }

    /**
     * Checks by class name; when the service is not running it posts ZGLDownServiceEvent and still
     * returns false, so the caller skips its work this time.
     */
    private boolean downloadServiceIsRunning() {
        boolean isRunning = AppUtils.isServiceRunning(mContext, "com.dalrotia.service.youke.ZGLiveDownLoadService");
        if (!isRunning) {
            ZGLDownServiceEvent zglDownServiceEvent = new ZGLDownServiceEvent();
            EventBus.getDefault().post(zglDownServiceEvent);
        }
        return isRunning;
    }

    /**
     * Fetches the course tree for cid; the retry button in showError calls this again.
     */
    private void getCourseList() {
        showLoadingDialog();
        callEnqueue(getYouKeApi().getCourseList(cid), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(responseData)) {
                    parseData(responseData);
                } else {
                    // A successful call with an empty body uses code 3 for the error view.
                    showError(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    /**
     * The body is a list of lists of lessons; each inner list is cut into runs of equal catalog
     * id, and each run is added under its own header row.
     */
    private void parseData(String responseData) {
        Type type = new TypeToken<List<List<CourseListBean>>>() {
        }.getType();
        List<List<CourseListBean>> beanOnes = JsonTool.Gson2Type(responseData, type);
        // 循环
        int listSize = beanOnes.size();
        // An empty outer list returns before restore and refresh, so the adapter keeps its empty
        // state.
        if (listSize == 0) {
            return;
        }
        for (int i = 0; i < listSize; i++) {
            List<CourseListBean> CourseListBeans = beanOnes.get(i);
            int beanSize = CourseListBeans.size();
            if (beanSize > 0) {
                String cateLogId = "";
                List<CourseListBean> tempList = new ArrayList<>();
                for (int j = 0; j < beanSize; j++) {
                    CourseListBean CourseListBeanA = CourseListBeans.get(j);
                    String currentCatalogId = CourseListBeanA.getCatalogId();
                    // A run is flushed when the catalog id changes. For ids A, A, B: B flushes [A,
                    // A], then as the last item B is flushed alone, giving header, A, A, header,
                    // B.
                    if ((j != 0) && (!cateLogId.equals(currentCatalogId))) {
                        clearData(tempList);
                    }
                    tempList.add(CourseListBeanA);
                    cateLogId = currentCatalogId;
                    // The last item of each inner list always flushes the open run, so no run is
                    // carried into the next inner list.
                    if ((j == (beanSize - 1)) && (tempList.size() > 0)) {
                        clearData(tempList);
                    }
                }
            }
        }
        // Download flags are restored after all rows exist and before the adapter sees them, so
        // the first draw shows the right icons.
        restoreDownloadStatus(listBeans);
        refreshVideo();
        courseListAdapter.setNewData(listBeans);
    }

    /**
     * Types 3 and 4 read their own task, type 5 reads its documents and type 2 goes to
     * restoreDataLiveBack; other rows keep their parsed status.
     */
    private void restoreDownloadStatus(List<CourseListBean> listBeans) {
        for (CourseListBean dataBean : listBeans) {
            switch (dataBean.getlType()) {
                case 3:
                case 4:
                    restoreDataNormal(dataBean);
                    break;
                case 5:
                    restoreNotes(dataBean);
                    break;
                case 2:
                    restoreDataLiveBack(dataBean);
            }
        }
    }

    /**
     * The first document with a URL decides. If it has no task, or its task status is 1 to 5, the
     * status is set and the method returns; other task statuses set 0 and move on to the next
     * document.
     */
    private void restoreNotes(CourseListBean dataBean) {
        List<DocumentBean> documentBeans = dataBean.getAllList();
        for (DocumentBean documentBean : documentBeans) {
            String downloadUrl = documentBean.getUrl();
            if (!TextUtils.isEmpty(downloadUrl)) {
                DownloadTask downloadTask = OkDownload.getInstance().getTask(downloadUrl);
                if (downloadTask != null) {
                    Progress progress = downloadTask.progress;
                    switch (progress.status) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            dataBean.setDownloadStatus(1);
                            return;
                        case 5:
                            dataBean.setDownloadStatus(2);
                            return;
                        default:
                            dataBean.setDownloadStatus(0);
                            break;
                    }
                } else {
                    dataBean.setDownloadStatus(0);
                    return;
                }
            }
        }
    }

    private void restoreDataLiveBack(CourseListBean dataBean) {
    }

    /**
     * Task status 1 to 4 becomes row status 1 and 5 becomes 2; no URL, no task or any other status
     * gives 0.
     */
    private void restoreDataNormal(CourseListBean dataBean) {
        String downloadUrl = dataBean.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(downloadUrl);
            if (downloadTask != null) {
                Progress progress = downloadTask.progress;
                switch (progress.status) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        dataBean.setDownloadStatus(1);
                        break;
                    case 5:
                        dataBean.setDownloadStatus(2);
                        break;
                    default:
                        dataBean.setDownloadStatus(0);
                        break;
                }
            } else {
                dataBean.setDownloadStatus(0);
            }
        } else {
            dataBean.setDownloadStatus(0);
        }
    }

    /**
     * Builds the header text from the first row's levels, joined by arrow, then adds the run to
     * listBeans and empties tempList for reuse.
     */
    private void clearData(List<CourseListBean> tempList) {
        if (tempList.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        CourseListBean courseListBean = tempList.get(0);
        List<LevelsBean> levelsBean = courseListBean.getLevels();
        for (LevelsBean bean : levelsBean) {
            builder.append(bean.getName());
            builder.append(arrow);
        }
        String level = builder.toString();
        // Removes the trailing separator, so levels "Unit 1" and "Lesson 2" give "Unit 1", arrow,
        // "Lesson 2".
        int lastPosition = level.lastIndexOf(arrow);
        if (lastPosition != -1) {
            level = level.substring(0, lastPosition);
        }
        addToDataList(level, tempList);
        // Safe to clear because addAll has already copied the row references into listBeans; the
        // caller keeps filling this same list.
        tempList.clear();
    }

    /**
     * Initialized with the instance, before any parse, so clearData can always read it.
     */
    String arrow = UIUtils.getString(R.string.main_page_adsorb_right);

    /**
     * No header row is added when the level text is empty; the run's rows are still added.
     */
    private void addToDataList(String levelString, List<CourseListBean> tempList) {
        if (!TextUtils.isEmpty(levelString)) {
            CourseListBean courseListBean = new CourseListBean(true, levelString);
            listBeans.add(courseListBean);
        }
        listBeans.addAll(tempList);
    }

    /**
     * Unregisters after super.onDestroy so the bus stops delivering ZGLDownEvent to a dead
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Does nothing if rows already exist, so a failed reload does not hide a list that is already
     * showing.
     */
    private void showError(int errorCode) {
        if (listBeans.size() > 0) {
            return;
        }
        ViewErrorView errorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_no_save_data)
                .setEmptyString(R.string.course_no_info)
                .setErrorCode(errorCode)
                .setRetryClickListener(view -> getCourseList());
        errorView.setConfig(emptyViewConfig.build());
        courseListAdapter.setEmptyView(errorView);
    }

    /**
     * Called at the end of initListener so subclasses can add their own click handlers.
     */
    protected abstract void initOtherListener();

    /**
     * Called from initData after the title is set and before the list loads.
     */
    protected abstract void initPageView();

    /**
     * Called from initItemSkip for rows with lType 3.
     */
    protected abstract void initVideoSkip(CourseListBean item);

    /**
     * Returns the same list the adapter shows, not a copy, so changes made by a caller change the
     * displayed data.
     */
    public List<CourseListBean> getListBeans() {
        return listBeans;
    }
}
