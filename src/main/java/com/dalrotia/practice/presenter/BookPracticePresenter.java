/*
 * Runs book practice for one book category. fetchData requests the exercises, groups them with
 * PracticeUtil.bookZip into baseExercises and refreshes the pager and the current page's bars.
 * Submission is a chain: savePracticeRecord stores the answers and, on code 0, calls
 * submitPractice. That call posts a refresh event, opens the book score report and closes the
 * activity. The loading dialog from savePracticeRecord stays open until submitPractice's callback,
 * or until the save fails.
 */
package com.dalrotia.practice.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 图书专项练习
 */
public class BookPracticePresenter extends BaseBookPresenter {
    public BookPracticePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
    }

    @Override
    public void fetchData() {
        // Without a book argument there is nothing to request, so the screen closes before any
        // dialog is shown.
        if (doBookArgument == null) {
            practiceActivity.finish();
            return;
        }
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getBookExercises(LoginUtils.getLoginUserId(),
                doBookArgument.getPractice_id(), doBookArgument.getBookCateId(), doBookArgument.getBookCateLevel(), LoginUtils.getUserExamId(), 1),
                new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                practiceActivity.dismissLoadingDialog();
                practiceActivity.errorView.setVisibility(View.GONE);
                // A bad code or empty body shows error 1, while a valid response that yields no
                // exercises shows error 3 further down.
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    List<Exercise> list = jsonToList(practiceActivity.getApplicationContext(), data);
                    baseExercises.addAll(PracticeUtil.bookZip(list));
                    practiceActivity.doExerciseAdapter.notifyDataSetChanged();
                    // The bars are refreshed only when the current index is within the loaded
                    // list; an empty list skips this and falls to error 3.
                    int pos = practiceActivity.viewPager.getCurrentItem();
                    if (baseExercises.size() > pos){
                        practiceActivity.refreshTitleAndBottomBar(baseExercises.get(pos));
                    }
                    if (baseExercises.size() == 0){
                        practiceActivity.showError(3);
                    }
                } else {
                    practiceActivity.showError(1);
                }
            }


            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                practiceActivity.dismissLoadingDialog();
                practiceActivity.showError(code);
            }
        });
    }

    @Override
    public int getOrigin() {
        return BasePracticePresenter.Origin.BOOK.getValue();
    }

    @Override
    public String getOriginId() {
        // Gives an empty string rather than throwing when the argument is missing.
        return doBookArgument == null ? "" : String.valueOf(doBookArgument.getPractice_id());
    }

    @Override
    public String getRecordId() {
        // Returns the inherited recordId, which submitPractice sends to the server.
        return recordId;
    }

    @Override
    public void submitPaperRecord() {

    }

    /**
     * Builds the request text from the answers with createSaveRecordRequestStr. On code 0 it hands
     * off to submitPractice with the dialog still showing, otherwise it closes the dialog and
     * shows the server message.
     */
    @Override
    public void savePracticeRecord(final ArrayList<AnswerAnalysis> answerAnalyses) {
        final String answersIds = createSaveRecordRequestStr(answerAnalyses);
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().savePracticeRecord(answersIds), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                if (code == 0) {
                    // The dialog stays open here; submitPractice's callbacks close it.
                    submitPractice();
                }else {
                    practiceActivity.dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(),msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the dialog is closed here; any other handling is left to the
                // superclass callback.
                super.onFailed(code, msg);
                practiceActivity.dismissLoadingDialog();
            }
        });

    }

    /**
     * On code 0 it posts RefreshAllExercise(3) and launches the score report with stage 0 and
     * skipFrom 0. It then dismisses the answer-card dialog if it is showing and finishes the
     * activity. Any other code leaves the screen open and shows the server message.
     */
    private void submitPractice(){
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().submitPractice(getRecordId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                practiceActivity.dismissLoadingDialog();
                if (code == 0){
                    EventBus.getDefault().post(new RefreshAllExercise(3));
                    BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                    bookScoreReportArgument.setDoBookArgument(doBookArgument);
                    bookScoreReportArgument.setRecordId(PracticeManager.getInstance().getRecordId());
                    bookScoreReportArgument.setQuestionIds(partialAnswerCardDialog.getQuestionIds());
                    bookScoreReportArgument.setStage(0);
                    bookScoreReportArgument.setSkipFrom(0);
                    ActionUtil.exerciseBookScoreReport(practiceActivity, bookScoreReportArgument);
                    if (partialAnswerCardDialog != null && partialAnswerCardDialog.isShowing()){
                        partialAnswerCardDialog.dismiss();
                    }
                    // Finishing after the report is launched removes this practice screen, so the
                    // user continues from the report.
                    practiceActivity.finish();
                }else {
                    ToastUtils.showLovelyToast(UIUtils.getContext(),msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                practiceActivity.dismissLoadingDialog();
            }
        });
    }
}
