/*
 * Shows the intro screen for an evaluation paper, starts the answering screen, and submits the
 * answers that screen returns. initData reads ids from the launching intent and fetches the paper
 * block, whose title, record id and HTML notes fill the screen. The start button forwards these to
 * ProposalEvaluateActivity with request code 100. When a result with code 0 and a bundle of
 * answered questions comes back, onActivityResult refreshes recordId and examinePaperId, builds a
 * submission from the questions and posts it, and a successful response posts an
 * EvaluateRefreshListEvent on EventBus. Back presses open an exit dialog, and errors replace the
 * content with a retryable error view in flEmpty.
 */
package com.dalrotia.view.activity.evaluate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.EstimatePaperBlockBean;
import com.dalrotia.beans.evaluate.EstimateQuestionSubmitBean;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.beans.evaluate.SubmitQuestionsBean;
import com.dalrotia.events.evaluate.EvaluateRefreshListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProposalEvaluateStartActivity extends BaseActivity {

    /**
     * These fields are filled by the view binding from activity_proposal_evaluate_start and stay
     * null until binding has run.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.proposal_page_title)
    CommonTitleBar proposalPageTitle;
    @BindView(R.id.rl_start_answer)
    RelativeLayout rlStartAnswer;
    @BindView(R.id.tv_test_name)
    TextView tvTestName;
    @BindView(R.id.notesBeforeAnswerAll)
    TextView notesAll;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;

    /**
     * Read from the launching intent; examinePaperId is later overwritten by the value returned
     * from the answering screen.
     */
    private String paperId;
    private String subjectName;
    private String examineId;
    private String examinePaperId;

    /**
     * title and recordId come from the fetched paper block and are forwarded to the answering
     * screen; recordId is replaced again by the returned result.
     */
    private String title;
    private String recordId;
    private String paperDes;
    private String examinName;

    /**
     * Answered questions received from the answering screen; cleared on every result so a
     * submission never carries an earlier round.
     */
    List<QuestionBean> mQuestionBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        // The left side shows an icon plus text; the text is set in initData from the "from"
        // extra.
        proposalPageTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        proposalPageTitle.setLeftImage(R.mipmap.icon_back);
        proposalPageTitle.setleftTextSmall();
        // Routes the title-bar back icon through the same exit dialog as the system back key.
        proposalPageTitle.setLeftClick(v -> onBackPressedSupport());
    }


    @Override
    protected void initData() {
        // A missing extra makes getStringExtra return null, and that null is passed on to the
        // request and later intents.
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subject_name");
        paperId = intent.getStringExtra("paper_id");
        examineId = intent.getStringExtra("examine_id");
        examinePaperId = intent.getStringExtra("examine_paper_id");
        paperDes = intent.getStringExtra("from");
        examinName = intent.getStringExtra("examin_name");
        proposalPageTitle.setLeftText(paperDes);

        // The paper block response fills title, recordId and the notes text.
        getEstimatePaperBlock(LoginUtils.getLoginUserId(), examineId, examinePaperId);
    }

    @Override
    protected void initListener() {
        // If tapped before the paper block response arrives, title and recordId are still null.
        // For answer_card_title, examinName "Mock" and subjectName "Math" give "MockMath" with no
        // separator, and a null part becomes the text "null".
        rlStartAnswer.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ProposalEvaluateActivity.class);
            intent.putExtra("estimate_title", title);
            intent.putExtra("record_id", recordId);
            intent.putExtra("examine_paper_id", examinePaperId);
            intent.putExtra("paper_id", paperId);
            intent.putExtra("examine_id", examineId);
            intent.putExtra("from", paperDes);
            intent.putExtra("answer_card_title", examinName + subjectName);
            // onActivityResult does not check request code 100, so every returning result is
            // handled the same way.
            startActivityForResult(intent, 100);
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proposal_evaluate_start;
    }


    @Override
    public void onBackPressedSupport() {
        showExitDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared before the checks below, so any early return leaves the list empty.
        if (!ListUtils.isEmpty(mQuestionBeanList))
            mQuestionBeanList.clear();

        // Only a result code of 0 with non-null data is read; the questions sit in a nested Bundle
        // stored under "bundle" in the extras.
        if (resultCode != 0 || data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        Bundle bundle = extras.getBundle("bundle");
        if (bundle == null) return;
        recordId = bundle.getString("record_id");
        examinePaperId = bundle.getString("examine_paper_id");
        // Unchecked cast: the bundle must hold a serialized List of QuestionBean under
        // "estimate_question".
        List<QuestionBean> serializable = (List<QuestionBean>) bundle.getSerializable("estimate_question");
        mQuestionBeanList.addAll(serializable);
        submitAnswer();
    }

    // 获取评测的详细
    private void getEstimatePaperBlock(String userId, String examineId, String estimatePaperId) {
        // Shows the loading dialog and fetches the paper block. Any response makes the content
        // visible, but only code 0 with a non-empty body is parsed, so other codes leave the texts
        // as the layout set them. A failure shows the error view for the failure code instead.
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getEstimatePaperBlocks(userId, examineId, estimatePaperId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String response) {
                dismissLoadingDialog();
                flEmpty.setVisibility(View.GONE);
                llRoot.setVisibility(View.VISIBLE);
                if (code != 0 || TextUtils.isEmpty(response)) return;
                paserEstimatePaperBlock(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dismissLoadingDialog();
                flEmpty.setVisibility(View.VISIBLE);
                llRoot.setVisibility(View.GONE);
                shErrorView(code);
            }
        });
    }

    /**
     * Parses the JSON into EstimatePaperBlockBean; a null parse result leaves title, recordId and
     * the views unchanged.
     */
    private void paserEstimatePaperBlock(String response) {
        EstimatePaperBlockBean estimatePaperBlockBean = JsonTool.Gson2Bean(response, EstimatePaperBlockBean.class);
        if (estimatePaperBlockBean == null) return;
        title = estimatePaperBlockBean.getTitle();
        String content = estimatePaperBlockBean.getContent();
        recordId = estimatePaperBlockBean.getRecord_id();
        tvTestName.setText(title);
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml(String) is deprecated from API 24, so the flags overload is used
            // there; FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
            // Empty content leaves notesAll as it was.
            if (Build.VERSION.SDK_INT >= 24) {
                notesAll.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                notesAll.setText(Html.fromHtml(content));
            }
        }

    }


    /**
     * Replaced on every showExitDialog call; the button listeners read this field, so they act on
     * the most recently shown dialog.
     */
    private CustomDialog exitDialog;

    private void showExitDialog() {
        exitDialog = new CustomDialog(this);
        exitDialog.mMsgView.setVisibility(View.GONE);
        exitDialog.setTitle(getString(R.string.evaluate_ing_confirm_exit));
        exitDialog.mMsgView.setGravity(Gravity.CENTER);
        exitDialog.setMessage(getString(R.string.save_record_you_can_back_continue));
        // The positive button is labelled cancel and only dismisses; the negative "save and leave"
        // button posts the refresh event before finishing, so subscribers to
        // EvaluateRefreshListEvent reload.
        exitDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(getString(R.string.save_and_leave), (v) -> {
            exitDialog.dismiss();
            EvaluateRefreshListEvent event = new EvaluateRefreshListEvent();
            EventBus.getDefault().post(event);
            finish();
        });
        exitDialog.show();
    }

    // 组装答题结果并提交
    private void submitAnswer() {
        // Builds one SubmitQuestionsBean per answered question, copying the signed flag, id,
        // number, full score and user score, under the examine, paper, record and user ids; an
        // empty list yields an empty questions array.
        List<SubmitQuestionsBean> submitQuestionsBeans = new ArrayList<>();
        EstimateQuestionSubmitBean estimateQuestionSubmitBean = new EstimateQuestionSubmitBean();
        estimateQuestionSubmitBean.setExamine_id(examineId);
        estimateQuestionSubmitBean.setExamine_paper_id(examinePaperId);
        estimateQuestionSubmitBean.setRecord_id(recordId);
        estimateQuestionSubmitBean.setUser_id(LoginUtils.getLoginUserId());
        for (QuestionBean questionBean : mQuestionBeanList) {
            SubmitQuestionsBean submitQuestionsBean = new SubmitQuestionsBean();
            submitQuestionsBean.setIs_signed(questionBean.getIs_signed());
            submitQuestionsBean.setQuestion_id(questionBean.getQuestion_id());
            submitQuestionsBean.setQuestion_number(questionBean.getQuestion_number());
            submitQuestionsBean.setQuestion_score(questionBean.getScore());
            submitQuestionsBean.setUser_score(questionBean.getUserScore());
            submitQuestionsBeans.add(submitQuestionsBean);
        }
        estimateQuestionSubmitBean.setQuestions(submitQuestionsBeans);
        // The whole submission goes to the API as one JSON string argument.
        String submitJson = JsonTool.Json2String(estimateQuestionSubmitBean);
        submit2net(submitJson);
    }

    private void submit2net(String submitJson) {
        // Code 0 with a non-empty body posts the refresh event and keeps this screen open;
        // anything else swaps in the error view with code 1, whose retry reloads the paper block
        // rather than resubmitting.
        callEnqueue(getPelvavexApi().submitEstimateRecord(submitJson), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String response) {
                //code = 0 发送刷新事件
                if (code == 0 && !TextUtils.isEmpty(response)) {
                    EvaluateRefreshListEvent event = new EvaluateRefreshListEvent();
                    EventBus.getDefault().post(event);
                } else {
                    flEmpty.setVisibility(View.VISIBLE);
                    llRoot.setVisibility(View.GONE);
                    shErrorView(1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A network failure only runs the base handler; no error view is shown for it
                // here.
                super.onFailed(code, msg);
            }
        });
    }


    /**
     * Creates a new error view on each call, configured with the given code and a retry that
     * re-fetches the paper block with the current ids, and makes it the only child of flEmpty.
     */
    private void shErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> getEstimatePaperBlock(LoginUtils.getLoginUserId(), examineId, examinePaperId));
        viewErrorView.setConfig(builder.build());
        // 移除当前所有的View
        flEmpty.removeAllViews();
        // 显示一个新的 空页面
        flEmpty.addView(viewErrorView);
    }

}
