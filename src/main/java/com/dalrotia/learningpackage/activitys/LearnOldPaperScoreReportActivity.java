/*
 * Shows the score report for a paper's past exam records as two linked pagers. initData reads the
 * duration extra and calls getRecordIds, which fetches the record id list and fills the card pager
 * with one page per id. Each card page's fragment holds a paper report. Selecting a card copies
 * that report into paperReportResponse, rebuilds the block tabs below and enables or greys out the
 * wrong-answer button. The two analysis buttons and the redo dialog read the current card's report
 * or the manager's paper id to open other screens, and load errors swap the content for a
 * retryable error view.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnOldExamCardScoreReportAdapter;
import com.dalrotia.learningpackage.adapters.LearnOldScoreReportPagerAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.LearnDoPaperArgment;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnPaperReportAnswer;
import com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument;
import com.dalrotia.learningpackage.beans.OldExamRecordIdsResponseBean;
import com.dalrotia.learningpackage.beans.ScoreReport;
import com.dalrotia.learningpackage.beans.practice.NwnPaperReportBlock;
import com.dalrotia.learningpackage.beans.practice.NwnPaperReportResponse;
import com.dalrotia.learningpackage.fragments.LearnOldExamCardScoreReportFragment;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.NwnDateUtils;
import com.dalrotia.learningpackage.widget.DownloadDialog;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearnOldPaperScoreReportActivity extends NwnBaseActivity {
    private TextView tvTitle;
    private ViewPager viewPager;
    private DalrotiaMagicIndicator tabsMagic;
    private ViewErrorView emptyView;
    private LinearLayout mllContent;
    private ImageView redoImg;
    /**
     * Read from the intent in initData, defaulting to 0, and copied into the redo argument by
     * createLearnDoPaperArgument.
     */
    private int duration;
    private TextView errorAnalysis;
    private AppBarLayout appBarLayout;
    /**
     * Report currently shown in the block pager; replaced whenever a card page is selected or
     * refreshViewPager runs.
     */
    public NwnPaperReportResponse paperReportResponse;
    private ViewPager cardPager;

    /**
     * Lets the public two-argument refreshViewPager act only once per load; set here and again in
     * onNewIntent, cleared after its first use.
     */
    private boolean firstIn;

    public LearnOldPaperScoreReportActivity() {
        firstIn = true;
    }

    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private DownloadDialog downloadDialog;

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.score_report_aty_title);
        redoImg = (ImageView) findViewById(R.id.redo);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cardPager = (ViewPager) findViewById(R.id.card_pager);
        tabsMagic = (DalrotiaMagicIndicator) findViewById(R.id.tabsMagic);
        emptyView = (ViewErrorView) findViewById(R.id.empty_view);
        mllContent = (LinearLayout) findViewById(R.id.ll_content);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        errorAnalysis = (TextView) findViewById(R.id.tv_error_analysis);
        // The redo icon shows only when the manager's flag is exactly 1; any other value hides it.
        if (NwnPracticeManager.getInstance().getNwn_redo_paper_enable() == 1) {
            redoImg.setVisibility(View.VISIBLE);
        } else {
            redoImg.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.paper_score_report));

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            duration = getIntent().getIntExtra("duration", 0);
        }


        // Starts the network load; the content stays empty until the card pager adapter is set in
        // the success callback.
        getRecordIds();
    }

    @Override
    protected void initListener() {
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LearnOldExamCardScoreReportAdapter cardPagerAdapter = (LearnOldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter == null) return;
                LearnOldExamCardScoreReportFragment oldExamCardScoreReportFragment = (LearnOldExamCardScoreReportFragment) cardPagerAdapter.getItem(position);
                if (oldExamCardScoreReportFragment == null) return;
                paperReportResponse = oldExamCardScoreReportFragment.paperReportResponse;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paperReportResponse != null) {
                            refreshViewPager(paperReportResponse);
                        }
                        refreshBottomBar(paperReportResponse);
                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        redoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });
        findViewById(R.id.backDescribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the card pager's current item, not the paperReportResponse field, and does nothing
        // unless that report has at least one wrong question id; the analysis then starts at the
        // first of them.
        findViewById(R.id.tv_error_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnOldExamCardScoreReportAdapter cardPagerAdapter = (LearnOldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter == null) return;
                LearnOldExamCardScoreReportFragment oldExamCardScoreReportFragment = (LearnOldExamCardScoreReportFragment) cardPagerAdapter.getItem(cardPager.getCurrentItem());
                if (oldExamCardScoreReportFragment == null) return;
                NwnPaperReportResponse paperReportResponse = oldExamCardScoreReportFragment.paperReportResponse;
                if (paperReportResponse == null) return;
                if (paperReportResponse.getWrong_id() != null && paperReportResponse.getWrong_id().size() != 0) {
                    NwnQuestionAnalysisArgument argument = new NwnQuestionAnalysisArgument();
                    argument.setItems(paperReportResponse.getWrong_id());
                    argument.setOrigin(1);
                    argument.setBeginPosition(0);
                    argument.setQuweiMock(false);
                    NwnActionUtil.nwnQuestionAnalysis(mActivity, argument);
                }


            }
        });

        // Same lookup as the wrong-answer button, but passes every question id of the current
        // card's report.
        findViewById(R.id.tv_all_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnOldExamCardScoreReportAdapter cardPagerAdapter = (LearnOldExamCardScoreReportAdapter) cardPager.getAdapter();
                if (cardPagerAdapter == null) return;
                LearnOldExamCardScoreReportFragment oldExamCardScoreReportFragment = (LearnOldExamCardScoreReportFragment) cardPagerAdapter.getItem(cardPager.getCurrentItem());
                if (oldExamCardScoreReportFragment == null) return;
                NwnPaperReportResponse paperReportResponse = oldExamCardScoreReportFragment.paperReportResponse;
                if (paperReportResponse == null) return;
                if (paperReportResponse.getAll_id() != null && paperReportResponse.getAll_id().size() != 0) {
                    NwnQuestionAnalysisArgument argument = new NwnQuestionAnalysisArgument();
                    argument.setItems(paperReportResponse.getAll_id());
                    argument.setOrigin(1);
                    argument.setBeginPosition(0);
                    argument.setQuweiMock(false);

                    NwnActionUtil.nwnQuestionAnalysis(mActivity, argument);

                }
            }
        });
    }

    /**
     * Bundles the paper id with the duration from the launching intent; callers here pass 1 for
     * both answer_enable and origin.
     */
    private LearnDoPaperArgment createLearnDoPaperArgument(String exam_id, int answer_enable, int origin) {
        LearnDoPaperArgment learnDoPaperArgment = new LearnDoPaperArgment();
        learnDoPaperArgment.setExam_paper_id(exam_id);
        learnDoPaperArgment.setDuration(duration);
        learnDoPaperArgment.setAnswer_enable(answer_enable);
        learnDoPaperArgment.setOrigin(origin);
        return learnDoPaperArgment;
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_old_paper_score_report;
    }

    /**
     * Resets firstIn so the first card's report rebuilds the block pager again, then reloads the
     * records. duration is not reread, because initData is not called again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        firstIn = true;
        getRecordIds();
    }

    /**
     * A null report or an empty or missing wrong-id list disables the wrong-answer button and
     * greys it out; otherwise it is enabled with the darker colour.
     */
    private void refreshBottomBar(NwnPaperReportResponse paperReportResponse) {
        if (paperReportResponse == null || paperReportResponse.getWrong_id() == null || paperReportResponse.getWrong_id().size() == 0) {
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        } else {
            errorAnalysis.setTextColor(getResources().getColor(R.color.c2a2e3d));
            errorAnalysis.setEnabled(true);
        }
    }

    /**
     * Requests the record ids for the logged-in user and the manager's current paper id, passing
     * the literal 2 as the third argument. On a successful load refreshCardPager replaces the card
     * adapter.
     */
    public void getRecordIds() {
        callEnqueue(getTiKuApi().nwnGetOldExamRecords(NwnConfig.getLoginUserId(),
                NwnPracticeManager.getInstance().getPaperId(),
                2),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int resultCode, String msg, String data) {
                        // Content is shown before parsing; showError below hides it again when
                        // resultCode is not 0, data is empty, or the parsed list is missing or
                        // empty.
                        mllContent.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        if (resultCode == 0 && !TextUtils.isEmpty(data)) {
                            OldExamRecordIdsResponseBean oldExamRecordIdsResponseBean = JsonTool.Gson2Bean(data, OldExamRecordIdsResponseBean.class);
                            if (oldExamRecordIdsResponseBean == null
                                    || oldExamRecordIdsResponseBean.getList() == null
                                    || oldExamRecordIdsResponseBean.getList().size() == 0) {
                                showError(1);
                            } else {
                                refreshCardPager(oldExamRecordIdsResponseBean.getList());
                            }
                        } else {
                            // Error code 1 is used for both an empty list and a non-zero result;
                            // the server message is toasted only when it is non-empty.
                            showError(1);
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showLovelyToast(mActivity, msg);
                            }

                        }

                    }

                    @Override
                    public void onFailed(int errorType, String errorMsg) {
                        super.onFailed(errorType, errorMsg);
                        // Failures with errorType 3 leave the current views as they are; every
                        // other type is shown in the error view under its own code.
                        if (errorType != 3) {
                            showError(errorType);
                        }
                    }
                });
    }


    /**
     * Nothing in this class calls this overload; it applies the report only for position 0 and
     * only while firstIn is still set, so later calls do nothing until the next onNewIntent.
     */
    public void refreshViewPager(NwnPaperReportResponse paperReportResponse, int position) {
        if (position == 0 && firstIn) {
            firstIn = false;
            refreshViewPager(paperReportResponse);
            refreshBottomBar(paperReportResponse);
        }
    }


    /**
     * Stores the report before building the list, so the field is updated even when the early
     * return leaves the old adapter and tabs in place.
     */
    private void refreshViewPager(NwnPaperReportResponse paperReportResponse) {
        this.paperReportResponse = paperReportResponse;
        ArrayList<ScoreReport> scoreReportList = generateScoreReports(paperReportResponse);
        if (scoreReportList == null) return;
        // A new adapter is created on every refresh, and the indicator is rebound so its tabs
        // match the new block list.
        LearnOldScoreReportPagerAdapter adapter = new LearnOldScoreReportPagerAdapter(getSupportFragmentManager(), scoreReportList);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tabsMagic.bindViewPager(viewPager);
    }

    /**
     * An empty or null list returns early and keeps any existing adapter; getRecordIds already
     * filters out those cases.
     */
    private void refreshCardPager(List<String> data) {
        if (data == null || data.size() == 0) return;
        LearnOldExamCardScoreReportAdapter oldExamCardScoreReportAdapter = new LearnOldExamCardScoreReportAdapter(getSupportFragmentManager(), data);
        cardPager.setAdapter(oldExamCardScoreReportAdapter);
    }

    /**
     * Builds one ScoreReport per block, in block order, and returns null rather than an empty list
     * when the report or its block list is null or empty.
     */
    private ArrayList<ScoreReport> generateScoreReports(NwnPaperReportResponse paperReportResponse) {
        ArrayList<ScoreReport> data = new ArrayList<>();
        if (paperReportResponse == null) return null;

        ArrayList<NwnPaperReportBlock> paperReportBlocks = paperReportResponse.getPaperReportBlocks();
        if (paperReportBlocks == null || paperReportBlocks.size() == 0) return null;
        for (int index = 0; index < paperReportBlocks.size(); index++) {
            ScoreReport scoreReport = new ScoreReport();
            scoreReport.title = paperReportBlocks.get(index).getBlock_name_tiny();
            scoreReport.subTitle = paperReportBlocks.get(index).getBlock_name();
            // The block's correct count and total are formatted through the correct_rate_text
            // string resource.
            scoreReport.correctRate = getString(R.string.correct_rate_text, paperReportBlocks.get(index).getCorrect_num(), paperReportBlocks.get(index).getTotal());
            // Block duration is in seconds and is converted to milliseconds before formatting,
            // e.g. 90 becomes 90000.
            scoreReport.costTime = getString(R.string.cost_time, NwnDateUtils.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportBlocks.get(index).getDuration())));
            // May set answerAnalyses to null when a block has no answers.
            scoreReport.answerAnalyses = generateAnswerAnalyses(paperReportBlocks.get(index).getPaperReportAnswers());
            data.add(scoreReport);
        }
        return data;
    }

    /**
     * Maps each answer to a status code from three inputs: whether there is a user answer,
     * is_correct and is_signed. Returns null for a null or empty list.
     */
    private ArrayList<NwnAnswerAnalysis> generateAnswerAnalyses(ArrayList<NwnPaperReportAnswer> paperReportAnswers) {
        if (paperReportAnswers == null || paperReportAnswers.size() == 0) return null;
        ArrayList<NwnAnswerAnalysis> data = new ArrayList<>();
        for (int index = 0; index < paperReportAnswers.size(); index++) {
            NwnAnswerAnalysis nwnAnswerAnalysis = new NwnAnswerAnalysis();
            nwnAnswerAnalysis.setQuestionNumber(paperReportAnswers.get(index).getQuestion_number());
            String userAnswer = paperReportAnswers.get(index).getUser_answer();
            int correct = paperReportAnswers.get(index).getIs_correct();
            int isSigned = paperReportAnswers.get(index).getIs_signed();
            int status = 0;//空状态
            // Traces: no answer with is_signed 0 stays 0. No answer with is_signed 1 gives 1,
            // whatever is_correct is. An answer with correct 1 gives 5 if signed and 4 if not.
            // Correct 0 gives 7 if signed and 6 if not.
            if (!TextUtils.isEmpty(userAnswer) || isSigned != 0) {//有用户答案或做了标记

                // Branch order matters: this check runs first, so an unanswered but signed
                // question never reaches the correct or wrong cases. If is_correct or is_signed
                // holds a value other than 0 or 1 and nothing below matches, the status stays 0.
                if (TextUtils.isEmpty(userAnswer) && isSigned == 1) {
                    status = 1;//标记未做状态
                } else if (correct == 1 && isSigned == 1) {
                    status = 5;//标记正确状态

                } else if (correct == 1 && isSigned == 0) {
                    status = 4;//选对未标记
                } else if (correct == 0 && isSigned == 1) {
                    status = 7;//标记而错状态
                } else if (correct == 0 && isSigned == 0) {
                    status = 6;//选错未标记
                }

            }
            nwnAnswerAnalysis.setStatus(status);
            data.add(nwnAnswerAnalysis);

        }
        return data;
    }


    /**
     * Hides the content and configures the error view with the given code; its retry button calls
     * getRecordIds, which shows the content again on success.
     */
    public void showError(int errorCode) {
        mllContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecordIds();
                    }
                });
        emptyView.setConfig(builder.build());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the redo dialog if it is still showing when the activity is destroyed.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }


    /**
     * A new dialog is created on each click and replaces the field. Choosing its option dismisses
     * it and starts the paper again with the manager's current paper id, answer_enable 1 and
     * origin 1.
     */
    private void showDownloadDialog() {
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setWriteSheetTxt(getString(R.string.redo_paper));
        downloadDialog.setDownloadTxtVisibleOrGone(View.GONE);
        downloadDialog.writeSheet(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                LearnDoPaperArgment learnDoPaperArgment = createLearnDoPaperArgument(NwnPracticeManager.getInstance().getPaperId(), 1, 1);
                NwnActionUtil.nwnDoPracticeFromRealPaper(mActivity, learnDoPaperArgment);
            }
        });
        downloadDialog.show();
    }


}
