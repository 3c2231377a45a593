/*
 * Shows the score report for a submitted mock exam paper and lets the user download that paper as
 * a PDF. initData reads a saved position id from shared preferences and requests the report. A
 * successful response fills the header card, a ViewPager of per-block reports and the analysis
 * buttons, then prepares the download state. Download progress is tracked through OkDownload tasks
 * matched by the report's CDN URL: the task list is restored from the download database, listeners
 * drive the icon and progress bar, and a finished download is stored in BoxStore and posted on
 * EventBus. The parsed response, the URL and the current task are shared fields that most handlers
 * check before acting.
 */
package com.dalrotia.view.activity.mockExam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.ScoreReportPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.MockAnalysisBean;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.mockExam.PaperReportBlock;
import com.dalrotia.beans.mockExam.PaperReportResponse;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ExamModuleProgressEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.LogDownloadListener;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.widget.MockAnalysisDialog;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.ScoreView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;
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

/**
 * 模考试卷成绩报告页面
 */
public class MockExamScoreReportActivity extends BaseActivity {
    public static final String TAG = "mockExamScoreReport";

    @BindView(R.id.score_report_aty_title)
    TextView pageTitle;

    @BindView(R.id.empty_view)
    ViewErrorView emptyView;

    @BindView(R.id.mock_exam_score_report_card)
    RelativeLayout scoreReportCard;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.submit_time)
    TextView submitTime;

    @BindView(R.id.difficulty)
    TextView difficulty;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.score)
    ScoreView scoreView;

    @BindView(R.id.correct_rate)
    TextView correctRate;

    @BindView(R.id.average_score)
    TextView averageScore;

    @BindView(R.id.max_score)
    TextView maxScore;

    @BindView(R.id.defeat_rate)
    TextView defeatRate;

    @BindView(R.id.compare_target)
    TextView compareTarget;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tabs)
    DalrotiaMagicIndicator tabs;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.card_parse_course)
    CardView parseCourseBtn;

    @BindView(R.id.tv_error_analysis)
    TextView errorAnalysis;

    @BindView(R.id.download_tip)
    ImageView mDownloadTip;

    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    private ScoreReportPagerAdapter pagerAdapter;
    /**
     * Parsed report. It stays null until the first successful response, and every refresh, click
     * and download method returns early while it is null.
     */
    public PaperReportResponse paperReportResponse;

    /**
     * Download metadata for this paper. downloadInit fills it, the download utility receives it
     * when a download starts, and onFinish inserts it into BoxStore once the file exists.
     */
    private OldExamListItemBean oldExamListItemBean = new OldExamListItemBean();//下载的数据库保存的bean对象
    /**
     * CDN download URL taken from the report. It stays null when the report has none. It is the
     * key used to pick this paper's task out of the restored task list and to filter progress
     * events.
     */
    private String url;//下载的url
    /**
     * Both lists are rebuilt from the OkGo download database by updateDownLoadList. That method is
     * called again after each start, removal and finish, so task lookups see the current records.
     */
    public List<DownloadTask> downloadingList = new ArrayList<>();
    public List<DownloadTask> allDownloadTaskList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_exam_score_report;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The key joins the user id and the exam id, and -1 means nothing is stored. For example,
        // a stored 42 yields "1" and "42", while no stored value yields "0" and an empty position
        // id.
        int isPosition = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_mockExamScoreReport", -1);
        String isPositionStr;
        if (isPosition == -1) {
            isPositionStr = "0";
        } else {
            isPositionStr = "1";
        }

        String userPositionId;
        if (isPosition == -1) {
            userPositionId = "";
        } else {
            userPositionId = String.valueOf(isPosition);
        }

        fetchMockPaperReport(isPositionStr, userPositionId);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    /**
     * 获取模考试卷报告
     */

    private void fetchMockPaperReport(String isPosition, String userPositionId) {
        showLoadingDialog();
        // The request carries the record sub id, the mock subject id and the position id, which is
        // empty when nothing is stored. The result arrives in one of the two callbacks below.
        callEnqueue(
                getPelvavexApi().getMockPaperReport(
                        PracticeManager.getInstance().getRecordSubId(),
                        PracticeManager.getInstance().getMockSubjectId(),
                        userPositionId,
                        1
                ),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String errorMsg, String data) {
                        dismissLoadingDialog();
                        // The empty view is hidden on every success callback. A non-zero error
                        // code or empty data then only shows a toast, and the old content stays as
                        // it was.
                        emptyView.setVisibility(View.GONE);
                        if (errorCode == 0 && !TextUtils.isEmpty(data)) {
                            // The response must be assigned before the calls below, because all
                            // three refresh methods and downloadInit read the field and return
                            // early while it is null.
                            paperReportResponse = JsonTool.Gson2Bean(data, PaperReportResponse.class);
                            mDownloadTip.setVisibility(View.VISIBLE);
                            refreshCardView(isPosition);//顶上的悬浮的view
                            refreshViewPager();//每个viewpager,UI适配
                            refreshBottomBar();//按钮
                            downloadInit();
                        } else {
                            ToastUtils.showLovelyToast(mActivity, errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        dismissLoadingDialog();
                        // A transport failure shows the empty view with a retry button that
                        // repeats the request.
                        showError(errorCode);
                    }
                }
        );
    }

    private void refreshBottomBar() {
        if (paperReportResponse == null) {
            return;
        }
        // A null or empty wrong-answer id list greys out and disables the wrong-answer analysis
        // button. errorAnalysis repeats the same check before it opens anything.
        if (paperReportResponse.getWrong_id() == null || paperReportResponse.getWrong_id().size() == 0) {
            //灰色
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
    }

    // refresh upper card
    private void refreshCardView(String is_position) {
        if (paperReportResponse == null) {
            return;
        }
        scoreReportCard.setVisibility(View.VISIBLE);
        // The title joins the mock title, sub title and subject title with no separator. The same
        // concatenation is used as the app name of the download record.
        title.setText(paperReportResponse.getMock_title() + paperReportResponse.getMock_sub_title() + paperReportResponse.getMock_subject_title());
        submitTime.setText(getString(R.string.submit_time, DateUtil.secondsToyyyyMdHHmm_style2(paperReportResponse.getSubmit_time())));
        difficulty.setText(getString(R.string.difficulty, paperReportResponse.getDifficulty()));
        // Difficulty is hidden when the mock category equals 1. The same comparison sets the
        // QuweiMock flag passed to question analysis.
        difficulty.setVisibility(paperReportResponse.getMock_category() == 1 ? View.GONE : View.VISIBLE);
        // A zero duration with a non-empty notice shows the notice text instead of a time.
        // Otherwise the duration is read as seconds and converted to milliseconds before
        // formatting, so 3725 s becomes 3,725,000 ms.
        if (paperReportResponse.getDuration() == 0 && !TextUtils.isEmpty(paperReportResponse.getNotice())) {
            duration.setText(paperReportResponse.getNotice());
        } else {
            duration.setText(getString(R.string.cost_time, DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportResponse.getDuration()))));
        }
        scoreView.setText(NumberUtil.saveOnePostionAfterPoint(paperReportResponse.getScore()));
        // The correct-rate string receives the correct count and the total question count as
        // format arguments, for example 18 and 20.
        correctRate.setText(getString(R.string.correct_rate_text, paperReportResponse.getCorrect_num(), paperReportResponse.getTotal_question_num()));
        averageScore.setText(getString(R.string.average_score, NumberUtil.saveOnePostionAfterPoint(paperReportResponse.getAvg_score())));
        maxScore.setText(getString(R.string.highest_score, NumberUtil.saveOnePostionAfterPoint(paperReportResponse.getMax_score())));
        String defeat = paperReportResponse.getDefeat();
        // An empty defeat text falls back to a fixed resource string rather than leaving the label
        // blank.
        if (!TextUtils.isEmpty(defeat)) {
            defeatRate.setText(defeat);
        } else {
            defeatRate.setText(getString(R.string.defeat_rate_100_percent_style2));
        }

        // "1" arrives from initData or showError when a position id is stored, or from
        // onActivityResult when the returned isPosition is 1. In that case the label shows the
        // job-student text. Otherwise it shows the user's exam area with "考试" replaced by "考生",
        // and an empty area leaves the label as it was.
        if (!TextUtils.isEmpty(is_position) && "1".equals(is_position)) {
            compareTarget.setText(getString(R.string.as_job_info_student));
            compareTarget.requestLayout();
        } else {
            String userExamCity = LoginUtils.getUserExamArea();
            if (!TextUtils.isEmpty(userExamCity)) {
                if (userExamCity.contains("考试")) {
                    userExamCity = userExamCity.replace("考试", "考生");
                }
                compareTarget.setText(userExamCity);
                compareTarget.requestLayout();
            }
        }

        // The course analysis card is shown only when the report's explanation URL list is
        // non-empty. That list is what toVideoPlayActivity passes to showAnalysisDialog.
        parseCourseBtn.setVisibility(ListUtils.isEmpty(paperReportResponse.getMock_explain_url()) ? View.GONE : View.VISIBLE);
    }

    private void refreshViewPager() {
        if (paperReportResponse == null) {
            return;
        }
        // generateScoreReports returns null only for a null response. An empty block list gives an
        // empty adapter.
        ArrayList<ScoreReport> scoreReports = generateScoreReports(paperReportResponse);
        if (scoreReports == null) {
            return;
        }
        // Each successful fetch builds a new adapter that replaces the previous one, and the tab
        // indicator is bound to the pager again.
        pagerAdapter = new ScoreReportPagerAdapter(getSupportFragmentManager(), scoreReports);
        viewPager.setAdapter(pagerAdapter);
        tabs.bindViewPager(viewPager);
    }

    @OnClick({R.id.card_parse_course, R.id.tv_all_analysis, R.id.tv_error_analysis, R.id.compare_target, R.id.back, R.id.ll_download})
    public void onClick(View view) {
        // One Butter Knife handler serves all six clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.card_parse_course:
                toVideoPlayActivity();
                break;
            case R.id.tv_all_analysis:
                allAnalysis();
                break;
            case R.id.tv_error_analysis:
                errorAnalysis();
                break;
            case R.id.ll_download:
                llDownloadClick();
                break;
            case R.id.compare_target:
                changeCompareTarget();
                break;
            default:
                break;
        }
    }

    private void changeCompareTarget() {
        ActionUtil.changeCompareTarget(this);
    }

    private void allAnalysis() {
        // The analytics event is logged before the null check, so taps are counted even when no
        // report has loaded yet.
        umengEvent(getString(R.string.user_click_all_exercise_analysis_btn));

        if (paperReportResponse == null) {
            return;
        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        // Every question id in the report is passed, and the analysis starts from the first one.
        argument.setItems(paperReportResponse.getAll_id());
        argument.setOrigin(3);
        argument.setBeginPosition(0);
        argument.setQuweiMock(paperReportResponse.getMock_category() == 1);
        ActionUtil.questionAnalysis(this, argument);
    }

    private void errorAnalysis() {
        umengEvent(getString(R.string.user_click_error_exercise_analysis_btn));

        if (paperReportResponse == null) {
            return;
        }
        // An empty wrong-answer list opens nothing. refreshBottomBar also disables the button in
        // that case.
        if (paperReportResponse.getWrong_id() == null || paperReportResponse.getWrong_id().size() == 0) {
            return;
        } else {
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setItems(paperReportResponse.getWrong_id());
            argument.setOrigin(3);
            argument.setBeginPosition(0);
            argument.setQuweiMock(paperReportResponse.getMock_category() == 1);
            ActionUtil.questionAnalysis(this, argument);
        }
    }

    private void toVideoPlayActivity() {
        if (paperReportResponse == null) {
            return;
        }
        // Unlike the analysis buttons, this event is logged only after a report exists.
        umengEvent(getString(R.string.mock_exam_analysis_click));
        showAnalysisDialog(paperReportResponse.getMock_explain_url());
    }

    /**
     * 弹出详解对话框，只有一个有效链接时直接打开网页
     */
    public void showAnalysisDialog(List<PaperReportResponse.AnalysisUrlBean> subject) {

        // A null or empty list opens neither the web page nor the dialog.
        if (ListUtils.isEmpty(subject)) {
            return;
        }
        List<MockAnalysisBean> mockAnalysisBeanList = new ArrayList<>();
        String url = null;
        int count = 0;
        // Every entry becomes a dialog bean. Only entries with a non-empty URL are counted, and
        // the last such URL is kept.
        for (int i = 0; i < subject.size(); i++) {
            MockAnalysisBean mockAnalysisBean = new MockAnalysisBean();
            mockAnalysisBean.setTitle(subject.get(i).getTitle());
            mockAnalysisBean.setUrl(subject.get(i).getUrl());
            mockAnalysisBeanList.add(mockAnalysisBean);
            if (!TextUtils.isEmpty(mockAnalysisBean.getUrl())) {
                url = mockAnalysisBean.getUrl();
                count++;
            }
        }
        // Exactly one usable URL opens the web page directly. For example, three entries with one
        // URL open that URL. Zero URLs or two or more show the dialog, and the dialog lists every
        // entry, including those without a URL.
        if (count == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("to_web_rul", url);
            toNextActivity(mActivity, NormalWebActivity.class, bundle);
        } else {
            MockAnalysisDialog mockAnalysisDialog = new MockAnalysisDialog(mActivity);
            mockAnalysisDialog.setData(mockAnalysisBeanList);
            if (!mockAnalysisDialog.isShowing()) {
                mockAnalysisDialog.show();
            }
        }

    }

    private ArrayList<ScoreReport> generateScoreReports(PaperReportResponse paperReportResponse) {
        ArrayList<ScoreReport> scoreReports = new ArrayList<>();
        // Returns null only for a null response. Each block becomes one pager page, in block
        // order.
        if (paperReportResponse == null) {
            return null;
        }

        ArrayList<PaperReportBlock> paperReportBlocks = paperReportResponse.getPaperReportBlocks();
        for (int i = 0; i < paperReportBlocks.size(); i++) {
            ScoreReport scoreReport = new ScoreReport();
            // The short block name is used as the tab title and the full name as the subtitle.
            scoreReport.title = paperReportBlocks.get(i).getBlock_name_tiny();
            scoreReport.subTitle = paperReportBlocks.get(i).getBlock_name();
            scoreReport.correctRate = getString(R.string.correct_rate_text, paperReportBlocks.get(i).getCorrect_num(),
                    paperReportBlocks.get(i).getTotal());
            // The block duration is read as seconds and converted to milliseconds, so 90 s becomes
            // 90,000 ms before HH:mm:ss formatting.
            scoreReport.costTime = getString(R.string.cost_time,
                    DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportBlocks.get(i).getDuration())));
            scoreReport.answerAnalyses = PracticeUtil.getAnswerAnalysesFrom(paperReportBlocks.get(i).getPaperReportAnswers());
            scoreReports.add(scoreReport);
        }

        return scoreReports;
    }

    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Expanded hides the page title, and collapsed shows it at full opacity. Intermediate
            // states change only the alpha to 0.2 and not the visibility. When collapsing from
            // expanded, the title therefore stays hidden until fully collapsed. When expanding
            // from collapsed, it stays visible but faded.
            if (state == State.EXPANDED) {
                pageTitle.setVisibility(View.GONE);
            } else if (state == State.COLLAPSED) {
                pageTitle.setVisibility(View.VISIBLE);
                pageTitle.setAlpha(1);
            } else {
                pageTitle.setAlpha((float) 0.2);
            }
        }
    };

    private void showError(int errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry derives the same parameters as initData from preferences, so a
                        // position id saved in the meantime is used.
                        int isPosition = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_mockExamScoreReport", -1);
                        String isPositionStr;
                        if (isPosition == -1) {
                            isPositionStr = "0";
                        } else {
                            isPositionStr = "1";
                        }

                        String userPositionId;
                        if (isPosition == -1) {
                            userPositionId = "";
                        } else {
                            userPositionId = String.valueOf(isPosition);
                        }
                        fetchMockPaperReport(isPositionStr, userPositionId);
                    }
                });
        emptyView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download folder is set on every resume, before the file-existence checks below build
        // paths from LOCAL_PDF_PATH.
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_PDF_PATH);//设置下载路径
        if (!TextUtils.isEmpty(url)) {
            if (task != null) {
                // The task record exists but its file is absent under LOCAL_PDF_PATH. The icon is
                // reset, the bar hidden, the status set to NONE, the task removed and the lists
                // refreshed. The task field is kept, so the next tap reaches the NONE branch of
                // llDownloadClick and starts the download again.
                if (task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                    mPbProgress.setVisibility(View.GONE);
                    task.progress.status = Progress.NONE;
                    task.remove();
                    updateDownLoadList();//更新任务列表
                }
            }
        }
    }

    public void registerTask1() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Scans every restored task for this URL. Each match gets its own ListDownloadListener and
        // LogDownloadListener, and the task field ends as the last match.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                }
            }
        }
        // A finished task whose file exists shows the downloaded icon. Otherwise, a matched task
        // whose file is missing is removed and reset to NONE, whatever its status was.
        if (task != null && task.progress.status == Progress.FINISH
                && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
            finishView(mPbProgress);
        } else {
            if (task != null && task.progress != null && !FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                task.remove();
                task.progress.status = Progress.NONE;
                updateDownLoadList();//更新任务列表
            }
        }
    }

    //给之后的下载准备参数
    private void downloadInit() {
        if (paperReportResponse == null) {
            return;
        }
        // Runs only when the report has a CDN URL. The task list is restored before registerTask1
        // runs, so registerTask1 searches the current database records.
        if (!TextUtils.isEmpty(paperReportResponse.getCdn_download_url())) {
            updateDownLoadList();
            url = paperReportResponse.getCdn_download_url();
            registerTask1();//注册下载任务，获得已经下载过的状态
        }
        // The record is filled even without a CDN URL, and its download URL is then whatever url
        // holds. onFinish inserts the record only when that URL is non-empty.
        oldExamListItemBean.setDownload_url(url);
        oldExamListItemBean.setPaper_id(Integer.valueOf(PracticeManager.getInstance().getPaperId()));
        oldExamListItemBean.setPdf_size(FileTool.changeFileSize(paperReportResponse.getPdf_size()));
        oldExamListItemBean.setApp_name(paperReportResponse.getMock_title() + paperReportResponse.getMock_sub_title() + paperReportResponse.getMock_subject_title());
        oldExamListItemBean.setDifficulty(paperReportResponse.getDifficulty());
        oldExamListItemBean.setMockSubjectId(paperReportResponse.getMock_subject_id());
    }


    /**
     * finishView shows the downloaded icon and hides the bar. startView switches to the
     * in-progress icon and shows the bar. Both work on the bar passed in.
     */
    public void finishView(ProgressBar mProgressBar) {
        mDownloadTip.setImageResource(R.mipmap.icon_paper_moudle_downed);
        mProgressBar.setVisibility(View.GONE);
    }

    public void startView(ProgressBar mProgressBar) {
        mDownloadTip.setImageResource(R.mipmap.mock_downloaded);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showCustomDialog(String title, String msg, String leftBtn, String rightBtn) {
        // The left button does nothing. The right button starts the download with the same three
        // steps as the Wi-Fi path in downLoad.
        showCustomDialog(title, msg, leftBtn, rightBtn, new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
                updateDownLoadList();//更新任务列表
                registerTask();
            }
        });
    }

    public void updateDownLoadList() {
        // Both lists are rebuilt as new task objects from the download database: one list holds
        // the tasks still downloading, the other holds every record.
        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        allDownloadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExamModuleProgressEvent event) {
        Progress progress = null;
        if (event != null) {
            progress = event.getProgress();
        }

        // Events with no progress or no URL are ignored. So are events that arrive before this
        // screen has a URL.
        if (progress == null || TextUtils.isEmpty(progress.url) || TextUtils.isEmpty(url)) {
            return;
        }
        if (progress.url.equals(url)) {
            if (mPbProgress == null) {
                return;
            }
            // The fraction runs from 0 to 1 and is scaled to a percent with truncation, so 0.376
            // becomes 37.
            mPbProgress.setProgress((int) (progress.fraction * 100));
            // A FINISH status also switches to the downloaded icon. No file check is made on this
            // path.
            if (event.getProgress().status == Progress.FINISH) {
                finishView(mPbProgress);
            }
        }
    }

    private DownloadTask task;//下载任务

    public void llDownloadClick() {
        // With a task: finished with the file present opens the local download screen. LOADING
        // shows a toast. ERROR or NONE requests permission and downloads. Any other status does
        // nothing. With no task, the download starts directly.
        if (task != null) {
            if (task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                finishView(mPbProgress);
                ActionUtil.toLocalDownload(mActivity);
            } else {
                if (task.progress.status == Progress.LOADING) {
                    //正在下载
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
                } else if (task.progress.status == Progress.ERROR || task.progress.status == Progress.NONE) {
                    startTask();
                }
            }
        } else {
            startTask();
        }
    }

    private void startTask() {
        // Requests the storage permission group at runtime, with RuntimeRationale supplying the
        // explanation when one is needed.
        AndPermission.with(mActivity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    toDownload();
                })
                .onDenied(permissions -> {
                    // 权限被永久拒绝时提示去设置中开启
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                })
                .start();
    }

    private void toDownload() {
        // The flag defaults to true. On the first grant it is cleared and the download runs after
        // 1000 ms if the activity is still set. Later downloads run immediately.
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
        if (mActivity == null) {
            return;
        }
        if (paperReportResponse == null) {
            return;
        }
        // The network type is queried again for each branch. Mobile data asks for confirmation and
        // shows the paper size. Wi-Fi starts at once. No network shows a toast. Any other type
        // does nothing.
        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_MOBILE) {
            showCustomDialog("当前为运营商网络，是否\n要继续下载?", "试卷大小：" + FileTool.changeFileSize(paperReportResponse.getPdf_size()), "取消", "继续下载");
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_WIFI) {
            // The download is enqueued first, the lists are then restored so the new task is
            // present, and only then does registerTask find it and attach listeners.
            OkGoDownLoadUtils.okGoDownLoad(url, oldExamListItemBean);
            updateDownLoadList();
            registerTask();
        } else if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
        }
    }

    public void registerTask() {
        // Uses the same lookup as registerTask1, but a matched task whose file is missing is not
        // removed here.
        for (int i = 0; i < allDownloadTaskList.size(); i++) {
            if (allDownloadTaskList.get(i).progress.url.equals(url)) {
                task = allDownloadTaskList.get(i);
                if (task != null) {
                    task.register(new ListDownloadListener(url, mPbProgress)).register(new LogDownloadListener());
                }
            }
        }
        if (task != null && task.progress != null && task.progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
            finishView(mPbProgress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            // Listeners are unregistered by tag only for a finished task. ListDownloadListener is
            // created with the URL as its tag, and the URL is the value passed here.
            if (task.progress != null && task.progress.status == Progress.FINISH) {
                task.unRegister(task.progress.url);
            }
        }
    }

    /**
     * Download callbacks bound to one progress bar. Each callback except onRemove first returns if
     * the activity's task field or its progress is null.
     */
    private class ListDownloadListener extends DownloadListener {
        private ProgressBar mProgressBar;//进度条

        ListDownloadListener(Object tag, ProgressBar pb) {
            super(tag);
            mProgressBar = pb;
        }

        @Override
        public void onStart(Progress progress) {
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
            startView(mProgressBar);
            // The progress bar shows the fraction as a truncated percent, for example 0.5 becomes
            // 50.
            mProgressBar.setProgress((int) (progress.fraction * 100));
        }

        @Override
        public void onError(Progress progress) {
            if (task == null || task.progress == null) {
                return;
            }

            // ERROR restores the download icon and hides the bar. Otherwise, FINISH with the file
            // present shows the downloaded icon and a toast, and LOADING with a file present shows
            // the downloading toast.
            if (progress.status == Progress.ERROR) {
                mDownloadTip.setImageResource(R.mipmap.download_tip_img);
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (progress.status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    finishView(mProgressBar);
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));//下载完成
                } else if (progress.status == Progress.LOADING && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                    //正在下载
                    ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.downloading));
                }
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            int status = progress.status;
            if (task == null || task.progress == null) {
                return;
            }
            // Acts only when the file exists. The download record is saved to BoxStore, its
            // delete-or-add flag is set to 0 and it is posted on EventBus. Then the icon, the
            // toast and the list refresh follow.
            if (status == Progress.FINISH && FileTool.fileIsExists(FileConstants.LOCAL_PDF_PATH + FileTool.getFileName(task.progress.url))) {
                if (!TextUtils.isEmpty(oldExamListItemBean.getDownload_url())) {
                    BoxStoreManager.getInstance().insert(oldExamListItemBean, OldExamListItemBean.class);
                    oldExamListItemBean.setDeleteOrAdd(0);
                    EventBus.getDefault().post(oldExamListItemBean);
                }
                finishView(mProgressBar);
                ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getContext().getString(R.string.pager_download_nativ));
                updateDownLoadList();
            }
        }

        @Override
        public void onRemove(Progress progress) {
            // A removed task resets the icon to the download image and hides the activity's
            // progress bar.
            mDownloadTip.setImageResource(R.mipmap.download_tip_img);
            mPbProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK and non-null data reloads the report. The returned int
        // goes straight to String.valueOf, so only a value of 1 selects the job-student label in
        // refreshCardView, while userPositionId is passed as it came.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            int isPosition = data.getExtras().getInt("isPosition");
            String userPositionId = data.getExtras().getString("userPositionId");
            fetchMockPaperReport(String.valueOf(isPosition), userPositionId);
        }
    }
}
