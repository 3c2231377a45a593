/*
 * Shows the score report for a ShenLun exam and lets the user download its PDF. initView reads the
 * intent extras and registers with EventBus. initData sets the download folder and calls
 * getRecordIds, whose record ids fill a ViewPager of CardReportFragment pages. Each page posts a
 * ShenLunRefreshBottomEvent with its loaded report. The first page's report fills the per-question
 * grid and starts the download setup, and changing page swaps the grid to that page's report.
 * Download state lives in task, url and allDownloadTaskList, and both ListDownloadListener and
 * ExamModuleProgressEvent update the progress bar and icon from it.
 */
package com.dalrotia.view.activity.shenlun;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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

import com.dalrotia.adapters.shenlun.ShenLunAnswerAnalysisAdapter;
import com.dalrotia.adapters.shenlun.ShenLunCardReportAdapter;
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
import com.dalrotia.beans.shenlun.ShenLunReportRecordIdsResponseBean;
import com.dalrotia.beans.shenlun.ShenLunResponseBean;
import com.dalrotia.beans.shenlun.ShenLunScoreItenBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.events.ShenLunRefreshBottomEvent;
import com.dalrotia.events.ShenlunShowErrorEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.fragment.shenlun.CardReportFragment;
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

/**
 * @des 申论成绩报告
 */
public class ShenLunReportActivity extends BaseActivity {

    @BindView(R.id.score_report_aty_title)
    TextView tvTitle;
    @BindView(R.id.ic_more)
    ImageView moreIcon;
    //原qid或者考试Id
    private String originId;
    /**
     * Read from the "channel_key" extra (default 0) and only passed on to the card adapter.
     */
    private int channel;
    /**
     * Gates the download setup so it runs once per entry. It is cleared by the first position-0
     * refresh and set again in onNewIntent.
     */
    private boolean firstIn = true;
    //申论成绩报告和试卷pdf下载
    @BindView(R.id.download_tip)
    ImageView mDownloadTip;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    /**
     * The OkDownload task whose progress url equals url. It stays null until registerTask or
     * registerTask1 finds a match in allDownloadTaskList.
     */
    private DownloadTask task;
    private DownloadDialog downloadDialog;
    /**
     * Filled in downloadInit. It is handed to OkGoDownLoadUtils when a download starts and
     * inserted into BoxStore when the download finishes.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();
    /**
     * The CDN PDF address of the report. It stays null when the report has none, which makes
     * registerTask1 return early and onResume skip its file check.
     */
    private String url;
    /**
     * Read from the "origin" extra (default 0) and passed to the card adapter.
     */
    private int origin;
    /**
     * A snapshot of the tasks stored in the OkGo database, not a live view. It must be refreshed
     * through updateDownLoadList before registerTask, or a newly created task is not found.
     */
    private List<DownloadTask> allDownloadTaskList = new ArrayList<>();

