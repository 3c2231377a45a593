/*
 * Shows the notes a user reads before starting a paper and serves as the waiting room before
 * answering. Loading, the answer sheet, exit and time submission go to a presenter built from the
 * intent's origin. The paper's PDF is downloaded through OkDownload tasks, and a progress bar plus
 * a tip icon reflect each task's state. EventBus events drive the timer, practice data and
 * download progress. For origin 3 the countdown is corrected by wall-clock time across pauses, and
 * for origin 1 a pause mask stops the timer whenever the app goes to the background.
 */
package com.dalrotia.view.activity.mockExam;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.events.NotesBeforeEvent;
import com.dalrotia.factory.ConcreteNotesBeforePresenterFactory;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.event.TimeStartPauseEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.presenter.BaseNotesBeforePresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.ChildClickableLinearLayout;
import com.dalrotia.view.widget.PauseMask;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.DownloadDialog;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many fields are public, so the presenter and other collaborators can read and write them
 * directly.
 */
public class NotesBeforeAnswerAty extends BaseActivity {
    @BindView(R.id.ll_below_5)
    public LinearLayout llBelow5;
    @BindView(R.id.pager_title)
    public TextView pagerTitle;
    //模考开始按钮
    @BindView(R.id.start_exam_txt)
    public TextView startExamTxt;
    /**
     * Built in initData from origin, so its concrete behaviour depends on the intent's origin
     * extra.
     */
    private BaseNotesBeforePresenter notesBeforePresenter;
    //公共
    public String mockSubjectId, recordId, recordSubId, url, pdf_size, pagerId, title, mockId;
    //提交dialog
    public SubmitPaperDialog submitPaperDialog;
    @BindView(R.id.expand)
    public ImageView expand;
    @BindView(R.id.from_where)
    public TextView fromWhereTxt;
    @BindView(R.id.notesBeforeAnswer)
    public TextView notes;
    @BindView(R.id.notesBeforeAnswerAll)
    public TextView notesAll;
    @BindView(R.id.shrink)
    public ImageView shrink;
    @BindView(com.quanoto.base.R.id.container)
    public ChildClickableLinearLayout container;
    @BindView(R.id.time_below_5_txt)
    public TimerView timeTxtBelow5;
    //下载
    @BindView(R.id.ll_download)
    public LinearLayout llDownload;
    @BindView(R.id.ic_more)
    public ImageView mIconMore;
    /**
     * The OkDownload task whose progress URL equals url; set by registerTask or registerTask1 and
     * null until one matches.
     */
    public DownloadTask task;
    @BindView(R.id.layout_describe)
    public RelativeLayout mLayoutDescribe;
    @BindView(R.id.tip_block)
    public TextView tipBlock;
    @BindView(R.id.pb_progress)
    public ProgressBar mPbProgress;
    @BindView(R.id.download_tip)
    public ImageView mDownloadTip;
    public DownloadDialog downloadDialog;
    public int consumeTime;
    /**
     * attribute defaults to -1 when the extra is missing, which matches neither ATTRIBUTE0 nor
     * ATTRIBUTE1.
     */
    public int currentTime, duration, origin, attribute;
    public static final int ATTRIBUTE0 = 0;
    public static final int ATTRIBUTE1 = 1;


    /**
     * The four values start at -1; onResume treats a phone leave time of -1 as never having left
     * the page.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;

    /**
     * Passed along with every download and stored in BoxStoreManager when a download finishes, if
     * its download URL is set.
     */
    public OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();
    /**
     * Checked when the answer-sheet entry in the download dialog is tapped; when false, the user
     * only gets the exam-not-started toast.
     */
    public boolean canWriteCard = true;
    public long startTime, endTime;

    /**
     * Wall-clock timer correction in onPause and onResume runs only while this is true and origin
     * is 3.
     */
    public boolean twoHourBegin=false;


