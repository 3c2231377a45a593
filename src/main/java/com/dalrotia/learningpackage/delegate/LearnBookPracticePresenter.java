/*
 * Runs a practice session over a book's exercises inside NwnPracticeActivity, filling the base
 * presenter's shared baseExercises list and recordId. The constructor reads the book argument from
 * the intent and also stores it in the NwnPracticeManager singleton. fetchData then loads the
 * exercises and the record id, and the record id is likewise copied to the manager. On finishing,
 * savePracticeRecord posts the answers built by getAnswerAnalysesFrom. Only a successful save
 * triggers submitPractice, which opens the score report from the manager's stored argument and
 * record id and closes the activity.
 */
package com.dalrotia.learningpackage.delegate;

import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnPracticeGuideActivity;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.beans.BookScoreReportArgument;
import com.dalrotia.learningpackage.beans.LearnSubmitAnwerRquestBean;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnDoBookArgument;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.event.LearnRefreshExerciseEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.PracticeUtil;
import com.dalrotia.learningpackage.widget.NwnPartialAnswerCardDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ui.libui.timerview.DynamicConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷题列表练习
 */
public class LearnBookPracticePresenter extends BasePracticePresenter {

    /**
     * Extra from the launching intent; it may be null, in which case fetchData closes the
     * activity.
     */
    private final NwnDoBookArgument doBookArgument;
    /**
     * Created by showAnswerCard; submitPractice reads its question ids for the score report.
     */
    private NwnPartialAnswerCardDialog partialAnswerCardDialog;

    public LearnBookPracticePresenter(NwnPracticeActivity practiceActivity) {
        super(practiceActivity);
        // Stored in the manager too, so submitPractice can rebuild the report argument from there.
        doBookArgument = (NwnDoBookArgument) practiceActivity.getIntent().getSerializableExtra("book_practice_arguments");
        NwnPracticeManager.getInstance().setDoBookArgument(doBookArgument);

        practiceActivity.timerControlView.setImgGone(View.GONE);
    }

    @Override
    public void fetchData() {
        // Without a book argument there is nothing to request, so the screen is closed before any
        // loading dialog appears.
        if (doBookArgument == null) {
            practiceActivity.finish();
            return;
        }
        practiceActivity.showLoadingDialog();
        // The book, category and level come from the argument; the response carries both the
        // record id and the exercise list.
        practiceActivity.callEnqueue(
                practiceActivity.getTiKuApiV2().getNwnBookExercises(
                        NwnConfig.getLoginUserId(),
                        doBookArgument.getBookId(),
                        doBookArgument.getBookCateId(),
                        doBookArgument.getBookCateLevel(),
                        "",
                        "",
                        1,
                        2
                ),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int errorCode, String errorMsg, String data) {
                        practiceActivity.dismissLoadingDialog();
                        // The error view is hidden on any server response; the branches below show
                        // it again through showError when nothing usable came back.
                        practiceActivity.errorView.setVisibility(View.GONE);
                        if (errorCode == 0 && !TextUtils.isEmpty(data)) {
                            JsonObject jsonObject = new Gson().fromJson(data, JsonObject.class);
                            // The record id is kept in the inherited field for getRecordId and in
                            // the manager for the score report after submission.
                            recordId = jsonObject.get("record_id").getAsString();
                            NwnPracticeManager.getInstance().setRecordId(recordId);
                            List<Exercise> exercises = jsonToList(practiceActivity.getApplicationContext(), data);
                            // Exercises are grouped by PracticeUtil.zip before they reach the
                            // pager's list, while getAnswerAnalysesFrom works on the plain
                            // Exercise form.
                            baseExercises.addAll(PracticeUtil.zip(exercises));
                            practiceActivity.doExerciseAdapter.notifyDataSetChanged();
                            int position = practiceActivity.viewPager.getCurrentItem();
                            // The pager may already sit on a page the list does not reach, so the
                            // title is only refreshed when that index exists.
                            if (baseExercises.size() > position) {
                                practiceActivity.refreshTitleAndBottomBar(baseExercises.get(position));
                            }
                            if (baseExercises.size() == 0) {
                                // A successful but empty list shows error state 3, while a nonzero
                                // code or an empty body shows state 1.
                                practiceActivity.showError(3);
                            }
                        } else {
                            practiceActivity.showError(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        practiceActivity.dismissLoadingDialog();
                        // Transport failures pass their own code straight to showError.
                        practiceActivity.showError(errorCode);
                    }
                }
        );
    }