    /**
     * The report shown in the grid. It is set by refreshViewPager and by page selection, and read
     * by allAnalysis, downloadInit and downLoad.
     */
    public ShenLunResponseBean paperReportResponse;
    @BindView(R.id.recycle_question)
    RecyclerView recycleQuestion;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    @BindView(R.id.backDescribe)
    TextView backDescribe;
    @BindView(R.id.ll_all_analysis)
    LinearLayout llAllAnalysis;
    @BindView(R.id.ll_content)
    LinearLayout mllContent;
    @BindView(R.id.card_pager)
    ViewPager cardPager;


    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        channel = intent.getIntExtra("channel_key", 0);
        originId = intent.getStringExtra("origin_id");
        origin = intent.getIntExtra("origin", 0);
        backDescribe.setText(getString(R.string.main_old_exam));
    }

    @Override
    protected void initData() {
        // Must run before any task is created. onResume, registerTask1 and llDownloadClick all
        // look for the finished file under this same folder.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        getRecordIds();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cf0f0f0)
                .init();
    }

    @Override
    protected void initListener() {
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter is null until refreshCardPager has run, so swipes before the records
                // load are ignored.
                ShenLunCardReportAdapter adapter = (ShenLunCardReportAdapter) cardPager.getAdapter();
                if (adapter == null) {
                    return;
                }
                CardReportFragment fragment = (CardReportFragment) adapter.getItem(position);
                if (fragment == null) {
                    return;
                }
                // The field is overwritten even when the page has not loaded its report yet. In
                // that case the grid keeps the old data, but allAnalysis does nothing until the
                // report arrives.
                paperReportResponse = fragment.paperReportResponse;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paperReportResponse != null) {
                            refreshViewPager(paperReportResponse);
                        }
                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_practice_report;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting firstIn lets the first page's report redo the grid and download setup after
        // the reload. The reload uses the originId stored earlier.
        firstIn = true;
        getRecordIds();
    }


    public void getRecordIds() {

        // Loads the list of record ids for originId. Each id becomes one page of the card pager.
        callEnqueue(getPelvavexApi().getOldExamRecords(LoginUtils.getLoginUserId(), originId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String data) {

                // The content is made visible before parsing. An unparsable or empty list then
                // hides it again through showError(1).
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    mllContent.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.VISIBLE);
                    ShenLunReportRecordIdsResponseBean recordIdsResponseBean = JsonTool.Gson2Bean(data, ShenLunReportRecordIdsResponseBean.class);
                    if (recordIdsResponseBean == null || recordIdsResponseBean.getList() == null || recordIdsResponseBean.getList().size() == 0) {
                        //显示空页面
                        showError(1);
                        return;
                    }
                    refreshCardPager(recordIdsResponseBean.getList());

                } else {
                    showError(1);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Every failure code except 3 replaces the content with the error view, using that
                // code as its type.
                if (code != 3) {
                    showError(code);
                }
            }
        });
    }

    /**
     * Fragments post their loaded report here. Only the first page's first report is acted on, in
     * refreshViewPager(bean, position).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShenLunRefreshBottomEvent event) {
        refreshViewPager(event.shenLunResponseBean, event.position);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShenlunShowErrorEvent event) {
        // Only shows the error when the empty view is hidden, so a second error event does not
        // rebuild a view that is already showing.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            showError(event.errorCode);
        }
    }

    public void refreshViewPager(ShenLunResponseBean paperReportResponse, int position) {
        // Pages other than 0 are ignored here. Their reports reach the grid only through
        // onPageSelected.
        if (position == 0) {
            if (firstIn) {
                this.firstIn = false;
                mDownloadTip.setVisibility(View.VISIBLE);
                refreshViewPager(paperReportResponse);
                downloadInit();
            }
        }

    }

    /**
     * Rebuilds the answer-analysis grid from a report and stores that report as the current one.
     */
    private void refreshViewPager(ShenLunResponseBean paperReportResponse) {
        llAllAnalysis.setVisibility(View.VISIBLE);
        this.paperReportResponse = paperReportResponse;
        ArrayList<ShenLunScoreItenBean> scoreList = (ArrayList<ShenLunScoreItenBean>) paperReportResponse.getList();
        if (scoreList != null && scoreList.size() > 0) {
            // Numbers the items from 1 in list order, so three items get numbers 1, 2 and 3. An
            // empty or null list is left untouched.
            for (int i = 0; i < scoreList.size(); i++) {
                scoreList.get(i).setNumber(i + 1);
            }
        }
        ShenLunAnswerAnalysisAdapter answerAnalysisAdapter = new ShenLunAnswerAnalysisAdapter(R.layout.layout_shenlun_answer_card_item, scoreList, (ShenLunReportActivity) mActivity);
        // A fresh two-column grid and adapter are set on each call, replacing the previous
        // report's items.
        recycleQuestion.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recycleQuestion.setAdapter(answerAnalysisAdapter);
        answerAnalysisAdapter.notifyDataSetChanged();
    }

    private void refreshCardPager(List<String> recordIds) {
        // A new adapter is built from the ids each time they load, so a retry or a new intent
        // replaces every page.
        ShenLunCardReportAdapter shenLunCardReportAdapter = new ShenLunCardReportAdapter(getSupportFragmentManager(), recordIds, origin, originId,channel);
        cardPager.setAdapter(shenLunCardReportAdapter);
    }

    @OnClick({com.pelvavex.live.R.id.back, R.id.backDescribe, R.id.ic_more, R.id.ll_download, R.id.tv_all_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and the back label both just close the screen.
            case com.pelvavex.live.R.id.back:
                finish();
                break;
            case R.id.backDescribe:
                finish();
                break;
            case R.id.ic_more:
                showDownloadDialog();
                break;
            case R.id.ll_download:
                llDownloadClick();
                break;
            case R.id.tv_all_analysis:
                allAnalysis();
                break;
            default:
                break;
        }
    }

    private void allAnalysis() {
        // Opens the full question analysis only when the current report has a JSON url. Otherwise
        // the tap does nothing.
        if (paperReportResponse != null && !TextUtils.isEmpty(paperReportResponse.getJson_url())) {
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setJsonUrl(paperReportResponse.getJson_url());
            ActionUtil.shenLunQuestionAnalysis(mActivity, argument);
        }
    }

    /**
     * Hides the content and the more icon. type is passed to the empty view as its error code, and
     * its retry button calls getRecordIds again.
     */
    private void showError(int type) {
        //隐藏内容展示空页面
        mllContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(type)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecordIds();
                    }
                });
        emptyView.setConfig(builder.build());
    }

    //--------------------------------------pdf文件下载----------------------------------------------

    @Override
    protected void onResume() {
        // If the PDF was deleted outside the app, the task is reset to NONE and removed, and the
        // list is reloaded. The task field stays set, so the next download tap reaches startTask
        // through the NONE branch of llDownloadClick.
        super.onResume();
        /*本地删除文件后，需要刷新界面*/
        if (!TextUtils.isEmpty(url) && task != null && task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
            mDownloadTip.setVisibility(View.GONE);
            mPbProgress.setVisibility(View.GONE);
            task.progress.status = Progress.NONE;
            task.remove();
            updateDownLoadList();
        }
    }

    private void downloadInit() {
        // Runs only when the report has a CDN url. The list is restored first so registerTask1 can
        // find a task saved in an earlier session.
        if (!TextUtils.isEmpty(paperReportResponse.getCdn_download_url())) {
            updateDownLoadList();
            url = paperReportResponse.getCdn_download_url();
            registerTask1();
        }
        // Assumes originId is numeric. url may still be null here when the report has no CDN url.
        oldExamListItemBean.setPaper_id(Integer.valueOf(originId));
        oldExamListItemBean.setDownload_url(url);
        oldExamListItemBean.setPdf_size(FileTool.changeFileSize(paperReportResponse.getPdf_size()));
        oldExamListItemBean.setApp_name(paperReportResponse.getTitle());
        oldExamListItemBean.setDifficulty(paperReportResponse.getDifficulty());
        oldExamListItemBean.setPaper_pattern(paperReportResponse.getPaper_pattern());
    }


    //初始化更新动作
    public void registerTask1() {
        // Finds the stored task for url and attaches the progress and log listeners. A finished
        // task whose file exists shows the done icon. A task whose file is missing is removed and
        // reset to NONE. Any other task keeps its listeners.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                    if (task.progress != null && task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        finishView(mPbProgress);
                    } else if (task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        task.remove();
                        task.progress.status = Progress.NONE;
                        updateDownLoadList();
                    }
                }
            }
        }
    }


    //显示下载完成状态
    public void finishView(ProgressBar mProgressBar) {
        // Done state: the download tip shows the downloaded icon and the progress bar is hidden.
        mDownloadTip.setVisibility(View.VISIBLE);
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mProgressBar.setVisibility(View.GONE);
    }

    //显示下载中状态
    public void startView(ProgressBar mProgressBar) {
        // Active state: the tip and the progress bar are both visible.
        mDownloadTip.setVisibility(View.VISIBLE);
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void updateDownLoadList() {
        // OkDownload.restore rebuilds DownloadTask objects from every progress record in
        // DownloadManager, including those of other papers.
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }


    /**
     * Used for the mobile-network warning. The right button starts the download the same way as
     * the Wi-Fi branch of downLoad, and the left one does nothing.
     */
    public void showCustomDialog(String title, String msg, String leftBtn, String rightBtn) {
        showCustomDialog(title, msg, leftBtn, rightBtn, new CustomDialogInterface() {
            @Override
            public void leftClick() {
                //缺省方法
            }

            @Override
            public void rightClick() {
                OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
                updateDownLoadList();
                registerTask();
            }
        });
    }

    /**
     * Progress events for other downloads are skipped by comparing urls. fraction runs from 0 to
     * 1, so 0.375 becomes 37 on the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamModuleProgressEvent event) {
        Progress progress = null;
        if (event != null) {
            progress = event.getProgress();
        }
        if (progress != null && !TextUtils.isEmpty(progress.url) && !TextUtils.isEmpty(url) && progress.url.equals(url)) {
            if (mPbProgress != null) {
                mPbProgress.setProgress((int) (progress.fraction * 100));
                if (event.getProgress().status == Progress.FINISH) {
                    finishView(mPbProgress);
                }
            }
        }
    }

    /**
     * The download button is hidden in this dialog, so it only offers redoing the paper. That
     * choice opens the notes screen with the paper id parsed from originId and the value 1.
     */
    private void showDownloadDialog() {
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setWriteSheetTxt(getString(R.string.redo_paper));
        downloadDialog.setDownLoadBtnGone();
        downloadDialog.writeSheet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                if (!TextUtils.isEmpty(originId)) {
                    ActionUtil.shenlunNotesBefore((AppCompatActivity) mActivity, Integer.parseInt(originId), 1);
                }
            }
        });
        downloadDialog.show();
    }

    //-----------------------------------下载试卷开始
    public void llDownloadClick() {
        // Picks the action from the task state. FINISH with the file present opens the local
        // downloads screen. LOADING shows a toast. NONE or ERROR starts a download. Any other
        // status does nothing, and a null task always starts one.
        if (task != null) {
            if (task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                finishView(mPbProgress);
                //点击下载完成按钮的监听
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
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                })
                .start();
    }

    private void toDownload() {
        // The preference defaults to true, so only the very first download waits 1000 ms after the
        // grant. The flag is saved as false first, so every later download starts at once.
        boolean what = Sputils.getBoolean(SpConstants.PERMISSION_FIRST, true);
        if (what) { //第一次进来先获取权限，然后在下载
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

    public void downLoad() {
        // downLoad can be reached before any report has loaded, so it returns without doing
        // anything when none is set.
        if (paperReportResponse == null) {
            return;
        }
        // 2: 运营商网络, 1: wifi, 0: 无网络
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            showCustomDialog("当前为运营商网络，是否\n要继续下载?",
                    "试卷大小：" + FileTool.changeFileSize(paperReportResponse.getPdf_size()),
                    getString(R.string.cancel),
                    getString(R.string.continue_download));
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            //创建并开启下载任务
            OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
            // The list is reloaded after the task is created, or registerTask would not see it.
            updateDownLoadList();
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }

    }

    public void registerTask() {
        // Same lookup as registerTask1 but without the file checks. If no stored task matches url,
        // task keeps its previous value and no listeners are added.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open dialog is dismissed so it does not outlive its activity's window.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        // Removes the listener registered under the url tag, which is the ListDownloadListener,
        // but only for a finished task.
        if (task != null && task.progress != null && task.progress.status == Progress.FINISH) {
            task.unRegister(task.progress.url);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Mirrors OkDownload callbacks for the current task onto the download tip and bar. It reads
     * the activity's task, downloadDialog and oldExamListItemBean.
     */
    private class ListDownloadListener extends DownloadListener {
        private ProgressBar mProgressBar;
        private boolean progressIng = false;

        ListDownloadListener(Object tag, ProgressBar pb) {
            super(tag);
            mProgressBar = pb;
        }

        @Override
        public void onStart(Progress progress) {
            // Each callback first checks that the activity still holds a task with progress, and
            // does nothing otherwise.
            if (task == null || task.progress == null) {
                return;
            }
            //开始了，改变按钮图标和更新状态
            startView(mProgressBar);
        }

        @Override
        public void onProgress(Progress progress) {
            if (task == null || task.progress == null) {
                return;
            }
            progressIng = true;
            // Same scaling as the event handler, for example a fraction of 0.5 sets 50.
            mProgressBar.setProgress((int) (progress.fraction * 100));
            // Once downloadDialog has been created, startView is reapplied on each progress
            // callback.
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
            //出现了异常，隐藏下载状态
            if (progress.status == Progress.ERROR) {
                mDownloadTip.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The status is read from the callback's own progress, but the file check below uses
            // the activity's task url.
            int status = progress.status;
            if (task == null || task.progress == null) {
                return;
            }
            //下载完成，改变按钮图标和更新状态
            if (status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                // The bean is stored and posted only when it has a download url. It goes into
                // BoxStore first and is then posted on EventBus with deleteOrAdd set to 0.
                if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                    //插入到数据库
                    BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                    oldExamListItemBean.setDeleteOrAdd(0);
                    EventBus.getDefault().post(oldExamListItemBean);
                }
                finishView(mProgressBar);
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                // The list is reloaded so later lookups see the finished state.
                updateDownLoadList();
            }


        }

        @Override
        public void onRemove(Progress progress) {

        }

    }
}
