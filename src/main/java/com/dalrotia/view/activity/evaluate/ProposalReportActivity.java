/*
 * Shows an evaluation report: it reads the record and paper ids from the launching intent, fetches
 * the report, and fills the score header and a five-column answer-card grid from one parsed
 * response. The grid adapter and the item-click handler share two lists. The report list backs the
 * grid, and the id list is indexed by the same grid position to open one question's parse. A
 * comparison screen can return a new comparison mode, which triggers a fresh fetch that replaces
 * both lists. Collapsing the app bar fades the status bar and backdrop from transparent to white
 * and switches the title bar between its white and dark looks.
 */
package com.dalrotia.view.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.animation.ArgbEvaluatorCompat;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.ProposalQuestionReportListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.AllIdBean;
import com.dalrotia.beans.evaluate.EstimateQuestionParseBean;
import com.dalrotia.beans.evaluate.EstimateQuestionReportListBean;
import com.dalrotia.beans.evaluate.ExaminfoBean;
import com.dalrotia.events.evaluate.QuestionReport2ParsePaperEvent;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.ScoreView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 测评报告
 */
public class ProposalReportActivity extends BaseActivity {
    public static final String TAG = "ProposalReportActivity";
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_all_parse)
    LinearLayout llAllParse;
    @BindView(R.id.rlv_answer_card)
    RecyclerView rlvAnswerCard;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.view_background)
    View viewBackground;

    /**
     * Backs the answer-card grid; the adapter is built on this list, so it is refilled in place
     * with clear/addAll and then notified, never reassigned.
     */
    private List<EstimateQuestionReportListBean> estimateQuestionReportList = new ArrayList<>();
    /**
     * Question and record ids in grid order; the item click reads entry N for grid cell N.
     */
    private List<AllIdBean> allIdBeanList = new ArrayList<>();
    /**
     * Comparison mode 0 compares against everyone taking the exam; any other value compares
     * against the job-position group.
     */
    public static final int ALL_PROJECT = 0;
    private ProposalQuestionReportListAdapter proposalAnswerCardAdapter;

    private TextView tvTitle;
    private TextView averageScore;
    private TextView tvMaxScore;
    private TextView defeatRate;
    private TextView tvRank;
    private ScoreView score;
    private TextView tvTotalScore;
    private TextView compareTarget;
    private LinearLayout llCompareTarget;

    private String examineId;
    private String examId;
    private String examinePaperId;
    private String recordId;
    private String fromPaper;
    private String positionName;
    private String paperId;
    /**
     * Starts as "" so the rank screen gets an empty position id until the comparison screen
     * returns one.
     */
    private String poistionId = "";

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(PracticeManager.getInstance().getTitleForXingCeEvaluateAnswerCard());
        commonTitleBar.setMiddleText(getString(R.string.evaluate_paper_report));
        commonTitleBar.setLeftClick(v -> finish());
        commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
        commonTitleBar.setmLeftTvColor(R.color.white);
        commonTitleBar.setMiddleColor(R.color.white);

        rlvAnswerCard.setLayoutManager(new GridLayoutManager(this, 5));
        proposalAnswerCardAdapter = new ProposalQuestionReportListAdapter(R.layout.layout_proposal_answer_card_item, estimateQuestionReportList);
        rlvAnswerCard.setAdapter(proposalAnswerCardAdapter);

        // The header views have no @BindView fields, so they are looked up by hand here.
        tvTitle = (TextView) findViewById(butterknife.R.id.title);
        averageScore = (TextView) findViewById(R.id.average_score);
        tvMaxScore = (TextView) findViewById(R.id.max_score);
        defeatRate = (TextView) findViewById(R.id.defeat_rate);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        score = (ScoreView) findViewById(R.id.score);
        tvTotalScore = (TextView) findViewById(R.id.tv_total_score);
        compareTarget = (TextView) findViewById(R.id.compare_target);
        llCompareTarget = (LinearLayout) findViewById(R.id.ll_compare_target);

    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("record_id");
        examinePaperId = getIntent().getStringExtra("examine_paper_id");
        examineId = getIntent().getStringExtra("examine_id");
        paperId = getIntent().getStringExtra("paper_id");
        fromPaper = getIntent().getStringExtra("from");
        // The stored flag is keyed by user, user exam and examineId and defaults to 0. A stored 0
        // requests mode 0, and any other value (for example 2) is sent as 1.
        int isPosition = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_ProposalReportActivity", 0);
        if (isPosition == ALL_PROJECT) {
            getEstimateReport(LoginUtils.getLoginUserId(), recordId, examinePaperId, 0);
        } else {
            getEstimateReport(LoginUtils.getLoginUserId(), recordId, examinePaperId, 1);
        }
    }

    private void getEstimateReport(String userId, String recordId, String examinePaperId, int isPosition) {
        // The dialog opened here is dismissed in both the success and the failure callbacks.
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getEstimatePaperReport(userId, recordId, examinePaperId, isPosition), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                llRoot.setVisibility(View.VISIBLE);
                flEmpty.setVisibility(View.GONE);
                dismissLoadingDialog();
                parseEsitmateReport(responseData);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // On failure the report content is hidden and the error view is shown in its
                // place.
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                llRoot.setVisibility(View.GONE);
                flEmpty.setVisibility(View.VISIBLE);
                shErrorView(errorCode);
            }
        });
    }

    private void parseEsitmateReport(String responseData) {
        // Both lists are cleared first, so a refetch after the comparison screen or a retry
        // replaces the old items instead of appending to them.
        EstimateQuestionParseBean estimateQuestionParseBean = JsonTool.Gson2Bean(responseData, EstimateQuestionParseBean.class);
        if (!ListUtils.isEmpty(allIdBeanList)) {
            allIdBeanList.clear();
        }
        if (!ListUtils.isEmpty(estimateQuestionReportList)) {
            estimateQuestionReportList.clear();
        }
        if (estimateQuestionParseBean != null) {
            List<AllIdBean> allIds = estimateQuestionParseBean.getAll_id();
            List<EstimateQuestionReportListBean> estimateQuestionReportListBeans = estimateQuestionParseBean.getList();
            ExaminfoBean examinfo = estimateQuestionParseBean.getExaminfo();
            // Defaults to "" so replaceAll below works when examinfo is absent; in that case
            // examId keeps its previous value.
            String examName = "";
            if (examinfo != null) {
                examId = examinfo.getId();
                examName = examinfo.getName();
            }
            float avgScore = estimateQuestionParseBean.getAvg_score();
            int rank = estimateQuestionParseBean.getRank();
            String defeat = estimateQuestionParseBean.getDefeat();
            float maxScore = estimateQuestionParseBean.getMax_score();
            String title = estimateQuestionParseBean.getTitle();
            float userScore = estimateQuestionParseBean.getUser_score();
            String totalScore = estimateQuestionParseBean.getTotal_score();
            positionName = estimateQuestionParseBean.getPosition_name();
            // The server's echoed mode, not the requested one, decides the comparison label.
            int isPosition = estimateQuestionParseBean.getIs_position();
            if (isPosition == ALL_PROJECT) {
                // Replaces "考试" with "考生" in the exam name to build the label for the whole-exam
                // comparison; the pattern has no regex metacharacters, so it matches literally.
                String examPositionName = examName.replaceAll("考试", "考生");
                compareTarget.setText(examPositionName);
            } else {
                compareTarget.setText(getString(R.string.as_job_info_student));
            }
            tvTotalScore.setText(totalScore);
            // Float concatenation shows a trailing decimal, for example 85f becomes "85.0"; the
            // average and max scores below do the same.
            score.setText(userScore + "");
            tvTitle.setText(title);
            tvRank.setText(rank + "");
            averageScore.setText(avgScore + "");
            tvMaxScore.setText(maxScore + "");
            defeatRate.setText(defeat);
            // The id list and the report list are filled independently. Clicks index allIdBeanList
            // by grid position, so the server must return them in the same order and length.
            if (!ListUtils.isEmpty(allIds)) {
                allIdBeanList.addAll(allIds);
            }
            if (!ListUtils.isEmpty(estimateQuestionReportListBeans)) {
                estimateQuestionReportList.addAll(estimateQuestionReportListBeans);
            }
            // Notified once, after both lists are refilled.
            proposalAnswerCardAdapter.notifyDataSetChanged();

        }
    }


    @Override
    protected void initListener() {
        // Replaces the left title set in initView with the "from" intent extra.
        commonTitleBar.setLeftText(fromPaper);
        proposalAnswerCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only emptiness is checked; get(position) assumes the id list is at least as long as
            // the grid.
            if (!ListUtils.isEmpty(allIdBeanList)) {
                AllIdBean allIdBean = allIdBeanList.get(position);
                String questionId = allIdBean.getQuestion_id();
                // This local shadows the field and carries the clicked question's own record id.
                String recordId = allIdBean.getRecord_id();
                QuestionReport2ParsePaperEvent questionReport2ParsePaperEvent = new QuestionReport2ParsePaperEvent();
                questionReport2ParsePaperEvent.setPosition(position);
                questionReport2ParsePaperEvent.setQuestionId(questionId);
                questionReport2ParsePaperEvent.setRecordId(recordId);
                // The event is posted before the parse screen is started.
                EventBus.getDefault().post(questionReport2ParsePaperEvent);
                Bundle bundle = new Bundle();
                bundle.putString("paper_id", paperId);
                bundle.putString("record_id", recordId);
                bundle.putInt("position", position);
                toNextActivity(mActivity, EstimateParseActivity.class, bundle);
            }
        });
        llCompareTarget.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ComparDataContrastActivity.class);
            intent.putExtra("examine_id", examineId);
            intent.putExtra("exam_id", examId);
            intent.putExtra("data_report_flag", "ProposalReportActivity");
            // onActivityResult checks only the result code and data, not this request code 100.
            startActivityForResult(intent, 100);
        });
        llAllParse.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("paper_id", paperId);
            bundle.putString("record_id", recordId);
            // Opens the full parse at the first question.
            bundle.putInt("position", 0);
            toNextActivity(mActivity, EstimateParseActivity.class, bundle);

        });
        tvRank.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("examine_id", examineId);
            bundle.putString("examine_paper_id", examinePaperId);
            // Carries the position id from the last comparison result, or "" if there was none.
            bundle.putString("position_id", poistionId);
            toNextActivity(mActivity, EvaluateSubjectRankActivity.class, bundle);
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The offset is clamped at -48dp and divided by 48dp, giving 0 to -1. For example,
                // -24dp gives -0.5 (scale 0.5), and -60dp clamps to -1 (scale 1).
                float offset = ((float) (verticalOffset <= -DensityUtil.dp2px(48) ? -DensityUtil.dp2px(48) : verticalOffset) / DensityUtil.dp2px(48));
                float scale = Math.abs(offset);
                // Interpolates from 0 (fully transparent) to opaque white by scale.
                Integer barColor = (int) (ArgbEvaluatorCompat.getInstance().evaluate(scale, 0, 0xffffffff));
                mImmersionBar.statusBarColorInt(barColor).init();
                viewBackground.setBackgroundColor(barColor);
                // From 70% collapsed onward the bar is light, so it uses the dark arrow and colors
                // and shows the middle title.
                if (scale >= 0.7) {
                    commonTitleBar.setIvLeftArrow(R.mipmap.back);
                    commonTitleBar.setMiddleColor(R.color.black);
                    commonTitleBar.setmLeftTvColor(R.color.black);
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);

                } else if (scale == 0) {
                    commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                    commonTitleBar.setMiddleColor(R.color.white);
                    commonTitleBar.setmLeftTvColor(R.color.white);

                } else {
                    commonTitleBar.setMiddleColor(R.color.white);
                    commonTitleBar.setmLeftTvColor(R.color.white);
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                    commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proposal_report;
    }

    @Override
    protected void initImmersionBar() {
        // Kept in mImmersionBar so the offset listener can recolor the status bar later.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.autoDarkModeEnable(true, 0.2f).transparentStatusBar().init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored mode to 0, so the next open of this report for the same examineId
        // starts with the whole-exam comparison.
        Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_ProposalReportActivity", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {
            Bundle extras = data.getExtras();
            // Passed straight to the request, unlike initData, which maps any nonzero value to 1.
            int isPosition = extras.getInt("isPosition");
            poistionId = extras.getString("position_id");
            getEstimateReport(LoginUtils.getLoginUserId(), recordId, examinePaperId, isPosition);

        }
    }

    private void shErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    // Retry always requests mode 0, whatever mode failed.
                    getEstimateReport(LoginUtils.getLoginUserId(), recordId, examinePaperId, 0);
                });
        viewErrorView.setConfig(builder.build());
        // Cleared first so repeated failures show a single error view.
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }
}