    @BindView(R.id.rl_desc)
    public RelativeLayout rlDesc;
    @BindView(R.id.rl_arrow_img)
    public RelativeLayout rlArrowImg;
    @BindView(R.id.tv_teacher_paper_desc)
    public TextView tvTeacherPaperDesc;
    @BindView(R.id.rl_title)
    public RelativeLayout mRlTitle;

    @BindView(R.id.time)
    public TimerView timeTitle;

    @BindView(R.id.content)
    public LinearLayout llContent;
    @BindView(R.id.empty_view)
    public ViewErrorView emptyView;
    @BindView(R.id.all_view)
    public RelativeLayout allView;
    /**
     * Created in initData and set to null in onDestroy, so callbacks that might run later check it
     * for null first.
     */
    public PauseMask pauseMask;


    /**
     * 内容展示状态
     */
    public int contentStatus =1;


    @Override
    protected int getLayout() {
        return R.layout.activity_notes_before_answer;
    }

    /**
     * EventBus throws if the same subscriber registers twice, so registration is guarded by
     * isRegistered.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        getParameters();
    }

    /**
     * Relies on origin having been read by getParameters, because the factory picks the presenter
     * from it. The mask's show listener is set before any show call so that the timer pauses with
     * it.
     */
    @Override
    protected void initData() {
        pauseMask = new PauseMask(this);
        pauseMask.setShowListener(pauseMaskShowListener);
        ((BaseApplication) getApplication()).registerEnterBackgroundListener(appEnterBackgroundListener);//注册进入后台状态监听器
        notesBeforePresenter = new ConcreteNotesBeforePresenterFactory().createNotesBeforePresenter(origin, this);
        notesBeforePresenter.fetchData(true);
    }

    public void getParameters() {
        // Converted from an int with a default of 0, so a missing extra gives "0" rather than an
        // empty string.
        pagerId = String.valueOf(getIntent().getIntExtra("paper_id", 0));
        // -1 when absent; the code checks for origins 1 and 3.
        origin = getIntent().getIntExtra("origin", -1);
        mockSubjectId = getIntent().getStringExtra("mock_subject_id");
        recordId = getIntent().getStringExtra("record_id");
        mockId = getIntent().getStringExtra("mock_id");
        startTime = getIntent().getLongExtra("start_time", 0);
        endTime = getIntent().getLongExtra("end_time", 0);
        attribute = getIntent().getIntExtra("attribute", -1);

    }


    @Override
    protected void initListener() {

    }


    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.ll_download,R.id.from_where,R.id.back,R.id.time,R.id.shrink,R.id.expand,R.id.ic_more,R.id.container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_download:
                llDownloadClick();
                break;
            case R.id.ic_more:
                umengEvent(getString(R.string.paper_module_more));
                showDownloadDialog();
                break;
            case R.id.from_where:
                onBackPressedSupport();
                break;
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.time:
                umengEvent(getString(R.string.paper_module_time_pause));
                onTimerViewClick();

                break;
            case R.id.shrink:
                shrink();
                break;
            case R.id.expand:
                expand();
                break;
            // The container is tappable only to show that answering is not yet allowed.
            case R.id.container: //考试未开始
                //考试未开始,不可答题
                    ToastUtils.showLovelyToast(UIUtils.getContext(),
                            mActivity.getResources().getString(R.string.exam_not_start));
                break;

            default:

