/*
 * Runs a mock-exam practice screen. It loads the paper's exercises, counts down between the
 * argument's start and end times, and when time runs out it saves all pending answers and then
 * finalizes the exam. Answer payloads come from PracticeUtil.mergeFailedAndCountPool, which merges
 * the failed pool of the shared PracticeManager with the current answers. A good save removes the
 * sent beans from that pool and a failed save adds them back, and the count pool is cleared once
 * each send is queued. Final submission is a chain: save the records, wait one second, check the
 * submission (with one retry if the request fails), then submit the mock paper and show a success
 * or failure dialog.
 */
package com.dalrotia.practice.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.NotesBeforeEvent;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.SaveRecordBean;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.MockPaperAnswerCard;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.dalrotia.view.widget.timerview.DynamicConfig;
import com.dalrotia.view.widget.timerview.TimerView;
import com.google.gson.Gson;

import io.sentry.Sentry;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MockPracticePresenter extends BaseRealMockPresenter {
    /**
     * Created on the first successful final submit and reused after that. Together with the
     * isShowing check, this keeps repeated submits from stacking success dialogs.
     */
    private SubmitPaperDialog submitPaperDialog;
    private SubmitPaperFailedDialog submitPaperFailedDialog;
    /**
     * Counts checkSubmit calls across this presenter's life. onFailed retries only while the count
     * is at most 1. Example: the first call sets 1, fails and schedules a retry; the retry sets 2,
     * fails and shows the failure dialog.
     */
    private int checkSubmitCount = 0;

    public MockPracticePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
        // With no paper argument, PracticeManager's paper and mock subject ids are left as they
        // were.
        if (doPaperArgument != null) {
            PracticeManager.getInstance().setPaperId(getOriginId());
            PracticeManager.getInstance().setMockSubjectId(doPaperArgument.getMockSubjectId());
        }
    }

    @Override
    public void fetchData() {
        // Only the error branches below dismiss this dialog. The success branch hands the body to
        // handleData with the dialog still showing.
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getMockPaperExercisesJson(
                LoginUtils
                        .getLoginUserId(),
                doPaperArgument.getPaperId(),
                PracticeManager.getInstance().getRecordSubId(),
                PracticeManager.getInstance().getOrigin()),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                        practiceActivity.errorView.setVisibility(View.GONE);
                        // A zero code with an empty body is handled like a server error and shown
                        // as showError(1).
                        if (code == 0 && !TextUtils.isEmpty(resposeData)) {
                            handleData(resposeData);
                        } else {
                            practiceActivity.dismissLoadingDialog();
                            practiceActivity.showError(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        practiceActivity.dismissLoadingDialog();
                        practiceActivity.showError(errorCode);
                    }
                }
        );
    }

    @Override
    public void showAnswerCard() {
        Intent intent = new Intent(practiceActivity, MockPaperAnswerCard.class);
        // The paper id is sent as a string under both paper_id and origin_id, and origin is the
        // literal 3.
        intent.putExtra("paper_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("origin", 3);
        intent.putExtra("pager_title", practiceActivity.paperTitle);
        intent.putExtra("origin_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("record_sub_id", PracticeManager.getInstance().getRecordSubId());
        intent.putExtra("questions", getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        // The timer's total count is cast to long for the remain_time extra.
        intent.putExtra("remain_time", (long) practiceActivity.timerControlView.getTotalCount());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Builds the same merged, final-marked payload as the time-out path and passes it to the
        // answer card as JSON.
        ArrayList<SaveRecordBean> saveRecordReq = PracticeUtil.mergeFailedAndCountPool(
                PracticeManager.getInstance().submitFailedPool,
                3,
                String.valueOf(doPaperArgument.getPaperId()),
                PracticeManager.getInstance().getRecordSubId(),
                PracticeUtil.unzip(baseExercises));

        // Requires the merge to return at least one bean, because get(size - 1) throws on an empty
        // list. Only the last bean is flagged final.
        saveRecordReq.get(saveRecordReq.size() - 1).setIs_final(1);
        //检查是否有未提交的答案
        String saveRecordReqStr = new Gson().toJson(saveRecordReq);
        if (!TextUtils.isEmpty(saveRecordReqStr)) {
            intent.putExtra("save_record_req_str", saveRecordReqStr);
        }
        practiceActivity.startActivity(intent);
        practiceActivity.overridePendingTransition(R.anim.actionsheet_dialog_in,
                R.anim.actionsheet_dialog_out);
    }

    @Override
    public void totalExerciseTimerTask() {
        // The countdown runs from the start time toward the stop time, and timeOver fires when it
        // is reached.
        int totalStartTime = doPaperArgument.getStartTime();
        int totalEndTime = doPaperArgument.getEndTime();
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setCountDown(true)
                .setShowSecond(true)
                .setTotalStartTime(totalStartTime)
                .setStopTime(totalEndTime);
        practiceActivity.timerControlView.setConfig(builder.build());
        practiceActivity.timerControlView.setOnTimeCountDownListener(
                new TimerView.OnTimeCountDownListener() {

                    @Override
                    public void timeOver() {
                        // Pauses before submitting so the timer stops while the submission chain
                        // is running.
                        practiceActivity.timerControlView.pauseTime();
                        saveRecordAndSubmitPaper();
                    }
                });
        practiceActivity.timerControlView.start();
    }

    /**
     * Starts the final submission when time runs out. The loading dialog shown here stays up until
     * a later step in the chain dismisses it.
     */
    private void saveRecordAndSubmitPaper() {
        ArrayList<SaveRecordBean> saveRecordReq = PracticeUtil.mergeFailedAndCountPool(
                PracticeManager.getInstance().submitFailedPool,
                3,
                String.valueOf(doPaperArgument.getPaperId()),
                PracticeManager.getInstance().getRecordSubId(),
                PracticeUtil.unzip(baseExercises));
        saveRecordReq.get(saveRecordReq.size() - 1).setIs_final(1);
        //显示检验dialog
        practiceActivity.showLoadingDialog();
        submitPaperRecordBtn(saveRecordReq);
    }

    /**
     * First step of the final submit. On code 0 the beans leave the failed pool and checkSubmit
     * runs 1000 ms later. On any other code, or if the request fails, the beans go back into the
     * pool, the loader is dismissed and the failure dialog appears.
     */
    public void submitPaperRecordBtn(final ArrayList<SaveRecordBean> beans) {
        String requestStr = new Gson().toJson(beans);
        RequestUtils.callEnqueue(RetrofitServiceFactory
                        .getNormalApi().submitPaperRecord(requestStr),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                        if (code == 0) {
                            PracticeManager.getInstance().removeFromFailedPool(beans);
                            GlobalHandler.getInstance().postAfter(new Runnable() {
                                @Override
                                public void run() {
                                    checkSubmit();
                                }
                            }, 1000);

                        } else {
                            PracticeManager.getInstance().addToFailedPool(beans);
                            practiceActivity.dismissLoadingDialog();
                            showSubmitFailedDialog();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        PracticeManager.getInstance().addToFailedPool(beans);
                        practiceActivity.dismissLoadingDialog();
                        showSubmitFailedDialog();
                    }
                });
        // Runs right after the request is queued, before any response. The cleared answers are
        // already held in beans, and a failure puts them back into the failed pool.
        PracticeManager.getInstance().countPool.clear();
    }


    @Override
    public void submitPaperRecord() {
        // Takes origin, origin id and record id from the getters, whereas the final path passes
        // the literal 3 and the paper id.
        ArrayList<SaveRecordBean> saveRecordReq = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                getOrigin(), getOriginId(), getRecordId(), PracticeUtil.unzip(baseExercises));
        // Sends nothing when the merge yields a single non-final bean with an empty question list.
        // Example: one bean with is_final 0 and zero questions returns here, and the count pool is
        // not cleared.
        if (saveRecordReq!=null && saveRecordReq.size()==1){
            SaveRecordBean bean = saveRecordReq.get(0);
            if (bean.getIs_final()==0&& bean.getQuestions()!=null && bean.getQuestions().size()==0){
                return;
            }
        }
        // A background save with no dialogs. The response only adds the payload to the failed pool
        // or removes it.
        String requestStr = new Gson().toJson(saveRecordReq);
        RequestUtils.callEnqueue(RetrofitServiceFactory
                        .getNormalApi().submitPaperRecord(requestStr),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                        if (code == 0) {
                            PracticeManager.getInstance().removeFromFailedPool(saveRecordReq);
                        } else {
                            PracticeManager.getInstance().addToFailedPool(saveRecordReq);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        PracticeManager.getInstance().addToFailedPool(saveRecordReq);
                    }
                });
        // Cleared after queuing, just as in submitPaperRecordBtn.
        PracticeManager.getInstance().countPool.clear();
    }

    /**
     * Second step: asks the server to confirm the records for the current record sub id, with the
     * literal 3 as origin. Code 0 moves on to submitPaper, and any other code shows the failure
     * dialog without a retry.
     */
    private void checkSubmit() {
        checkSubmitCount++;
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().checkSubmit(PracticeManager.getInstance().getRecordSubId(),
                3), new SimpleCallBackA() {

            @Override
            public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                if (code == 0) {
                    submitPaper();
                } else {
                    LogUtils.sout("-----check submit failed");
                    practiceActivity.dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                LogUtils.sout("-----check submit failed");
                //校验请求失败时，延迟后重试一次
                if (checkSubmitCount <= 1) {
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmit();
                        }
                    }, 1000);

                } else {
                    practiceActivity.dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }
        });
    }

    /**
     * Last step: submits the mock paper for the logged-in user, the mock subject id and the mock
     * id. Every outcome dismisses the loading dialog.
     */
    private void submitPaper() {
        LogUtils.sout("-----submit pager");
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().submitMockPager(LoginUtils.getLoginUserId(),
                String.valueOf(doPaperArgument.getMockSubjectId()),
                doPaperArgument.getMockId()),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                        practiceActivity.dismissLoadingDialog();
                        if (code == 0) {
                            LogUtils.sout("-----submit pager success");
                            showSubmitDialog();
                            // Runs only after a successful submit, once the success dialog has
                            // been requested.
                            ActionUtil.examFinish();
                        } else {
                            LogUtils.sout("-----submit pager failed");
                            showSubmitFailedDialog();
                        }
                    }

                    // Overrides the two-argument onFailed(Call, Throwable) and skips super. The
                    // annotation turns off the lint check for the missing super call.
                    @SuppressLint("MissingSuperCall")
                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        LogUtils.sout("-----check submit failed");
                        practiceActivity.dismissLoadingDialog();
                        showSubmitFailedDialog();
                    }
                });
    }

    /**
     * Returns if the activity is null or finishing, or if the dialog is already showing. A
     * BadTokenException from show() is sent to Sentry instead of crashing.
     */
    private void showSubmitDialog() {
        if (practiceActivity == null) {
            return;
        }
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(practiceActivity);
        }
        // Sets the mock-from-index flag on each call, including when the dialog is reused.
        submitPaperDialog.setMockFromIndex(true);
        if (!submitPaperDialog.isShowing() && practiceActivity != null && !practiceActivity.isFinishing()) {
            try {
                submitPaperDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Sentry.capture("please ignore this event," + e.getMessage());
            }
        }
    }

    @Override
    public int getOrigin() {
        return Origin.MOCK_EXAM.getValue();
    }

    @Override
    public String getOriginId() {
        // Returns an empty string when there is no paper argument, so string callers never get
        // null.
        return doPaperArgument == null ? "" : String.valueOf(doPaperArgument.getPaperId());
    }

    @Override
    public String getRecordId() {
        // Uses the same PracticeManager record sub id that checkSubmit and the final save use.
        return PracticeManager.getInstance().getRecordSubId();
    }

    @Override
    public void sendNotesBeforeEvent() {
        // Sends origin, ids and the current answer analyses, but no record id, unlike the
        // real-paper presenter.
        NotesBeforeEvent notesBeforeEvent = new NotesBeforeEvent();
        notesBeforeEvent.setOrigin(getOrigin());
        notesBeforeEvent.setOriginId(getOriginId());
        notesBeforeEvent.setPaper_id(String.valueOf(doPaperArgument.getPaperId()));
        notesBeforeEvent.setAnswerAnalyses(getAnswerAnalysesFrom(
                PracticeUtil.unzip(baseExercises)));
        EventBus.getDefault().post(notesBeforeEvent);
    }

    @Override
    public void changeBottom() {
        practiceActivity.tikuBottom.setVisibility(View.VISIBLE);
        practiceActivity.learnBottom.setVisibility(View.GONE);
    }

    /**
     * Does nothing for mock exams; answers reach the server through the record-saving and submit
     * methods above.
     */
    @Override
    public void savePracticeRecord(ArrayList<AnswerAnalysis> analyses) {
    }

    @Override
    public void firstToGuideActivity() {
        // Opens the guide when the first-open preference is true or missing (default true).
        if (Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, true)) {
            practiceActivity.toNextActivity(practiceActivity, PracticeGuideActivity.class);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        // Items that are not Exercise instances leave the title and bottom bar unchanged.
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise) baseExercise;
            practiceActivity.blockName.setText(exercise.block_name);
            practiceActivity.currentPosition.setText(practiceActivity.
                    getString(R.string.practice_current_position, exercise.question_number,
                            PracticeManager.getInstance().getTotalCount()));
            practiceActivity.collect.setActivated(exercise.is_note == 1);
            practiceActivity.flag.setActivated(exercise.is_signed == 1);
            // For type 3 the collect control is hidden but keeps its layout space, and it is also
            // disabled so it takes no taps.
            practiceActivity.collectRl.setVisibility(exercise.type == 3 ? View.INVISIBLE : View.VISIBLE);
            practiceActivity.collectRl.setEnabled(exercise.type == 3 ? false : true);
        }
    }

    /**
     * Uses the same guards as showSubmitDialog. A single failure dialog is created once and reused
     * for every failed step of the chain.
     */
    private void showSubmitFailedDialog() {
        if (practiceActivity == null) {
            return;
        }
        if (submitPaperFailedDialog == null) {
            submitPaperFailedDialog = new SubmitPaperFailedDialog(practiceActivity);
        }
        if (!submitPaperFailedDialog.isShowing() && practiceActivity != null && !practiceActivity.isFinishing()) {
            try {
                submitPaperFailedDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Sentry.capture("please ignore this event," + e.getMessage());
            }
        }
    }
}
