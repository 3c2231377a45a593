/*
 * Loads a practice paper in two requests and keeps the user's earlier answers on it. fetchData
 * gets the paper record; handleData rebuilds exercise_recode from it, keyed by question id, and
 * passes the returned json url to getExerciseList. getExerciseList downloads the exercises, copies
 * each one's saved flag, note and selected options onto it, and appends the zipped list to
 * baseExercises for the pager adapter. Every later action reads baseExercises back through
 * PracticeUtil.unzip: the answer card, the notes event, the current-exercise lookup, flagging and
 * record submission. Submission works on the shared submitFailedPool and countPool held by the
 * PracticeManager singleton.
 */
package com.dalrotia.practice.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.NotesBeforeEvent;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.ExerciseRecord;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.bean.PaperQuestionResponse;
import com.dalrotia.practice.bean.SaveRecordBean;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.dalrotia.view.activity.evaluate.XingCeEvaluateAnswerCard;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Runs without a timer and without per-exercise saving; answers are uploaded only through
 * submitPaperRecord and showAnswerCard.
 */
public class XingCeEvaluateDelegatePresenter extends BaseExamPaperPresenter {

    /**
     * The setup runs only when doPaperArgument is already set once super returns. It stores the
     * paper id and examine paper id on the PracticeManager singleton and hides the timer, collect
     * and count-up views. INVISIBLE keeps the collect and count-up views' layout space, while GONE
     * drops the timer's space.
     */
    public XingCeEvaluateDelegatePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
        if (doPaperArgument != null) {
            PracticeManager.getInstance().setPaperId(getOriginId());
            PracticeManager.getInstance().setExaminePaperId(doPaperArgument.getExamine_paper_id());
            practiceActivity.timerControlView.setVisibility(View.GONE);
            practiceActivity.collectRl.setVisibility(View.INVISIBLE);
            practiceActivity.perExerciseCountUpRl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty on purpose: no timer runs here, which matches the timer view hidden in the
     * constructor.
     */
    @Override
    public void startTimerTask() {
    }

    /**
     * Dereferences doPaperArgument with no null check, so it must be set before this is called.
     * Only response code 0 with a non-empty body reaches handleData. Any other reply shows error
     * 1, and a network failure passes its own error code to showError.
     */
    @Override
    public void fetchData() {
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getEstimatePaperJson(LoginUtils.getLoginUserId(),
                String.valueOf(doPaperArgument.getPaperId()), recordId, doPaperArgument.getExamine_paper_id()), new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        practiceActivity.dismissLoadingDialog();
                        practiceActivity.errorView.setVisibility(View.GONE);
                        if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                            handleData(responseData);
                        } else {
                            practiceActivity.showError(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        practiceActivity.dismissLoadingDialog();
                        practiceActivity.showError(errorCode);
                    }
                });
    }

    /**
     * exercise_recode is cleared and refilled only when the response has a record list; a null
     * list leaves the old entries in place. When two records share a question id, the later one
     * overwrites the earlier.
     */
    private void handleData(String responseData) {

        PaperQuestionResponse response = JsonTool.Gson2Bean(responseData, PaperQuestionResponse.class);
        if (response != null && response.getExer_recode() != null) {
            exercise_recode.clear();
            for (ExerciseRecord exerciseRecord : response.getExer_recode()) {
                exercise_recode.put(exerciseRecord.getQuestion_id(), exerciseRecord);
            }
        }

        // Without a json url no exercise request is made, and the error view is shown.
        if (response != null && !TextUtils.isEmpty(response.getJson_url())) {
            getExerciseList(response.getJson_url());
        } else {
            practiceActivity.showError(1);
        }
    }

    /**
     * Matches records by String.valueOf(question_id), because exercise_recode is keyed by the text
     * id taken from the paper record. Exercises without a saved record keep whatever values they
     * were parsed with.
     */
    private void getExerciseList(String url) {
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getExerciseList(url), new SimpleCallBackB() {
            @Override
            public void onSuccess(String responseData) {
                practiceActivity.dismissLoadingDialog();
                practiceActivity.errorView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(responseData)) {
                    List<Exercise> exercises = jsonToList(practiceActivity.getApplicationContext(), responseData);
                    for (Exercise exercise : exercises) {
                        ExerciseRecord exerciseRecord = exercise_recode.get(String.valueOf(exercise.question_id));
                        if (exerciseRecord != null) {
                            exercise.is_signed = exerciseRecord.getIs_signed();

                            if (!ListUtils.isEmpty(exercise.choices)) {
                                for (Option option : exercise.choices) {
                                    // An option is selected when its choice id, as text, appears
                                    // as a whole id in the user answer. Every other option is reset to
                                    // 0, so no earlier selection survives.
                                    if (!TextUtils.isEmpty(exerciseRecord.getUser_answer()) && Arrays.asList(exerciseRecord
                                            .getUser_answer().split("\\D+")).contains(String.valueOf(option.choice_id))) {
                                        // For a user answer of "3,12", splitting on non-digits
                                        // gives "3" and "12". Choices 3 and 12 become selected,
                                        // but choice 1 does not, even though "12" contains a 1.
                                        option.is_selected = 1;
                                    } else {
                                        option.is_selected = 0;
                                    }
                                }
                            }

                            exercise.is_note = exerciseRecord.getIs_note();
                        }
                    }
                    // 压缩显示
                    baseExercises.addAll(PracticeUtil.zip(exercises));
                    // The adapter is notified only after the zipped exercises have been appended.
                    // The jump to the requested block comes last, so it searches a list that is
                    // already complete.
                    practiceActivity.doExerciseAdapter.notifyDataSetChanged();
                    showBlockById(doPaperArgument.getBlockId());
                } else {
                    practiceActivity.showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                practiceActivity.dismissLoadingDialog();
                practiceActivity.showError(errorCode);
            }
        });

    }

    /**
     * With an empty block id, the method returns without moving the pager or refreshing the title.
     * Otherwise it moves the pager, without animation, to the first exercise whose block_id
     * matches. The title is refreshed from the current item even when nothing matched. That item
     * indexes the zipped baseExercises list, so the bounds check guards against a position beyond
     * its size.
     */
    private void showBlockById(String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return;
        }
        ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
        for (Exercise exercise : exercises) {
            if (blockId.equals(exercise.block_id)) {
                practiceActivity.viewPager.setCurrentItem(exercise.positionInViewPager, false);
                break;
            }
        }
        int currentItem = practiceActivity.viewPager.getCurrentItem();
        if (baseExercises.size() > currentItem) {
            practiceActivity.refreshTitleAndBottomBar(baseExercises.get(currentItem));
        }
    }

    @Override
    public void showAnswerCard() {
        // Passes a duration of 0, because this mode runs no timer.
        Intent intent = new Intent(practiceActivity, XingCeEvaluateAnswerCard.class);
        intent.putExtra("paper_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("origin", getOrigin());
        intent.putExtra("origin_id", getOriginId());
        intent.putExtra("pager_title", practiceActivity.paperTitle);
        intent.putExtra("record_id", recordId);
        intent.putExtra("questions", getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        intent.putExtra("duration", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Merges earlier failed submissions with the current count pool. The last bean is marked
        // final, so the list must not be empty, or get(size-1) throws.
        ArrayList<SaveRecordBean> beans = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                getOrigin(), getOriginId(), getRecordId(), PracticeUtil.unzip(baseExercises));
        beans.get(beans.size()-1).setIs_final(1);
        String saveRecordReqStr = new Gson().toJson(beans);
        if (!TextUtils.isEmpty(saveRecordReqStr)) {
            intent.putExtra("save_record_req_str", saveRecordReqStr);
        }
        practiceActivity.startActivity(intent);
        practiceActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
    }

    /**
     * The constant origin code 4 goes out with the answer card, the notes event, record submission
     * and the cancel-flag request.
     */
    @Override
    public int getOrigin() {
        return 4;
    }

    /**
     * Returns an empty string when there is no paper argument; otherwise the paper id as text, the
     * same value the constructor stores on PracticeManager.
     */
    @Override
    public String getOriginId() {
        return doPaperArgument == null ? "" : String.valueOf(doPaperArgument.getPaperId());
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    /**
     * Posts to the default EventBus. The event carries answer analyses rebuilt from the unzipped
     * exercises at the moment of the call.
     */
    @Override
    public void sendNotesBeforeEvent() {
        NotesBeforeEvent notesBeforeEvent = new NotesBeforeEvent();
        notesBeforeEvent.setOrigin(getOrigin());
        notesBeforeEvent.setOriginId(getOriginId());
        notesBeforeEvent.setPaper_id(String.valueOf(doPaperArgument.getPaperId()));
        notesBeforeEvent.setRecordId(getRecordId());
        notesBeforeEvent.setAnswerAnalyses(getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        EventBus.getDefault().post(notesBeforeEvent);
    }

    @Override
    public void changeBottom() {
        practiceActivity.tikuBottom.setVisibility(View.VISIBLE);
        practiceActivity.learnBottom.setVisibility(View.GONE);
    }

    /**
     * Does nothing here; records in this class are uploaded through submitPaperRecord.
     */
    @Override
    public void savePracticeRecord(ArrayList<AnswerAnalysis> answerAnalyses) {
    }

    @Override
    public void firstToGuideActivity() {
        // The preference defaults to true, so the guide also opens when the key was never written.
        // This method does not write it.
        if(Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN,true)){
            Intent intent = new Intent(practiceActivity, PracticeGuideActivity.class);
            intent.putExtra("is_evaluate",true);
            practiceActivity.startActivity(intent);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        // Non-Exercise items are ignored, so the title and bars keep their previous state.
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise)baseExercise;
            practiceActivity.blockName.setText(exercise.block_name);
            // getTargetExercise later parses this text, taking what comes before the first "/" as
            // the question number. Changing the string format changes what that lookup finds.
            practiceActivity.currentPosition.setText(practiceActivity.getString(R.string.practice_current_position,
                    exercise.question_number,
                    PracticeManager.getInstance().getTotalCount()));

            practiceActivity.collect.setActivated(exercise.is_note == 1);
            practiceActivity.flag.setActivated(exercise.is_signed == 1);
            // collectRl is set invisible again on every refresh. Its enabled state still follows
            // the type, and it is disabled for type 3.
            practiceActivity.collectRl.setVisibility(View.INVISIBLE);
            practiceActivity.collectRl.setEnabled(exercise.type != 3);
        }
    }

    /**
     * Parses the question number back from the position label. For "7/40" it takes 7; a part that
     * is not a plain integer, such as "7 ", throws NumberFormatException and the method returns
     * null. The loop has no break, so if two exercises share a number, the last one wins.
     */
    @Override
    public Exercise getTargetExercise() {
        Exercise targetExercise = null;
        String toString = practiceActivity.currentPosition.getText().toString();
        String currentNumberStr = toString.split("/")[0];
        int currentNumber;
        try {
            currentNumber = Integer.parseInt(currentNumberStr);
        } catch (NumberFormatException e) {
            return null;
        }
        ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
        for (Exercise exercise : exercises) {
            if (exercise.question_number == currentNumber) {
                targetExercise = exercise;
            }
        }
        return targetExercise;
    }

    @Override
    public void submitPaperRecord() {
        ArrayList<SaveRecordBean> beans = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                                                                               getOrigin(), getOriginId(), getRecordId(), PracticeUtil.unzip(baseExercises));

        // Returns early when there is a single bean that is not final and has an empty question
        // list, so nothing is sent. This path also leaves countPool uncleared.
        if (beans != null && beans.size() == 1) {
            SaveRecordBean bean = beans.get(0);
            if (bean.getIs_final() == 0 && bean.getQuestions() != null && bean.getQuestions().size() == 0) {
                return;
            }
        }
        // The beans are serialized now. On a code-0 reply they are removed from the failed pool;
        // on any other code or a failure they are added to it, so a later merge can send them
        // again.
        String requestStr = new Gson().toJson(beans);
        RequestUtils.callEnqueue(RetrofitServiceFactory.getNormalApi().submitPaperRecord(requestStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    PracticeManager.getInstance().removeFromFailedPool(beans);
                } else {
                    PracticeManager.getInstance().addToFailedPool(beans);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                PracticeManager.getInstance().addToFailedPool(beans);
            }
        });
        // Cleared right after enqueuing, before any reply. From here on, the counts live only in
        // beans, and they come back through the failed pool only if the request fails.
        PracticeManager.getInstance().countPool.clear();
    }

    @Override
    public void doFlag() {
        // Chooses between flag and cancel from the flag view's activated state, not from
        // is_signed. Nothing happens when the current exercise can't be found.
        Exercise targetExercise = getTargetExercise();
        if (targetExercise == null) {
            return;
        }
        if (practiceActivity.flag.isActivated()) {
            cancelFlag(targetExercise);
        } else {
            flag(targetExercise);
        }
    }

    /**
     * Sets the flag locally at once, with no server call. The change reaches the server through
     * operateRecordPool.
     */
    @Override
    public void flag(Exercise targetExercise) {
        targetExercise.is_signed = 1;
        practiceActivity.flag.setActivated(true);
        operateRecordPool(targetExercise);
    }

    /**
     * Unlike flag, cancelling calls the server first. is_signed, the flag view and the record pool
     * change only on code 0; any other code or a failure only shows a toast, and the exercise
     * stays flagged.
     */
    @Override
    public void cancelFlag(final Exercise targetExercise) {
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().cancelFlag(LoginUtils.getLoginUserId(),
                                                                               targetExercise.question_id, recordId, getOrigin()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                practiceActivity.dismissLoadingDialog();
                if (responseCode == 0) { // 成功 直接刷新界面
                    targetExercise.is_signed = 0;
                    practiceActivity.flag.setActivated(false);

                    operateRecordPool(targetExercise);
                } else {
                    ToastUtils.showLovelyToast(BaseApplication.getApplication(), practiceActivity.getString(R.string.cancel_flag_failed));
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                practiceActivity.dismissLoadingDialog();
                ToastUtils.showLovelyToast(BaseApplication.getApplication(), practiceActivity.getString(R.string.cancel_flag_failed));
            }
        });
    }
}
