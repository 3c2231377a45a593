/*
 * Uploads a mixed paper's answers in two parts, the objective record from saveRecordReqStr and the
 * subjective record from an intent extra, then checks and submits the paper. submitAnswer starts
 * both uploads. Each success sets its own flag and, if the other flag is already set, schedules
 * checkSubmitMethodB one second later. A successful check leads to submitPaperMethodB, and a
 * successful submit leads to ifSubmitSuccess, which refreshes the evaluation list, opens the
 * report and closes the exam screens. A non-zero response code at any step dismisses the loading
 * dialog and shows the server message.
 */
package com.dalrotia.view.activity;

import android.text.TextUtils;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.events.evaluate.EvaluateRefreshListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;
import com.dalrotia.view.activity.evaluate.MixedEvaluateNotesBeforeActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * description ：混合卷上传
 * 由于混合卷上传客观题与主观题分别进行上传,两者都成功后再检查提交
 */
public class MixedEvaluatePaperCard extends PaperAnswerCard {

    /**
     * Also set to true without a request when there is no objective record, so the subjective
     * success alone schedules the check.
     */
    private boolean objectiveQuestionSubmitSuccess;
    /**
     * Stays true after a success, so a repeated submitAnswer skips the subjective upload but sends
     * the objective one again.
     */
    private boolean subjectQuestionSubmitSuccess;

    @Override
    public void submitAnswer() {
        // Both requests are queued one after the other without waiting; whichever succeeds second
        // sees the other's flag and schedules the check.
        submitKeGuanTiRecord();
        submitZhuGuanTiRecord();
    }

    @Override
    protected void initData() {
        super.initData();

        examinePaperId = getIntent().getStringExtra("examine_paper_id");
        examineId = getIntent().getStringExtra("examine_id");

        // subjectRecordStr is the request string for submitEstimateRecord, and choose_question_id
        // is later passed to submitEstimatePaper.
        subjectRecordStr = getIntent().getStringExtra("subject_save_record_req_str");
        choose_question_id = getIntent().getStringExtra("choose_question_id");
    }

    private String examineId;
    private String examinePaperId;
    private String subjectRecordStr;
    private String choose_question_id;

    /**
     * 客观题上传
     */
    private void submitKeGuanTiRecord() {
        /*客观题没有题目,也不能上传*/
        if (TextUtils.isEmpty(saveRecordReqStr)) {
            objectiveQuestionSubmitSuccess = true;
            return;
        }

        LogUtils.sout("-----save record :" + saveRecordReqStr);

        /**使用保存记录的接口*/
        showLoadingDialog();
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    objectiveQuestionSubmitSuccess = true;
                    if (subjectQuestionSubmitSuccess) {
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                checkSubmitMethodB();
                            }
                        }, 1000);
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });

        // Runs as soon as the request is queued, whatever the upload's outcome.
        PracticeManager.getInstance().countPool.clear();
    }

    /**
     * 主观题上传
     */
    private void submitZhuGuanTiRecord() {
        if (subjectQuestionSubmitSuccess) {
            return;
        }

        RequestUtils.callEnqueue(getPelvavexApi().submitEstimateRecord(subjectRecordStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0) {
                    subjectQuestionSubmitSuccess = true;
                    if (objectiveQuestionSubmitSuccess) {
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                checkSubmitMethodB();
                            }
                        }, 1000);
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void checkSubmitMethodB() {
        // Example: if checkSubmitCount was 0 beforehand, the first call raises it to 1 and a
        // failure retries after 1000 ms. The retry raises it to 2, and a second failure dismisses
        // the dialog. The counter is not reset here, so later calls start from its current value.
        checkSubmitCount++;
        callEnqueue(getPelvavexApi().checkSubmit(recordId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    // Only a zero response code moves on to the final submit, and the dialog stays
                    // up until submitPaperMethodB gets its response.
                    submitPaperMethodB();
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                if (checkSubmitCount <= 1) {
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodB();
                        }
                    }, 1000);
                } else {
                    dismissLoadingDialog();
                }
            }
        });

    }

    @Override
    public void submitPaperMethodB() {
        // Submits with the logged-in user id, the inherited recordId, and the paper id and chosen
        // question ids from the intent.
        callEnqueue(getPelvavexApi().submitEstimatePaper(LoginUtils.getLoginUserId(), recordId, examinePaperId, choose_question_id), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                // The dialog is dismissed first, whatever the response code; a non-zero code with
                // an empty message shows no toast.
                dismissLoadingDialog();
                if (responseCode == 0) {
                    ifSubmitSuccess();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });


    }

    @Override
    protected void ifSubmitSuccess() {

        // The refresh event is posted before the report is started and before the exam screens are
        // finished.
        EventBus.getDefault().post(new EvaluateRefreshListEvent());

        // No bundle is passed; the examine id, the paper id and the getPageDesc text are set on
        // PracticeManager before the report screen is started.
        PracticeManager.getInstance().setExamineId(examineId);
        PracticeManager.getInstance().setExaminePaperId(examinePaperId);
        PracticeManager.getInstance().setFromWhere(getPageDesc());
        toNextActivity(mActivity, EvaluateReportActivity.class);

        // Finishes activities of these four classes through ActivityTools, after the report screen
        // has been started.
        ActivityTools.finishActivity(MixedEvaluatePaperCard.class);
        ActivityTools.finishActivity(PracticeActivity.class);
        ActivityTools.finishActivity(MixedEvaluateNotesBeforeActivity.class);
        ActivityTools.finishActivity(PdfViewActivity.class);
    }

    /**
     * Supplies the text that ifSubmitSuccess passes to setFromWhere.
     */
    public String getPageDesc() {
        return getString(R.string.evaluate_exam_list);
    }
}
