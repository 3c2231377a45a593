/*
 * Runs an evaluation paper inside PracticeActivity. fetchData makes two requests in a row. The
 * first returns earlier answer records, the ids of optional questions and a JSON URL. The second
 * downloads the exercises, and each exercise is then marked as optional or not and given back its
 * saved answer before it is stored in baseExercises. showAnswerCard and submitPaperRecord read
 * baseExercises and the shared PracticeManager pools. Subjective scores (zhuGuanCountPool) and
 * objective answers (countPool plus submitFailedPool) are sent in two separate asynchronous
 * requests.
 */
package com.dalrotia.practice.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.evaluate.ZhuGuanTiRecordBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.RefreshExerciseDoneCount;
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
import com.dalrotia.view.activity.MixedEvaluatePaperCard;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MixedEvaluatePresenter extends BaseExamPaperPresenter {

    //选做题提示中间的分隔符
    private static final String DUI_HAO = "、";
    /**
     * Ids of the questions the server marks as optional. handleData fills this list, and
     * getExerciseList uses it to flag exercises and build the shared optional-question tip.
     */
    private ArrayList<String> choose_question = new ArrayList<>();

    /**
     * When a paper argument is present, the paper id and the examine paper id are stored in the
     * PracticeManager singleton. The timer, collect and per-exercise count views are then hidden
     * for this paper type.
     */
    public MixedEvaluatePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
        if (doPaperArgument != null) {
            PracticeManager.getInstance().setPaperId(getOriginId());
            PracticeManager.getInstance().setExaminePaperId(doPaperArgument.getExamine_paper_id());
            practiceActivity.timerControlView.setVisibility(View.GONE);
            practiceActivity.collectRl.setVisibility(View.INVISIBLE);
            practiceActivity.perExerciseCountUpRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void startTimerTask() {

    }

    /**
     * Sends the first request. On success the loading dialog is left open, because handleData and
     * getExerciseList close it. Any failure closes the dialog and shows the error view.
     */
    @Override
    public void fetchData() {
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getEstimatePaperJson(LoginUtils.getLoginUserId(),
                String.valueOf(doPaperArgument.getPaperId()), recordId, doPaperArgument.getExamine_paper_id()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int resultCode, String resultMsg, String resultData) {
                practiceActivity.errorView.setVisibility(View.GONE);
                // Success needs both result code 0 and a non-empty body. A zero code with an empty
                // body is shown as error 1.
                if (resultCode == 0 && !TextUtils.isEmpty(resultData)) {
                    handleData(resultData);
                } else {
                    practiceActivity.dismissLoadingDialog();
                    practiceActivity.showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                practiceActivity.dismissLoadingDialog();
                practiceActivity.showError(errorCode);
            }
        });
    }

    /**
     * The exercise list is only requested when json_url is non-empty. Otherwise the error view is
     * shown.
     */
    private void handleData(String string) {
        PaperQuestionResponse paperQuestionResponse = JsonTool.Gson2Bean(string, PaperQuestionResponse.class);
        // The record map is cleared and rebuilt only when the response has records, and it is
        // keyed by question id. If the response carries no records, the records from an earlier
        // load stay in place.
        if (paperQuestionResponse != null && paperQuestionResponse.getExer_recode() != null) {
            exercise_recode.clear();
            for (ExerciseRecord recoder :
                    paperQuestionResponse.getExer_recode()) {
                exercise_recode.put(recoder.getQuestion_id(), recoder);
            }
        }
        // The optional-question list is replaced only when the server sends one. A null list keeps
        // the current contents.
        if (paperQuestionResponse != null && paperQuestionResponse.getChoose_question() != null) {
            choose_question.clear();
            choose_question.addAll(paperQuestionResponse.getChoose_question());
        }

        if (paperQuestionResponse != null && !TextUtils.isEmpty(paperQuestionResponse.getJson_url())) {
            getExerciseList(paperQuestionResponse.getJson_url());
        } else {
            practiceActivity.dismissLoadingDialog();
            practiceActivity.showError(1);
        }

    }

    /**
     * Sends the second request for the exercise JSON. It parses the exercises, flags the optional
     * ones, restores their saved state, appends them to baseExercises, refreshes the adapter and
     * then jumps to the requested block.
     */
    private void getExerciseList(String url) {
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getExerciseList(url), new SimpleCallBackB() {
            @Override
            public void onSuccess(String dataString) {
                practiceActivity.dismissLoadingDialog();
                practiceActivity.errorView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataString)) {
                    List<Exercise> exercises = jsonToList(practiceActivity.getApplicationContext(), dataString);

                    // The tip is built once from all optional exercises, and every optional
                    // exercise gets the same text.
                    String chooseAbleQuestionTip = createChooseAbleTip(choose_question, exercises);
                    for (Exercise bean : exercises) {
                        bean.is_choose_question = choose_question.contains(bean.question_id);
                        if (bean.is_choose_question) {
                            bean.choose_question_tip = chooseAbleQuestionTip;
                        }
                        // The question id is turned into a String so that it matches the keys
                        // stored from ExerciseRecord in handleData.
                        ExerciseRecord recode = exercise_recode.get(String.valueOf(bean.question_id));
                        if (recode != null) {
                            bean.is_signed = recode.getIs_signed();
                            bean.is_note = recode.getIs_note();
                            // For subjective exercises only the score is restored, and only when
                            // it is non-empty, so an empty saved score leaves userScore as it was.
                            if (bean.isZhuGuan()) {
                                if (!TextUtils.isEmpty(recode.getUser_score())) {
                                    bean.userScore = recode.getUser_score();
                                }
                            } else {
                                if (!ListUtils.isEmpty(bean.choices)) {
                                    for (Option temp :
                                            bean.choices) {
                                        // The stored answer is split on runs of non-digits. For
                                        // example, "12,15" gives ["12","15"], so an option with
                                        // choice_id 15 is selected and all other options are set
                                        // to 0.
                                        if (!TextUtils.isEmpty(recode.getUser_answer()) && Arrays.asList(recode.getUser_answer().split("\\D+")).contains(String.valueOf(temp.choice_id))) {
                                            temp.is_selected = 1;
                                        } else {
                                            temp.is_selected = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // PracticeUtil.zip turns the exercise list into the stored items. Other
                    // methods call unzip to get the Exercise list back.
                    baseExercises.addAll(PracticeUtil.zip(exercises));
                    practiceActivity.doExerciseAdapter.notifyDataSetChanged();
                    showBlockById(doPaperArgument.getBlockId());
                } else {
                    practiceActivity.showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                practiceActivity.dismissLoadingDialog();
                practiceActivity.showError(errorCode);
            }
        });
    }

    /**
     * Joins the question numbers of the optional exercises, in exercise order, with the "、"
     * separator and drops the trailing separator. For example, numbers 3 and 5 give "3、5、", which
     * becomes "3、5". The result is then put into the choose_able_flag string. If no exercise is
     * optional, an empty string is passed to that string.
     */
    private String createChooseAbleTip(ArrayList<String> array, List<Exercise> exercises) {
        StringBuilder sb = new StringBuilder();
        for (Exercise bean :
                exercises) {
            if (array.contains(bean.question_id)) {
                sb.append(bean.question_number).append(DUI_HAO);
            }
        }
        String tip = sb.toString();

        if (!TextUtils.isEmpty(tip)) {
            if (tip.endsWith(DUI_HAO)) {
                tip = tip.substring(0, tip.length() - 1);
            }
        }
        return practiceActivity.getString(R.string.choose_able_flag, tip);
    }

    /**
     * An empty block id returns at once, without refreshing the title bar. Otherwise the pager
     * jumps, with no animation, to the first exercise whose block_id matches. The bar is then
     * refreshed for the current page whether or not a match was found.
     */
    private void showBlockById(String block_id) {
        if (TextUtils.isEmpty(block_id))
            return;
        ArrayList<Exercise> recent = PracticeUtil.unzip(baseExercises);
        for (Exercise bean :
                recent) {
            if (block_id.equals(bean.block_id)) {
                practiceActivity.viewPager.setCurrentItem(bean.positionInViewPager, false);
                break;
            }
        }
        int currentItem = practiceActivity.viewPager.getCurrentItem();
        // The pager position is used as an index into baseExercises, so the size check keeps a
        // position past the end of the list from being read.
        if (baseExercises.size() > currentItem) {
            practiceActivity.refreshTitleAndBottomBar(baseExercises.get(currentItem));
        }
    }

    /**
     * Opens the answer card. The intent carries the paper identity, the per-question analyses and
     * the elapsed count from the hidden timer view. It also carries ready-made JSON for the
     * objective and subjective save requests and the id of the optional question that was
     * answered.
     */
    @Override
    public void showAnswerCard() {
        Intent toAnswerCardIntent = new Intent(practiceActivity, MixedEvaluatePaperCard.class);
        toAnswerCardIntent.putExtra("paper_id", String.valueOf(doPaperArgument.getPaperId()));
        toAnswerCardIntent.putExtra("pager_title", doPaperArgument.getPaperTitle());
        toAnswerCardIntent.putExtra("origin", BasePracticePresenter.Origin.EVALUATE.getValue());
        toAnswerCardIntent.putExtra("origin_id", String.valueOf(doPaperArgument.getPaperId()));
        toAnswerCardIntent.putExtra("record_id", recordId);
        toAnswerCardIntent.putExtra("questions", getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        toAnswerCardIntent.putExtra("duration", practiceActivity.timerControlView.getTotalCount());
        toAnswerCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The same merge is used as in submitKeGuanTiRecord, so the card receives exactly the
        // objective-answer payload that a submission would send.
        ArrayList<SaveRecordBean> tempQuestionTotal = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                BasePracticePresenter.Origin.EVALUATE.getValue(), String.valueOf(doPaperArgument.getPaperId()), recordId, PracticeUtil.unzip(baseExercises));
        // The last bean is marked final so that the card's request closes the record. The list
        // from the merge must not be empty here, because the last element is read directly.
        tempQuestionTotal.get(tempQuestionTotal.size() - 1).setIs_final(1);
        String saveRecordReqStr = new Gson().toJson(tempQuestionTotal);
        if (!TextUtils.isEmpty(saveRecordReqStr)) {
            toAnswerCardIntent.putExtra("save_record_req_str", saveRecordReqStr);
        }
        toAnswerCardIntent.putExtra("choose_question_id", createChooseQuestionId());


        toAnswerCardIntent.putExtra("examine_id", doPaperArgument.getExamine_id());
        // The subjective JSON covers the whole zhuGuanCountPool. This call neither copies nor
        // clears the pool, which is unlike submitZhuGuanTiRecord.
        toAnswerCardIntent.putExtra("subject_save_record_req_str", createZhuGuanTiRecordJson(PracticeManager.getInstance().zhuGuanCountPool, PracticeUtil.unzip(baseExercises)));
        toAnswerCardIntent.putExtra("record_id", recordId);
        toAnswerCardIntent.putExtra("examine_paper_id", doPaperArgument.getExamine_paper_id());
        practiceActivity.startActivity(toAnswerCardIntent);
        practiceActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);

    }

    @Override
    public int getOrigin() {
        return BasePracticePresenter.Origin.EVALUATE.getValue();
    }

    @Override
    public String getOriginId() {
        // Returns "" when no paper argument exists, so the constructor and the submission code get
        // a non-null id.
        return doPaperArgument == null ? "" : String.valueOf(doPaperArgument.getPaperId());
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    /**
     * Posts the full unzipped exercise list on the default EventBus, so that subscribers can
     * recount the finished questions.
     */
    @Override
    public void sendNotesBeforeEvent() {
        RefreshExerciseDoneCount event = new RefreshExerciseDoneCount();
        event.setExercises(PracticeUtil.unzip(baseExercises));
        EventBus.getDefault().post(event);
    }

    @Override
    public void changeBottom() {

    }

    @Override
    public void savePracticeRecord(ArrayList<AnswerAnalysis> index) {

    }

    /**
     * The guide opens while the first-open preference is true, and it defaults to true when the
     * preference is unset. This method never writes the preference.
     */
    @Override
    public void firstToGuideActivity() {
        if (Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, true)) {
            Intent intent = new Intent(practiceActivity, PracticeGuideActivity.class);
            intent.putExtra("is_evaluate", true);
            practiceActivity.startActivity(intent);
        }
    }

    /**
     * Items that are not Exercise instances are ignored. The position text pairs the exercise's
     * question_number with the total count from PracticeManager.
     */
    @Override
    public void refreshTitleAndBottomBar(BaseExercise bean) {
        if (bean instanceof Exercise) {
            Exercise dangqian = (Exercise) bean;
            practiceActivity.blockName.setText(dangqian.block_name);
            practiceActivity.currentPosition.setText(practiceActivity.getString(R.string.practice_current_position, dangqian.question_number, PracticeManager.getInstance().getTotalCount()));
            practiceActivity.collect.setActivated(dangqian.is_note == 1);
            practiceActivity.flag.setActivated(dangqian.is_signed == 1);

            // The collect button is always hidden for this paper type. It is still disabled for
            // type 3 exercises, so its enabled state follows the exercise.
            practiceActivity.collectRl.setVisibility(View.INVISIBLE);
            practiceActivity.collectRl.setEnabled(dangqian.type == 3 ? false : true);
        }
    }


    /**
     * The subjective request is sent first, then the objective one. Both are asynchronous, and
     * neither waits for the other.
     */
    @Override
    public void submitPaperRecord() {
        submitZhuGuanTiRecord();
        submitKeGuanTiRecord();
    }

    /**
     * Returns early when no subjective answer is waiting. The pool is copied, so that ids added
     * while the request is running are not removed when this request succeeds.
     */
    private void submitZhuGuanTiRecord() {
        if (PracticeManager.getInstance().zhuGuanCountPool.size() == 0) {
            return;
        }
        //复制用户所做的主观题
        final ArrayList<String> zhuGuanTiWillSubmit = new ArrayList<>(PracticeManager.getInstance().zhuGuanCountPool);

        RequestUtils.callEnqueue(practiceActivity.getPelvavexApi().submitEstimateRecord(createZhuGuanTiRecordJson(zhuGuanTiWillSubmit, PracticeUtil.unzip(baseExercises))),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int resultCode, String resultMsg, String resultData) {
                        if (resultCode == 0) {
                            // On success the submitted ids are removed from the pool. On failure or
                            // a non-zero code it is kept for the next submission.
                            PracticeManager.getInstance().zhuGuanCountPool.removeAll(zhuGuanTiWillSubmit);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Builds one request bean with the user, examine, examine paper and record ids. One question
     * entry is added for each exercise whose id is in the given list, in exercise order. The entry
     * carries the number, the user score, the sign flag and the full score.
     */
    private String createZhuGuanTiRecordJson(ArrayList<String> zhuGuanTiWillSubmit, ArrayList<Exercise> zip) {
        ZhuGuanTiRecordBean zhuGuanTiRecordBean = new ZhuGuanTiRecordBean();
        zhuGuanTiRecordBean.setUser_id(LoginUtils.getLoginUserId());
        zhuGuanTiRecordBean.setExamine_id(doPaperArgument.getExamine_id());
        zhuGuanTiRecordBean.setExamine_paper_id(doPaperArgument.getExamine_paper_id());
        zhuGuanTiRecordBean.setRecord_id(doPaperArgument.getRecord_id());

        ArrayList<ZhuGuanTiRecordBean.QuestionsBean> questions = new ArrayList<>();

        for (Exercise temp : zip) {
            if (zhuGuanTiWillSubmit.contains(temp.question_id)) {
                ZhuGuanTiRecordBean.QuestionsBean questionsBean = new ZhuGuanTiRecordBean.QuestionsBean();
                questionsBean.setQuestion_id(temp.question_id);
                questionsBean.setQuestion_number(temp.question_number);
                questionsBean.setUser_score(temp.userScore);
                questionsBean.setIs_signed(temp.is_signed);

                questionsBean.setQuestion_score(temp.score);
                questions.add(questionsBean);
            }
        }
        zhuGuanTiRecordBean.setQuestions(questions);

        return new Gson().toJson(zhuGuanTiRecordBean);

    }

    /**
     * Returns the id of the first optional exercise that has a selected option or a non-empty user
     * score. For example, if optional questions A and B exist and only B has a selected option,
     * the result is B's id. If no optional exercise is answered, "" is returned.
     */
    private String createChooseQuestionId() {
        ArrayList<Exercise> unzip = PracticeUtil.unzip(baseExercises);
        if (!ListUtils.isEmpty(unzip)) {
            for (int i = 0; i < unzip.size(); i++) {
                Exercise temp = unzip.get(i);
                if (temp != null && temp.is_choose_question) {
                    if (!ListUtils.isEmpty(temp.choices)) {
                        for (int z = 0; z < temp.choices.size(); z++) {
                            Option option = temp.choices.get(z);
                            if (option != null && option.is_selected == 1) {
                                return temp.question_id;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(temp.userScore)) {
                        return temp.question_id;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Merges the failed pool with the current answers. The request is skipped when the merge gives
     * a single bean that is not final and has an empty question list, because there is nothing to
     * save.
     */
    private void submitKeGuanTiRecord() {
        final ArrayList<SaveRecordBean> beans = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                getOrigin(),
                getOriginId(),
                getRecordId(),
                PracticeUtil.unzip(baseExercises));

        if (beans != null && beans.size() == 1) {
            SaveRecordBean bean = beans.get(0);
            if (bean.getIs_final() == 0 && bean.getQuestions() != null && bean.getQuestions().size() == 0) {
                return;
            }
        }
        String saveRecordReq = new Gson().toJson(beans);

        RequestUtils.callEnqueue(RetrofitServiceFactory.getNormalApi().submitPaperRecord(saveRecordReq), new SimpleCallBackA() {

            @Override
            public void onSuccess(Call<String> call, int resultCode, String resultMsg, String resposeData) {
                // A zero code clears these beans from the failed pool. A non-zero code or a
                // network failure puts them back into the failed pool, so the next merge sends
                // them again.
                if (resultCode == 0) {
                    PracticeManager.getInstance().removeFromFailedPool(beans);
                } else {
                    PracticeManager.getInstance().addToFailedPool(beans);
                }

            }


            @Override
            public void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                PracticeManager.getInstance().addToFailedPool(beans);
            }

        });

        // countPool is cleared as soon as the request is enqueued, before any response arrives.
        // Its answers survive a failure only through addToFailedPool, and the early return above
        // leaves the pool untouched.
        PracticeManager.getInstance().countPool.clear();
    }
}
