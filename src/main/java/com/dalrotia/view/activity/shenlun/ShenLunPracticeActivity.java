/*
 * Shows an essay-style practice paper, with materials in a top pager and questions in a bottom
 * pager, loaded in two network steps. fetchData asks for the paper record. handleData indexes
 * prior answer records by question ID into exer_recode and follows the returned json_url.
 * getExerciseList then parses the question set, merges flag states from exer_recode and builds
 * both pagers in refreshUI. The bottom pager's adapter is the one store of exercises: flagging,
 * the answer card and the record JSON all read from it, so they see nothing until refreshUI has
 * run. Back saves the record and exits, while submitting from the answer card saves first and
 * submits only after that save succeeds.
 */
package com.dalrotia.view.activity.shenlun;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.shenlun.BottomPagerAdapter;
import com.dalrotia.adapters.shenlun.TopPagerAdapter;
import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunRecord;
import com.dalrotia.beans.shenlun.ShenLunRecordQuestion;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.ViewPagerScrollEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.practice.bean.ExerciseRecord;
import com.dalrotia.practice.bean.PaperQuestionResponse;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.practice.ShenlunAnswerCardDialog;
import com.dalrotia.view.widget.timerview.TimerView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * EventBus subscribers below toggle the bars, jump pages and resize the hint text. They are
 * registered in initListener and removed in onDestroy.
 */
