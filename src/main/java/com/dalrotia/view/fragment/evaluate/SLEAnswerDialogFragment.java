/*
 * Shows an answer card for score estimation as a full-width bottom sheet. From it the user can
 * jump to a question or hand in the whole paper, and a successful hand-in opens the report.
 * initView creates a five-column grid adapter over proposalQuestionList and initData then fills
 * that list from the arguments, so initView must run first; initData must also precede
 * initListener for the title to be set. Hand-in goes through a confirm dialog, then submitAnswer
 * builds a JSON body, then two chained requests run. Only when both return code 0 are lists
 * refreshed, ids stored in PracticeManager, EvaluateReportActivity opened and both evaluation
 * activities finished.
 */
package com.dalrotia.view.fragment.evaluate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.ProposalAnswerCardAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseDialogFragment;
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
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;
import com.dalrotia.view.activity.evaluate.ProposalEvaluateActivity;
import com.dalrotia.view.activity.evaluate.ProposalEvaluateStartActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SLEAnswerDialogFragment extends BaseDialogFragment {
    /**
     * These are argument values read in initData. The first three also go into the submitted
     * record, and all but the title are stored in PracticeManager before the report opens.
     */
    private String examineId;
    private String examinePaperId;
    private String recordId;
    private String pagerDes;
    private String paperId;
    private String answerCardTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_answer_card)
    RecyclerView rlvAnswerCard;
    @BindView(R.id.rl_at_once_paper)
    RelativeLayout rlAtOncePaper;
    private ProposalAnswerCardAdapter proposalAnswerCardAdapter;
    /**
     * This list is filled in place rather than replaced, so the adapter built on it in initView
     * sees the data. submitAnswer reads the user's scores from it.
     */
    private List<QuestionBean> proposalQuestionList = new ArrayList<>();
    private List<QuestionBean> questionBeanList;
    @Override
    public void onStart() {
        super.onStart();
        // 透明背景，贴底显示，宽度铺满
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This runs in onStart because the dialog and its window already exist by then; gravity
        // and size pin the card to the bottom edge across the full width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            examineId = arguments.getString("examine_id");
            examinePaperId = arguments.getString("examine_paper_id");
            recordId = arguments.getString("record_id");
            pagerDes = arguments.getString("from");
            paperId = arguments.getString("paper_id");
            answerCardTitle = arguments.getString("answer_card_title");
            // The "estimate_question" argument must be a Serializable list of QuestionBean. It is
            // copied into proposalQuestionList rather than shown directly.
            questionBeanList = (List<QuestionBean>) arguments.getSerializable("estimate_question");
            proposalQuestionList.addAll(questionBeanList);
            proposalAnswerCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        tvTitle.setText(answerCardTitle);
        ivClose.setOnClickListener(v -> dismiss());
        rlAtOncePaper.setOnClickListener(v -> showEnsureSubmitPaper());
        // Tapping a cell posts its adapter position so the question screen can move there, then
        // closes the card.
        proposalAnswerCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            EstimateQuestionChangeEvent estimateQuestionChangeEvent = new EstimateQuestionChangeEvent();
            estimateQuestionChangeEvent.setPosition(position);
            EventBus.getDefault().post(estimateQuestionChangeEvent);
            dismiss();
        });
    }

    /**
     * -----------------------提交试卷/操作---------------------
     */
    private void showEnsureSubmitPaper() {
        // The prompt warns that scores cannot be estimated after handing in. The left (cancel)
        // button does nothing here, and only the right (hand in) button starts submitAnswer.
        showCustomDialog("交卷后不能再估分，确定要交卷吗？", "", "取消", "交卷", new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                submitAnswer();
            }
        });
    }

    private void submitAnswer() {
        //拼接提交试题数据
        List<SubmitQuestionsBean> submitQuestionsBeans = new ArrayList<>();
        EstimateQuestionSubmitBean estimateQuestionSubmitBean = new EstimateQuestionSubmitBean();
        estimateQuestionSubmitBean.setExamine_id(examineId);
        estimateQuestionSubmitBean.setExamine_paper_id(examinePaperId);
        estimateQuestionSubmitBean.setRecord_id(recordId);
        estimateQuestionSubmitBean.setUser_id(LoginUtils.getLoginUserId());
        // Each card cell becomes one entry carrying its sign flag, id, number, full score and the
        // user's score. An empty list still submits a record with no questions.
        for (QuestionBean question : proposalQuestionList) {
            SubmitQuestionsBean submitQuestionsBean = new SubmitQuestionsBean();
            submitQuestionsBean.setIs_signed(question.getIs_signed());
            submitQuestionsBean.setQuestion_id(question.getQuestion_id());
            submitQuestionsBean.setQuestion_number(question.getQuestion_number());
            submitQuestionsBean.setQuestion_score(question.getScore());
            submitQuestionsBean.setUser_score(question.getUserScore());
            submitQuestionsBeans.add(submitQuestionsBean);
        }
        estimateQuestionSubmitBean.setQuestions(submitQuestionsBeans);
        // The whole record, ids plus the question list, is sent as a single JSON string.
        String submitJson = JsonTool.Json2String(estimateQuestionSubmitBean);
        submit2net(submitJson);
    }

    /**
     * 提交答案到服务器
     *
     * @param submitJson
     */
    private void submit2net(String submitJson) {
        callEnqueue(getPelvavexApi().submitEstimateRecord(submitJson), new SimpleCallBackA() {

            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                // Any code other than 0 from either request ends the flow silently and leaves the
                // card open.
                if (code == 0) {
                    //提交试卷服务器执行结束标记
                    callEnqueue(getPelvavexApi().submitEstimatePaper(LoginUtils.getLoginUserId(), recordId, examinePaperId, ""), new SimpleCallBackA() {
                        @Override
                        public void onSuccess(Call<String> call, int code, String msg, String data) {
                            // The order is: post the refresh event, store the ids in
                            // PracticeManager, start the report, then dismiss and finish both
                            // evaluation activities.
                            if (code == 0) {
                                EvaluateRefreshListEvent evaluateRefreshListEvent = new EvaluateRefreshListEvent();
                                EventBus.getDefault().post(evaluateRefreshListEvent);
                                PracticeManager.getInstance().setExamineId(examineId);
                                PracticeManager.getInstance().setExaminePaperId(examinePaperId);
                                PracticeManager.getInstance().setFromWhere(pagerDes);
                                PracticeManager.getInstance().setRecordId(recordId);
                                PracticeManager.getInstance().setPaperId(paperId);
                                toNextActivity(getActivity(), EvaluateReportActivity.class);
                                dismiss();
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
    protected void initView() {
        // Each row of the answer card holds five cells.
        rlvAnswerCard.setLayoutManager(new GridLayoutManager(getActivity(),5));
        proposalAnswerCardAdapter = new ProposalAnswerCardAdapter(R.layout.layout_proposal_answer_card_item, proposalQuestionList);
        rlvAnswerCard.setAdapter(proposalAnswerCardAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proposal_answer_card;
    }
}
