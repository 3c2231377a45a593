/*
 * Shows the pre-exam notes page of a mock essay exam, fetches the paper cover from the server,
 * runs the exam countdowns and manages a PDF download of the paper. acquireIntentData must run
 * before fetchData, whose success path fills the fields, renders the HTML notes and calls
 * dealTimer. If the exam has not begun, a pre-start countdown runs first and then hands over to
 * the main countdown. startTimer sets twoHourBegin, which unlocks the begin button and lets
 * onPause/onResume correct the timer for time spent away. Download state comes from OkDownload
 * tasks matched by url and shows through mDownloadTip and the progress bar.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.shenlun.ShenLunCoverBean;
import com.dalrotia.beans.shenlun.ShenLunNotesBeforeArgument;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.timerview.DynamicConfig;
import com.dalrotia.view.widget.timerview.TimerView;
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

import retrofit2.Call;

public class MockShenLunNotesBeforeActivity extends BaseActivity {
    @BindView(R.id.download_tip)
    ImageView mDownloadTip;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgressBar;
    /**
     * OkDownload task whose progress url equals url, set by registerTask or registerTask1. It
     * stays null until a matching task exists, so every reader null-checks it and its progress.
     */
    private DownloadTask task;
    @BindView(R.id.from_where)
    TextView fromWhereTxt;
    @BindView(R.id.pager_title)
    TextView pagerTitle;
    @BindView(R.id.notesBeforeAnswer)
    TextView notes;
    @BindView(R.id.notesBeforeAnswerAll)
    TextView notesAll;
    @BindView(R.id.expand)
    ImageView expand;
    @BindView(R.id.shrink)
    ImageView shrink;
    @BindView(R.id.begin_do_exercise)
    TextView beginDoExercise;
    @BindView(R.id.error_view)
    ViewErrorView emptyView;
    @BindView(R.id.layout_describe)
    RelativeLayout mLayoutDescribe;
    /**
     * Stays false until startTimer runs. It gates entering the exam and the pause/resume timer
     * correction.
     */
    public boolean twoHourBegin = false;
    private CustomDialog exitDialog;
    private String pagerId;
    public int mockPaperId;
    // 倒计时时长,单位秒
    public long duration;
    /**
     * Server clock value from the cover response, in the same units as startTime and endTime;
     * dealTimer compares it with startTime.
     */
    public long currentTime;
    /**
     * Time already used according to the server; it is subtracted from duration only when
     * attribute is non-zero.
     */
    public long consumeTime;
    /**
     * Selects the dealTimer branch: 0 uses the fixed startTime to endTime window, and any other
     * value uses the server duration minus consumeTime.
     */
    public int attribute;
    public String recordId;
    public String recordSubId;
    public long startTime;
    public long endTime;
    @BindView(R.id.start_exam_txt)
    public TextView startExamTxt;
    @BindView(R.id.ll_below_5)
    public LinearLayout llBelow5;
    @BindView(R.id.time_below_5_txt)
    public TimerView timeTxtBelow5;

    @BindView(R.id.time)
    public TimerView timeTitle;
    @BindView(R.id.content)
    LinearLayout llContent;

    private ShenLunNotesBeforeArgument shenLunNotesBeforeArgument;
    public SubmitPaperDialog submitPaperDialog;
    /**
     * 下载的pdf地址
     */
    private String url;
    private String pdf_size;
    /**
     * Filled in parseDataAndShow and handed to the download utility; once the file finishes it is
     * stored in BoxStore and posted on EventBus.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();

    /**
     * 手机记录值
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    /**
     * -1 means not recorded; onResume adjusts the timer only after onPause has set
     * phoneTimeMillsWhenLeavePage.
     */
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_notes_before;
    }

    @Override
    protected void initView() {
        // Shows the full notes view, then hides and disables both toggle icons, so their bound
        // click cases cannot fire from this state.
        expand();
        expand.setVisibility(View.INVISIBLE);
        shrink.setVisibility(View.INVISIBLE);
        expand.setEnabled(false);
        shrink.setEnabled(false);

    }

    /**
     * 下载任务列表
     */
    private List<DownloadTask> allDownloadTaskList = new ArrayList<>();

    @Override
    protected void initData() {
        // Order matters: fetchData reads shenLunNotesBeforeArgument, which only acquireIntentData
        // assigns.
        acquireIntentData();
        fetchData();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.back, R.id.ll_download, R.id.shrink, R.id.expand, R.id.from_where, R.id.begin_do_exercise})
    public void onClick(View view) {
        // Handle click event
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.ll_download:
                llDownloadClick();
                break;
            case R.id.shrink:
                shrink();
                break;
            case R.id.expand:
                expand();
                break;
            // The source label acts as back, so it also goes through the exit confirmation once a
            // title is loaded.
            case R.id.from_where:
                onBackPressedSupport();
                break;
            case R.id.begin_do_exercise:
                onBeginDoExerciseClick();
                break;
        }
    }

    private void onBeginDoExerciseClick() {
        // Before the pre-start countdown ends, startTimer has not run, so the user gets a toast
        // instead of the practice screen.
        if (twoHourBegin) {
            ActionUtil.mockShenlunPracticeFromNotesBefore(this, createDoShenLunArgument());
        } else {
            ToastUtils.showLovelyToast(getString(R.string.exam_not_start));
        }
    }

    private DoShenLunArgument createDoShenLunArgument() {
        DoShenLunArgument doShenLunArgument = new DoShenLunArgument();
        // Passes the main timer's remaining count rather than the server start time, so the
        // practice screen continues the same countdown.
        doShenLunArgument.setStartTime(timeTitle.getTotalCount());
        doShenLunArgument.setEndTime(0);
        doShenLunArgument.setPaper_id(pagerId);
        doShenLunArgument.setRecord_id(recordId);
        doShenLunArgument.setRecord_sub_id(recordSubId);
        doShenLunArgument.setOrgin(BasePracticePresenter.Origin.MOCK_EXAM.getValue());
        doShenLunArgument.setPaperName(pagerTitle.getText().toString());
        doShenLunArgument.setMock_subject_id(shenLunNotesBeforeArgument.getMockSubjectId());
        doShenLunArgument.setMock_id(shenLunNotesBeforeArgument.getMockId());
        return doShenLunArgument;
    }

    private void acquireIntentData() {
        // The extra is required: getPaperId is called on it straight away.
        shenLunNotesBeforeArgument = (ShenLunNotesBeforeArgument) getIntent().getSerializableExtra("shenlun_notesbefore_arg");
        pagerId = shenLunNotesBeforeArgument.getPaperId();
        mockPaperId = shenLunNotesBeforeArgument.getMockPaperId();
        recordId = shenLunNotesBeforeArgument.getRecordId();
        startTime = shenLunNotesBeforeArgument.getStartTime();
        endTime = shenLunNotesBeforeArgument.getEndTime();
        attribute = shenLunNotesBeforeArgument.getAttribute();
    }

    private void fetchData() {
        showLoadingDialog();
        // Queries the cover by record id, user id and mock subject id. Both callbacks dismiss the
        // loading dialog before handling the result.
        callEnqueue(getPelvavexApi().getMockPaperCover(shenLunNotesBeforeArgument.getRecordId(), LoginUtils.getLoginUserId(), shenLunNotesBeforeArgument.getMockSubjectId(), "3.4.0"), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String data) {
                dismissLoadingDialog();
                // Only code 0 shows content. Any other code shows the error view with code 1 and
                // toasts the server message if there is one.
                if (code == 0) {
                    errorViewVisible(false);
                    parseDataAndShow(data);
                } else {
                    showError(1);
                    if (!TextUtils.isEmpty(message)) {
                        // 接口返回错误返回值的提示
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                dismissLoadingDialog();
                // A failure with code 3 leaves the current view unchanged. Every other code is
                // passed to showError for the error view.
                if (code != 3) {
                    showError(code);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the download folder on each resume so that new tasks write to LOCAL_PDF_PATH, the
        // same path the existence checks look in.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        if (timeTitle != null && twoHourBegin) {
            if (phoneTimeMillsWhenLeavePage != -1) {
                phoneTimeMillsWhenBackPage = System.currentTimeMillis();
                // Time away is converted to whole seconds and subtracted from the count saved in
                // onPause. For example, a count of 3000 and 125400 ms away give 125, so the timer
                // is set to 2875.
                long leaveDurationWhenMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
                timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDurationWhenMockExam;
                timeTitle.setTotalCount((int) timerViewTimeMillsWhenBackPage);
            }
        }
        // If the PDF was deleted while the page was away, the icon is reset and the task is marked
        // NONE and removed. The list is then reloaded, so a later tap reaches startTask through
        // the NONE branch.
        if (!TextUtils.isEmpty(url) && task != null && task.progress != null) {
            if (!FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                mPbProgressBar.setVisibility(View.GONE);
                task.progress.status = Progress.NONE;
                task.remove();
                updateDownLoadList();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves wall time and the remaining count, but only once the main countdown has started.
        if (timeTitle != null && twoHourBegin) {
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = timeTitle.getTotalCount();
        }
    }

    private void errorViewVisible(boolean isError) {
        llContent.setVisibility(isError ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    private void parseDataAndShow(String data) {
        // A null result means the data did not parse, which is handled by the else branch with
        // error code 1.
        ShenLunCoverBean shenLunCoverBean = JsonTool.Gson2Bean(data, ShenLunCoverBean.class);
        if (shenLunCoverBean != null) {
            String title = shenLunCoverBean.getCombinationName();
            duration = shenLunCoverBean.getDuration();
            recordSubId = shenLunCoverBean.getRecord_sub_id();
            // The sub-record id and mock subject id are stored in the PracticeManager singleton
            // for later screens to read.
            PracticeManager.getInstance().setRecordSubId(recordSubId);
            PracticeManager.getInstance().setMockSubjectId(shenLunNotesBeforeArgument.getMockSubjectId());
            currentTime = shenLunCoverBean.getCurrent_time();
            consumeTime = shenLunCoverBean.getConsume_time();
            url = shenLunCoverBean.getCdn_download_url();
            pdf_size = shenLunCoverBean.getPdf_size();
            oldExamListItemBean.setDownload_url(url);
            // pagerId must be a decimal integer string, or parseInt throws NumberFormatException.
            oldExamListItemBean.setPaper_id(Integer.parseInt(pagerId));
            oldExamListItemBean.setPdf_size(FileTool.changeFileSize(pdf_size));
            oldExamListItemBean.setApp_name(shenLunCoverBean.getCombinationName());
            oldExamListItemBean.setDifficulty(shenLunCoverBean.getDifficulty());
            oldExamListItemBean.setMockSubjectId(shenLunNotesBeforeArgument.getMockSubjectId());
            oldExamListItemBean.setPaper_pattern(2);
            String content = shenLunCoverBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                // API 24 and above use the flags overload, and older versions use the
                // single-argument form. The short and full views get the same text, and
                // expand/shrink decide which is visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notes.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                    notesAll.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    notes.setText(Html.fromHtml(content));
                    notesAll.setText(Html.fromHtml(content));
                }
                mLayoutDescribe.setVisibility(View.VISIBLE);
                beginDoExercise.setVisibility(View.VISIBLE);
            } else {
                mLayoutDescribe.setVisibility(View.GONE);
                beginDoExercise.setVisibility(View.GONE);
            }

            mDownloadTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                pagerTitle.setText(title);
            }

            // Only when a download url exists: the task list is restored from the database, then
            // registerTask1 attaches listeners and syncs the icon with the file on disk.
            if (!TextUtils.isEmpty(url)) {
                updateDownLoadList();
                registerTask1();
            }
            // 设置PracticeManager的相关参数
            setPracticeManagerParams();
            // Runs on every successful fetch, including retries from the error view.
            dealTimer();
        } else {
            // 联网请求成功，但是数据解析错误,显示数据出错的视图
            showError(1);
        }
    }

    /**
     * Replaces the content with the error view; its retry button calls fetchData again.
     */
    private void showError(int code) {
        llContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyBuilder = new EmptyViewConfig.Builder().setErrorCode(code).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
        emptyView.setConfig(emptyBuilder.build());
    }

    public void llDownloadClick() {
        // Finished with the file present opens the local downloads page, loading shows a toast,
        // and NONE or ERROR starts a download. Any other status does nothing.
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                finishView();
                ActionUtil.toLocalDownload(mActivity);
            } else if (task.progress.status == Progress.LOADING) {
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
            } else if (task.progress.status == Progress.NONE || task.progress.status == Progress.ERROR) {
                startTask();
            }
        } else {
            // No task matched url yet, so a new download is started.
            startTask();
        }
    }

    public void finishView() {
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mPbProgressBar.setVisibility(View.GONE);
    }

    public void startView() {
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mPbProgressBar.setVisibility(View.VISIBLE);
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
                        String message = mActivity.getString(R.string.message_permission_rationale,
                                TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                })
                .start();
    }

    private void toDownload() {
        // On the first download after a grant, the flag is cleared and the download is posted 1000
        // ms later on this thread's looper. Later calls download at once.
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

    public void downLoad() {
        // Mobile data asks for confirmation and shows the paper size, Wi-Fi downloads at once, and
        // no network shows a toast. Each branch queries the network type again.
        if (mActivity == null) return;
        //1 wifi 2运营商 0没网
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            showCustomDialog("当前为运营商网络，是否\n要继续下载?",
                    "试卷大小：" + FileTool.changeFileSize(pdf_size), getString(R.string.cancel), getString(R.string.continue_download));
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            // Order is needed: okGoDownLoad creates the task, updateDownLoadList reloads it into
            // allDownloadTaskList, and registerTask finds it there by url.
            OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
            updateDownLoadList();
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }

    }

    public void updateDownLoadList() {
        // Replaces allDownloadTaskList with tasks rebuilt from every Progress record in the OkGo
        // download database.
        List<Progress> allPro = DownloadManager.getInstance().getAll();
        allDownloadTaskList = OkDownload.restore(allPro);
    }

    /**
     * Every task whose url equals url gets a fresh ListDownloadListener tagged with url plus a
     * LogDownloadListener. If several match, the last one is left in task. Unlike registerTask1,
     * it does not change the icon.
     */
    public void registerTask() {
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    ListDownloadListener listener = new ListDownloadListener(url);
                    task.register(listener)
                            .register(new LogDownloadListener());
                }
            }
        }
    }

    /**
     * 弹出dialog
     */
    public void showCustomDialog(String title, String msg, String leftBt, String rightBt) {
        // The left button only closes the dialog. The right button starts the same download
        // sequence as the Wi-Fi branch.
        showCustomDialog(title, msg, leftBt, rightBt, new CustomDialogInterface() {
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

    /**
     * Shows the full notes and the shrink icon, and hides the short notes and the expand icon.
     */
    private void expand() {
        expand.setVisibility(View.GONE);
        shrink.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        notesAll.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses expand: the short notes and the expand icon become visible.
     */
    private void shrink() {
        expand.setVisibility(View.VISIBLE);
        shrink.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        notesAll.setVisibility(View.GONE);
    }

    public void registerTask1() {
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    ListDownloadListener listener = new ListDownloadListener(url);
                    task.register(listener)
                            .register(new LogDownloadListener());
                    // A finished task with its file present shows the finished icon. When the file
                    // is absent, for any status, the task is removed, marked NONE and the list
                    // reloaded.
                    if (task.progress != null && task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        finishView();
                    } else if (task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        task.remove();
                        task.progress.status = Progress.NONE;
                        updateDownLoadList();
                    }

                }
            }
        }
    }

    /**
     * 设置PracticeManager的相关参数
     */
    private void setPracticeManagerParams() {
        // pagerId is handed to PracticeManager through String.valueOf, so a null value becomes the
        // text "null".
        PracticeManager.getInstance().setPaperId(String.valueOf(pagerId));
    }

    /**
     * Reacts to OkDownload callbacks by updating this activity's views; each handler reads the
     * outer task field, so callbacks before a task is assigned change nothing.
     */
    private class ListDownloadListener extends DownloadListener {

        private boolean progressIng;

        ListDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            if (task != null && task.progress != null) {
                startView();
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (task != null && task.progress != null) {
                progressIng = true;
                // fraction runs from 0 to 1 and is scaled to a percentage; for example, 0.374
                // becomes 37 because the cast truncates.
                mPbProgressBar.setProgress((int) (progress.fraction * 100));
            }
        }

        @Override
        public void onError(Progress progress) {
            if (progress == null) {
                return;
            }
            // Only an ERROR status resets the icon and hides the bar; other statuses leave the
            // views as they are.
            if (progress.status == Progress.ERROR) {
                mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                mPbProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            int status = progress.status;
            if (task != null && task.progress != null) {
                // A finished file on disk is recorded if the bean has a url: it is inserted into
                // BoxStore, given deleteOrAdd 0 and posted on EventBus. The view then shows
                // finished, a toast appears and the list is reloaded.
                if (status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                        BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                        oldExamListItemBean.setDeleteOrAdd(0);
                        EventBus.getDefault().post(oldExamListItemBean);
                    }
                    finishView();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                    updateDownLoadList();
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed by the url tag only for finished tasks; listeners on unfinished
        // tasks stay registered.
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH) {
                task.unRegister(task.progress.url);
            }
        }
    }

    public void dealTimer() {
        // The fixed window is endTime minus startTime, reduced by any time already past the start.
        // For example, 1000 to 8200 with currentTime 1600 gives 7200 minus 600, which is 6600. If
        // currentTime has not passed startTime, the pre-start countdown runs instead.
        if (attribute == 0) {
            duration = (int) (endTime - startTime);
            if (currentTime - startTime > 0) {
                duration = (int) (duration - (currentTime - startTime));
                timeTitle.setVisibility(View.VISIBLE);
                llBelow5.setVisibility(View.GONE);
                startTimer();
            } else {
                timeTitle.setVisibility(View.GONE);
                llBelow5.setVisibility(View.VISIBLE);
                startTimerBelow5();
            }
        } else {
            // Remaining time is duration minus consumeTime, floored at 0. For example, 7200 and
            // 1500 give 5700, and 7200 and 8000 give 0.
            if (duration > consumeTime) {
                duration -= consumeTime;
            } else {
                duration = 0;
            }
            startTimer();
            timeTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 单位为秒的倒计时
     */
    public void startTimerBelow5() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setCountDown(true);//进行倒计时动画
        // Counts down the wait until the start, for example 1000 minus 900 gives 100. timeOver
        // then hides it, slides the content up, shows the main timer and starts it with the full
        // window from dealTimer.
        builder.setTotalStartTime((int) (startTime - currentTime));
        builder.setStopTime(0);
        timeTxtBelow5.setImgGone(View.GONE);
        timeTxtBelow5.setTimerColorAndSize(R.color.cfafafa, 16);
        timeTxtBelow5.setConfig(builder.build());
        timeTxtBelow5.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                timeTxtBelow5.destoryTime();
                timeTxtBelow5.setVisibility(View.GONE);
                startExamTxt.setText(getResources().getString(R.string.exam_start));
                AnimationUtils.translationUp(llContent, 45);
                timeTitle.setImgGone(View.VISIBLE);
                timeTitle.setVisibility(View.VISIBLE);
                startTimer();

            }
        });
        timeTxtBelow5.start();//开始倒计时
    }

    /**
     * 单位为秒的倒计时
     */
    public void startTimer() {
        // Set before the countdown starts, so the begin button and pause tracking work from this
        // point on.
        twoHourBegin = true;
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setShowSecond(true);
        builder.setCountDown(true);//进行倒计时动画
        builder.setTotalStartTime((int) duration);
        builder.setStopTime(0);
        timeTitle.setConfig(builder.build());
        timeTitle.setImgGone(View.GONE);
        timeTitle.setTimerColorAndSize(R.color.c2a2e3d, 16);
        timeTitle.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                //自动交卷
                timeTitle.destoryTime();
                // When the countdown ends, the exam is ended and the submit dialog shown only
                // while this activity is on top. Otherwise only the timer is destroyed.
                if (ActivityTools.activityIsTop(MockShenLunNotesBeforeActivity.this)) {
                    showTimeOut();
                }
            }
        });
        timeTitle.start();//开始倒计时
    }

    public void showTimeOut() {

        //结束考试
        ActionUtil.examFinish();
        //弹框提示
        showSubmitDialog();
    }

    public void showSubmitDialog() {
        if (mActivity == null) return;
        // The dialog is created once and reused, and is shown only if not already showing, so
        // repeated timeouts do not stack dialogs.
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(mActivity);
        }
        submitPaperDialog.setMockFromIndex(true);
        if (!submitPaperDialog.isShowing()) {
            submitPaperDialog.show();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A non-empty title means the cover has loaded, so leaving needs confirmation; before
        // that, back leaves directly.
        if (!TextUtils.isEmpty(pagerTitle.getText().toString())) {
            showExitDialog();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void showExitDialog() {
        // A new dialog is built on each call. The button labelled cancel only dismisses it, and
        // the one labelled exit dismisses it and finishes the activity.
        exitDialog = new CustomDialog(this);
        exitDialog.mMsgView.setVisibility(View.GONE);
        exitDialog.setTitle(getString(R.string.confirm_exit_mock_exam));
        exitDialog.setMessage(getString(R.string.confirm_exit_mock_exam_content));
        exitDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }
}
