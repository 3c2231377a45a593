/*
 * Shows the score report for a past exam paper and manages the download of that paper's PDF.
 * getRecordIds loads the user's record ids for the paper held by PracticeManager and gives them to
 * a ViewPager of card fragments. Each card carries its own PaperReportResponse, which fills a
 * RecyclerView with one summary per block and decides whether the wrong-answer analysis button is
 * enabled. The public refreshViewPager(response, position) runs a one-time setup for position 0
 * while firstIn is set, and that setup includes download setup. Download state lives in the task
 * field, which is found by URL in task lists restored from the OkDownload database. A listener and
 * EventBus progress events drive the progress bar and icon, and onResume checks the state again
 * against the file on disk.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.OldExamCardScoreReportAdapter;
import com.dalrotia.adapters.OldScoreReportPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.mockExam.PaperReportBlock;
import com.dalrotia.beans.mockExam.PaperReportResponse;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.oldexambean.OldExamRecordIdsResponseBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.PaperReportAnswer;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.fragment.oldexam.OldExamCardScoreReportFragment;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.DownloadDialog;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OldPaperScoreReportActivity extends BaseActivity {

    @BindView(R.id.score_report_aty_title)
    TextView tvTitle;
    @BindView(R.id.ll_download)
    public LinearLayout llDownload;
    @BindView(R.id.ic_more)
    ImageView mIconMore;
    @BindView(R.id.card_pager)
    ViewPager cardPager;
    @BindView(R.id.tv_error_analysis)
    TextView errorAnalysis;

    /**
     * Stays true until refreshViewPager(response, 0) runs the first-time setup. onNewIntent sets
     * it back to true so the setup runs again for newly loaded records.
     */
    private boolean firstIn = true;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    @BindView(R.id.ll_content)
    LinearLayout mllContent;
    /**
     * Report of the card being shown. It is replaced on each page selection and by
     * refreshViewPager, and the download code reads its URL, PDF size and title from it.
     */
    public PaperReportResponse paperReportResponse;
    @BindView(R.id.download_tip)
    ImageView mDownloadTip;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    /**
     * CDN URL of the current report's PDF. It stays empty until downloadInit or onResume copies it
     * in, and it is the key used to match download tasks and progress events.
     */
    private String url;
    /**
     * Filled by generateOldExamBean before a download starts and passed to the download utility.
     * After a finished download it is stored through BoxStoreManager and posted on EventBus.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();
    /**
     * Download task whose progress URL equals url, taken from allDownloadTaskList. It stays null
     * until a matching task is registered.
     */
    private DownloadTask task;
    private DownloadDialog downloadDialog;
    //下载中任务列表
    public List<DownloadTask> downloadingList = new ArrayList<>();
    //所有下载任务列表
    public List<DownloadTask> allDownloadTaskList = new ArrayList<>();


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The record request is asynchronous, so the folder below is set before any task can be
        // created from this screen. Every file-exists check looks under LOCAL_PDF_PATH, so new
        // tasks have to save there.
        getRecordIds();
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);

    }

    @Override
    protected void initListener() {
        // On each swipe the bottom list and the analysis button are rebuilt from the report held
        // by the newly selected card fragment.
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Before refreshCardPager has set an adapter this returns null, so a selection
                // made before records arrive is ignored.
                OldExamCardScoreReportAdapter cardPagerAdapter = (OldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter == null) {
                    return;
                }
                OldExamCardScoreReportFragment oldExamCardScoreReportFragment = (OldExamCardScoreReportFragment) cardPagerAdapter.getItem(position);
                if (oldExamCardScoreReportFragment == null) {
                    return;
                }
                // The fragment may not have loaded its report yet. In that case the list keeps its
                // old content, but the bottom bar is still refreshed below with null.
                paperReportResponse = oldExamCardScoreReportFragment.paperReportResponse;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paperReportResponse != null) {
                            refreshViewPager(paperReportResponse);
                        }
                        // This runs even when the report is null, so a card without a report
                        // leaves the wrong-answer button grey and disabled.
                        refreshBottomBar(paperReportResponse);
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
        return R.layout.activity_old_paper_score_report;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Setting firstIn back to true lets the next refreshViewPager(response, 0) repeat the
        // list, bottom bar and download setup for the reloaded records.
        firstIn = true;
        getRecordIds();
    }

    /**
     * The button is enabled only when wrong_id is a non-empty list. Three wrong ids give the dark
     * colour and enabled state. A null response, a null list or an empty list give grey and
     * disabled, so the click handler is not reached.
     */
    private void refreshBottomBar(PaperReportResponse paperReportResponse) {
        if (paperReportResponse != null && paperReportResponse.getWrong_id() != null
                && paperReportResponse.getWrong_id().size() != 0) {
            errorAnalysis.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            errorAnalysis.setEnabled(true);
        } else {
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
    }

    //获取试卷id列表
    public void getRecordIds() {
        // Asks for the record ids of the logged-in user for the paper id stored in
        // PracticeManager.
        callEnqueue(getPelvavexApi().getOldExamRecords(LoginUtils.getLoginUserId(),
                PracticeManager.getInstance().getPaperId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                // Every success callback first shows the content and hides the empty view.
                // showError then reverses that when the payload cannot be used.
                mllContent.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Only code 0 with non-empty data is parsed. Any other code shows error page 1 and
                // toasts the server message if there is one.
                if(code==0 && !TextUtils.isEmpty(data)){
                    OldExamRecordIdsResponseBean oldExamRecordIdsResponseBean = JsonTool.Gson2Bean(data,
                            OldExamRecordIdsResponseBean.class);
                    // A null bean, a null list and an empty list all count as having no records,
                    // and each shows error page 1.
                    if(oldExamRecordIdsResponseBean==null ||oldExamRecordIdsResponseBean.getList()==null||oldExamRecordIdsResponseBean.getList().size()==0){
                        showError(1);
                        return;
                    }
                    refreshCardPager(oldExamRecordIdsResponseBean.getList());
                }
                else {
                    showError(1);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLovelyToast(mActivity, msg);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Any failure code other than 3 shows the error page with that code. Code 3 only
                // gets the base handling and leaves the current views as they are.
                if(code!= 3){
                    showError(code);
                }
            }
        });
    }

    /**
     * Does something only once per load, for position 0 while firstIn is true. downloadInit reads
     * the paperReportResponse field, which the private refreshViewPager assigns, so that call has
     * to come first.
     */
    public void refreshViewPager(PaperReportResponse paperReportResponse, int position) {
        if (position == 0 && firstIn) {
            firstIn = false;
            mDownloadTip.setVisibility(View.VISIBLE);
            refreshViewPager(paperReportResponse);
            refreshBottomBar(paperReportResponse);
            downloadInit();
        }
    }

    /**
     * Stores the response even when it is null or has no blocks. In those cases it returns early
     * and the RecyclerView keeps its previous adapter. Otherwise a new adapter replaces the old
     * one on every call.
     */
    private void refreshViewPager(PaperReportResponse paperReportResponse) {
        this.paperReportResponse = paperReportResponse;
        ArrayList<ScoreReport> scoreReports = generateScoreReports(paperReportResponse);
        if (scoreReports == null) {
            return;
        }
        OldScoreReportPagerAdapter pagerAdapter = new OldScoreReportPagerAdapter(this, scoreReports);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Builds one card per record id string, using the support fragment manager. Setting a new
     * adapter replaces every earlier card.
     */
    private void refreshCardPager(List<String> response){
        if (response == null|| response.size() ==0) return;
        OldExamCardScoreReportAdapter oldExamCardScoreReportAdapter = new OldExamCardScoreReportAdapter(getSupportFragmentManager(),response);
        cardPager.setAdapter(oldExamCardScoreReportAdapter);
    }

    /**
     * Returns null for a null response or for a response with no blocks. Otherwise it returns one
     * ScoreReport per block, in block order, using the tiny block name as title and the full name
     * as subtitle.
     */
    private ArrayList<ScoreReport> generateScoreReports(PaperReportResponse paperReportResponse) {
        ArrayList<ScoreReport> scoreReports = new ArrayList<>();
        if (paperReportResponse == null) return null;
        ArrayList<PaperReportBlock> paperReportBlocks = paperReportResponse.getPaperReportBlocks();
        if (paperReportBlocks == null || paperReportBlocks.size() == 0) return null;
        for (int i = 0; i < paperReportBlocks.size(); i++) {
            ScoreReport scoreReport = new ScoreReport();
            scoreReport.title = paperReportBlocks.get(i).getBlock_name_tiny();
            scoreReport.subTitle = paperReportBlocks.get(i).getBlock_name();
            // Formatted from the string resource with the correct count and the total, for example
            // 8 and 10.
            scoreReport.correctRate = getString(R.string.correct_rate_text, paperReportBlocks.get(i).getCorrect_num(),
                    paperReportBlocks.get(i).getTotal());
            // Block duration is in seconds and is converted to milliseconds before formatting. For
            // example, 125 s is passed to DateUtil as 125000.
            scoreReport.costTime =
                    getString(R.string.cost_time,
                            DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(
                                    paperReportBlocks.get(i).getDuration())));
            // This may be null when a block has no answers, because generateAnswerAnalyses returns
            // null in that case.
            scoreReport.answerAnalyses = generateAnswerAnalyses(paperReportBlocks.get(i).getPaperReportAnswers());
            scoreReports.add(scoreReport);
        }
        return scoreReports;
    }

    /**
     * Returns one AnswerAnalysis per answer, in order, carrying the question number and a status.
     * It returns null for a null or empty list.
     */
    private ArrayList<AnswerAnalysis> generateAnswerAnalyses(ArrayList<PaperReportAnswer> paperReportAnswers) {
        if (paperReportAnswers == null || paperReportAnswers.size() == 0) return null;
        ArrayList<AnswerAnalysis> answerAnalyses = new ArrayList<>();
        for (int i = 0; i < paperReportAnswers.size(); i++) {
            // An empty answer is checked before correctness, so an unanswered question gets 0 or 1
            // whatever is_correct says. Examples: answer "A" with is_correct 1 and is_signed 0
            // gives 4; answer "B" with is_correct 0 and is_signed 1 gives 7.
            int status;
            AnswerAnalysis answerAnalysis = new AnswerAnalysis();
            answerAnalysis.setQuestionNumber(paperReportAnswers.get(i).getQuestion_number());
            String userAnswer = paperReportAnswers.get(i).getUser_answer();
            int isCorrect = paperReportAnswers.get(i).getIs_correct();
            int isSigned = paperReportAnswers.get(i).getIs_signed();
            // 状态码：0 默认，1 标记未作答，4 正确，5 标记正确，6 错误，7 标记错误
            if (TextUtils.isEmpty(userAnswer) && isSigned == 0) {
                status = 0;
            } else if (TextUtils.isEmpty(userAnswer) && isSigned == 1) {
                status = 1;
            } else if (isCorrect == 1 && isSigned == 1) {
                status = 5;
            } else if (isCorrect == 1 && isSigned == 0) {
                status = 4;
            } else if (isCorrect == 0 && isSigned == 1) {
                status = 7;
            } else if (isCorrect == 0 && isSigned == 0) {
                status = 6;
            } else {
                // Reached for a non-empty answer whose is_correct or is_signed is neither 0 nor 1,
                // for example is_signed 2. Such answers fall back to status 0.
                status = 0;
            }
            answerAnalysis.setStatus(status);
            answerAnalyses.add(answerAnalysis);
        }
        return answerAnalyses;
    }

    /**
     * ic_more opens the redo dialog and both back views close the screen. ll_download goes into
     * the download state machine. The two analysis views open question analysis for the current
     * card.
     */
    @OnClick({R.id.ic_more,R.id.backDescribe, com.pelvavex.live.R.id.back, R.id.ll_download, R.id.tv_all_analysis, R.id.tv_error_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_more:
                showDownloadDialog();
                break;
            case R.id.backDescribe:
            case com.pelvavex.live.R.id.back:
                finish();
                break;
            case R.id.ll_download:
                llDownloadClick();
                break;
            case R.id.tv_all_analysis:
                // UMENG统计点击事件
                umengEvent(getString(R.string.old_paper_report_all_analysis));
                // Reads the report from the fragment at the current pager item, not from the
                // paperReportResponse field. Each missing piece ends the click silently.
                OldExamCardScoreReportAdapter cardPagerAdapter1 = (OldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter1 == null) {
                    return;
                }
                OldExamCardScoreReportFragment oldExamCardScoreReportFragment1 = (OldExamCardScoreReportFragment) cardPagerAdapter1.getItem(cardPager.getCurrentItem());
                if (oldExamCardScoreReportFragment1 == null) {
                    return;
                }
                PaperReportResponse paperReportResponse2 = oldExamCardScoreReportFragment1.paperReportResponse;
                if (paperReportResponse2 == null) {
                    return;
                }
                // With no ids in all_id nothing opens.
                if (paperReportResponse2.getAll_id() == null || paperReportResponse2.getAll_id().size() == 0) {
                    return;
                }
                QuestionAnalysisArgument argument2 = new QuestionAnalysisArgument();
                argument2.setItems(paperReportResponse2.getAll_id());
                // Origin 1, start position 0 and the false flag are passed unchanged to
                // ActionUtil.questionAnalysis. The two analysis branches differ only in the id
                // list they hand over.
                argument2.setOrigin(1);
                argument2.setBeginPosition(0);
                argument2.setQuweiMock(false);
                ActionUtil.questionAnalysis(this, argument2);
                break;
            case R.id.tv_error_analysis:
                // UMENG统计点击事件
                umengEvent(getString(R.string.old_paper_report_wrong_analysis));
                // Same path as full analysis but with wrong_id. The guards still apply here even
                // though refreshBottomBar already disables the button when the list is empty.
                OldExamCardScoreReportAdapter cardPagerAdapter = (OldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter == null) {
                    return;
                }
                OldExamCardScoreReportFragment oldExamCardScoreReportFragment = (OldExamCardScoreReportFragment) cardPagerAdapter.getItem(cardPager.getCurrentItem());
                if (oldExamCardScoreReportFragment == null) {
                    return;
                }
                PaperReportResponse paperReportResponse1 = oldExamCardScoreReportFragment.paperReportResponse;
                if (paperReportResponse1 == null) {
                    return;
                }
                if (paperReportResponse1.getWrong_id() == null || paperReportResponse1.getWrong_id().size() == 0) {
                    return;
                }
                QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
                argument.setItems(paperReportResponse1.getWrong_id());
                argument.setOrigin(1);
                argument.setBeginPosition(0);
                argument.setQuweiMock(false);
                ActionUtil.questionAnalysis(this, argument);
                break;
        }
    }

    /**
     * Hides the content and shows the empty view for the given code. Its retry button calls
     * getRecordIds again, and that call's success path makes the content visible again.
     */
    private void showError(int code){
        mllContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        EmptyViewConfig.Builder emptyViewConfig =
                new EmptyViewConfig.Builder()
                        .setErrorCode(code)
                        .setRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getRecordIds();
                            }
                        });
        emptyView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a download is known but its PDF is no longer at the expected path, the icon and bar
        // are reset. The task is also marked NONE, removed and the lists reloaded, so the paper
        // shows as downloadable again.
        if (!TextUtils.isEmpty(url)) {
            if (task != null && task.progress != null) {
                String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
                if (!FileTool.fileIsExists(androidPath)) {
                    mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                    mPbProgress.setVisibility(View.GONE);
                    task.progress.status = Progress.NONE;
                    task.remove();
                    updateDownLoadList();
                }
            }
        }
        // Runs on every resume and does nothing until a report with a CDN URL has been set. When
        // it runs it reloads the task lists before registerTask1, so a task created elsewhere is
        // found.
        if (paperReportResponse != null && !TextUtils.isEmpty(paperReportResponse.getCdn_download_url())) {
            updateDownLoadList();
            url = paperReportResponse.getCdn_download_url();
            registerTask1();
        }
    }

    //注册下载任务
    public void registerTask1() {
        // With duplicate URLs in allDownloadTaskList the last match becomes task. Each match gets
        // a progress listener tagged with url and a log listener. updateDownLoadList must have run
        // just before, or a new task is missed.
        if(TextUtils.isEmpty(url)){
            return;
        }
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            // If no task matches, task keeps whatever it held before.
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                }
            }
        }

        // 已下载完成且文件存在则显示完成状态，文件已不存在则移除任务
        if (task != null && task.progress.status == Progress.FINISH
                && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
            finishView(mPbProgress);
        } else if (task != null && task.progress != null) {
            String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
            if (!FileTool.fileIsExists(androidPath)) {
                task.remove();
                task.progress.status = Progress.NONE;
                updateDownLoadList();
            }
        }
    }

    private void downloadInit() {
        // Reached only from the first-time path of refreshViewPager. The bean is filled whether or
        // not a URL was found, so its download URL may stay empty.
        if (!TextUtils.isEmpty(paperReportResponse.getCdn_download_url())) {
            updateDownLoadList();
            url = paperReportResponse.getCdn_download_url();
            registerTask1();
        }
        generateOldExamBean();
    }

    //预先填充下载记录的数据
    public void generateOldExamBean() {
        // The paper id string is converted with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException. The PDF size is stored as the text from FileTool.changeFileSize,
        // the same text shown in the mobile-network dialog.
        if (!TextUtils.isEmpty(PracticeManager.getInstance().getPaperId())) {
            oldExamListItemBean.setPaper_id(Integer.valueOf(PracticeManager.getInstance().getPaperId()));
        }
        oldExamListItemBean.setDownload_url(url);
        if (!TextUtils.isEmpty(PracticeManager.getInstance().getPaperId())) {
            oldExamListItemBean.setPaper_id(Integer.valueOf(PracticeManager.getInstance().getPaperId()));
        }
        oldExamListItemBean.setPdf_size(FileTool.changeFileSize(paperReportResponse.getPdf_size()));
        oldExamListItemBean.setApp_name(paperReportResponse.getTitle());
        oldExamListItemBean.setDifficulty(paperReportResponse.getDifficulty());
        oldExamListItemBean.setPaper_pattern(paperReportResponse.getPaper_pattern());
    }

    /**
     * 下载完成
     */
    public void finishView(ProgressBar mProgressBar) {
        // Shows the downloaded icon and hides the given bar.
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 开始下载，转动缓冲
     */
    public void startView(ProgressBar mProgressBar) {
        // Shows the in-progress icon with the given bar visible.
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    //刷新下载任务列表
    public void updateDownLoadList() {
        // Both lists are rebuilt from the OkGo download database and the old list objects are
        // replaced. The register methods scan allDownloadTaskList, so this has to run before them.
        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    //自定义拦截下载
    public void showCustomDialog(String title, String content, String leftButton, String rightButton) {
        // The left button does nothing. The right button does what the Wi-Fi branch of downLoad
        // does: it starts the download for url with the bean, reloads the lists and registers the
        // task.
        showCustomDialog(title, content, leftButton, rightButton, new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                OkGoDownLoadUtils.okGoDownLoad(url,oldExamListItemBean);
                updateDownLoadList();
                //注册下载任务
                registerTask();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamModuleProgressEvent event) {
        // Handles only events whose URL equals url. The fraction becomes a whole percent by
        // truncation, so 0.375 gives 37. A FINISH status also switches to the downloaded icon.
        Progress progress = null;
        if (event != null) {
            progress = event.getProgress();
        }
        if (progress != null && !TextUtils.isEmpty(progress.url) && !TextUtils.isEmpty(url) && progress.url.equals(url)) {
            if (mPbProgress != null) {
                mPbProgress.setProgress((int) (progress.fraction * 100));
                if (event.getProgress().status == Progress.FINISH) {
                    //表示下载完毕
                    finishView(mPbProgress);
                }
            }
        }
    }


    private void showDownloadDialog() {
        // The dialog's download button is hidden and its sheet button is labelled with the redo
        // text. The click dismisses the dialog and starts practice again for the same paper id and
        // origin. Nothing starts when there is no paper id, and a non-numeric id throws
        // NumberFormatException from Integer.parseInt.
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setWriteSheetTxt(getString(R.string.redo_paper));
        downloadDialog.setDownLoadBtnGone();
        downloadDialog.writeSheet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                if (!TextUtils.isEmpty(PracticeManager.getInstance().getPaperId())) {
                    ActionUtil.doPracticeFromRealPaper(mActivity, Integer.parseInt(PracticeManager.getInstance().getPaperId()),
                            PracticeManager.getInstance().getOrigin());
                }
            }
        });

        downloadDialog.show();
    }

    //模拟卷点击下载
    public void llDownloadClick() {

        // With no task, a download is started. A finished task whose file exists opens the local
        // download screen. LOADING only shows a toast, and NONE or ERROR start again. Any other
        // state, such as PAUSE, WAITING or FINISH without a file, does nothing.
        if (task != null) {
            String mPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
            boolean isFileExit = FileTool.fileIsExists(mPath);
            if (task.progress.status == Progress.FINISH && isFileExit) {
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
                //同意
                .onGranted(permissions -> this.toDownload())
                //拒绝
                .onDenied(permissions -> {
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        String permissionMessage = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(permissionMessage, mActivity);
                    }
                })
                .start();
    }


    private void toDownload() {
        // The preference defaults to true, so only the first download after installation clears it
        // and waits 1000 ms before downLoad. The delayed call is skipped if mActivity is null by
        // then.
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

    //下载
    public void downLoad() {
        // Behaviour depends on the network type. Mobile asks for confirmation and shows the PDF
        // size, Wi-Fi starts at once, and no network shows a toast. Any other type returns without
        // action.
        if (mActivity == null) {
            return;
        }
        if (paperReportResponse == null) {
            return;
        }
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            //当前为移动网络
            showCustomDialog(
                    "当前为运营商网络，是否\n要继续下载?",
                    "试卷大小：" + FileTool.changeFileSize(paperReportResponse.getPdf_size()),
                    "取消", "继续下载");
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            //当前为wifi
            OkGoDownLoadUtils.okGoDownLoad(url,oldExamListItemBean);
            // The lists are reloaded after the task is created so registerTask can find it by URL.
            updateDownLoadList();
            //注册下载任务
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }
    }

    //注册下载任务
    public void registerTask() {
        // Same matching as registerTask1 but without the empty-URL guard and without removing
        // tasks whose file is missing. It is used right after a download starts, when the file may
        // not exist yet.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                }
            }
        }
        // 已下载完成且文件存在则显示完成状态
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH) {
                String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
                if (FileTool.fileIsExists(androidPath)) {
                    finishView(mPbProgress);
                }
            }
        }
    }

    /**
     * Tagged with the download URL and bound to a progress bar. Each callback except onRemove does
     * nothing unless the outer task and its progress are non-null.
     */
    private class ListDownloadListener extends DownloadListener {

        private ProgressBar mProgressBar;

        ListDownloadListener(Object tag, ProgressBar pb) {
            super(tag);
            mProgressBar = pb;
        }

        @Override
        public void onStart(Progress progress) {
            if (task != null) {
                if (task.progress != null) {
                    startView(mProgressBar);
                }
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (task != null) {
                if (task.progress != null) {
                    startView(mProgressBar);
                    // startView runs on every update, and the percent is truncated as in
                    // onMessageEvent.
                    mProgressBar.setProgress((int) (progress.fraction * 100));
                }
            }
        }

        @Override
        public void onError(Progress progress) {
            if (task != null) {
                if (task.progress != null) {
                    // The branch follows the status reported with the error. For FINISH and
                    // LOADING the toast is shown only when the file already exists at the expected
                    // path.
                    if (progress.status == Progress.ERROR) {
                        mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                        mProgressBar.setVisibility(View.GONE);
                    } else if (progress.status == Progress.FINISH) {
                        //已经下载了
                        String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
                        if (FileTool.fileIsExists(androidPath)) {
                            finishView(mProgressBar);
                            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                        }
                    } else if (progress.status == Progress.LOADING) {
                        String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
                        if (FileTool.fileIsExists(androidPath)) {
                            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
                        }
                    }
                }
            }
        }

        /**
         * @param file     下载完成后文件保存的位置
         * @param progress 下载进度
         */

        @Override
        public void onFinish(File file, Progress progress) {
            // The file parameter is not read; the path is rebuilt from the task URL. The bean is
            // inserted and then posted with deleteOrAdd 0, so subscribers are notified after it is
            // stored. This happens only if the bean has a download URL.
            int state = progress.status;
            if (task != null) {
                if (task.progress != null) {
                    if (state == Progress.FINISH) {
                        String androidPath = FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url);
                        if (FileTool.fileIsExists(androidPath)) {
                            if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
//                                保存新bean对象
                                BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
//                                发送eventbus！
                                oldExamListItemBean.setDeleteOrAdd(0);
                                EventBus.getDefault().post(oldExamListItemBean);
                            }
                            finishView(mProgressBar);
                            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                            updateDownLoadList();
                        }
                    }
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
            // Resets the icon and hides the outer progress bar. Both register methods pass this
            // same bar to the listener.
            mDownloadTip.setImageResource(R.mipmap.download_tip_img);
            mPbProgress.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are unregistered by the url tag only for a finished task. A task still running
        // keeps its listeners after the screen is gone.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        if (task != null) {
            if (task.progress != null) {
                if (task.progress.status == Progress.FINISH) {
                    task.unRegister(task.progress.url);
                }
            }
        }

    }
}