                break;

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);

        // Recomputes the countdown after the page comes back. The whole seconds spent away are
        // subtracted from the count saved in onPause.
        if(origin==3 && timeTitle!=null && twoHourBegin){
            if(phoneTimeMillsWhenLeavePage!=-1){
                phoneTimeMillsWhenBackPage = System.currentTimeMillis();
                // Example: saved count 3600, away for 90,500 ms, so the offset is 90 and the timer
                // is set to 3510.
                long offet = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage)/1000;
                timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - offet;
                timeTitle.setTotalCount((int) timerViewTimeMillsWhenBackPage);
            }
        }

        // For origin 3 with a title already loaded and attribute ATTRIBUTE0, the presenter fetches
        // again, with false, on every resume.
        if(origin == 3 && !TextUtils.isEmpty(title) && attribute == ATTRIBUTE0){
            notesBeforePresenter.fetchData(false);
        }
        if (!TextUtils.isEmpty(pagerId)) {
            notesBeforePresenter.setPracticeManagerParams();
        }
        // If the finished file is gone from LOCAL_PDF_PATH, the task is reset to NONE, removed,
        // and the task list reloaded, so the next tap starts a fresh download.
        if (!TextUtils.isEmpty(url)) {
            if(task!=null && task.progress!=null){
                if(!FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))){
                    mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                    mPbProgress.setVisibility(View.GONE);
                    task.progress.status = Progress.NONE;
                    task.remove();
                    updateDownLoadList();
                }
            }
        }
        // The mask shown on entering the background is dismissed on return, which resumes the
        // timer through pauseMaskShowListener.
        if (origin == 1 && pauseMask != null && pauseMask.isShowing()) {
            pauseMask.dismiss();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the phone time and the timer count so onResume can subtract the time spent away.
        if(origin==3 && timeTitle!=null && twoHourBegin){
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = timeTitle.getTotalCount();
        }
    }

    /**
     * A new dialog is built on every call with its download button hidden, leaving only the
     * answer-sheet action.
     */
    public void showDownloadDialog() {
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setDownLoadBtnGone();
        downloadDialog.writeSheet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // Dismisses first, then either opens the answer sheet through the presenter or
                // shows the not-started toast.
                if (canWriteCard) {
                    umengEvent(getString(R.string.paper_module_to_write_card));
                    notesBeforePresenter.toWriteSheet();
                } else {
                    ToastUtils.showLovelyToast(UIUtils.getContext(),
                            mActivity.getResources().getString(R.string.exam_not_start));
                }
            }
        });
        downloadDialog.show();
    }
    /**
     * Pauses or continues the title timer when another component posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeStartPauseEvent event) {
        if(event.pause){
            timeTitle.pauseTime();
        }else{
            timeTitle.continueTime();
        }
    }
    /**
     * recordId is overwritten from the event before the presenter turns the answer analyses into
     * practice data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotesBeforeEvent event) {
        List<AnswerAnalysis> list = event.getAnswerAnalyses();
        recordId = event.getRecordId();
        //生成数据
        notesBeforePresenter.generatePracticeData(list);
    }

    /**
     * Ignores events with no progress, with an empty URL, or for a URL other than this page's.
     * Example: a progress for a different paper's url returns before the bar is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamModuleProgressEvent event) {
        Progress progress=null;
        if (event!=null){
            progress=event.getProgress();
        }
        if(progress==null||TextUtils.isEmpty(progress.url)||
                TextUtils.isEmpty(url)||!progress.url.equals(url)||mPbProgress==null)return;
        // fraction runs from 0 to 1, so 0.42 shows as 42 on the bar.
        mPbProgress.setProgress((int) (progress.fraction * 100));
        if (event.getProgress().status==Progress.FINISH) finishView(mPbProgress);
    }

    /**
     * Finished with the file present opens local downloads; LOADING only toasts; ERROR or NONE
     * starts again; no task starts a first download. Other statuses do nothing.
     */
    public void llDownloadClick(){
        if (task != null) {
            if (task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                finishView(mPbProgress);
                ActionUtil.toLocalDownload(mActivity);
            } else if (task.progress.status == Progress.LOADING) {
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
            } else if (task.progress.status == Progress.ERROR || task.progress.status == Progress.NONE) {
                umengEvent(getString(R.string.paper_module_download));
                startTask();
            }
        } else {
            startTask();
        }
    }

    /**
     * The listener is unregistered by URL only for finished tasks. Timers are destroyed and any
     * open dialogs dismissed so none outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != task && null != task.progress && task.progress.status == Progress.FINISH) {
            task.unRegister(task.progress.url);
        }
        timeTitle.destoryTime();
        timeTxtBelow5.destoryTime();
        if (notesBeforePresenter.exitDialog != null && notesBeforePresenter.exitDialog.isShowing()) {
            notesBeforePresenter.exitDialog.dismiss();
        }
        if (submitPaperDialog != null && submitPaperDialog.isShowing()) {
            submitPaperDialog.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        ((BaseApplication) getApplication()).unRegisterEnterBackgroundListener(appEnterBackgroundListener);
        if (pauseMask != null && pauseMask.isShowing()) {
            pauseMask.dismiss();
            pauseMask = null;
        }
        // Empties the shared PracticeManager pools so their entries do not carry over to the next
        // page.
        PracticeManager.getInstance().countPool.clear();
        PracticeManager.getInstance().submitFailedPool.clear();
    }


    /**
     * 显示提交dialog
     */
    public void showSubmitDialog() {
        // Reuses one dialog instance and only shows it if it is not already showing.
        if (mActivity == null) {
            return;
        }
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(mActivity);
        }
        submitPaperDialog.setMockFromIndex(true);
        if (!submitPaperDialog.isShowing()) {
            submitPaperDialog.show();
        }
    }

    /**
     * Swaps the short notes for the full notes and the expand icon for the shrink icon.
     */
    public void expand(){
        expand.setVisibility(View.GONE);
        shrink.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        notesAll.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of expand.
     */
    public void shrink(){
        expand.setVisibility(View.VISIBLE);
        shrink.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        notesAll.setVisibility(View.GONE);
    }

    /**
     * 开始下载
     */
    private void startTask() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions ->
                        toDownload()
                ).onDenied(permissions -> {
            if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                List<String> permissionNames = Permission.transformText(mActivity, permissions);
                String message = this.mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                PermissionSkipUtils.getSingleInstance().showPermissionDialog(message,mActivity);
            }
        }).start();
    }

    /**
     * 下载完毕更新下载列表
     */
    public void updateDownLoadList() {
        // Rebuilds the task list from every record in the OkDownload database.
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    public List<DownloadTask> allDownloadTaskList = new ArrayList<>();

    /**
     * 注册任务
     */
    public void registerTask() {
        // Scans the whole list, so if several tasks share url, the last one becomes task, and each
        // match gets its own listener.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress));
                }
            }
        }
    }

    /**
     * 注册任务
     */
    public void registerTask1() {
        // Same as registerTask, but also reconciles the UI with disk. Finished with the file
        // present shows the done icon; any missing file removes the task, resets it to NONE and
        // reloads the list.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress));
                    if (null != task.progress && task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        finishView(mPbProgress);
                    } else if (null != task.progress && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                        task.remove();
                        task.progress.status = Progress.NONE;
                        updateDownLoadList();
                    }
                }
            }
        }
    }


    /**
     * 监听下载的进度变化
     */
    private class ListDownloadListener extends DownloadListener {
        /**
         * The bar the callbacks update; registration passes mPbProgress.
         */
        private ProgressBar mProgressBar;

        /**
         * The tag passed to the OkDownload listener is the download URL.
         */
        ListDownloadListener(Object tag, ProgressBar pb) {
            super(tag);
            mProgressBar = pb;
        }

        /**
         * Switches the tip icon and shows the bar once a task is bound.
         */
        @Override
        public void onStart(Progress progress) {
            if (task != null && task.progress != null) {
                startView(mProgressBar);
            }
        }

        /**
         * Calls startView on every progress tick so the bar stays visible while its value is set.
         */
        @Override
        public void onProgress(Progress progress) {
            if (task != null && task.progress != null) {

                startView(mProgressBar);
                mProgressBar.setProgress((int) (progress.fraction * 100));

            }

        }

        /**
         * On ERROR, restores the download icon and hides the bar so the user can tap to retry.
         */
        @Override
        public void onError(Progress progress) {
            if (task != null && task.progress != null) {
                if (progress.status == Progress.ERROR) {
                    mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Acts only when status is FINISH and the file exists on disk. It then stores the paper
         * record, posts it on EventBus with deleteOrAdd set to 0, marks the view done, reloads the
         * task list and toasts.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            if (task != null && task.progress != null) {
                if (progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                        BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                        oldExamListItemBean.setDeleteOrAdd(0);
                        EventBus.getDefault().post(oldExamListItemBean);
                    }

                    finishView(mProgressBar);
                    updateDownLoadList();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                }

            }

        }

        /**
         * Called when a task is removed, for example by the missing-file reset, to return the view
         * to the not-downloaded look.
         */
        @Override
        public void onRemove(Progress progress) {
            mDownloadTip.setImageResource(R.mipmap.download_tip_img);
            mPbProgress.setVisibility(View.GONE);

        }
    }

    /**
     * 网络请求下载
     */
    public void downLoad() {
        // Mobile data asks for confirmation and shows the formatted PDF size; Wi-Fi downloads at
        // once; no network shows a toast. Any other network type does nothing.
        if (mActivity == null) {
            return;
        }
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            showCustomDialog("当前为运营商网络，是否\n要继续下载?", "试卷大小：" + FileTool.changeFileSize(pdf_size), getString(R.string.cancel),
                    getString(R.string.continue_download));
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            // Starting the download, reloading the list, then registering keeps this order so
            // registerTask can find the new task in allDownloadTaskList.
            OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
            updateDownLoadList();
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }
    }

    /**
     * Only the right button starts the download, with the same three steps as the Wi-Fi branch;
     * the left button just closes.
     */
    public void showCustomDialog(String title, String msg, String leftBtn, String rightBtn) {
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

    /**
     * The first time, tracked by a SharedPreferences flag, the download waits 1000 ms and runs
     * only if mActivity is still set; after that it starts at once.
     */
    private void toDownload() {
        if(Sputils.getBoolean(SpConstants.PERMISSION_FIRST,true)){
            Sputils.saveBoolean(SpConstants.PERMISSION_FIRST,false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mActivity!=null){
                        downLoad();
                    }
                }
            },1000);
        }else{
            downLoad();
        }

    }
    /**
     * Done state: downloaded icon and hidden bar.
     */
    public void finishView(ProgressBar mProgressBar) {
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * In-progress state: a different icon and a visible bar.
     */
    public void startView(ProgressBar mProgressBar) {

        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mProgressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the content, shows the error view for errorCode, and wires retry to a full fetch with
     * true.
     */
    public void showError(int errorCode) {
        llContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesBeforePresenter.fetchData(true);
            }
        });
        emptyView.setConfig(emptyViewConfig.build());
    }

    /**
     * With a title, the presenter's exit dialog is shown instead of closing. In both branches, a
     * positive timer count is then sent to the presenter.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(title)) {
            notesBeforePresenter.showExitDialog();
        } else {
            super.onBackPressedSupport();
        }
        if (timeTitle != null) {
            if (timeTitle.getTotalCount() > 0) {
                notesBeforePresenter.submitConsumeTime(timeTitle.getTotalCount());
            }
        }

    }

    /**
     * 计时器点击
     */
    public void onTimerViewClick() {
        //模考不允许暂停
        if (origin == 3) {
            // Clicks on the timer are ignored for origin 3.
            return;
        }
        // A paused timer continues directly; a running one pauses through the mask, whose show
        // listener stops the timer.
        if (timeTitle.isPause) {
            timeTitle.continueTime();
        } else {
            pauseMask.show();
        }
    }

    /**
     * Ties the timer to mask visibility: showing pauses it, dismissing continues it.
     */
    private PauseMask.ShowListener pauseMaskShowListener = new PauseMask.ShowListener() {
        @Override
        public void show() {
            timeTitle.pauseTime();
        }
        @Override
        public void dismiss() {
            timeTitle.continueTime();
        }
    };

    /**
     * 注册应用进入后台的监听器
     */
    private BaseApplication.AppEnterBackgroundListener appEnterBackgroundListener = () -> {
        //正在显示遮罩时不做处理
        if (origin == 1 && pauseMask != null && !pauseMask.isShowing()) {
            // Shown only for origin 1, and only if not already showing, so a repeat background
            // event does not show it twice.
            pauseMask.show();
        }
    };

}