public class ShenLunPracticeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    RelativeLayout titlebar;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottombar;


    /**
     * Tracks whether the title and bottom bars are hidden. initView sets it true after hiding
     * them, and onNotOptionAreaClick reads it to choose between exiting and entering full screen,
     * then flips it.
     */
    public boolean fullScreen = false;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.flag)
    ImageView flag;
    @BindView(R.id.currentPosition)
    TextView currentPosition;
    @BindView(R.id.ll_time_view)
    TimerView timerView;
    @BindView(R.id.collectRl)
    RelativeLayout collectRl;
    @BindView(R.id.draft_paper)
    ImageView draftPaper;
    @BindView(R.id.top_viewpager)
    ViewPagerFixed topViewPager;
    @BindView(R.id.bottom_viewpager)
    ViewPagerFixed bottomViewPager;

    @BindView(R.id.top_indicator)
    DalrotiaMagicIndicator topIndicator;
    @BindView(R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    @BindView(R.id.per_exercise_count_up_rl)
    RelativeLayout perExerciseCountUpRl;
    @BindView(R.id.tv_shenlun_hint)
    TextView tvShenLunHint;

    /**
     * Read from the intent in initData and dereferenced by every request, the answer card and the
     * report arguments, so the launching intent must carry it.
     */
    private DoShenLunArgument doShenLunArgument;

    /**
     * Built in initView and fed every touch by dispatchTouchEvent; it only watches for a swipe
     * past the last question.
     */
    private GestureDetector gestureDetector;
    /**
     * Time the answer card was last opened; the swipe trigger needs more than 1000 ms since then.
     * It starts at construction time, so swipes in the first second are also ignored. Example:
     * card opened at 5000 ms, a swipe at 5800 gives 800 and is ignored, and one at 6100 gives 1100
     * and opens it again.
     */
    private long showAnswerCardTimeMills = System.currentTimeMillis();

    //请求过程中处理的应答记录, key是ID,方便查找
    public HashMap<String,ExerciseRecord> exer_recode = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_practice;
    }

    @Override
    protected void initView() {

        // Sets the rich-text cache folder before the pager fragments render any content; onDestroy
        // releases it with RichText.recycle.
        RichText.initCacheDir(getApplicationContext());

        timerView.setVisibility(View.GONE);
        draftPaper.setVisibility(View.GONE);
        collectRl.setVisibility(View.INVISIBLE);
        perExerciseCountUpRl.setVisibility(View.INVISIBLE);
        // The page starts with the bars hidden, and fullScreen is set to match so the first tap
        // outside the options brings them back.
        AnimationUtils.enterFullScreen(titlebar, bottombar);
        fullScreen = true;

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // Before the data loads there is no adapter, so the count below cannot be read and
                // the swipe check is skipped.
                if(null==bottomViewPager.getAdapter()){
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

                // GestureDetector reports distanceX as previous X minus current X, so a positive
                // value means the finger moved left, toward a next page. On the last page that is
                // a swipe past the end.
                boolean isLast = bottomViewPager.getCurrentItem() == bottomViewPager.getAdapter().getCount() - 1;
                // The horizontal move must beat the vertical one by more than 10 px. Example:
                // distanceX 15 and distanceY 3 give 12 and trigger; distanceX 8 with no vertical
                // move gives 8 and does not.
                if (isLast && distanceX > 0 && Math.abs(distanceX)-Math.abs(distanceY)>10) {
                    // 增加1秒冷却时间
                    if(System.currentTimeMillis()-showAnswerCardTimeMills>1000){
                        showAnswerCard();
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        //设置提示字体大小
        int size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        // The stored font value is halved for the hint. For example, a stored 36 becomes 18;
        // onFontSizeChangeEvent halves the same way so both paths agree.
        size = size / 2;
        tvShenLunHint.setTextSize(size);
    }

    @Override
    protected void initData() {
        // Key must match the one the launching screen uses; a missing extra leaves the field null.
        doShenLunArgument = (DoShenLunArgument) getIntent().getSerializableExtra("shenlun_practice_arguments");
        fetchData();
    }

    @Override
    protected void initListener() {
        // EventBus throws if a subscriber registers twice, so registration is skipped when already
        // done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
                if (shenLunExercises == null || shenLunExercises.size() <= 0) {
                    return;
                }
                // The pager position is used directly as the list index; this holds because the
                // adapter pages are built from this same list in the same order.
                ShenlunResult.ShenLunExercise exercise = shenLunExercises.get(position);
                // Keeps the counter and flag icon in step with the newly shown question.
                refreshBottomBar(exercise,shenLunExercises.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoexerciseEvent(DoExerciseEvent doExerciseEvent) {
        // Only type 0, a tap outside the option area, is handled, toggling the bars; other types
        // are ignored.
        switch (doExerciseEvent.type) {
            case 0:
                onNotOptionAreaClick();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerScrollEvent(ViewPagerScrollEvent event) {
        if (bottomViewPager != null) {
            // The event's index is a bottom-pager page index; the null check guards against an
            // event arriving without the view.
            bottomViewPager.setCurrentItem(event.getTargetIndex());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // Same halving as initView, so a live font change and a fresh start show the same hint
        // size.
        int size = event.getSize().size_px / 2;
        tvShenLunHint.setTextSize(size);
    }

    @OnClick({2131296351, 2131296696, 2131296694, 2131296327, 2131297248})
    public void onClick(View v) {
        // Branches on the clicked view's id; an id with no branch does nothing. Opening the answer
        // card here has no cooldown, unlike the swipe path.
        int id = v.getId();
        if (id == com.pelvavex.live.R.id.back) {
            onBackPressedSupport();
        }else if (id == R.id.font_size) {
            ActionUtil.changeFontSize(this);
        }else if (id == R.id.flagRl) {
            doFlag();
        }else if (id == R.id.answerCardRl) {
            showAnswerCard();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes: its result is ignored and the event still goes to the
        // pagers, so swipe detection never blocks paging.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressedSupport() {
        //保存练习记录
        saveRecord();
        //点击返回键 退出页面
        finish();
    }

    private void saveRecord() {
        // The empty success callback ignores the server's reply, so leaving the page never depends
        // on the save.
        RequestUtils.callEnqueue(getPelvavexApi().shenLunSubmitPaperRecord(createRecordStr()),new SimpleCallBackA(){
            @Override
            public void onSuccess(Call<String> call, int errorCode, String data, String jsonStr) {

            }
        });
    }

    private void doFlag() {
        ShenlunResult.ShenLunExercise shenLunExercise = getShenLunExercise();
        if (null == shenLunExercise) {
            return;
        }

        // The icon's activated state mirrors the current question's flag, set by refreshBottomBar
        // and refreshUI, so it tells which way to toggle.
        boolean isCancelFlag = flag.isActivated();
        if (isCancelFlag) {
            cancelFlag(shenLunExercise);

        } else {
            flag(shenLunExercise);
        }
    }

    private void cancelFlag(ShenlunResult.ShenLunExercise shenLunExercise) {
        showLoadingDialog();
        // Unflagging goes to the server first. Local state clears only when errorCode is 0; a
        // nonzero code or a failed call shows a toast and leaves the question flagged.
        callEnqueue(getPelvavexApi().cancelFlag(LoginUtils.getLoginUserId(),shenLunExercise.getQuestion_id(),doShenLunArgument.getRecord_id(),doShenLunArgument.getOrgin()),new SimpleCallBackA(){
            @Override
            public void onSuccess(Call<String> call, int errorCode, String messageId, String data) {
                dismissLoadingDialog();
                if (0 == errorCode) {
                    shenLunExercise.setFlagged(false);
                    flag.setActivated(false);
                    return;
                }
                ToastUtils.showLovelyToast(getApplicationContext(), getString(R.string.cancel_flag_failed));
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(getApplicationContext(), getString(R.string.cancel_flag_failed));
            }
        });
    }

    /**
     * Flagging changes only local state; the server learns of it through is_signed in the record
     * JSON on the next save.
     */
    private void flag(ShenlunResult.ShenLunExercise shenLunExercise) {
        shenLunExercise.setFlagged(true);
        flag.setActivated(true);

    }

    @Nullable
    private ShenlunResult.ShenLunExercise getShenLunExercise() {
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
        if (shenLunExercises == null || shenLunExercises.size() <= 0) {
            return null;
        }

        // Indexes by the bottom pager's current page; an empty or unloaded list returns null, and
        // doFlag then does nothing.
        return shenLunExercises.get(bottomViewPager.getCurrentItem());
    }

    private void showAnswerCard() {
        // Stamped before opening, so a swipe right after a button-opened card is also held back
        // for a second.
        showAnswerCardTimeMills = System.currentTimeMillis();
        ShenlunAnswerCardDialog dialog = new ShenlunAnswerCardDialog(this, doShenLunArgument.getPaperName(), getShenLunExercises());
        dialog.setOnSubmitPaperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                saveRecordAndSubmitPaper();


            }
        });
        dialog.show();
    }

    /**
     * 先保存记录
     * 提交试卷
     */
    private void saveRecordAndSubmitPaper() {
        // One loading dialog spans both the save and the submit. It is dismissed here on a failed
        // save, or in submitPaper's callbacks otherwise.
        showLoadingDialog();

        callEnqueue(getPelvavexApi().shenLunSubmitPaperRecord(createRecordStr()),new SimpleCallBackA(){
            @Override
            public void onSuccess(Call<String> call, int errorCode, String data, String jsonStr) {
                // Submission starts only after the record save returns 0, so the server has the
                // latest flags first.
                if (0 == errorCode) {
                    submitPaper();
                    return;
                }

                dismissLoadingDialog();
                ToastUtils.showLovelyToast(getApplicationContext(),data);
            }

            @Override
            public void onFailed(int errorCode, String data) {
                super.onFailed(errorCode, data);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(getApplicationContext(), data);
            }
        });


    }

    /**
     * 提交试卷
     */
    private void submitPaper() {
        callEnqueue(getPelvavexApi().shenLunSubmitPaper(doShenLunArgument.getPaper_id(),doShenLunArgument.getRecord_id(), LoginUtils.getLoginUserId(),0,1),new SimpleCallBackA(){
            @Override
            public void onSuccess(Call<String> call, int errorCode, String data, String jsonStr) {
                dismissLoadingDialog();
                if (0 == errorCode) {
                    // On success it opens the score report, then closes this page and the notes
                    // page through ActivityTools.
                    toShenLunReportAty();
                    ActionUtil.examFinish();

                    //finish当前页面
                    ActivityTools.finishActivity(ShenLunPracticeActivity.class);
                    //finish注意事项页面
                    ActivityTools.finishActivity(ShenLunNotesBeforeActivity.class);
                } else {
                    ToastUtils.showLovelyToast(getApplicationContext(),data);
                }
            }

            @Override
            public void onFailed(int errorCode, String data) {
                super.onFailed(errorCode, data);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(getApplicationContext(), data);
            }
        });
    }

    private void toShenLunReportAty() {
        // Report arguments reuse the paper ID as origin ID and carry the same record ID, so the
        // report matches this attempt.
        ShenLunArgument shenLunArgument = new ShenLunArgument();
        shenLunArgument.setChannel(1);
        shenLunArgument.setOrgin(doShenLunArgument.getOrgin());
        shenLunArgument.setOrgin_id(doShenLunArgument.getPaper_id());
        shenLunArgument.setRecordId(doShenLunArgument.getRecord_id());

        ActionUtil.shenlunScoreReport(this, shenLunArgument);
    }

    /**
     * Builds one question entry per exercise in pager order; with no data loaded the record goes
     * out with an empty question list. Of the per-question fields, only is_signed reflects what
     * the user did here. Example: three questions with only the second flagged give is_signed 0,
     * 1, 0.
     */
    private String createRecordStr() {
        ShenLunRecord shenLunRecord = new ShenLunRecord();
        shenLunRecord.setUser_id(LoginUtils.getLoginUserId());
        shenLunRecord.setExam_id(LoginUtils.getUserExamId());
        shenLunRecord.setOrgin(doShenLunArgument.getOrgin());
        shenLunRecord.setOrgin_id(doShenLunArgument.getPaper_id());
        shenLunRecord.setRecord_id(doShenLunArgument.getRecord_id());
        ArrayList<ShenLunRecordQuestion> recordQuestions = new ArrayList<>();
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
        if (shenLunExercises != null && shenLunExercises.size() > 0) {
            for (ShenlunResult.ShenLunExercise exercise : shenLunExercises) {
                ShenLunRecordQuestion shenLunRecordQuestion = new ShenLunRecordQuestion();
                shenLunRecordQuestion.setQuestion_id(String.valueOf(exercise.getQuestion_id()));
                shenLunRecordQuestion.setQuestion_number(exercise.getQuestion_number());
                shenLunRecordQuestion.setIs_hf(0);
                shenLunRecordQuestion.setUser_answer("");
                shenLunRecordQuestion.setDuration(0);
                shenLunRecordQuestion.setIs_signed(exercise.isFlagged() ? 1 : 0);
                shenLunRecordQuestion.setType(exercise.getType());
                recordQuestions.add(shenLunRecordQuestion);
            }
        }
        shenLunRecord.setQuestions(recordQuestions);
        return JsonTool.Json2String(shenLunRecord);
    }

    public void refreshBottomBar(ShenlunResult.ShenLunExercise exercise, int dataSize)
    {
        // The counter shows the question's own number, not the pager index, over the total count.
        String currentPositionStr = getString(R.string.practice_current_position, exercise.getQuestion_number(), dataSize);
        currentPosition.setText(currentPositionStr);
        flag.setActivated(exercise.isFlagged());
    }

    /**
     * Flips between the two bar states; the state lives in fullScreen, not in the views.
     */
    private void onNotOptionAreaClick() {
        if (fullScreen) {
            AnimationUtils.exitFullScreen(titlebar, bottombar);
            fullScreen = false;
        } else {
            AnimationUtils.enterFullScreen(titlebar, bottombar);
            fullScreen = true;
        }
    }

    private void fetchData() {
        showLoadingDialog();
        // The paper ID is parsed to int here, so a non-numeric ID throws before the request is
        // queued, with the loading dialog already shown.
        callEnqueue(getPelvavexApi().getPaperExercisesJson(LoginUtils.getLoginUserId(), Integer.parseInt(doShenLunArgument.getPaper_id()), doShenLunArgument.getRecord_id(), doShenLunArgument.getOrgin()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String data,String jsonStr) {
                // Clears any earlier error view first, so a retry that succeeds does not leave it
                // on screen.
                errorView.setVisibility(View.GONE);
                // On success the loading dialog stays open, because handleData starts a second
                // request that dismisses it.
                if ((0 == errorCode) &&(!TextUtils.isEmpty(jsonStr))) {
                    //请求成功,处理结果
                    handleData(jsonStr);
                }else {
                    //code不为0,或应答体为空
                    dismissLoadingDialog();
                    // Error code 1 covers both a nonzero code and an empty body.
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String data) {
                super.onFailed(errorCode, data);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    //对请求的数据做下处理
    private void handleData(String jsonStr){
        // The records map is replaced only when the response carries records; otherwise entries
        // from an earlier load stay in place.
        PaperQuestionResponse paperQuestionResponse = JsonTool.Gson2Bean(jsonStr, PaperQuestionResponse.class);

        //对应答记录做处理
        if (null != paperQuestionResponse && null != paperQuestionResponse.getExer_recode()) {
            exer_recode.clear();
            for (ExerciseRecord item:paperQuestionResponse.getExer_recode()
                 ) {
                exer_recode.put(item.getQuestion_id(),item);
            }
        }

        //正常逻辑
        if ((null != paperQuestionResponse) && (!TextUtils.isEmpty(paperQuestionResponse.getJson_url()))) {
            // The question set itself lives at this URL and is fetched separately.
            getExerciseList(paperQuestionResponse.getJson_url());
        } else {
            dismissLoadingDialog();
            showError(1);
        }
    }

    private void getExerciseList(String url) {
        callEnqueue(getPelvavexApi().getExerciseList(url), new SimpleCallBackB() {
            @Override
            public void onSuccess(String response) {
                // Ends the loading begun in fetchData, whatever the outcome of this second
                // request.
                dismissLoadingDialog();
                errorView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(response)) {
                    //如果结果为空
                    showError(1);
                    return;
                }

                // An unparsable body gives null and falls through to showError(1).
                ShenlunResult shenlunResult = JsonTool.Gson2Bean(response, ShenlunResult.class);
                if (shenlunResult != null) {
                    //拼装试题的"是否收藏"
                    inflateShenlunResult(shenlunResult);
                    refreshUI(shenlunResult);
                    return;
                }

                showError(1);
            }

            @Override
            public void onFailed(int errorCode, String data) {
                super.onFailed(errorCode, data);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    //遍历设置试题的"是否收藏"
    private void inflateShenlunResult(ShenlunResult shenlunResult) {
        // The loop reads getQuestion directly, so the parsed result must carry a question list.
        List<ShenlunResult.ShenLunExercise> questionList = shenlunResult.getQuestion();

        for (ShenlunResult.ShenLunExercise item : questionList) {
            // Map keys are the records' question_id strings, so the exercise's ID is converted
            // with String.valueOf to match. Exercises with no record keep whatever flag was
            // parsed.
            ExerciseRecord record = exer_recode.get(String.valueOf(item.getQuestion_id()));
            if (null!=record) {
                //此题为已做,设置其是否收藏属性
                boolean isFlag = (record.getIs_signed() ==1);
                item.setFlagged(isFlag);
            }
        }
    }


    /**
     * The error view offers back, which saves and exits like the back key, and retry, which
     * restarts the whole two-step load from fetchData.
     */
    protected void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig
                .Builder()
                .setBackVisible(true)
                .setBackClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressedSupport();
                    }
                })
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });
        errorView.setConfig(builder.build());
    }

    private void refreshUI(ShenlunResult result) {

        // Both adapters share the support FragmentManager; the indicators are bound after each
        // setAdapter so they read the new page counts.
        TopPagerAdapter topPagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), result.getMaterial());
        topViewPager.setAdapter(topPagerAdapter);
        topIndicator.bindViewPager(topViewPager);

        BottomPagerAdapter bottomPagerAdapter = new BottomPagerAdapter(getSupportFragmentManager(), result.getQuestion());
        bottomViewPager.setAdapter(bottomPagerAdapter);
        bottomIndicator.setViewPager(bottomViewPager);

        // onPageSelected does not fire for the initial page, so the first question's flag and
        // counter are set here directly.
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = bottomPagerAdapter.getShenLunExercises();
        if (shenLunExercises != null && shenLunExercises.size() > 0) {
            ShenlunResult.ShenLunExercise exercise = shenLunExercises.get(0);
            flag.setActivated(exercise.isFlagged());
            String currentPositionStr = getString(R.string.practice_current_position, exercise.getQuestion_number(), shenLunExercises.size());
            currentPosition.setText(currentPositionStr);
        }
    }

    private ArrayList<ShenlunResult.ShenLunExercise> getShenLunExercises() {
        // Returns an empty list while no adapter is set. The adapter's own list is returned as is,
        // which may be null, so callers check for both null and empty.
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();
        if (bottomViewPager != null && bottomViewPager.getAdapter() != null) {
            shenLunExercises = ((BottomPagerAdapter) bottomViewPager.getAdapter()).getShenLunExercises();
        }
        return shenLunExercises;
    }

}
