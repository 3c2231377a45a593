/*
 * Shows an answer card: a five-column grid of the questions received in the launching intent, over
 * a tappable backdrop. Tapping a cell posts an EstimateQuestionChangeEvent with that position and
 * closes the card. The submit row asks for confirmation, then builds one JSON payload from every
 * question and sends it in two chained requests. Only when both return code 0 does it post
 * EvaluateRefreshListEvent, store the ids in the PracticeManager singleton, open
 * EvaluateReportActivity and finish this screen together with ProposalEvaluateActivity and
 * ProposalEvaluateStartActivity.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.ProposalAnswerCardAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.EstimateQuestionSubmitBean;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.beans.evaluate.SubmitQuestionsBean;
import com.dalrotia.events.evaluate.EstimateQuestionChangeEvent;
import com.dalrotia.events.evaluate.EvaluateRefreshListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Deprecated
public class ProposalAnswerCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView commonTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rlv_answer_card)
    RecyclerView rlvAnswerCard;
    @BindView(R.id.rl_at_once_paper)
    RelativeLayout rlAtOncePaper;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Backing list handed to the adapter in initView. It is filled in place in initData and then
     * notified, so it is never reassigned.
     */
    private List<QuestionBean> proposalQuestionList = new ArrayList<>();
    private ProposalAnswerCardAdapter proposalAnswerCardAdapter;
    private String examineId;
    private String examinePaperId;
    private String recordId;
    private List<QuestionBean> questionBeanList;
    private String pagerDes;
    private String paperId;
    private String answerCardTitle;

    @Override
    protected void initView() {
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.c80000000)
                .init();
        // Five cells per row, so 12 questions, for example, lay out as rows of 5, 5 and 2.
        rlvAnswerCard.setLayoutManager(new GridLayoutManager(this, 5));
        proposalAnswerCardAdapter = new ProposalAnswerCardAdapter(R.layout.layout_proposal_answer_card_item, proposalQuestionList);
        rlvAnswerCard.setAdapter(proposalAnswerCardAdapter);
    }


    @Override
    protected void initData() {
        // These extra keys match the ones in the bundle built by
        // ProposalEvaluateActivity.showAnswerCard.
        examineId = getIntent().getStringExtra("examine_id");
        examinePaperId = getIntent().getStringExtra("examine_paper_id");
        recordId = getIntent().getStringExtra("record_id");
        pagerDes = getIntent().getStringExtra("from");
        paperId = getIntent().getStringExtra("paper_id");
        answerCardTitle = getIntent().getStringExtra("answer_card_title");
        // The estimate_question extra must be present as a serializable list of QuestionBean: the
        // unchecked cast and the addAll below assume it is non-null.
        questionBeanList = (List<QuestionBean>) getIntent().getSerializableExtra("estimate_question");
        proposalQuestionList.addAll(questionBeanList);
        // Notifies the adapter created in initView, so initView must already have run.
        proposalAnswerCardAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListener() {
        // Uses answerCardTitle, so initData must already have run.
        commonTitle.setText(answerCardTitle);
        ivClose.setOnClickListener(v -> onBackPressedSupport());
        rlAtOncePaper.setOnClickListener(v -> showEnsureSubmitPaper());
        // The adapter position is posted as it is, which is the question's index in
        // proposalQuestionList, and the card closes right after.
        proposalAnswerCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            EstimateQuestionChangeEvent estimateQuestionChangeEvent = new EstimateQuestionChangeEvent();
            estimateQuestionChangeEvent.setPosition(position);
            EventBus.getDefault().post(estimateQuestionChangeEvent);
            onBackPressedSupport();
        });
        // Tapping the root layout outside the card dismisses it the same way as the close icon
        // does.
        rlRoot.setOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proposal_answer_card;
    }


    private void showEnsureSubmitPaper() {
        // The left button's callback is empty; only the right button goes on to submitAnswer.
        showCustomDialog(
                "交卷后不能再估分，确定要交卷吗？",
                "",
                "取消", "交卷", new CustomDialogInterface() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        submitAnswer();
                    }
                }
        );

    }

    private void submitAnswer() {
        // Builds one SubmitQuestionsBean per question, in list order; an empty list gives an empty
        // questions list in the payload.
        List<SubmitQuestionsBean> submitQuestionsBeans = new ArrayList<>();

        EstimateQuestionSubmitBean estimateQuestionSubmitBean = new EstimateQuestionSubmitBean();
        estimateQuestionSubmitBean.setExamine_id(examineId);
        estimateQuestionSubmitBean.setExamine_paper_id(examinePaperId);
        estimateQuestionSubmitBean.setRecord_id(recordId);
        // The user id is read from LoginUtils at submit time, not from the intent.
        estimateQuestionSubmitBean.setUser_id(LoginUtils.getLoginUserId());

        for (QuestionBean question : proposalQuestionList) {
            SubmitQuestionsBean submitQuestionsBean = new SubmitQuestionsBean();
            submitQuestionsBean.setIs_signed(question.getIs_signed());
            submitQuestionsBean.setQuestion_id(question.getQuestion_id());
            submitQuestionsBean.setQuestion_number(question.getQuestion_number());
            // getScore and getUserScore are copied unchanged into question_score and user_score.
            submitQuestionsBean.setQuestion_score(question.getScore());
            submitQuestionsBean.setUser_score(question.getUserScore());
            submitQuestionsBeans.add(submitQuestionsBean);
        }

        estimateQuestionSubmitBean.setQuestions(submitQuestionsBeans);

        String submitJson = JsonTool.Json2String(estimateQuestionSubmitBean);

        submit2net(submitJson);


    }

    /**
     * The first request stores the estimate record. submitEstimatePaper is sent only after the
     * first request returns code 0. If either request returns a non-zero code, nothing further
     * happens and this screen stays open.
     */
    private void submit2net(String submitJson) {
        callEnqueue(getPelvavexApi().submitEstimateRecord(submitJson),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        if (responseCode == 0) {
                            callEnqueue(getPelvavexApi().submitEstimatePaper(LoginUtils.getLoginUserId(), recordId, examinePaperId, ""),
                                    new SimpleCallBackA() {
                                        @Override
                                        public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                                            if (responseCode == 0) {
                                                EvaluateRefreshListEvent evaluateRefreshListEvent=new EvaluateRefreshListEvent();
                                                EventBus.getDefault().post(evaluateRefreshListEvent);
                                                // The ids go into the PracticeManager singleton
                                                // instead of intent extras, and they are written
                                                // before EvaluateReportActivity is started.
                                                PracticeManager.getInstance().setExamineId(examineId);
                                                PracticeManager.getInstance().setExaminePaperId(examinePaperId);
                                                PracticeManager.getInstance().setFromWhere(pagerDes);
                                                PracticeManager.getInstance().setRecordId(recordId);
                                                PracticeManager.getInstance().setPaperId(paperId);
                                                ProposalAnswerCardActivity.this.toNextActivity(mActivity, EvaluateReportActivity.class);
                                                // Closes this card and both evaluate screens once
                                                // the report has been opened.
                                                ActivityTools.finishActivity(ProposalAnswerCardActivity.class);
                                                ActivityTools.finishActivity(ProposalEvaluateActivity.class);
                                                ActivityTools.finishActivity(ProposalEvaluateStartActivity.class);
                                            }

                                        }
                                    });
                        }
                    }
                });

    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Called after super so the closing transition uses no enter animation and plays
        // actionsheet_dialog_out as the exit animation.
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }
}
