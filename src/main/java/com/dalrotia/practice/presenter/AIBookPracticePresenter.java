/*
 * Drives an AI-generated book practice session. It loads the exercise list for the practice id in
 * the book argument, preferring a cached copy in the local object box and falling back to the
 * network. A cached row is validated first, and an invalid one is deleted and refetched. Loaded
 * exercises are zipped into the shared baseExercises list that backs the activity's pager, and
 * submitPaperRecord writes progress back to the cache. Handing in runs two requests in order: it
 * saves the answer record, then submits with the returned submit time, and once that submit
 * returns the cache row for the practice is removed.
 */
package com.dalrotia.practice.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.exercisebook.AiExerciseListBeanDB;
import com.dalrotia.beans.exercisebook.AiExerciseListBeanDB_;
import com.dalrotia.events.RefreshAIExerciseEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AIRecordBean;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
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

public class AIBookPracticePresenter extends BaseBookPresenter {
    /**
     * Practice id copied from the book argument in fetchData. It keys the cache row, the exercise
     * request and getOriginId, so fetchData must run before the calls that read it.
     */
    private String practiceId;

    public AIBookPracticePresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
    }

    @Override
    public void fetchData() {
        // Without the book argument there is no practice id to load, so the screen is closed
        // instead.
        if (doBookArgument == null) {
            practiceActivity.finish();
            return;
        }
        practiceId = doBookArgument.getPractice_id();
        // Cache first: the first stored list whose practice_id matches is validated, and the
        // network request runs only when no such row exists.
        AiExerciseListBeanDB listBeanDB = BoxStoreManager.getInstance().queryListFirst(AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
        if (listBeanDB != null) {
            checkDataValid(listBeanDB);
        } else {
            requestData();
        }
    }

    /**
     * 数据有效性判断
     *
     * @param listBeanDB 本地数据库
     */
    private void checkDataValid(AiExerciseListBeanDB listBeanDB) {
        String list = listBeanDB.getSmartListData();
        if (TextUtils.isEmpty(list)) {
            //本地无数据
            BoxStoreManager.getInstance().deleteList(AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
            requestData();
            return;
        }
        int totalCount = listBeanDB.getTotalCount();
        List<Exercise> LItems = JsonTool.Gson2List(list, Exercise.class);
        boolean question_id_is_null = false;
        for (Exercise e : LItems) {
            if (TextUtils.isEmpty(e.question_id)) {
                question_id_is_null = true;
            }
        }
        if (LItems.size() <= 0) {
            question_id_is_null = true;
        }
        // A cached row is reused only if its list is non-empty, every exercise has a question id,
        // the total count is positive, and both record id and practice id are set. Any failed
        // check drops the row and refetches, so a half-written row never reaches the pager.
        if (question_id_is_null || totalCount <= 0 || TextUtils.isEmpty(listBeanDB.getRecord_id()) || TextUtils.isEmpty(listBeanDB.getPractice_id())) {
            BoxStoreManager.getInstance().deleteList(AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
            requestData();
        } else {
            // Restoring the record id and total count into PracticeManager mirrors what jsonToList
            // does for fresh data, so title numbering and submission see the same values either
            // way.
            recordId = listBeanDB.getRecord_id();
            PracticeManager.getInstance().setRecordId(recordId);
            PracticeManager.getInstance().setTotalCount(listBeanDB.getTotalCount());
            parseData(LItems);
        }
    }

    private void requestData() {
        practiceActivity.showLoadingDialog();
        // The request carries user id, practice id and exam id, and both callbacks close the
        // loading dialog.
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().getAiBookExercises(LoginUtils.getLoginUserId(), practiceId, LoginUtils.getUserExamId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                practiceActivity.dismissLoadingDialog();
                practiceActivity.errorView.setVisibility(View.GONE);
                // Code 0 with a body is parsed by jsonToList, which also sets the record id and
                // total count. Any other reply shows error state 1.
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    List<Exercise> items = jsonToList(practiceActivity.getApplicationContext(), data);
                    parseData(items);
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

    private void parseData(List<Exercise> items) {
        // Exercises are appended to what baseExercises already holds, converted by
        // PracticeUtil.bookZip, before the adapter is told to redraw.
        baseExercises.addAll(PracticeUtil.bookZip(items));
        practiceActivity.doExerciseAdapter.notifyDataSetChanged();
        // The title and bottom bar are refreshed for the page the pager currently shows, provided
        // the raw list is longer than that index. An empty result ends in error state 3.
        int currentItem = practiceActivity.viewPager.getCurrentItem();
        if (items.size() > currentItem) {
            BaseExercise item = baseExercises.get(currentItem);
            practiceActivity.refreshTitleAndBottomBar(item);
        }
        if (baseExercises.size() == 0) {
            practiceActivity.showError(3);
        }
    }

    @Override
    public int getOrigin() {
        return Origin.AI_BOOK.getValue();
    }

    @Override
    public String getOriginId() {
        // Empty string when there is no book argument, otherwise the practice id set in fetchData.
        return doBookArgument == null ? "" : practiceId;
    }

    @Override
    public void submitPaperRecord() {
        // Saves progress locally. The zipped exercises are unzipped to a flat list and serialized,
        // then stored under the practice id with the record id and total count from
        // PracticeManager. This is the row fetchData later reads and checkDataValid checks.
        String json = JsonTool.Json2String(PracticeUtil.unzip(baseExercises));
        String practiceId = doBookArgument.getPractice_id();
        AiExerciseListBeanDB listBeanDB = new AiExerciseListBeanDB(practiceId, json);
        listBeanDB.setRecord_id(PracticeManager.getInstance().getRecordId());
        listBeanDB.setTotalCount(PracticeManager.getInstance().getTotalCount());
        BoxStoreManager.getInstance().insertOrUpdate(listBeanDB, AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
    }

    /**
     * AI智慧刷题交卷 ，先进行record数据的post请求，然后在进行submit时传的参数准备
     */

    @Override
    public void savePracticeRecord(ArrayList<AnswerAnalysis> answerAnalyses) {
        // Step one of handing in. The loading dialog stays up through submitPractice; it is closed
        // here only when the reply is unusable or the call fails.
        String requestStr = createSaveRecordRequestStr(answerAnalyses);
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().savePracticeRecord(requestStr), new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (code == 0 && !TextUtils.isEmpty(data)) {
                            // The save reply must parse into an AIRecordBean, whose submit time is
                            // passed on to the submit request and later to the score report.
                            AIRecordBean aiRecordBean = JsonTool.Gson2Bean(data, AIRecordBean.class);
                            if (aiRecordBean != null) {
                                submitPractice(aiRecordBean.getSubmit_time());
                            } else {
                                practiceActivity.dismissLoadingDialog();
                                ToastUtils.showLovelyToast(UIUtils.getContext(), msg);
                            }
                        } else {
                            practiceActivity.dismissLoadingDialog();
                            ToastUtils.showLovelyToast(UIUtils.getContext(), msg);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        practiceActivity.dismissLoadingDialog();
                    }
                }

        );
    }

    private void submitPractice(final String submitTime) {
        // Step two of handing in, using the record id from getRecordId and the submit time from
        // the save reply.
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().submitAIPractice(getRecordId(), LoginUtils.getLoginUserId(), submitTime), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                practiceActivity.dismissLoadingDialog();
                if (code == 0) {
                    // On success other screens are told to refresh through the event bus. The
                    // score report then opens with the book argument, record id, question ids from
                    // the answer card and submit time, and this screen closes.
                    EventBus.getDefault().post(new RefreshAIExerciseEvent());

                    BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                    bookScoreReportArgument.setDoBookArgument(doBookArgument);
                    bookScoreReportArgument.setRecordId(PracticeManager.getInstance().getRecordId());
                    bookScoreReportArgument.setQuestionIds(partialAnswerCardDialog.getQuestionIds());
                    bookScoreReportArgument.setSkipFrom(1);
                    bookScoreReportArgument.setSubmit_time(submitTime);
                    ActionUtil.exerciseAIBookScoreReport(practiceActivity, bookScoreReportArgument);

                    if (partialAnswerCardDialog != null && partialAnswerCardDialog.isShowing()) {
                        partialAnswerCardDialog.dismiss();
                    }
                    practiceActivity.finish();
                } else {
                    ToastUtils.showLovelyToast(UIUtils.getContext(), msg);
                }
                // The cached row is deleted whatever the result code, and again in onFailed, so a
                // later fetchData for this practice id loads from the network.
                BoxStoreManager.getInstance().deleteList(AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                practiceActivity.dismissLoadingDialog();
                BoxStoreManager.getInstance().deleteList(AiExerciseListBeanDB.class, AiExerciseListBeanDB_.practice_id, practiceId);
            }
        });
    }

}
