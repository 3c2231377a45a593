/*
 * Shows an answer card listing the passed questions grouped by block name, and submits the paper
 * as a chain of network calls. The answer record is posted first. One second later, on the shared
 * GlobalHandler, a check call runs, retried once on failure, and the paper itself is submitted
 * only after that check passes. A confirmed manual submit runs submitAnswer and then the A chain
 * for origin 3 or the B chain for origin 1. A mock exam countdown reaching zero runs
 * mockTimeOutSubmitAnswer and the C chain. The countdown in remainTime is ticked by a Handler and
 * corrected in onPause/onResume for time spent away.
 */
package com.dalrotia.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.PaperAnswerCardAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 答题卡
 * 封装处理面板跳转/交卷
 */

public class PaperAnswerCard extends BaseActivity {

    /**
     * Close area in the title bar; it is made visible in initView and finishes the activity when
     * tapped.
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rv_list)
            RecyclerView mRecyclerView;
    /**
     * Manual submit button; its click opens the confirm dialog, and subclasses may change its text
     * in customSubmitBtnText.
     */
    @BindView(R.id.submit_pager)
    public TextView submitPager;
    @BindView(R.id.right_img)
    ImageView rightImg;
    protected int origin; //入口类型: 1 试卷, 3 模考
    protected long duration; //答题用时
    /**
     * Incremented by each check call (A, B or C) and not reset in this class, so the one retry
     * allowed by the checkSubmitCount <= 1 test is counted over the whole life of the activity. A
     * first check that fails leaves it at 1 and retries; the retry raises it to 2, and a second
     * failure ends the chain.
     */
    protected int checkSubmitCount; //校验提交的请求次数
    /**
     * Answer record ID, sent to both the check call and the submit call.
     */
    protected String recordId = "";
    protected String paper_id = "";
    private ArrayList<AnswerAnalysis> answerAnalyses;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One inner list per block name, in the order each block first appears; filled once by
     * generateData and handed to the adapter.
     */
    private List<List<AnswerAnalysis>> allData = new ArrayList<>();
    private String originId = "";
    @BindView(R.id.title_answer_card)
    public TextView titleAnswerCard;
    @BindView(R.id.addDefine)
    TextView addDefine;
    private SubmitPaperDialog submitPaperDialog;
    private SubmitPaperFailedDialog submitPaperFailedDialog;
    /**
     * Mock exam seconds left, decremented once per tick by handler; a tick that finds it at
     * exactly 0 triggers the automatic submit.
     */
    private long remainTime;
    /**
     * Message code for the countdown tick; handler only decrements on messages with this code.
     */
    private final int REMAIN_TIME = 100;
    /**
     * Stays -1 until the first onPause, which makes onResume skip its time correction on the first
     * resume.
     */
    public long phoneTimeMillsWhenLeavePage = -1; //离开答题页面时间(手机时间) 单位ms
    public long phoneTimeMillsWhenBackPage = -1; //重进答题页面时间(手机时间) 单位ms
    public long timerViewTimeMillsWhenLeavePage = -1; //计时器显示时间 单位s
    public long timerViewTimeMillsWhenBackPage = -1; //计时器显示时间(除掉了手机时间当前时间差) 单位s
    /**
     * True only when the countdown ran out and false after a confirmed manual submit. On a
     * successful origin 3 submit it chooses between showing the finish dialog and returning to
     * MainActivity.
     */
    private boolean autoToSubmit;  //自动交卷

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_card_for_official;
    }

    @Override
    protected void initView() {
        llRight.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.icon_close);
        customSubmitBtnText(); //自定义 交卷 按钮文本信息
    }

    /**
     * Empty hook for subclasses, called from initView after the close button is set up.
     */
    protected void customSubmitBtnText() {
        
    }

    /**
     * Empty hook called last in initData, after the title text from the intent is set, so an
     * override can replace that title.
     */
    protected void customPageTitle() {}

    @Override
    protected void initData() {
        // Defaults to -1 when absent. In that case neither the timer nor any check-and-submit step
        // after saving the record runs, since those only branch on 1 and 3.
        origin = getIntent().getIntExtra("origin", -1);   //入口
        originId = getIntent().getStringExtra("origin_id");
        recordId = getIntent().getStringExtra("record_id"); //答题记录ID
        paper_id = getIntent().getStringExtra("paper_id"); //试卷ID,交卷用到
        remainTime = getIntent().getLongExtra("remain_time", 0); //剩余时间
        // Read as an int extra and widened to long, -1 if missing; only the B submit sends it, as
        // a string.
        duration = getIntent().getIntExtra("duration", -1);
        // Null when the extra is missing; generateData then adds nothing and the card shows an
        // empty list.
        answerAnalyses = (ArrayList<AnswerAnalysis>) getIntent().getSerializableExtra("questions");
        saveRecordReqStr = getIntent().getStringExtra("save_record_req_str"); //保存答题记录入参
        String paperTitle = getIntent().getStringExtra("pager_title");
        titleAnswerCard.setText(paperTitle);
        generateData(answerAnalyses);
        PaperAnswerCardAdapter answerCardForAdapter = new PaperAnswerCardAdapter(PaperAnswerCard.this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(answerCardForAdapter);
        // allData must already be filled by generateData here, because the adapter receives that
        // list.
        answerCardForAdapter.setItems(allData);

        if (origin == 3) { // === 模考 开始计时 ===
            // Sent without delay, so the first tick happens at once; handler then reschedules each
            // later tick one second apart.
            handler.sendEmptyMessage(REMAIN_TIME);
        }
        customPageTitle();
    }

    // --- 自动交卷成功后 弹框 ---
    public void showAutoSubmitDialog() {
        // Runs the exam-finish action before showing the finish dialog.
        ActionUtil.examFinish();
        showSubmitDialog();
    }

    public void showSubmitDialog() {
        if (mActivity == null) return;
        // The dialog is created once and reused, and the isShowing check stops a second show while
        // it is open.
        if (submitPaperDialog == null) submitPaperDialog = new SubmitPaperDialog(mActivity);
        if (!submitPaperDialog.isShowing()) submitPaperDialog.show();
    }

    // --- 计时开始 ---
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REMAIN_TIME) { //模考--开启计时器
                if (remainTime == 0) {
                    autoToSubmit = true;
                    mockTimeOutSubmitAnswer();
                }
                remainTime--;
            }

            if (remainTime >= -1)
                handler.sendEmptyMessageDelayed(REMAIN_TIME, 1000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Corrects the countdown by real time away. With remainTime 300 saved in onPause and 125.7
        // s away, the integer division gives 125 and remainTime becomes 175, replacing whatever
        // the ticks reached meanwhile. Being away longer than the time left clamps it to 0, the
        // value at which a tick auto-submits.
        if (origin == 3) {
            if (phoneTimeMillsWhenLeavePage == -1) return;

            phoneTimeMillsWhenBackPage = System.currentTimeMillis();

            long leaveDurationMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;

            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDurationMockExam;

            remainTime = timerViewTimeMillsWhenBackPage;

            if (remainTime < 0) remainTime = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (origin == 3) {
            // Stores the wall-clock time and the seconds left, so onResume can compute the elapsed
            // difference.
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = remainTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitPaperDialog != null && submitPaperDialog.isShowing()) submitPaperDialog.dismiss();
        // Stops the countdown. The next line clears every pending post on the shared
        // GlobalHandler, not only this screen's, including a delayed check step, so a submit chain
        // still waiting ends with the activity.
        handler.removeCallbacksAndMessages(null);
        GlobalHandler.getInstance().removeCallbacksAndMessages(null);
    }

    /**
     * Groups questions by block name. The LinkedHashMap keeps each name once in first-seen order,
     * then each name's questions are collected by scanning the whole list. For blocks X, Y, X the
     * result is [[q1, q3], [q2]].
     */
    private void generateData(ArrayList<AnswerAnalysis> answerAnalyses) {
        if (answerAnalyses == null)
            return;

        LinkedHashMap<String, AnswerAnalysis> typeMap = new LinkedHashMap<>();
        for (AnswerAnalysis answerAnalysis : answerAnalyses)
            typeMap.put(answerAnalysis.getBlockName(), answerAnalysis);

        for (String s : typeMap.keySet()) {
            List<AnswerAnalysis> list = new ArrayList<>();
            for (int i = 0; i < answerAnalyses.size(); i++) {
                if (answerAnalyses.get(i).getBlockName().equals(s)) {
                    list.add(answerAnalyses.get(i));
                }
            }
            allData.add(list);
        }
    }

    /**
     * Request body for the record-save call; when it is empty or null, both submit paths return at
     * once without showing anything.
     */
    protected String saveRecordReqStr;

    @Override
    protected void initListener() {
        // Finishing goes through the overridden finish, so closing also plays the slide-out
        // animation.
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperAnswerCard.this.finish();
            }
        });
        // --- 手动交卷 ---
        submitPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnsureSubmitPaper();
            }
        });
    }

    private void showEnsureSubmitPaper() {
        // The left button has no action. The right one marks the submit as manual, which the
        // success handlers read, before calling submitAnswer.
        showCustomDialog(createSubmitDialogTitle(), "", "取消", "交卷", new CustomDialogInterface() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                autoToSubmit = false;
                submitAnswer();
            }
        });
    }

    /**
     * Overridable source of the confirm dialog's title.
     */
    protected String createSubmitDialogTitle() {
        return getString(R.string.canot_continue_after_submit);
    }

    /**
     * Automatic submit for a timed-out mock exam: saves the record, waits one second, then runs
     * the C check. Unlike submitAnswer, a non-zero code or a failed request opens the retry dialog
     * instead of a toast.
     */
    public void mockTimeOutSubmitAnswer() {
        if (TextUtils.isEmpty(saveRecordReqStr)) return;

        LogUtils.sout("-----save record :" + saveRecordReqStr);

        showLoadingDialog();
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    LogUtils.sout("-----save record success");
                    if (origin == 3) {
                        // The one-second wait on GlobalHandler sits between the save and the
                        // check. onDestroy clears it, so finishing the activity within that second
                        // drops the check.
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                //自动交卷:分段式校验法
                                checkSubmitMethodC();
                            }
                        }, 1000);
                    }

                } else {
                    LogUtils.sout("-----save record failed");
                    dismissLoadingDialog();
                    showSubmitFailedDialog();
                                      
                }
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onFailed(Call<String> call, Throwable t) {
               
                dismissLoadingDialog();
                showSubmitFailedDialog();
                                    
            }
        });

        // Runs right after the request is enqueued, not after its result, so countPool is emptied
        // whether or not the save succeeds.
        PracticeManager.getInstance().countPool.clear();
    }

    /**
     * Manual submit: saves the record, then after one second runs the A check for origin 3 or the
     * B check for origin 1. A non-zero code shows the server's message as a toast. The loading
     * dialog opened here is left up for the check and submit steps.
     */
    public void submitAnswer() { //交卷
        if (TextUtils.isEmpty(saveRecordReqStr)) return;

        LogUtils.sout("-----save record :" + saveRecordReqStr);

        showLoadingDialog();
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    LogUtils.sout("-----save record success");
                    if (origin == 3) {
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                //手动交卷:分段式校验法
                                checkSubmitMethodA();
                            }
                        }, 1000);
                    } else if (origin == 1) { //历年真题
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                //手动交卷:分段式校验法
                                checkSubmitMethodB();
                            }
                        }, 1000);
                    }
                    
                } else {
                    LogUtils.sout("-----save record failed");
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

        PracticeManager.getInstance().countPool.clear();
    }

    /*********************************答案提交前-分段式校验**************************************/
    /**
     * @Description 分段式校验
     */
    public void checkSubmitMethodA() {

        // Asks whether the record may be submitted. Code 0 goes on to submitPaperMethodA with the
        // loading dialog still up, while any other code ends the chain with a toast. Only the
        // (errorCode, message) failure callback retries, once and after one second, as governed by
        // checkSubmitCount.
        checkSubmitCount++;
        //是否可以提交的接口
        callEnqueue(getPelvavexApi().checkSubmit(recordId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    //提交试卷接口
                    submitPaperMethodA();
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                //失败后继续请求
                super.onFailed(errorCode, message);
                // With a fresh activity the first failure leaves the count at 1 and retries; a
                // failed retry leaves it at 2 and just dismisses the loading dialog.
                if (checkSubmitCount <= 1) {
                    //1秒之后再执行
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodA();
                        }
                    }, 1000);
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public void checkSubmitMethodB() {
        // Same check-and-retry flow as checkSubmitMethodA, but it leads to submitPaperMethodB,
        // which also sends duration.
        checkSubmitCount++;
        callEnqueue(getPelvavexApi().checkSubmit(recordId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    //提交试卷接口
                    submitPaperMethodB();
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                //失败后继续请求
                super.onFailed(errorCode, message);
                if (checkSubmitCount <= 1) {
                    //1秒之后再执行
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodB();
                        }
                    }, 1000);
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * @Description 自动交卷
     */
    private void checkSubmitMethodC() {
        // Check step of the automatic submit, with the same retry rule as the A and B checks. A
        // refused check or a second failure opens the retry dialog instead of a toast or silence.
        checkSubmitCount++;
        callEnqueue(getPelvavexApi().checkSubmit(recordId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    //提交试卷接口
                    submitPaperMethodC();
                } else {
                    dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                //失败后继续请求
                super.onFailed(errorCode, message);
                if (checkSubmitCount <= 1) {
                    //1秒之后再执行
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodC();
                        }
                    }, 1000);
                } else {
                    dismissLoadingDialog();
                    //重试操作
                    showSubmitFailedDialog();
                }
            }
        });
    }

    /**
     * 提交答案
     */
    public void submitPaperMethodA() {
        // Submits the paper without duration. On code 0 it finishes the exam, then for origin 1
        // opens the score report and closes the answering screens. For origin 3 it shows the
        // finish dialog after an automatic submit, or else closes this screen, toasts that scores
        // come later and opens MainActivity with mIndex 1. A non-zero code toasts the message only
        // if there is one.
        callEnqueue(getPelvavexApi().submitPager(origin, paper_id, recordId, LoginUtils.getLoginUserId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    ActionUtil.examFinish();
                    if (origin == 1) { // 试卷--历年真题
                        toNextActivity(mActivity, OldPaperScoreReportActivity.class);
                        ActivityTools.finishActivity(PaperAnswerCard.class);
                        ActivityTools.finishActivity(WriteAnswerSheetActivity.class);
                        ActivityTools.finishActivity(PracticeActivity.class);
                        ActivityTools.finishActivity(NotesBeforeAnswerAty.class);
                        ActivityTools.finishActivity(PdfViewActivity.class);
                    } else if (origin == 3) {
                        if (autoToSubmit) {
                            showAutoSubmitDialog();
                        } else {
                            finish();
                            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                            Bundle bundle = new Bundle();
                            bundle.putInt("mIndex", 1);
                            toNextActivity(mActivity, MainActivity.class,bundle);
                        }

                    }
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
     * 提交答案
     */
    public void submitPaperMethodB() {
        // Sends duration as a string in addition to the A arguments, and leaves the success
        // handling to the overridable ifSubmitSuccess.
        callEnqueue(getPelvavexApi().submitPager(origin, paper_id, recordId, LoginUtils.getLoginUserId(), String.valueOf(duration)), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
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
     * Same outcome as the success branch of submitPaperMethodA; a subclass can override it to
     * change what happens after a B submit.
     */
    protected void ifSubmitSuccess() {
        ActionUtil.examFinish();
        if (origin == 1) { // 试卷--历年真题
            toNextActivity(mActivity, OldPaperScoreReportActivity.class);
            ActivityTools.finishActivity(PaperAnswerCard.class);
            ActivityTools.finishActivity(WriteAnswerSheetActivity.class);
            ActivityTools.finishActivity(PracticeActivity.class);
            ActivityTools.finishActivity(NotesBeforeAnswerAty.class);
            ActivityTools.finishActivity(PdfViewActivity.class);
        } else if (origin == 3) {
            if (autoToSubmit) {
                showAutoSubmitDialog();
            } else {
                finish();
                ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                Bundle bundle = new Bundle();
                bundle.putInt("mIndex", 1);
                toNextActivity(mActivity, MainActivity.class,bundle);
            }

        }
    }

    /**
     * @Description 提交试卷接口(自动交卷)
     */
    private void submitPaperMethodC() {
        //交卷参数
        callEnqueue(getPelvavexApi().submitPager(origin, paper_id, recordId, LoginUtils.getLoginUserId()), new SimpleCallBackA() {

            // Submit step of the automatic path. The loading dialog is closed first, and a
            // non-zero code or a failed request opens the retry dialog rather than a toast.
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    ActionUtil.examFinish();
                    if (origin == 1) { // 试卷--历年真题
                        toNextActivity(mActivity, OldPaperScoreReportActivity.class);
                        ActivityTools.finishActivity(PaperAnswerCard.class);
                        ActivityTools.finishActivity(WriteAnswerSheetActivity.class);
                        ActivityTools.finishActivity(PracticeActivity.class);
                        ActivityTools.finishActivity(NotesBeforeAnswerAty.class);
                        ActivityTools.finishActivity(PdfViewActivity.class);
                    } else if (origin == 3) {
                        if (autoToSubmit) {
                            showAutoSubmitDialog();
                        } else {
                            finish();
                            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                            Bundle bundle = new Bundle();
                            bundle.putInt("mIndex", 1);
                            toNextActivity(mActivity, MainActivity.class,bundle);
                        }

                    }
                } else {
                    showSubmitFailedDialog();
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
                showSubmitFailedDialog();
            }
        });
    }

    /**
     * 交卷失败 弹框
     */
    public void showSubmitFailedDialog() {
        // Created once and reused, and shown only when not already showing, so repeated failures
        // do not stack dialogs.
        if (submitPaperFailedDialog == null) submitPaperFailedDialog = new SubmitPaperFailedDialog(this);
        if (!submitPaperFailedDialog.isShowing()) submitPaperFailedDialog.show();
    }

    /**
     * 关闭时的退出动画
     */
    @Override
    public void finish() {
        // Every finish of this screen, including after a submit or from the close button, plays no
        // enter animation and the slide-out exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }
}
