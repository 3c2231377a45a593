/*
 * Shows an answer card for an exam paper and lets the user hand the paper in. Questions arrive in
 * the Intent and are grouped by block name into sections for a RecyclerView adapter. For mock
 * exams (origin 3) a main-thread Handler counts remainTime down once per second and submits
 * automatically at zero, and onPause/onResume correct the count for time spent away. Submission is
 * two chained requests: submitAnswer saves the answer record, and only on response code 0 does
 * submitPaperMethodA hand in the paper. After that the code navigates or closes related screens
 * depending on origin.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.AnswerCardForAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.SubmitAnwerRquestBean;
import com.dalrotia.events.WriteAnswerEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 用于显示考试题目所有状态的界面
 */

public class AnswerCardForOfficial extends BaseActivity {

    /**
     * These view fields are filled by AnswerCardForOfficial_ViewBinding, so they stay
     * package-private and non-final.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.addDefine)
    TextView addDefine;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.title_answer_card)
    TextView titleAnswerCard;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.submit_pager)
    TextView submitPager;

    private ArrayList<AnswerAnalysis> answerAnalyses;  //所有数据
    private LinearLayoutManager linearLayoutManager;
    private List<List<AnswerAnalysis>> allData = new ArrayList<>(); //将相同类型的数据放在一起
    /*** 进入来源
     * 从做题界面进入，这个值为FROM_DO_EXERCISE
     * 扫码进入，这个值为FROM_ZXING */
    private int from;
    /**
     * Matched against the "from" extra, which reads as -1 when absent and so matches neither
     * constant.
     */
    public static final int FROM_DO_EXERCISE = 1;
    public static final int FROM_ZXING = 2;

    /**
     * These defaults are replaced in initData by getStringExtra, which yields null for any missing
     * extra.
     */
    private String originId = "";
    private String recordId = "";
    private String recordSubId = "";
    private String mockSubjectId = "";
    private String mockId = "";
    private String paper_id = "";
    private boolean from_mock_index;  //为true时，模考交卷后通过MockUtil结束相关页面
    private long consumeTime;    //未完成需要的参数  做题用时
    private int origin;  //来源  1为真题   3为模考
    private long duration; //试卷时长
    /**
     * Counted in seconds, because the handler subtracts one per 1000 ms tick and onResume
     * subtracts whole elapsed seconds.
     */
    private long remainTime;
    /**
     * True when the countdown triggered submission, false for a manual submit. submitPaperMethodA
     * uses it to choose between the auto-submit dialog and the toast-and-navigate path.
     */
    private boolean autoToSubmit;