    /**
     * Counts exercises whose joined answer is non-empty, which needs at least one option with
     * is_selected equal to 1.
     */
    @Override
    public int getHaveDoneCount(ArrayList<Exercise> exercises) {
        int count = 0;
        ArrayList<NwnAnswerAnalysis> answerAnalyses = getAnswerAnalysesFrom(exercises);
        for (NwnAnswerAnalysis answerAnalysis : answerAnalyses) {
            if (!TextUtils.isEmpty(answerAnalysis.getUserAnswer())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds one answer record per exercise in list order. It copies ids, block, timing and mark
     * flag, takes the three subject names from the book argument, and derives the answer and
     * status from the options.
     */
    @Override
    public ArrayList<NwnAnswerAnalysis> getAnswerAnalysesFrom(ArrayList<Exercise> exercises) {
        ArrayList<NwnAnswerAnalysis> answerAnalyses = new ArrayList<>();
        NwnAnswerAnalysis answerAnalysis;
        Exercise exercise;
        for (int i = 0; i < exercises.size(); i++) {
            exercise = exercises.get(i);
            answerAnalysis = new NwnAnswerAnalysis();
            answerAnalysis.setQuestionId(exercise.question_id);
            answerAnalysis.setQuestionNumber(String.valueOf(exercise.question_number));
            answerAnalysis.setBlockName(exercise.block_name);

            answerAnalysis.setIsHf(exercise.is_hf);
            answerAnalysis.setDuration(exercise.duration);
            answerAnalysis.setSubject1(doBookArgument.getBookCate1Name());
            answerAnalysis.setSubject2(doBookArgument.getBookCate2Name());
            answerAnalysis.setSubject3(doBookArgument.getBookCate3Name());
            answerAnalysis.setIsSigned(exercise.is_signed);

            answerAnalysis.setType(exercise.type);

            // Selected option ids are joined with commas: selected ids 12 and 15 give "12,15,",
            // and the trailing comma is cut below to give "12,15". No selection or null choices
            // leaves an empty answer.
            StringBuffer sb = new StringBuffer();
            boolean isDone = false;
            if (exercise.choices != null) {
                for (Option option : exercise.choices) {
                    if (option.is_selected == 1) {
                        isDone = true;
                        sb.append(option.choice_id + ",");
                    }
                }
            }
            String userAnswer = sb.toString();
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.endsWith(",")) {
                userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
            }
            answerAnalysis.setUserAnswer(userAnswer);
            boolean isMarked = exercise.is_signed == 1;
            int status = 1;
            // Status encodes answered and marked together: answered and marked gives 3, answered
            // only gives 2, marked only gives 1, and neither gives 0.
            if (isDone && isMarked) {
                status = 3;
            } else if (isDone && !isMarked) {
                status = 2;
            } else if (!isDone && isMarked) {
                status = 1;
            } else {
                status = 0;
            }
            answerAnalysis.setStatus(status);
            answerAnalysis.setMaterialId(exercise.material_id);
            answerAnalysis.setPositionInViewPager(exercise.positionInViewPager);

            answerAnalyses.add(answerAnalysis);
        }
        return answerAnalyses;
    }

    /**
     * The whole-session timer counts up from zero with seconds shown, so it has no time limit.
     */
    @Override
    protected void totalExerciseTimerTask() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        int totalStartTime = 0;
        boolean isCountDown = false;
        builder.setCountDown(isCountDown)
                .setShowSecond(true)
                .setTotalStartTime(totalStartTime);
        practiceActivity.timerControlView.setConfig(builder.build());
        practiceActivity.timerControlView.start();
    }

    @Override
    public void showAnswerCard() {
        // Guards against stacking a second answer card while one is already open.
        if (partialAnswerCardDialog != null && partialAnswerCardDialog.isShowing()) {
            return;
        }
        // The card is given the current position text as shown in the title bar.
        partialAnswerCardDialog = new NwnPartialAnswerCardDialog(practiceActivity, practiceActivity.currentPosition.getText().toString());
        partialAnswerCardDialog.show();
    }

    /**
     * Origin 0 marks a book record; it goes into the save request.
     */
    @Override
    public int getOrigin() {
        return 0;
    }

    @Override
    public String getOriginId() {
        // Returns the book id as text, or an empty string when no argument was passed.
        return doBookArgument == null ? "" : String.valueOf(doBookArgument.getBookId());
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public void sendNotesBeforeEvent() { }

    /**
     * On success the loading dialog stays up, because submitPractice dismisses it when its own
     * request returns. An error code or a failure dismisses it here, and nothing is submitted.
     */
    @Override
    public void savePracticeRecord(final ArrayList<NwnAnswerAnalysis> answerAnalyses) {
        String nwnSaveRecordBean = createSaveRecordRequestStr(answerAnalyses);
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(
                practiceActivity.getTiKuApiV2().nwnSavePracticeRecord(nwnSaveRecordBean),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int errorCode, String errorMsg, String data) {
                        if (errorCode == 0) {
                            submitPractice();
                        } else {
                            practiceActivity.dismissLoadingDialog();
                            ToastUtils.showLovelyToast(UIUtils.getContext(), errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        practiceActivity.dismissLoadingDialog();
                    }
                }
        );
    }

    /**
     * Uses Gson to serialize the user id, an empty exam id, the origin, channel 2, the book id,
     * the record id and the answer list into the body of the save request.
     */
    private String createSaveRecordRequestStr(final ArrayList<NwnAnswerAnalysis> answerAnalyses) {
        LearnSubmitAnwerRquestBean learnSubmitAnwerRquestBean = new LearnSubmitAnwerRquestBean();
        learnSubmitAnwerRquestBean.setUser_id(NwnConfig.getLoginUserId());
        learnSubmitAnwerRquestBean.setExam_id("");
        learnSubmitAnwerRquestBean.setOrgin(getOrigin());
        learnSubmitAnwerRquestBean.setChannel(2);
        learnSubmitAnwerRquestBean.setOrgin_id(getOriginId());
        learnSubmitAnwerRquestBean.setRecord_id(getRecordId());
        learnSubmitAnwerRquestBean.setQuestions(answerAnalyses);
        String nwnSaveRecordBean = new Gson().toJson(learnSubmitAnwerRquestBean);
        return nwnSaveRecordBean;
    }

    @Override
    public void submitPaperRecord() { }

    /**
     * Second step after a successful save. On a zero code it posts a refresh event, opens the
     * score report at stage 0 and closes the practice screen. On a nonzero code it only shows the
     * server message and keeps the screen open.
     */
    public void submitPractice() {
        practiceActivity.callEnqueue(
                practiceActivity.getTiKuApiV2().nwnSubmitPractice(getRecordId(), 2),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int errorCode, String errorMsg, String data) {
                        practiceActivity.dismissLoadingDialog();
                        if (errorCode == 0) {
                            EventBus.getDefault().post(new LearnRefreshExerciseEvent(3));
                            BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                            // The argument and record id come from the manager, where the
                            // constructor and fetchData stored them.
                            bookScoreReportArgument.setDoBookArgument(NwnPracticeManager.getInstance().getDoBookArgument());
                            bookScoreReportArgument.setRecordId(NwnPracticeManager.getInstance().getRecordId());
                            bookScoreReportArgument.setQuestionIds(partialAnswerCardDialog.getQuestionIds());
                            bookScoreReportArgument.setStage(0);
                            NwnActionUtil.nwnExerciseBookScoreReport(practiceActivity, bookScoreReportArgument);
                            // The answer card, if still open, is dismissed before the activity
                            // finishes.
                            if (partialAnswerCardDialog != null && partialAnswerCardDialog.isShowing()) {
                                partialAnswerCardDialog.dismiss();
                            }
                            practiceActivity.finish();
                        } else {
                            ToastUtils.showLovelyToast(UIUtils.getContext(), errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        practiceActivity.dismissLoadingDialog();
                    }
                }
        );
    }

    @Override
    public void firstToGuideActivity() {
        // The guide opens while the stored flag is unset or true; this class never writes the
        // flag.
        if (Sputils.getBoolean("learn_practice_page_first_open", true)) {
            practiceActivity.toNextActivity(practiceActivity, LearnPracticeGuideActivity.class);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        // Only plain Exercise items update the title; other BaseExercise kinds leave it unchanged.
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise) baseExercise;
            practiceActivity.blockName.setText(exercise.block_name);
            // Shows the question number against the manager's total count; the flag icon is active
            // when the exercise is marked.
            practiceActivity.currentPosition.setText(practiceActivity.getString(R.string.practice_current_position,
                    exercise.question_number,
                    NwnPracticeManager.getInstance().getTotalCount()));
            practiceActivity.flag.setActivated(exercise.is_signed == 1);
        }
    }

}
