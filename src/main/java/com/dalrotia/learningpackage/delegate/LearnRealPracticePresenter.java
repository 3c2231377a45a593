/*
 * Runs a past-paper practice session on the shared base presenter: the constructor reads the paper
 * argument from the intent, and fetchData leaves loading to the base class.
 * PracticeUtil.nwnMergeFailedAndCountPool merges answers gathered in the manager's count pool with
 * earlier failed submissions. The merged batches are either handed to the answer card screen with
 * the last batch flagged final, or sent by submitPaperRecord, which returns unsent batches to the
 * failed pool.
 */
package com.dalrotia.learningpackage.delegate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnPaperAnswerCard;
import com.dalrotia.learningpackage.activitys.LearnPracticeGuideActivity;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnDoPaperArgument;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.NwnSaveRecordBean;
import com.dalrotia.learningpackage.event.NwnNotesBeforeEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.PracticeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 真题练习
 */
public class LearnRealPracticePresenter extends BasePracticePresenter {

    public LearnRealPracticePresenter(NwnPracticeActivity practiceActivity) {
        super(practiceActivity);
        // Fills the inherited doPaperArgument; the methods below dereference it to read the paper
        // id.
        doPaperArgument = (NwnDoPaperArgument) practiceActivity.getIntent().getSerializableExtra("paper_practice_arguments");
        practiceActivity.timerControlView.setImgGone(View.GONE);
    }

    @Override
    public void fetchData() {
        // Loading is done entirely by the base class.
        super.baseFetchData();
    }

    @Override
    public void showAnswerCard() {
        // Opens the answer card screen with the paper and record ids, the current answers, the
        // elapsed timer count and the paper end time. It also passes the save request already
        // built, so that screen can submit it.
        Intent intent = new Intent(practiceActivity, LearnPaperAnswerCard.class);
        intent.putExtra("paper_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("origin", 1);
        intent.putExtra("origin_id", String.valueOf(doPaperArgument.getPaperId()));
        intent.putExtra("record_id", recordId);
        intent.putExtra("questions", getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        intent.putExtra("duration", practiceActivity.timerControlView.getTotalCount());
        intent.putExtra("total_time", doPaperArgument.getEndTime());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Origin 1 and the paper id tag every merged batch, and the last batch is flagged final
        // before serialization.
        ArrayList<NwnSaveRecordBean> beans = PracticeUtil.nwnMergeFailedAndCountPool(NwnPracticeManager.getInstance().submitFailedPool, 1, String.valueOf(doPaperArgument.getPaperId()), recordId, PracticeUtil.unzip(baseExercises));
        NwnSaveRecordBean nwnSaveRecordBean = beans.get(beans.size() - 1);
        nwnSaveRecordBean.setIs_final(1);
        String saveRecordReqStr = new Gson().toJson(beans);
        if (!TextUtils.isEmpty(saveRecordReqStr)) {
            intent.putExtra("save_record_req_str", saveRecordReqStr);
        }
        practiceActivity.startActivity(intent);
        practiceActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
    }

    @Override
    public int getOrigin() {
        // Origin 1 marks a paper record, as opposed to 0 for a book.
        return 1;
    }

    @Override
    public String getOriginId() {
        return doPaperArgument == null ? "" : String.valueOf(doPaperArgument.getPaperId());
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public void sendNotesBeforeEvent() {
        // Posts the current answers with the paper and record ids on the EventBus, for any
        // subscriber handling notes.
        NwnNotesBeforeEvent nwnNotesBeforeEvent = new NwnNotesBeforeEvent();
        nwnNotesBeforeEvent.setOrigin(getOrigin());
        nwnNotesBeforeEvent.setOriginId(getOriginId());
        nwnNotesBeforeEvent.setPaper_id(String.valueOf(doPaperArgument.getPaperId()));
        nwnNotesBeforeEvent.setRecordId(getRecordId());
        nwnNotesBeforeEvent.setAnswerAnalyses(getAnswerAnalysesFrom(PracticeUtil.unzip(baseExercises)));
        EventBus.getDefault().post(nwnNotesBeforeEvent);
    }

    @Override
    public void savePracticeRecord(ArrayList<NwnAnswerAnalysis> answerAnalyses) {}

    @Override
    public void firstToGuideActivity() {
        if (Sputils.getBoolean("learn_practice_page_first_open", true)) {
            practiceActivity.toNextActivity(practiceActivity, LearnPracticeGuideActivity.class);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise) baseExercise;
            practiceActivity.blockName.setText(exercise.block_name);
            practiceActivity.currentPosition.setText(practiceActivity.getString(R.string.practice_current_position,
                    exercise.question_number,
                    NwnPracticeManager.getInstance().getTotalCount()));
            practiceActivity.flag.setActivated(exercise.is_signed == 1);
        }
    }

    @Override
    public void submitPaperRecord() {
        // Sends the answers not yet submitted. A single batch that is not final and has no
        // questions is dropped without any request.
        final ArrayList<NwnSaveRecordBean> beans = PracticeUtil.nwnMergeFailedAndCountPool(NwnPracticeManager.getInstance().submitFailedPool, getOrigin(), getOriginId(), getRecordId(), PracticeUtil.unzip(baseExercises));
        if (beans != null && beans.size() == 1) {
            NwnSaveRecordBean nwnSaveRecordBean = beans.get(0);
            if (nwnSaveRecordBean.getIs_final() == 0 && nwnSaveRecordBean.getQuestions() != null && nwnSaveRecordBean.getQuestions().size() == 0) { //未答题直接结束,不用提交任何收集到的记录
                return;
            }
        }
        String reqStr = new Gson().toJson(beans);
        RequestUtils.callEnqueue(
                practiceActivity.getTiKuApiV2().nwnSubmitPaperRecord(reqStr),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int errorCode, String errorMsg, String data) {
                        if (errorCode == 0) {
                            // Success removes the sent batches from the failed pool; a nonzero
                            // code or a transport failure adds them back, so the next call merges
                            // them again.
                            NwnPracticeManager.getInstance().removeFromFailedPool(beans);
                        } else {
                            NwnPracticeManager.getInstance().addToFailedPool(beans);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        NwnPracticeManager.getInstance().addToFailedPool(beans);
                    }
                }
        );
        // The count pool is cleared right after enqueueing, not on the response; if the request
        // fails, its batches survive only in the failed pool.
        NwnPracticeManager.getInstance().countPool.clear();
    }
}
