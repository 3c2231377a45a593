/*
 * Runs the practice screen for a real paper: it loads through the base class's shared fetch and
 * saves answers in the background as the user works. Each save merges the failed pool of the
 * shared PracticeManager with the current answers, keyed by this presenter's own recordId. A good
 * response removes the beans from the failed pool, a failure adds them back, and the count pool is
 * cleared once the request is queued. The answer card receives the same kind of merged payload,
 * with the last bean marked final.
 */
package com.dalrotia.practice.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.NotesBeforeEvent;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.SaveRecordBean;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PaperAnswerCard;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RealPracticePresenter extends BaseRealMockPresenter {


    public RealPracticePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
    }

    @Override
    public void fetchData() {
        // Uses the base class's shared loader instead of a paper-specific request like the mock
        // presenter's.
        super.baseFetchData();
    }

    @Override
    public void showAnswerCard() {
        // Unlike the mock card, this opens PaperAnswerCard with origin 1 and record_id taken from
        // the recordId field. It passes the timer count as an int duration rather than a long
        // remaining time.
        Intent intent = new Intent(practiceActivity, PaperAnswerCard.class);
        intent.putExtra("paper_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("pager_title", practiceActivity.paperTitle);
        intent.putExtra("origin", 1);
        intent.putExtra("origin_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("record_id", recordId);
        intent.putExtra("questions", getAnswerAnalysesFrom(
                PracticeUtil.unzip(baseExercises)));
        intent.putExtra("duration", practiceActivity.timerControlView.getTotalCount());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ArrayList<SaveRecordBean> saveRecordReq = PracticeUtil.mergeFailedAndCountPool(
                PracticeManager.getInstance().submitFailedPool,
                1,
                String.valueOf(doPaperArgument.getPaperId()),
                recordId,
                PracticeUtil.unzip(baseExercises));
        // Requires a non-empty merge result, since get(size - 1) throws otherwise. Marking the
        // last bean final lets the answer card submit it as the closing record.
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
    public void submitPaperRecord() {
        ArrayList<SaveRecordBean> saveRecordReq = PracticeUtil.mergeFailedAndCountPool(PracticeManager.getInstance().submitFailedPool,
                getOrigin(), getOriginId(), getRecordId(), PracticeUtil.unzip(baseExercises));
        // Skips the request when the merge gives one non-final bean with no questions. In that
        // case the count pool also stays as it is.
        if (saveRecordReq!=null && saveRecordReq.size()==1){
            SaveRecordBean bean = saveRecordReq.get(0);
            if (bean.getIs_final()==0&& bean.getQuestions()!=null && bean.getQuestions().size()==0){
                return;
            }
        }
        String requestStr = new Gson().toJson(saveRecordReq);
        // Logs the full JSON payload before sending.
        LogUtils.sout("-----save record: " + requestStr);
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
        // Cleared right after queuing. Answers in a failed send come back through the failed pool,
        // not the count pool.
        PracticeManager.getInstance().countPool.clear();
    }

    @Override
    public int getOrigin() {
        return Origin.PAPER.getValue();
    }

    @Override
    public String getOriginId() {
        return doPaperArgument == null ? "" : String.valueOf(doPaperArgument.getPaperId());
    }

    @Override
    public String getRecordId() {
        // Returns the recordId field held by this presenter, not PracticeManager's record sub id.
        return recordId;
    }

    @Override
    public void sendNotesBeforeEvent() {
        NotesBeforeEvent notesBeforeEvent = new NotesBeforeEvent();
        notesBeforeEvent.setOrigin(getOrigin());
        notesBeforeEvent.setOriginId(getOriginId());
        notesBeforeEvent.setPaper_id(String.valueOf(doPaperArgument.getPaperId()));
        // Unlike the mock presenter, the event carries the record id.
        notesBeforeEvent.setRecordId(getRecordId());
        notesBeforeEvent.setAnswerAnalyses(getAnswerAnalysesFrom(
                PracticeUtil.unzip(baseExercises)));
        EventBus.getDefault().post(notesBeforeEvent);
    }

    @Override
    public void changeBottom() {
        practiceActivity.tikuBottom.setVisibility(View.VISIBLE);
        practiceActivity.learnBottom.setVisibility(View.GONE);
    }

    @Override
    public void savePracticeRecord(ArrayList<AnswerAnalysis> analyses) {
    }

    @Override
    public void firstToGuideActivity() {
        if (Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, true)) {
            practiceActivity.toNextActivity(practiceActivity, PracticeGuideActivity.class);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise) baseExercise;
            practiceActivity.blockName.setText(exercise.block_name);
            practiceActivity.currentPosition.setText(practiceActivity.
                    getString(R.string.practice_current_position, exercise.question_number,
                            PracticeManager.getInstance().getTotalCount()));
            practiceActivity.collect.setActivated(exercise.is_note == 1);
            practiceActivity.flag.setActivated(exercise.is_signed == 1);
            // For type 3 the collect control is hidden but keeps its space, and it is disabled on
            // the next line.
            practiceActivity.collectRl.setVisibility(exercise.type == 3 ? View.INVISIBLE : View.VISIBLE);
            practiceActivity.collectRl.setEnabled(exercise.type == 3 ? false : true);
        }
    }
}
