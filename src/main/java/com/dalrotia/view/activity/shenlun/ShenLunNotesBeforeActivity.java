package com.dalrotia.view.activity.shenlun;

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
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.PagerModuleResponseBean;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.JoinedExamEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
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

/**
 * 申论考试须知页
 */
public class ShenLunNotesBeforeActivity extends BaseActivity {
    /**
     * notes and notesAll always get the same description text; expand and shrink only swap which
     * of the two is visible.
     */
    @BindView(R.id.notesBeforeAnswer)
    TextView           notes;
    @BindView(R.id.notesBeforeAnswerAll)
    TextView           notesAll;
    @BindView(R.id.from_where)
    TextView           fromWhereTxt;
    @BindView(R.id.content)
    LinearLayout       llContent;
    @BindView(R.id.pager_title)
    TextView           pagerTitle;
    @BindView(R.id.expand)
    ImageView          expand;
    @BindView(R.id.shrink)
    ImageView          shrink;
    @BindView(R.id.download_tip)//下载状态图片
    ImageView          mDownloadTip;
    @BindView(R.id.layout_describe)
    RelativeLayout     mLayoutDescribe;
    @BindView(R.id.begin_do_exercise)
    TextView           beginDoExercise;
    @BindView(R.id.pb_progress)
    ProgressBar        mPbProgressBar;
    @BindView(R.id.error_view)
    ViewErrorView      emptyView;
    /**
     * Set only from a successful fetch and sent with DoShenLunArgument, so it stays null while the
     * fetch has not succeeded.
     */
    private String     recordId;
    /**
     * Falls back to 0 when the intent has no paper_id extra.
     */
    private int        pagerId;
    /**
     * Raw size string from the server, formatted by FileTool.changeFileSize for display and for
     * the mobile-data dialog.
     */
    private String     pdf_size;
    /**
     * Download address of the PDF, also used as the key to find this paper's task among all
     * restored OkDownload tasks.
     */
    private String     url;
    /**
     * The task whose progress url equals url; it stays null until registerTask or registerTask1
     * finds a match.
     */
    private DownloadTask task;
    /**
     * Record filled in parseDataAndShow and, after a verified finished download, inserted into
     * BoxStore and posted on EventBus.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();
    /**
     * Snapshot of every task stored by DownloadManager; it is reloaded after each task change
     * because registerTask only searches this list.
     */
    private List<DownloadTask> allDownloadTaskList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_notes_before;
    }

    @Override
    protected void initView() {
        expand();//初始化应该是展开全部状态
        // Hides and disables both toggle icons after expand(), so the full description stays shown
        // and the user cannot switch to the short one.
        expand.setVisibility(View.INVISIBLE);
        shrink.setVisibility(View.INVISIBLE);
        expand.setEnabled(false);
        shrink.setEnabled(false);
    }


    @Override
    protected void initData() {
        // Sets the download folder before any task is created, because every file check here looks
        // under LOCAL_PDF_PATH plus the file name from the url.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);
        acquireIntentData();
        // Must follow acquireIntentData, because the request sends pagerId.
        fetchData();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({ R.id.back, R.id.expand, R.id.shrink,R.id.ll_download,R.id.from_where,R.id.begin_do_exercise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.begin_do_exercise://开始作答
                // Uses recordId and the title from the last fetch; the button is only visible when
                // the description was non-empty.
                ActionUtil.shenlunPracticeFromNotesBefore(this,createDoShenLunArgument());
                break;
            case R.id.back://返回
                onBackPressedSupport();
                break;
            // The from-where label acts as a second back button.
            case R.id.from_where:
                onBackPressedSupport();
                break;
            case R.id.ll_download://下载按钮
                llDownloadClick();
                break;
            case R.id.expand://全部展开
                expand();
                break;
            case R.id.shrink://收起
                shrink();
                break;
            default:
                break;
        }
    }

    /**
     * 构建 申论开始作答需要的参数对象
     */
    private DoShenLunArgument createDoShenLunArgument() {
        DoShenLunArgument doShenLunArgument = new DoShenLunArgument();
        doShenLunArgument.setPaper_id(String.valueOf(pagerId));//试卷id
        doShenLunArgument.setRecord_id(recordId);//从考试须知读取的record_id
        doShenLunArgument.setOrgin(1);//跳入的源头 1：考试须知
        // Takes the name from the title view, which keeps its layout text when the server title
        // was empty.
        doShenLunArgument.setPaperName(pagerTitle.getText().toString());
        return doShenLunArgument;
    }

    /**
     * 获取intent 数据
     */
    private void acquireIntentData() {
        pagerId = getIntent().getIntExtra("paper_id", 0);
    }

    /**
     * 联网请求 试卷模块
     */
    private void fetchData() {
        showLoadingDialog();
        // The request carries the logged-in user id, the paper id and the user's exam id.
        Call<String> call=getPelvavexApi().getExpoundingPaperBlocks(LoginUtils.getLoginUserId(),pagerId,LoginUtils.getUserExamId());
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String errorMessage, String data) {
                dismissLoadingDialog();
                // errorCode 0 is the only success path; it shows the content, posts
                // JoinedExamEvent, and then parses the data.
                if (errorCode == 0) {
                    errorViewVisible(false);//隐藏错误页面，显示内容页面
                    sendEventToShenLunIndex();//发event给它的上级页面,通知已加入试卷
                    //解析数据并展示视图
                    parseDataAndShow(data);
                } else {//error
                    // Any other server code shows the error view with code 1 and toasts the server
                    // message when one is given.
                    showError(1);
                    if (!TextUtils.isEmpty(errorMessage)){
                        ToastUtils.showLovelyToast(UIUtils.getContext(),errorMessage);
                    }

                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                dismissLoadingDialog();
                // A failure code of 3 leaves the current view as it is; every other code is passed
                // to the error view.
                if (errorCode!=3){
                    showError(errorCode);
                }

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)) {
            // The task is kept but marked NONE and removed when its file is missing under
            // LOCAL_PDF_PATH, so the next download click sees NONE and starts a fresh download.
            if (task != null && task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                //若是手机找不到下载成功的文件这视为未下载，移除相关数据，重新下载
                mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                mPbProgressBar.setVisibility(View.GONE);
                task.progress.status = Progress.NONE;
                task.remove();
                updateDownLoadList();
            }
        }
    }

    /**
     * 通知父节点：已加入试卷
     */
    private void sendEventToShenLunIndex() {
        JoinedExamEvent joinedExamEvent = new JoinedExamEvent();
        // The event id comes from PracticeManager's exam paper id, not from pagerId.
        joinedExamEvent.setId(PracticeManager.getInstance().getExamPaperId());
        EventBus.getDefault().post(joinedExamEvent);
    }

    /**
     * 是否错误视图可见
     */
    private void errorViewVisible(boolean visible) {
        llContent.setVisibility(visible?View.GONE:View.VISIBLE);
        emptyView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * 解析数据并展示视图
     */
    private void parseDataAndShow(String data) {
        // When parsing returns null, the else branch shows error code 1 instead of content.
        PagerModuleResponseBean doShenlunCacheResponse = JsonTool.Gson2Bean(data, PagerModuleResponseBean.class);
        if (doShenlunCacheResponse != null) {
            recordId = doShenlunCacheResponse.getRecordId();//读取record_id 重要

            String paperName = doShenlunCacheResponse.getTitle();//试卷名称
            url=doShenlunCacheResponse.getCdn_download_url();
            pdf_size=doShenlunCacheResponse.getPdf_size();
            oldExamListItemBean.setDownload_url(url);
            oldExamListItemBean.setPaper_id(pagerId);
            oldExamListItemBean.setPdf_size(FileTool.changeFileSize(pdf_size));
            oldExamListItemBean.setApp_name(doShenlunCacheResponse.getTitle());
            oldExamListItemBean.setDifficulty(doShenlunCacheResponse.getDifficulty());
            // Pattern 2 marks a shenlun paper in the stored record.
            oldExamListItemBean.setPaper_pattern(2);//申论试卷

            String paperDescription = doShenlunCacheResponse.getContent();//说明
            if (!TextUtils.isEmpty(paperDescription)) {
                // API 24 and later use FROM_HTML_MODE_COMPACT; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    notes.setText(Html.fromHtml(paperDescription, Html.FROM_HTML_MODE_COMPACT));
                    notesAll.setText(Html.fromHtml(paperDescription, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    notes.setText(Html.fromHtml(paperDescription));
                    notesAll.setText(Html.fromHtml(paperDescription));
                }
                // The description block and the start button are shown together and hidden
                // together.
                mLayoutDescribe.setVisibility(View.VISIBLE);
                beginDoExercise.setVisibility(View.VISIBLE);
            } else {
                mLayoutDescribe.setVisibility(View.GONE);
                beginDoExercise.setVisibility(View.GONE);
            }
            mDownloadTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(paperName)) {
                pagerTitle.setText(paperName);
            }

            //下载地址不空时，恢复已有的下载任务
            if(!TextUtils.isEmpty(url)) {
                // Reloading the list first lets registerTask1 find a task this paper already has,
                // and sync the icon with it.
                updateDownLoadList();
                //注册下载任务监听
                registerTask1();
            }

            //设置PracticeManager 里的参数（给中间页面提供开始作答需要的 试卷id）
            setPracticeManagerParams();
        } else {
            showError(1);
        }
    }

    private void showError(int errorCode) {
        llContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Retry calls fetchData again, which shows the loading dialog and repeats the whole
        // request.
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
    /**
     * If the task is FINISH and the file exists, the page opens the local download page; LOADING
     * only toasts; NONE or ERROR restarts; any other status does nothing; no task at all starts a
     * new download.
     */
    public void llDownloadClick() {
        if (task!=null && task.progress!=null) {
            //下载状态是成功，且存在时，进去下载页
            if (task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                finishView();
                ActionUtil.toLocalDownload(mActivity);
            } else if (task.progress.status == Progress.LOADING) {
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
            } else if (task.progress.status == Progress.NONE || task.progress.status == Progress.ERROR) {
                //未下载，其他错误则继续下载
                startTask();
            }
        }else {
            startTask();
        }
    }

    /**
     * 设置UI为下载完成状态
     */
    public void finishView() {
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mPbProgressBar.setVisibility(View.GONE);
    }

    /**
     * 设置UI为下载中状态
     */
    public void startView() {
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mPbProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 开始下载前，判断是否某些权限
     */
    private void startTask() {
        // Only a permanent denial shows the settings dialog; an ordinary denial ends here with no
        // message.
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

    /**
     * 区分是否首次直接去下载
     */
    private void toDownload() {
        // The stored flag defaults to true, so only the first granted download waits 1000 ms
        // before running; the flag is cleared at once, so later calls download immediately.
        if (Sputils.getBoolean(SpConstants.PERMISSION_FIRST, true)) {
            Sputils.saveBoolean(SpConstants.PERMISSION_FIRST, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checks the activity because it may be gone after the delay.
                    if (mActivity != null) {
                        downLoad();
                    }
                }
            }, 1000);
        } else {
            downLoad();
        }
    }

    /***
     * 网络判断
     */
    public void downLoad() {
        if(mActivity==null){
            return;
        }
        // On mobile data the dialog shows the formatted size, and the download only starts from
        // its right button.
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            /** 流量 */
            String message="当前为运营商网络，是否\n要继续下载?";
            String content="试卷大小："+FileTool.changeFileSize(pdf_size);
            String oneBtn= getString(R.string.cancel);
            String doBtn= getString(R.string.continue_download);
            showCustomDialog(message,content,oneBtn,doBtn);
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            /** WIFI */
            OkGoDownLoadUtils.okGoDownLoad(url,oldExamListItemBean);
            updateDownLoadList();
            //注册下载监听
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {// 没有网络
            // Other network types fall through without any message.
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }
    }

    /**
     * 更新下载列表
     */
    public void updateDownLoadList() {
        // Replaces the list with tasks rebuilt from every record in the download database.
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    /**
     * 下载任务
     */
    public void registerTask() {
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            // Every task with a matching url gets new listeners and is assigned to task, so with
            // several matches the last one wins.
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                    if (task != null) {
                        //设置下载监听
                        task.register(new ListDownloadListener(url))
                                .register(new LogDownloadListener());
                    }
            }
        }
    }
    /***
     * 是否继续下载
     */
    public void showCustomDialog(String message,String content,String leftBtn,String rightBtn){
        // The left button only closes the dialog; the right button runs the same create, reload
        // and register steps as the Wi-Fi path.
        showCustomDialog(message, content, leftBtn, rightBtn, new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                OkGoDownLoadUtils.okGoDownLoad(url,oldExamListItemBean);
                updateDownLoadList();
                //注册下载监听
                registerTask();
            }
        });
    }
    /**
     * 下载任务监听
     */
    private class ListDownloadListener extends DownloadListener {
        private boolean progressIng ;
        ListDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            if (task!=null&&task.progress!=null){
                startView();
            }else {
                return;
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (task!=null&&task.progress!=null){
                progressIng = true;
                // fraction runs from 0 to 1 and is scaled to percent, so 0.375 becomes 37 after
                // the int cast.
                mPbProgressBar.setProgress((int) (progress.fraction * 100));
            }else {
                return;
            }
        }

        @Override
        public void onError(Progress progress) {
            if (progress==null){
                return;
            }
            if (progress.status == Progress.ERROR) {
                mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                mPbProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            int status = progress.status;
            if (task!=null&&task.progress!=null){
                // Finish counts only when the file really exists, so a finish event with no file
                // leaves the icon unchanged.
                if (status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                        BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                        //通知下载列表刷新界面
                        oldExamListItemBean.setDeleteOrAdd(0);
                        EventBus.getDefault().post(oldExamListItemBean);
                    }
                    finishView();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                    updateDownLoadList();
                }
            }else {
                return;
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
    /****
     * 展开
     */
    private void expand() {
        expand.setVisibility(View.GONE);
        shrink.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        notesAll.setVisibility(View.VISIBLE);
    }

    /***
     * 收起
     */
    private void shrink() {
        expand.setVisibility(View.VISIBLE);
        shrink.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        notesAll.setVisibility(View.GONE);
    }
    /**
     * Does the same url matching as registerTask, and also syncs the page with the stored state: a
     * finished task with its file shows as finished, and a task whose file is missing is removed,
     * set to NONE and dropped from the reloaded list.
     */
    public void registerTask1() {
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    //设置下载监听
                    task.register(new ListDownloadListener(url))
                            .register(new LogDownloadListener());
                    if (task.progress!=null&&task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {

                        finishView();
                    }else if (task.progress!=null&&!FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))){
                        task.remove();
                        task.progress.status = Progress.NONE;
                        updateDownLoadList();
                    }
                }
            }
        }
    }
    private void setPracticeManagerParams() {
        // Stores the paper id as a string so a later screen can start answering this paper.
        PracticeManager.getInstance().setPaperId(String.valueOf(pagerId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are unregistered by url only for a finished task; tasks in other states keep
        // theirs.
        if (task!=null&&task.progress!=null&&task.progress.status==Progress.FINISH){
            task.unRegister(task.progress.url);
        }

    }
}
