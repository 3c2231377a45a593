/*
 * Loads a real-exam or mock paper in two requests for subclasses that call baseFetchData. The
 * first request returns the user's answer records and the URL of the question JSON. The second
 * downloads the questions and copies the saved signed flag, note flag and chosen options onto
 * them. It then appends them to the inherited baseExercises list and moves the pager to the
 * requested block. The loading dialog opened at the start stays up across both requests and is
 * closed on any failure or when the question list arrives.
 */
package com.dalrotia.practice.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.ExerciseRecord;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.bean.PaperQuestionResponse;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.utils.LoginUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * BaseRealMockPresenter：真题模拟基类presenter
 * -如：真题或模考的一些公用方法
 */
public abstract class BaseRealMockPresenter extends BaseExamPaperPresenter {
    protected BaseRealMockPresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
    }

    /**
     * 获取获得做题记录信息
     */
    protected void baseFetchData() {
        // The dialog is not closed on the success path here; getExerciseList's callbacks close it,
        // so it covers both requests.
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getPaperExercisesJson(LoginUtils.getLoginUserId(),
                doPaperArgument.getPaperId(), recordId, PracticeManager.getInstance().getOrigin()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        // Clears any error view left by an earlier attempt; a non-zero code or
                        // empty body shows error 1 instead of parsing.
                        practiceActivity.errorView.setVisibility(View.GONE);
                        if (code == 0 && !TextUtils.isEmpty(data)) {
                            handleData(data);
                        } else {
                            practiceActivity.dismissLoadingDialog();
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

    /**
     * Rebuilds the record map keyed by question id text, then downloads the questions from
     * json_url; without a URL it ends with error 1 even if records were parsed.
     */
    protected void handleData(String data) {
        PaperQuestionResponse responseBean = JsonTool.Gson2Bean(data, PaperQuestionResponse.class);
        if (responseBean != null && responseBean.getExer_recode() != null) {
            // Clearing first means the map holds only this response's records, and with duplicate
            // question ids the later record wins.
            exercise_recode.clear();
            for (ExerciseRecord exerciseRecord : responseBean.getExer_recode()) {
                exercise_recode.put(exerciseRecord.getQuestion_id(), exerciseRecord);
            }
        }
        if (responseBean != null && !TextUtils.isEmpty(responseBean.getJson_url())) {
            getExerciseList(responseBean.getJson_url());
        } else {
            practiceActivity.dismissLoadingDialog();
            practiceActivity.showError(1);
        }
    }

    /**
     * 获取真题数据
     */
    private void getExerciseList(String jsonUrl) {
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getExerciseList(jsonUrl), new SimpleCallBackB() {
            @Override
            public void onSuccess(String data) {
                practiceActivity.dismissLoadingDialog();
                practiceActivity.errorView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data)) {
                    List<Exercise> list = jsonToList(practiceActivity.getApplicationContext(), data);

                    for (Exercise exercise : list) {
                        // The key is the string form of the numeric question_id, matching how
                        // handleData stored it; exercises with no record keep their parsed state.
                        ExerciseRecord record = exercise_recode.get(String.valueOf(exercise.question_id));
                        if (record != null) {
                            exercise.is_signed = record.getIs_signed();
                            if (!ListUtils.isEmpty(exercise.choices)) {
                                for (Option option : exercise.choices) {
                                    // For example an answer of "3,12" splits into 3 and 12, so
                                    // choice 12 is marked and choice 1 is not, because matching is
                                    // on whole ids rather than substrings.
                                    if (TextUtils.isEmpty(record.getUser_answer()))
                                        option.is_selected = 0;
                                    else {
                                        // A choice counts as selected when its id appears as a
                                        // whole id in the stored answer text. An empty answer
                                        // clears every choice.
                                        if (Arrays.asList(record.getUser_answer().split("\\D+")).contains(String.valueOf(option.choice_id)))
                                            option.is_selected = 1;
                                        else option.is_selected = 0;
                                    }

                                }
                            }
                            exercise.is_note = record.getIs_note();
                        }
                    }
                    // The adapter is notified before showBlockById runs, so the pages it jumps to
                    // already exist.
                    baseExercises.addAll(PracticeUtil.zip(list));
                    practiceActivity.doExerciseAdapter.notifyDataSetChanged();
                    showBlockById(doPaperArgument.getBlockId());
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
    /**
     * Searches the unzipped exercises for the first one whose block_id equals blockId and jumps to
     * its positionInViewPager without animation; with no match the page stays put. An empty
     * blockId returns before the title and bottom bar are refreshed.
     */
    private void showBlockById(String blockId){
        if (TextUtils.isEmpty(blockId)){
            return;
        }
        ArrayList<Exercise> exerciseArrayList = PracticeUtil.unzip(baseExercises);
        for (Exercise exercise:exerciseArrayList){
            if (blockId.equals(exercise.block_id)){
                practiceActivity.viewPager.setCurrentItem(exercise.positionInViewPager, false);
                break;
            }
        }
        int pos = practiceActivity.viewPager.getCurrentItem();
        // Guards against a current page index past the end of baseExercises, such as when the list
        // is empty.
        if (baseExercises.size() > pos){
            practiceActivity.refreshTitleAndBottomBar(baseExercises.get(pos));
        }
    }
}