    @Override
    protected void initView() {
        // Shows the right-hand slot as a close button, and initListener makes it call finish.
        llRight.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.icon_close);
    }

    /**
     * autoToThis and questionNumber, together with clickNumber, decide whether finish posts a
     * WriteAnswerEvent.
     */
    private boolean autoToThis;
    private int questionNumber;

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        origin = getIntent().getIntExtra("origin", -1);
        from = getIntent().getIntExtra("from", -1);
        originId = getIntent().getStringExtra("origin_id");
        questionNumber = getIntent().getIntExtra("number", -1);
        autoToThis = getIntent().getBooleanExtra("my_boolean", false);
        recordId = getIntent().getStringExtra("record_id");
        recordSubId = getIntent().getStringExtra("record_sub_id");
        //mock需要以下参数
        mockSubjectId = getIntent().getStringExtra("mock_subject_id");
        mockId = getIntent().getStringExtra("mock_id");
        from_mock_index = getIntent().getBooleanExtra("from_mock_index", false);
        //真题传递参数
        paper_id = getIntent().getStringExtra("paper_id");
        remainTime = getIntent().getLongExtra("remain_time", 0);
        // Read as an int extra with default -1 and widened into the long field.
        duration = getIntent().getIntExtra("duration", -1);
        consumeTime = getIntent().getLongExtra("consume_time", 0);
        // Unchecked cast of the serialized list. If the extra is missing this is null,
        // generateData returns early and the adapter gets an empty allData.
        answerAnalyses = (ArrayList<AnswerAnalysis>) getIntent().getSerializableExtra("questions");
        String paperTitle = getIntent().getStringExtra("pager_title");
        titleAnswerCard.setText(paperTitle);
        // Must run before setItems so that allData already holds the grouped sections the adapter
        // receives.
        generateData(answerAnalyses);
        AnswerCardForAdapter answerCardForAdapter = new AnswerCardForAdapter(this, from);
        linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(answerCardForAdapter);
        answerCardForAdapter.setItems(allData);

        // The countdown runs only for mock exams. From the exercise screen it always starts; from
        // a scan it starts only when consumeTime > 0, e.g. consume_time 0 leaves the timer idle.
        if (origin == 3) {
            if ((from == FROM_ZXING && consumeTime > 0) || from == FROM_DO_EXERCISE) {
                handler.sendEmptyMessage(REMAIN_TIME);
            }
        }
    }

    /**
     * Message id for a countdown tick. The four fields below use -1 to mean not recorded yet.
     */
    private final int REMAIN_TIME = 100;
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    /**
     * Despite the names, the timerView values hold remainTime in seconds, while the phone values
     * are wall-clock milliseconds.
     */
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;
    private SubmitPaperDialog submitPaperDialog;
    // 每秒倒计时一次，剩余时间为0时自动交卷
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REMAIN_TIME) {
                if (remainTime == 0) {
                    autoToSubmit = true;
                    submitAnswer();

                }
                --remainTime;
            }
            if (remainTime >= -1) {
                handler.sendEmptyMessageDelayed(REMAIN_TIME, 1000);
            }
        }
    };

    /**
     * Used after an automatic submission succeeds: marks the exam finished before showing the
     * dialog.
     */
    public void showAutoSubmitDialog() {
        ActionUtil.examFinish();
        showSubmitDialog();
    }

    /**
     * Reuses one dialog instance and refreshes its mock-index flag on every call. It is shown only
     * if not already visible, so repeated calls don't stack dialogs.
     */
    public void showSubmitDialog() {
        if (mActivity == null) return;
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(mActivity);
        }
        submitPaperDialog.setMockFromIndex(from_mock_index);
        if (!submitPaperDialog.isShowing()) {
            submitPaperDialog.show();
        }
    }

    /**
     * The handler keeps ticking while paused, so remainTime is rebuilt from the value saved at
     * pause. Example: paused at 300 s and away 65 400 ms gives 300 - 65 = 235, since integer
     * division drops the fraction. Away longer than that clamps to 0, so the next tick submits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (origin == 3) {
            if (phoneTimeMillsWhenLeavePage != -1) {
                phoneTimeMillsWhenBackPage = System.currentTimeMillis();
                long leaveDurationMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
                timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDurationMockExam;
                remainTime = timerViewTimeMillsWhenBackPage;
                if (remainTime < 0) remainTime = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (origin == 3) {
            // Saves wall-clock time and the remaining seconds so onResume can compute time spent
            // away.
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = remainTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a visible dialog from outliving its window.
        if (submitPaperDialog != null && submitPaperDialog.isShowing()) submitPaperDialog.dismiss();
        // Drops pending ticks so no countdown or automatic submission runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills allData with one list per distinct block name, in order of first appearance. Example:
     * blocks A, B, A give [[q1, q3], [q2]]. Every question needs a non-null block name, because
     * equals is called on it. Only the map's keys are used, and each key rescans the whole list.
     */
    private void generateData(ArrayList<AnswerAnalysis> answerAnalyses) {
        if (answerAnalyses == null) return;
        LinkedHashMap<String, AnswerAnalysis> typeMap = new LinkedHashMap<>();
        for (AnswerAnalysis answerAnalysis : answerAnalyses) {
            // LinkedHashMap keeps insertion order of the keys; a later question with the same name
            // overwrites the value but not the key's position.
            typeMap.put(answerAnalysis.getBlockName(), answerAnalysis);
        }
        for (String s : typeMap.keySet()) {
            List<AnswerAnalysis> list = new ArrayList<>();
            for (int i = 0; i < answerAnalyses.size(); i++) {
                if (answerAnalyses.get(i).getBlockName().equals(s)) {
                    list.add(answerAnalyses.get(i));
                }
            }
            // Appends to the field, so this relies on being called once per activity.
            allData.add(list);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_card_for_official;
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

    //显示一个是否交卷的弹出框
    private void showEnsureSubmitPaper() {
        // Asks for confirmation before handing in. Cancel does nothing here, and confirming takes
        // the manual path.
        showCustomDialog(getString(R.string.submit_paper_cannot_answer), "", getString(R.string.str_cancel), getString(R.string.submit_paper), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // Cleared so that a manual submission gets the toast-and-navigate outcome rather
                // than the auto-submit dialog.
                autoToSubmit = false;
                submitAnswer();
            }
        });
    }

    //保存答题记录，成功后交卷
    public void submitAnswer() {
        showLoadingDialog();
        SubmitAnwerRquestBean submitAnwerRquestBean = new SubmitAnwerRquestBean();
        submitAnwerRquestBean.setExam_id(LoginUtils.getUserExamId());
        submitAnwerRquestBean.setOrgin(origin);
        submitAnwerRquestBean.setOrgin_id(originId);
        // Mock exams file the answer record under the sub-record id; every other origin uses
        // recordId.
        if (origin == 3) {
            submitAnwerRquestBean.setRecord_id(recordSubId);
        } else {
            submitAnwerRquestBean.setRecord_id(recordId);
        }
        submitAnwerRquestBean.setUser_id(LoginUtils.getLoginUserId());
        submitAnwerRquestBean.setQuestions(answerAnalyses);
        JsonObject jsonObject = JsonTool.object2JsonObject(submitAnwerRquestBean);
        if (jsonObject == null) return;
        String s = jsonObject.toString();
        // The whole request bean goes to the server as one JSON string.
        Call<String> stringCall = getPelvavexApi().savePracticeRecord(s);
        callEnqueue(stringCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // Response code 0 means the record was saved, and only then is the paper itself
                // submitted. Any other code just shows the server message if one was given.
                if (responseCode == 0) {
                    submitPaperMethodA();
                } else {
                    if (!TextUtils.isEmpty(message))
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }
        });
    }

    //交卷
    public void submitPaperMethodA() {
        showLoadingDialog();
        Call<String> submitPaperCall;
        // Mock exams submit by subject and mock id; any other origin submits by origin, paper id
        // and record id.
        if (origin == 3) {
            submitPaperCall = getPelvavexApi().submitMockPager(LoginUtils.getLoginUserId(), mockSubjectId, mockId);
        } else {
            submitPaperCall = getPelvavexApi().submitPager(origin, paper_id, recordId, LoginUtils.getLoginUserId());
        }
        callEnqueue(submitPaperCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    ActionUtil.examFinish();
                    // Real papers open the score report and close this card and the other exam
                    // screens listed. Mock exams show the auto-submit dialog or a "score published
                    // later" toast. Any other origin only gets examFinish.
                    if (origin == 1) {
                        toNextActivity(mActivity, OldPaperScoreReportActivity.class);
                        ActivityTools.finishActivity(AnswerCardForOfficial.class);
                        ActivityTools.finishActivity(WriteAnswerSheetActivity.class);
                        ActivityTools.finishActivity(PracticeActivity.class);
                        ActivityTools.finishActivity(NotesBeforeAnswerAty.class);
                        ActivityTools.finishActivity(PdfViewActivity.class);
                    } else if (origin == 3) {
                        if (autoToSubmit) {
                            showAutoSubmitDialog();
                        } else {
                            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getString(R.string.score_later_publish));
                            // When entered from the mock index, MockUtil closes the related
                            // screens; otherwise MainActivity opens with mIndex 1.
                            if (from_mock_index) {
                                MockUtil.finishActivitys();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mIndex", 1);
                                toNextActivity(mActivity, MainActivity.class, bundle);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(message))
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Posts the question number back only when the card was opened from a scan with a positive
        // number and wasn't closed through closeThis(true).
        if (from == FROM_ZXING && autoToThis && questionNumber > 0 && !clickNumber) {
            WriteAnswerEvent writeAnswerEvent = new WriteAnswerEvent();
            writeAnswerEvent.setNumber(questionNumber);
            EventBus.getDefault().post(writeAnswerEvent);
        }
        // Replaces the exit animation; this runs after super.finish() in the same call.
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }

    /**
     * Defaults to false, so closing with the close button or back still allows the event in
     * finish.
     */
    private boolean clickNumber;

    /**
     * Callers pass true to close the card without posting a WriteAnswerEvent.
     */
    public void closeThis(boolean clickNumber) {
        this.clickNumber = clickNumber;
        finish();
    }
}
