/*
 * Shows the report for one mock essay-test paper and lets the user download its PDF. fetchData
 * requests the report and parses it into MockShenLunReportResponseBean, then refreshUI fills a
 * card pager and a five-column question grid whose clicks open the question-analysis screen. The
 * same bean drives the PDF path: downloadInit records the CDN url and fills oldExamListItemBean,
 * and registerTask1/registerTask look up that url among tasks restored from OkDownload's store and
 * attach a ListDownloadListener that updates mDownloadTip and mPbProgress. A download starts only
 * after the storage permission is granted and the network type is checked. On finish the record is
 * saved through BoxStoreManager and posted on EventBus. The fields url, task and
 * allDownloadTaskList are shared by all these paths, and EventBus registration lasts from initView
 * to onDestroy.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.shenlun.ShenLunReportRcvAdapter;
import com.dalrotia.adapters.shenlun.mock.MockShenLunCardReportAdapter;
import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.shenlun.ShenLunResponseBean;
import com.dalrotia.beans.shenlun.mock.MockShenLunReportGridItem;
import com.dalrotia.beans.shenlun.mock.MockShenLunReportResponseBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.events.ShenLunRefreshBottomEvent;
import com.dalrotia.events.ShenlunShowErrorEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.DownloadDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MockShenLunReportActivity extends BaseActivity {

    @BindView(R.id.card_pager)
    ViewPager cardPager;
    @BindView(R.id.recycle_question)
    RecyclerView recycleQuestion;
    @BindView(R.id.ll_all_analysis)
    LinearLayout llAllAnalysis;

    /**
     * Parsed report from the last successful fetch; it stays null until then, and onGridClick,
     * allAnalysis and downLoad check it before use.
     */
    private MockShenLunReportResponseBean mockShenLunReportResponseBean;

    @BindView(R.id.empty_view)
    ViewErrorView emptyView;

    @BindView(R.id.ll_content)
    LinearLayout mllContent;
    @BindView(R.id.download_tip)
    ImageView mDownloadTip;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    /**
     * True on creation and again after onNewIntent; refreshViewPager clears it the first time
     * position 0 arrives, so its download setup runs once per fetch.
     */
    private boolean firstIn = true;
    /**
     * These ids are read from the launch intent in initView and forwarded to the analysis screen;
     * paperId is also parsed as an integer in downloadInit.
     */
    private String recordSubId;
    /**
     * CDN url of the report PDF, set by downloadInit only when the report has one; while it is
     * empty, registerTask1 returns at once and progress events are ignored.
     */
    private String url;
    private int origin;
    private String paperId;
    /**
     * Record describing the PDF: filled by downloadInit, handed to OkGoDownLoadUtils when a
     * download starts, and saved and posted when it finishes.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();
    /**
     * Stored download task whose progress.url equals url; null until one is matched, and a null
     * task makes llDownloadClick start a new download.
     */
    private DownloadTask task;
    private DownloadDialog downloadDialog;

    @BindView(R.id.score_report_aty_title)
    TextView tvTitle;
    @BindView(R.id.backDescribe)
    TextView backDescribe;
    @BindView(R.id.ic_more)
    ImageView moreIcon;
    /**
     * Snapshot of the stored download tasks, replaced as a whole by updateDownLoadList, so it must
     * be reloaded before it is searched for a newly added url.
     */
    private List<DownloadTask> allDownloadTaskList = new ArrayList<>();


    @Override
    protected void initView() {
        // EventBus refuses to register the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // origin defaults to 0 when the extra is absent.
        origin = intent.getIntExtra("origin", 0);
        paperId = intent.getStringExtra("paper_id");
        recordSubId = intent.getStringExtra("record_sub_id");

        backDescribe.setText(getString(R.string.mock_detail_title));
        moreIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The folder is set before fetching so new tasks save under LOCAL_PDF_PATH, the same path
        // the file-existence checks build names from.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        fetchData();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cfafafa).init();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_shenlun_practice_report;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset so refreshViewPager runs its first-page download setup again for the re-fetched
        // report.
        firstIn = true;
        fetchData();
    }

    /**
     * 获取页面信息
     */
    public void fetchData() {

        showLoadingDialog();
        // The report is requested with the record and subject ids currently held by
        // PracticeManager, not with the intent extras.
        Call<String> getMockPaperReport = getPelvavexApi().getMockPaperReport(PracticeManager.getInstance().getRecordSubId(), PracticeManager.getInstance().getMockSubjectId(), "", 1);
        callEnqueue(getMockPaperReport, new SimpleCallBackA() {

            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // Success needs code 0 and a non-empty body; content is made visible before
                // parsing, and showError hides it again if Gson yields null.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    mllContent.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    mockShenLunReportResponseBean = JsonTool.Gson2Bean(responseData, MockShenLunReportResponseBean.class);
                    if (mockShenLunReportResponseBean == null) {
                        showError(1);
                        return;
                    }
                    refreshUI(mockShenLunReportResponseBean);
                } else {
                    showError(1);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // Error code 3 leaves the screen unchanged; every other failure code goes to
                // showError.
                if (errorCode != 3) {
                    showError(errorCode);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShenLunRefreshBottomEvent event) {

        // The event carries a report bean and a page position, but refreshViewPager acts only on
        // the position.
        refreshViewPager(event.shenLunResponseBean, event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShenlunShowErrorEvent event) {

        // The null check covers events that arrive before view binding, and the GONE check keeps
        // an error view that is already showing from being rebuilt.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            showError(event.errorCode);
        }
    }

    /**
     * pager的post刷新
     *
     * @param paperReportResponse
     * @param position
     */
    public void refreshViewPager(ShenLunResponseBean paperReportResponse, int position) {

        //刚进入模块应该显示PDF正在下载
        if (position == 0 && firstIn) {
            // On the first page-0 event after a fetch, the tip is shown and downloadInit
            // re-matches the download task; later events change nothing.
            firstIn = false;
            mDownloadTip.setVisibility(View.VISIBLE);
            downloadInit();
        }
    }

    /**
     * 列表item点击
     *
     * @param questionNumber
     */
    private void onGridClick(int questionNumber) {

        if (mockShenLunReportResponseBean != null) {
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            // Grid items carry 1-based question numbers and the analysis screen takes a 0-based
            // start, so question 3 opens at position 2.
            argument.setBeginPosition(questionNumber - 1);
            argument.setRecordSubId(recordSubId);
            argument.setOrigin(origin);
            argument.setPaperId(paperId);
            ActionUtil.mockShenLunQuestionAnalysis(mActivity, argument);
        }
    }

    /**
     * 界面数据显示
     *
     * @param mockShenLunReportResponseBean
     */
    private void refreshUI(final MockShenLunReportResponseBean mockShenLunReportResponseBean) {

        // Download state is prepared before the adapters are built, so the tip and bar show an
        // existing task straight away.
        mDownloadTip.setVisibility(View.VISIBLE);
        downloadInit();
        MockShenLunCardReportAdapter shenLunCardReportAdapter = new MockShenLunCardReportAdapter(getSupportFragmentManager(), mockShenLunReportResponseBean);
        cardPager.setAdapter(shenLunCardReportAdapter);
        ShenLunReportRcvAdapter adapter = new ShenLunReportRcvAdapter(mockShenLunReportResponseBean.getList());
        adapter.setOnItemClickListener(new ShenLunReportRcvAdapter.OnItemClickListener() {
            @Override
            public void onClick(MockShenLunReportGridItem itemBean) {

                onGridClick(itemBean.getQuestion_number());
            }
        });
        // Five columns: questions 1–5 fill the first row, 6–10 the second, and so on.
        recycleQuestion.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recycleQuestion.setAdapter(adapter);
    }

    @OnClick({com.pelvavex.live.R.id.back, R.id.backDescribe,R.id.ic_more, R.id.ll_all_analysis, R.id.ll_download})
    public void onClick(View view) {
        // The back arrow and its label fall through to the same finish call.
        switch (view.getId()) {
            //全部解析
            case R.id.ll_all_analysis:
                allAnalysis();
                break;
            //下载
            case R.id.ll_download:
                llDownloadClick();
                break;
            //返回
            case R.id.backDescribe:
            case com.pelvavex.live.R.id.back:
                finish();
                break;
            case R.id.ic_more:
                showDownloadDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 全部解析
     */
    private void allAnalysis() {
        // Builds the same argument as onGridClick but leaves beginPosition unset.
        if (mockShenLunReportResponseBean != null) {
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setRecordSubId(recordSubId);
            argument.setOrigin(origin);
            argument.setPaperId(paperId);
            ActionUtil.mockShenLunQuestionAnalysis(mActivity, argument);
        }
    }

    /**
     * 根据情况刷新页面显示
     */
    private void showError(int errorCode) {
        // The empty-view config is rebuilt on each call; its retry button calls fetchData, which
        // shows the content again on success.
        mllContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });
        emptyView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the folder matches the LOCAL_PDF_PATH used in the existence
        // check below.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        //如果页面resume没有下载PDF清除缓存
        if (!TextUtils.isEmpty(url) && task != null && task.progress != null) {
            // If the PDF file is gone while the task still exists, the tip and bar are hidden, the
            // task is reset to NONE and removed, and the list reloaded, so the next download click
            // starts over.
            if (!FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                mDownloadTip.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.GONE);
                task.progress.status = Progress.NONE;
                task.remove();
                updateDownLoadList();
            }
        }
    }

    /**
     * PDF下载initial
     */
    private void downloadInit() {
        // Without a CDN url the task lookup is skipped and url keeps its previous value, which is
        // then written into the record as its download url.
        if (!TextUtils.isEmpty(mockShenLunReportResponseBean.getCdn_download_url())) {
            updateDownLoadList();
            url = mockShenLunReportResponseBean.getCdn_download_url();
            registerTask1();
        }
        // Paper pattern 2 is a fixed value for every record built here.
        oldExamListItemBean.setPaper_id(Integer.valueOf(paperId));
        oldExamListItemBean.setDownload_url(url);
        oldExamListItemBean.setMockSubjectId(mockShenLunReportResponseBean.getMock_subject_id());
        // The size is stored as the formatted string from FileTool.changeFileSize, the same text
        // the mobile-network dialog shows.
        oldExamListItemBean.setPdf_size(FileTool.changeFileSize(mockShenLunReportResponseBean.getPdf_size()));
        oldExamListItemBean.setApp_name(mockShenLunReportResponseBean.getCombinationName());
        oldExamListItemBean.setDifficulty(mockShenLunReportResponseBean.getDifficulty());
        oldExamListItemBean.setPaper_pattern(2);
    }

    /**
     * Like registerTask, but it also checks the matched task against the disk: a finished task
     * whose file exists shows the finished icon, and a task whose file is missing is removed, set
     * to NONE and the list reloaded.
     */
    public void registerTask1() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            // Each task with the same url gets a new ListDownloadListener plus a log listener, and
            // task ends up as the last match.
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress))
                            .register(new LogDownloadListener());
                    if (task.progress != null && task.progress.status == Progress.FINISH
                            && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        finishView(mPbProgress);
                    } else if (task.progress != null
                            && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        // After removal, the NONE status left on the progress object makes
                        // llDownloadClick start a fresh download.
                        task.remove();
                        task.progress.status = Progress.NONE;
                        updateDownLoadList();
                    }
                }
            }
        }
    }

    /**
     * Finished state: the tip shows the downloaded icon and the bar is hidden.
     */
    public void finishView(ProgressBar mProgressBar) {
        mDownloadTip.setVisibility(View.VISIBLE);
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * In-progress state: the tip shows the mock_downloaded icon and the bar is visible.
     */
    public void startView(ProgressBar mProgressBar) {
        mDownloadTip.setVisibility(View.VISIBLE);
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 查看下载列表是不是存在当前下载任务
     */
    public void updateDownLoadList() {
        // OkDownload.restore builds task objects from every record DownloadManager holds; callers
        // reload this list after they add or remove a task.
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    //网络弹窗
    public void showCustomDialog(String title, String msg, String leftBtn, String rightBtn) {
        // Only the right button acts, starting the download the same way the Wi-Fi branch of
        // downLoad does; the left button does nothing here.
        showCustomDialog(title, msg, leftBtn, rightBtn, new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
                updateDownLoadList();
                registerTask();
            }
        });
    }

    //PDF下载进度条刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamModuleProgressEvent event) {
        // Handles progress posted for any download, but only events whose url equals this report's
        // url move the bar; fraction 0.42 sets it to 42.
        Progress progress = null;
        if (event != null) {
            progress = event.getProgress();

        }
        if (progress != null && !TextUtils.isEmpty(progress.url) && !TextUtils.isEmpty(url)
                && progress.url.equals(url)) {
            if (mPbProgress != null) {
                mPbProgress.setProgress((int) (progress.fraction * 100));

                // A FINISH status switches the tip to the finished icon and hides the bar.
                if (event.getProgress().status == Progress.FINISH) {
                    finishView(mPbProgress);
                }
            }
        }
    }


    private void showDownloadDialog() {
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setWriteSheetTxt(getString(R.string.redo_paper));
        // The dialog's download button is hidden and its write-sheet action only dismisses it.
        downloadDialog.setDownLoadBtnGone();
        downloadDialog.writeSheet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                if (!TextUtils.isEmpty(paperId)) {
                }
            }
        });
        downloadDialog.show();
    }

    public void llDownloadClick() {
        // A finished task whose file exists opens the local download list; LOADING only shows a
        // toast; NONE and ERROR restart. Other statuses, such as WAITING, PAUSE or FINISH without
        // a file, do nothing.
        if (task != null) {
            if (task.progress.status == Progress.FINISH
                    && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH
                    + FileTool.getFileName(task.progress.url))) {
                finishView(mPbProgress);
                ActionUtil.toLocalDownload(mActivity);
            } else if (task.progress.status == Progress.LOADING) {
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
            } else if (task.progress.status == Progress.NONE || task.progress.status == Progress.ERROR) {
                startTask();
            }
        } else {
            startTask();
        }

    }

    private void startTask() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    toDownload();
                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        // Open Setting page.
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                })
                .start();
    }

    private void toDownload() {
        // On the first grant ever, tracked by a stored flag that defaults to true, the download is
        // delayed by 1000 ms; later calls download at once. The mActivity check guards the delayed
        // run.
        if (Sputils.getBoolean(SpConstants.PERMISSION_FIRST, true)) {
            Sputils.saveBoolean(SpConstants.PERMISSION_FIRST, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        downLoad();
                    }
                }
            }, 1000);
        } else {
            downLoad();
        }
    }

    //PDF下载
    public void downLoad() {

        // Any network type other than mobile, Wi-Fi or none does nothing.
        if (mockShenLunReportResponseBean == null){
            return;
        }
        // 2: mobile network, 1: wifi, 0: no network
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            // On mobile data the user must confirm first; the dialog shows the PDF size.
            showCustomDialog("当前为运营商网络，是否\n要继续下载?", "试卷大小："
                    + FileTool.changeFileSize(mockShenLunReportResponseBean.getPdf_size()), getString(R.string.cancel), getString(R.string.continue_download));
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            // The download is queued first, then the list is reloaded so registerTask can find the
            // new task by url and attach its listeners.
            OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
            updateDownLoadList();
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }
    }

    /**
     * Attaches listeners to every stored task whose url matches, without registerTask1's disk
     * check; task is left as the last match, or unchanged when none match.
     */
    public void registerTask() {
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress))
                            .register(new LogDownloadListener());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        }
        // Listeners are detached only for a finished task; the tag passed is the url that
        // ListDownloadListener was created with.
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH) {
                task.unRegister(task.progress.url);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //PDF下载监听
    private class ListDownloadListener extends DownloadListener {

        /**
         * Always mPbProgress, since both registration methods pass it, so these callbacks and
         * finishView/startView update the same view.
         */
        private ProgressBar mProgressBar;
        /**
         * Set on every progress callback and cleared right away when downloadDialog exists, so
         * startView runs again on each update while the dialog field is non-null.
         */
        private boolean progressIng = false;

        ListDownloadListener(Object tag, ProgressBar pb) {
            super(tag);
            mProgressBar = pb;
        }

        @Override
        public void onStart(Progress progress) {
            // Each callback first checks the activity's shared task field and returns when it or
            // its progress is null.
            if (task == null || task.progress == null) {
                return;
            }

            startView(mProgressBar);
        }

        @Override
        public void onProgress(Progress progress) {
            if (task == null || task.progress == null) {
                return;
            }
            progressIng = true;
            // fraction runs from 0 to 1, so 0.75 sets the bar to 75.
            mProgressBar.setProgress((int) (progress.fraction * 100));
            if (downloadDialog != null) {
                if (progressIng) {
                    progressIng = false;
                    startView(mProgressBar);
                }
            }
        }

        @Override
        public void onError(Progress progress) {
            if (task == null || task.progress == null) {
                return;
            }
            // An error hides the tip and the bar; the task keeps its ERROR status, which
            // llDownloadClick treats as restartable.
            if (progress.status == Progress.ERROR) {
                mDownloadTip.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            int status = progress.status;
            if (task == null || task.progress == null) {
                return;
            }
            // Success needs both FINISH and the file on disk. The record is saved and posted only
            // when it carries a download url, with deleteOrAdd set to 0 before posting, and the
            // list is then reloaded.
            if (status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH
                    + FileTool.getFileName(task.progress.url))) {
                if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                    BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                    oldExamListItemBean.setDeleteOrAdd(0);
                    EventBus.getDefault().post(oldExamListItemBean);
                }
                finishView(mProgressBar);
                ToastUtils.showLovelyToast(UIUtils.getContext(),
                        UIUtils.getContext().getString(R.string.pager_download_nativ));
                updateDownLoadList();
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
