/*
 * Adapts the generic paper answer card to an evaluation by overriding its submit-button text,
 * title and confirmation text. submitAnswer posts the saved answer record and, after a one-second
 * delay, continues with the base class's checkSubmitMethodB, keeping the loading dialog open
 * across that gap. submitPaperMethodB submits the evaluation paper itself. On success,
 * ifSubmitSuccess refreshes the evaluation list, opens the report and closes the answer card, the
 * exam screen and the notes screen.
 */
package com.dalrotia.view.activity.evaluate;

import android.text.TextUtils;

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
import com.dalrotia.view.activity.PaperAnswerCard;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 测评答题卡
 */
public class XingCeEvaluateAnswerCard extends PaperAnswerCard {

    @Override
    protected void customSubmitBtnText() {
        // The button and title may not be bound yet, so these overrides do nothing when they are
        // null.
        if (submitPager != null) {
            submitPager.setText(R.string.at_once_paper);
        }
    }

    @Override
    protected void customPageTitle() {
        if (titleAnswerCard != null) {
            titleAnswerCard.setText(PracticeManager.getInstance().getTitleForXingCeEvaluateAnswerCard());
        }
    }

    @Override
    protected String createSubmitDialogTitle() {
        return getString(R.string.cnnot_continue_evaluate_after_submit);
    }

    @Override
    public void submitAnswer() {
        // With no record payload, nothing is sent and no dialog is shown.
        if (TextUtils.isEmpty(saveRecordReqStr)) {
            return;
        }
        LogUtils.sout("-----save record :" + saveRecordReqStr);
        showLoadingDialog();
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    LogUtils.sout("-----save record success");
                    // The dialog stays open during the 1000 ms wait; only the later steps or the
                    // error branches dismiss it.
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodB();
                        }
                    }, 1000L);
                } else {
                    LogUtils.sout("-----save record failed");
                    // A non-zero code counts as a failure and shows the server's message.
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
        // 缓存的计时等信息清除
        PracticeManager.getInstance().countPool.clear();
    }

    @Override
    public void submitPaperMethodB() {
        // Sends the record id, the manager's examine paper id and an empty final argument.
        callEnqueue(getPelvavexApi().submitEstimatePaper(LoginUtils.getLoginUserId(), recordId, PracticeManager.getInstance().getExaminePaperId(), ""), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // Code 0 opens the report; any other code shows the message only when it is
                // non-empty.
                if (responseCode == 0) {
                    // 直接打开报告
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

    /**
     * Posts the list refresh first, then opens the report, then finishes the answer card, exam and
     * notes screens in that order.
     */
    @Override
    protected void ifSubmitSuccess() {
        // 刷新测评页面
        EventBus.getDefault().post(new EvaluateRefreshListEvent());
        // 进入到测评报告页面去
        toNextActivity(mActivity, EvaluateReportActivity.class);
        // finish答题卡
        ActivityTools.finishActivity(XingCeEvaluateAnswerCard.class);
        // finish考试页面
        ActivityTools.finishActivity(PracticeActivity.class);
        // finish考试说明页面
        ActivityTools.finishActivity(XingceEvaluateNotesBeforeActivity.class);

    }


}
