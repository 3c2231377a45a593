/*
 * Shows the mock-exam answer card: the question list from the Intent is grouped by block name into
 * per-block lists for the RecyclerView adapter, and the paper is submitted either by the user or,
 * when origin is 3, automatically when a one-second countdown reaches zero. Submission runs three
 * chained requests: submitPaperRecord with the saved request string, then checkSubmit one second
 * later, then submitMockPager. The manual chain (A methods) reports errors as toasts, while the
 * timeout chain (C methods) shows the submit-failed dialog. onPause and onResume store and restore
 * the countdown so time spent away from the page is still subtracted.
 */
package com.dalrotia.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.dalrotia.adapters.MockPaperAnswerCardAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.utils.UIUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * 模考答题卡
 */

public class MockPaperAnswerCard extends BaseActivity  {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_right)
    LinearLayout llRight;//右面布局

    @BindView(R.id.right_img)
    ImageView rightImg;//右面图片


    @BindView(R.id.title_answer_card)
    public TextView titleAnswerCard;//答题卡

    @BindView(R.id.submit_pager)
    public  TextView submitPager; //交卷

    private LinearLayoutManager linearLayoutManager;//调整页面布局样式

    /**
     * One inner list per block, in the order the blocks first appear in the questions; filled once
     * by generateData and handed to the adapter.
     */
    private List< List<AnswerAnalysis> > allData = new ArrayList<>();

    private ArrayList<AnswerAnalysis> answerAnalyses;  //答题信息集合 用于解析


    private SubmitPaperDialog submitPaperDialog;//交卷dialog提示框

    private SubmitPaperFailedDialog submitPaperFailedDialog;//提交失败

    protected String paper_id = "";//试卷id

    protected int origin;
    private String recordSubId;

    /**
     * Message code for the countdown tick and for the handler's self-rescheduling.
     */
    private final int REMAIN_TIME = 100;

    private long remainTime;//剩余时间
    /**
     * Wall-clock and countdown snapshots taken in onPause and read in onResume; -1 means the page
     * has not been left yet.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;
    protected long duration;
    /**
     * Counts checkSubmit attempts across both submit chains and is never reset here, so a failed
     * check is retried only while the count is still 1.
     */
    protected int checkSubmitCount = 0;
    protected String saveRecordReqStr;

    /**
     * Ticks once a second. With remainTime 2 it goes 2→1, 1→0, then at 0 it submits and drops to
     * -1, and one more tick takes it to -2 and stops rescheduling, so the timeout submit fires
     * once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REMAIN_TIME) {
                if (remainTime == 0) { //时间到自动交卷
                    autoToSubmit = true;
                    mockTimeOutSubmitAnswer();
                }
                //时间--
                remainTime--;
            }

            if (remainTime >= -1) {
                handler.sendEmptyMessageDelayed(REMAIN_TIME, 1000);
            }
        }
    };

    /**
     * True when the submission came from the countdown; it decides whether a successful submit
     * opens the auto-submit dialog or shows a toast and closes the exam screens.
     */
    private boolean autoToSubmit;

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_card_for_official;
    }

    @Override
    protected void initView() {
        llRight.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.icon_close);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        origin = intent.getIntExtra("origin", -1);
        recordSubId = intent.getStringExtra("record_sub_id");
        paper_id = intent.getStringExtra("paper_id");
        remainTime = intent.getLongExtra("remain_time",0);
        // The duration extra is read as an int and widened to long; -1 when it is absent.
        duration = intent.getIntExtra("duration", -1);
        answerAnalyses = (ArrayList<AnswerAnalysis>) intent.getSerializableExtra("questions");
        saveRecordReqStr = intent.getStringExtra("save_record_req_str");
        String paperTitle = intent.getStringExtra("pager_title");
        titleAnswerCard.setText(paperTitle);

        // Must run before setItems, because allData is filled here and the adapter gets the same
        // list.
        generateData(answerAnalyses);

        MockPaperAnswerCardAdapter answerCardForAdapter = new MockPaperAnswerCardAdapter(this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(answerCardForAdapter);

        answerCardForAdapter.setItems(allData);
        // Only origin 3 gets a running countdown. Other origins only submit manually.
        if (origin == 3) {
            handler.sendEmptyMessage(REMAIN_TIME);//开启剩余时间
        }
    }

    public void showAutoSubmitDialog() {
        ActionUtil.examFinish();
        showSubmitDialog();
    }

    /**
     * Reuses one dialog instance and shows it only if it is not already visible, so repeated calls
     * don't stack dialogs.
     */
    public void showSubmitDialog() {
        if (mActivity == null) {
            return;
        }
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(mActivity);
        }
        submitPaperDialog.setMockFromIndex(true);
        if (!submitPaperDialog.isShowing()) {
            submitPaperDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //手机端计算剩余时间的逻辑
        if (origin == 3 && phoneTimeMillsWhenLeavePage != -1) {
            phoneTimeMillsWhenBackPage = System.currentTimeMillis();
            //计算离开页面多长时间
            long leaveDurationMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDurationMockExam;
            remainTime = timerViewTimeMillsWhenBackPage;
            if (remainTime < 0) {
                remainTime = 0;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (origin == 3) {
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = remainTime;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it isn't left attached to a destroyed activity.
        if (submitPaperDialog != null && submitPaperDialog.isShowing()) {
            submitPaperDialog.dismiss();
        }
        // Stops the countdown and clears the delayed check-submit runnables posted through
        // GlobalHandler, so neither fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        GlobalHandler.getInstance().removeCallbacksAndMessages(null);
    }

    @Override
    protected void initListener() {
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnsureSubmitPaper();
            }
        });
    }



    private void showEnsureSubmitPaper() {
        showCustomDialog(createSubmitDialogTitle(), "", "取消", "交卷",
                new CustomDialogInterface() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // A manual submit clears the flag, so success leads to the toast-and-close
                        // branch rather than the auto-submit dialog.
                        autoToSubmit = false;
                        submitAnswer();
                    }
                });
    }

    /**
     * Protected so a subclass can change the confirmation text.
     */
    protected String createSubmitDialogTitle() {
        return getString(R.string.canot_continue_after_submit);
    }


    //时间到自动交卷
    public void  mockTimeOutSubmitAnswer() {

        // Without the saved record request string there is nothing to upload, so no loading dialog
        // or request is started.
        if (TextUtils.isEmpty(saveRecordReqStr)) {
            return;
        }
        showLoadingDialog();
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    // The follow-up check is only scheduled for origin 3, the only origin that
                    // runs the countdown.
                    if (origin == 3) {
                        GlobalHandler.getInstance().postAfter(new Runnable() {
                            @Override
                            public void run() {
                                checkSubmitMethodC();
                            }
                        }, 1000);
                    }
                } else {
                    dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailed(Call<String> call, Throwable t) {
                dismissLoadingDialog();
                showSubmitFailedDialog();
            }
        });
        // The pool is cleared right after the request is queued, before its result arrives.
        PracticeManager.getInstance().countPool.clear();
    }


    public void submitAnswer() {

        if (TextUtils.isEmpty(saveRecordReqStr)) {
            return;
        }

        LogUtils.sout("-----save record :" + saveRecordReqStr);

        //交卷之后显示加载中
        showLoadingDialog();
        //上传后台接口上传记录表的信息
        callEnqueue(getPelvavexApi().submitPaperRecord(saveRecordReqStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    // Waits one second before checking, giving the server time to record the
                    // submission.
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodA();
                        }
                    }, 1000);

                } else {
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


    /**
     * Confirms the record upload before calling the final mock-submit endpoint. When the first
     * check fails it is retried once after one second, and after the second failure the loading
     * dialog is closed with no further attempt.
     */
    public void checkSubmitMethodA() {

        checkSubmitCount++;

        //提交记录成功之后,检测一下是否提交成功
        callEnqueue(getPelvavexApi().checkSubmit(recordSubId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    submitPaperMethodA();//调用submitMockPager接口
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                if (checkSubmitCount <= 1) {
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


    /**
     * Timeout-chain version of the check. It follows the same retry-once rule but shows the
     * submit-failed dialog when it gives up or when the server returns a non-zero code.
     */
    private void checkSubmitMethodC() {
        checkSubmitCount++;
        //提交记录成功之后,检测一下是否提交成功
        callEnqueue(getPelvavexApi().checkSubmit(recordSubId, origin), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    submitPaperMethodC();//调用submitMockPager接口
                } else {
                    dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                if (checkSubmitCount <= 1) {
                    GlobalHandler.getInstance().postAfter(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitMethodC();
                        }
                    }, 1000);
                } else {
                    dismissLoadingDialog();
                    showSubmitFailedDialog();
                }
            }
        });
    }


    //模考交卷接口
    public void submitPaperMethodA() {
        // Final step of the manual chain. The user id, mock subject id and mock id come from the
        // login state and the PracticeManager singleton, not from this activity's extras.
        callEnqueue(getPelvavexApi().submitMockPager(LoginUtils.getLoginUserId(), PracticeManager.getInstance().getMockSubjectId(), PracticeManager.getInstance().getMockId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    //模考交卷成功
                    ActionUtil.examFinish();
                    if (autoToSubmit) {
                        showAutoSubmitDialog();
                    } else {
                        ActionUtil.examFinish();
                        ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                        MockUtil.finishActivitys();
                    }


                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });
    }

    //模考交卷接口
    private void submitPaperMethodC() {
        callEnqueue(getPelvavexApi().submitMockPager(LoginUtils.getLoginUserId(), PracticeManager.getInstance().getMockSubjectId(), PracticeManager.getInstance().getMockId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    // Also reached by the timeout chain. An auto submit shows the submit dialog
                    // instead of closing the exam screens.
                    if (autoToSubmit) {
                        showAutoSubmitDialog();
                    } else {
                        ActionUtil.examFinish();
                        ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                        MockUtil.finishActivitys();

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
     * Groups questions by block name and keeps the order in which each block first appears,
     * because a LinkedHashMap keeps a key's first insertion position when put later overwrites it.
     * Blocks A, B, A give [[q1, q3], [q2]]. Each block scans the whole list again, so the cost is
     * blocks × questions. A null list leaves allData empty.
     */
    private void generateData(ArrayList<AnswerAnalysis> answerAnalyses) {

        if (answerAnalyses == null) return;

        LinkedHashMap<String, AnswerAnalysis> typeMap = new LinkedHashMap<>();
        for (AnswerAnalysis answerAnalysis : answerAnalyses) {
            typeMap.put(answerAnalysis.getBlockName(), answerAnalysis);
        }

        Set<String> typeIds = typeMap.keySet();

        for (String s : typeIds) {

            List<AnswerAnalysis> subData = new ArrayList<>();
            for (int i = 0; i < answerAnalyses.size(); i++) {
                if (answerAnalyses.get(i).getBlockName().equals(s)) {
                    subData.add(answerAnalyses.get(i));
                }
            }

            allData.add(subData);
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the action-sheet slide-out animation.
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }



    //交卷失败之后的dialog
    public void showSubmitFailedDialog() {
        // Created lazily and reused, and only shown if not already visible, so retries that fail
        // several times open one dialog.
        if (submitPaperFailedDialog == null) {
            submitPaperFailedDialog = new SubmitPaperFailedDialog(MockPaperAnswerCard.this);
        }
        if (!submitPaperFailedDialog.isShowing()) {
            submitPaperFailedDialog.show();
        }
    }



}
