/*
 * Runs a timed mock-exam screen where each exercise is a page in a ViewPager, and the user tags
 * its items with score sections picked from a horizontal strip of flags. initData reads the
 * argument and exercise list from the intent, then builds each exercise's items, the pages, the
 * flag strip and the bottom counter, and starts a countdown. Page changes and EventBus flag events
 * refresh the strip for the current page. Submission takes two network calls: the record is saved
 * first, and the paper is submitted only when that call returns errorCode 0. onPause and onResume
 * snapshot clock and timer values so the countdown keeps shrinking while the screen is away.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.shenlun.HFJGFlagsAdapter;
import com.dalrotia.adapters.shenlun.HFJGPagerAdapter;
import com.dalrotia.adapters.shenlun.mock.MockShenLunAnswerCardAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunHFJGItem;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.shenlun.mock.MockShenLunPaperResponse;
import com.dalrotia.events.HFJGDoFlagEvent;
import com.dalrotia.events.HFJGFlagSelectedEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.practice.MockShenLunAnswerCardDialog;
import com.dalrotia.view.widget.timerview.DynamicConfig;
import com.dalrotia.view.widget.timerview.TimerView;

import io.sentry.Sentry;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MockShenLunHFJGActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.flags)
    RecyclerView flagsRcv;
    @BindView(com.pelvavex.live.R.id.back)
    ImageView back;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.font_size)
    ImageView fontSize;
    @BindView(R.id.draft_paper)
    ImageView draftPaper;
    @BindView(R.id.ll_time_view)
    TimerView timerView;
    @BindView(R.id.flagRl)
    RelativeLayout flagRl;
    @BindView(R.id.collectRl)
    RelativeLayout collectRl;
    @BindView(R.id.per_exercise_count_up_rl)
    RelativeLayout perExerciseCountUpRl;
    @BindView(R.id.currentPosition)
    TextView currentPosition;
    @BindView(R.id.green_hand_guide)
    ImageView hfjgGreenHandGuide;

    public boolean fullScreen = true;
    private DoShenLunArgument doShenLunArgument;
    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises;
    private HFJGFlagsAdapter hfjgFlagsAdapter;
    private SubmitPaperFailedDialog submitPaperFailedDialog;
    /**
     * Starts at construction time, so the swipe-to-open answer card is blocked for the first
     * second after launch. showAnswerCard resets it on every open, and onScroll needs more than
     * 1000 ms to have passed since then.
     */
    private long showAnswerCardTimeMills = System.currentTimeMillis();
    /**
     * Set by timeOver when this activity is not on top, and cleared by onResume, which then
     * submits exactly once.
     */
    private boolean timeOverSubmitPending = false;

    /**
     * -1 means no pause has been recorded, and onResume skips the timer correction until onPause
     * has set these. Phone times are milliseconds, while the timer values are whatever
     * getTotalCount returns.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;

    private GestureDetector gestureDetector;

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_hfjg;
    }

    @Override
    protected void initView() {
        back.setVisibility(View.GONE);

        // With the back button gone, the title is pinned to the parent's start edge.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) title.getLayoutParams();
        rl.addRule(RelativeLayout.ALIGN_PARENT_START);
        title.setLayoutParams(rl);
        title.setText(R.string.shenlun_practice_hfjg);

        timerView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rl2 = (RelativeLayout.LayoutParams) timerView.getLayoutParams();
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timerView.setLayoutParams(rl2);
        timerView.setImgGone(View.GONE);
        timerView.setTimerColorAndSize(R.color.c292e3e, 15);

        draftPaper.setVisibility(View.GONE);
        fontSize.setVisibility(View.GONE);

        // INVISIBLE, unlike GONE, keeps these views' space in the layout, and disabling them stops
        // clicks on them.
        flagRl.setVisibility(View.INVISIBLE);
        flagRl.setEnabled(false);
        collectRl.setVisibility(View.INVISIBLE);
        collectRl.setEnabled(false);
        perExerciseCountUpRl.setVisibility(View.INVISIBLE);
        perExerciseCountUpRl.setEnabled(false);

        // The guide keeps showing on each launch until its click listener stores this flag as
        // true.
        hfjgGreenHandGuide.setVisibility(Sputils.getBoolean("hfjg_green_hand_guide_showed", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        doShenLunArgument = (DoShenLunArgument) getIntent().getSerializableExtra("shenlun_practice_arguments");
        shenLunExercises = (ArrayList<ShenlunResult.ShenLunExercise>) getIntent().getSerializableExtra("shenlun_exercise");

        for(ShenlunResult.ShenLunExercise exercise : shenLunExercises){
            // Runs on every exercise before the pager adapter receives the list, so each exercise
            // is prepared before any page is built.
            PracticeUtil.createHFJGItems(exercise);
        }

        HFJGPagerAdapter adapter = new HFJGPagerAdapter(getSupportFragmentManager(), shenLunExercises);
        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);

        // Flags come from exercise 0 because the pager opens on item 0. If that list is null or
        // empty, no strip is built here, and refreshFlags builds it later on the first page whose
        // sections are non-empty.
        ArrayList<MockShenLunPaperResponse.ScoreSection> flags = new ArrayList<>();
        if(shenLunExercises != null && shenLunExercises.size() > 0){
            flags = shenLunExercises.get(0).getScore_section();
        }

        if(flags != null && flags.size() > 0){
            initFlags(flags);
        }

        // Must come after setAdapter, because refreshBotttomBar reads the adapter's count.
        refreshBotttomBar();
        startTimerTask();
    }

    @Override
    protected void initListener() {
        // Guarded so that a second call does not register the subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The empty listener makes both bars clickable, so touches on them are consumed and do not
        // reach views beneath.
        titleBar.setOnClickListener(noReplyClickListener);
        bottomBar.setOnClickListener(noReplyClickListener);

        hfjgGreenHandGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hfjgGreenHandGuide.setVisibility(View.GONE);
                Sputils.saveBoolean("hfjg_green_hand_guide_showed", true);
            }
        });

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if(viewPager.getAdapter() == null){
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

                // onScroll fires many times during one drag. On the last page, a leftward drag
                // that is more horizontal than vertical by over 10 px opens the answer card, for
                // example distanceX 25 and distanceY 8 give 17. The 1-second check limits this to
                // one dialog per second of dragging.
                boolean isLastPage = viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1;
                if(isLastPage){
                    //向左滑距离大于10
                    if(distanceX > 0 && Math.abs(distanceX) - Math.abs(distanceY) > 10){
                        //1秒内只能弹出答题卡一次
                        if(System.currentTimeMillis() - showAnswerCardTimeMills > 1000) {
                            showAnswerCard();
                        }
                    }
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @OnClick({R.id.answerCardRl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.answerCardRl:{
                showAnswerCard();
                break;
            }

            default:{
                break;
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A time-out submit that was deferred takes priority, and the timer correction is skipped
        // because the paper is being submitted.
        if(timeOverSubmitPending){
            timeOverSubmitPending = false;
            saveRecordAndSubmitPaper(true);
            return;
        }

        if(timerView != null && phoneTimeMillsWhenLeavePage != -1){
            phoneTimeMillsWhenBackPage = System.currentTimeMillis();
            // Worked example: the timer held 600 when paused and the screen was away for 90 500
            // ms. The integer division gives 90, so the timer restarts at 510. This arithmetic
            // treats the timer count as seconds.
            long leaveDuration = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;

            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDuration;

            timerView.setTotalCount((int) timerViewTimeMillsWhenBackPage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(timerView != null){
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            // Saves both the wall-clock time and the remaining count, so onResume can subtract the
            // time spent away.
            timerViewTimeMillsWhenLeavePage = timerView.getTotalCount();
        }
    }

    private void startTimerTask(){
        // Counts down from the argument's duration, cast to int, to 0 with seconds shown. timeOver
        // fires when it reaches the stop time.
        int duration = (int) doShenLunArgument.getHfjgDuration();
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setCountDown(true).setShowSecond(true).setTotalStartTime(duration).setStopTime(0);
        timerView.setConfig(builder.build());
        timerView.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                // Stops the timer before submitting. If this activity is not on top when time runs
                // out, the automatic submit waits until it resumes.
                timerView.destoryTime();
                if(ActivityTools.activityIsTop(MockShenLunHFJGActivity.this)){
                    saveRecordAndSubmitPaper(true);
                }else{
                    timeOverSubmitPending = true;
                }
            }
        });

        timerView.start();
    }

    private void showAnswerCard() {
        // Resets the swipe throttle whether the card was opened by the button or by a swipe.
        showAnswerCardTimeMills = System.currentTimeMillis();
        final MockShenLunAnswerCardDialog dialog = new MockShenLunAnswerCardDialog(this, doShenLunArgument.getPaperName(), shenLunExercises);
        dialog.setOnItemClickListener(new MockShenLunAnswerCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(ShenlunResult.ShenLunExercise shenLunExercise) {
                dialog.dismiss();
                // Question numbers are treated as 1-based page positions, so question 3 opens page
                // index 2.
                viewPager.setCurrentItem(shenLunExercise.getQuestion_number() - 1);
            }
        });
        dialog.setOnSubmitPaperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitPaperDialog();
            }
        });
        dialog.setBottomBtnText(getString(R.string.check_question));
        dialog.show();
    }

    private void showSubmitPaperDialog() {
        // Only the right button acts. It submits with timeOver false, so any failure is shown as a
        // toast and not as the failure dialog.
        showCustomDialog(getString(R.string.submit_paper_cannot_answer), "", getString(R.string.str_cancel), getString(R.string.submit_paper), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                saveRecordAndSubmitPaper(false);
            }
        });
    }

    private void saveRecordAndSubmitPaper(final boolean timeOver) {
        // The loading dialog stays up through submitPaper, and is dismissed there or on any error
        // here.
        showLoadingDialog();

        String record = createShenlunRecordStr();
        callEnqueue(getPelvavexApi().submitMockExpounding(record), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                if(errorCode == 0){
                    // The paper is submitted only after the record has been saved successfully, so
                    // a failed save never submits it.
                    submitPaper(timeOver);
                }else{
                    dismissLoadingDialog();
                    // On a forced time-out submit, failures show the retry dialog; on a user
                    // submit they show the server message as a toast.
                    if(timeOver){
                        showSubmitFailedDialog();
                    }else {
                        ToastUtils.showLovelyToast(getApplicationContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                if(timeOver){
                    showSubmitFailedDialog();
                }else {
                    ToastUtils.showLovelyToast(getApplicationContext(), message);
                }
            }
        });
    }

    private String createShenlunRecordStr(){
        // Serializes every exercise together with the argument into the record sent to the server.
        return PracticeUtil.createMockShenLunRecordStr(true, shenLunExercises, doShenLunArgument);
    }

    private void submitPaper(final boolean timeOver) {
        // Uses the logged-in user id and the mock and subject ids from the argument.
        callEnqueue(getPelvavexApi().mockShenLunSubmitPaper(LoginUtils.getLoginUserId(), doShenLunArgument.getMock_id(), doShenLunArgument.getMock_subject_id(), 1), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                if(errorCode == 0){
                    ActionUtil.examFinish();
                    // On success this activity and the two earlier mock screens are closed, after
                    // examFinish has run.
                    ActivityTools.finishActivity(MockShenLunHFJGActivity.class);
                    ActivityTools.finishActivity(MockShenLunPracticeActivity.class);
                    ActivityTools.finishActivity(MockShenLunNotesBeforeActivity.class);
                }else{
                    if(timeOver){
                        showSubmitFailedDialog();
                    }else {
                        ToastUtils.showLovelyToast(message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                if(timeOver){
                    showSubmitFailedDialog();
                }else {
                    ToastUtils.showLovelyToast(message);
                }
            }
        });
    }

    private void showSubmitFailedDialog() {
        // Created lazily once and reused, so repeated failures never stack dialogs.
        if (submitPaperFailedDialog == null) {
            submitPaperFailedDialog = new SubmitPaperFailedDialog(this);
        }

        // Shown only when it is not already showing and the activity is not finishing. A
        // BadTokenException from a dead window is reported to Sentry rather than crashing the app.
        if (!submitPaperFailedDialog.isShowing() && !MockShenLunHFJGActivity.this.isFinishing()) {
            try {
                submitPaperFailedDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Sentry.capture("please ignore this event," + e.getMessage());
            }
        }
    }

    private View.OnClickListener noReplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updates the position counter and swaps the flag strip to the new exercise's
            // sections.
            refreshBotttomBar();
            refreshFlags();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private HFJGFlagsAdapter.OnItemClickListener onItemClickListener = new HFJGFlagsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MockShenLunPaperResponse.ScoreSection scoreSection) {
            // The section goes to the first selected item, and the selection then moves to the
            // next item, so repeated taps fill items in order. For items A (selected), B and C,
            // one tap labels A and selects B. On C the selection stays put, so later taps
            // overwrite C. With no items, the method returns and posts no event.
            ArrayList<ShenLunHFJGItem> items = getTargetExercise().getHfjgItems();
            if(items == null || items.size() <= 0){
                return;
            }

            for(int i=0; i < items.size(); i++){
                ShenLunHFJGItem item = items.get(i);
                if(item.selected){
                    item.content_section_id = scoreSection.getContent_section_id();
                    item.score_section_id = scoreSection.getScore_section_id();
                    item.score_section_name = scoreSection.getScore_section_name();

                    if(i < items.size() - 1){
                        item.selected = false;
                        items.get(i + 1).selected = true;
                    }

                    break;
                }
            }

            // Carries the current page index, so subscribers can tell which exercise changed.
            HFJGDoFlagEvent event = new HFJGDoFlagEvent(viewPager.getCurrentItem());
            EventBus.getDefault().post(event);
        }
    };

    private ShenlunResult.ShenLunExercise getTargetExercise(){
        // Relies on the pager indices matching the list, which holds because the adapter was built
        // from this same list.
        return shenLunExercises.get(viewPager.getCurrentItem());
    }

    private void refreshBotttomBar(){
        // Shows the position 1-based alongside the page count, for example page index 1 of 5
        // passes 2 and 5.
        currentPosition.setText(getString(R.string.practice_current_position, viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount()));
    }

    private void refreshFlags(){
        ArrayList<MockShenLunPaperResponse.ScoreSection> flags = getTargetExercise().getScore_section();
        // If no strip was built in initData, the first page with sections builds it now, and
        // returns so that setFlags is not also called.
        if(hfjgFlagsAdapter == null){
            if(flags != null && flags.size() > 0){
                initFlags(flags);
            }
            return;
        }
        hfjgFlagsAdapter.setFlags(flags);
        hfjgFlagsAdapter.notifyDataSetChanged();
    }

    private void initFlags(ArrayList<MockShenLunPaperResponse.ScoreSection> flags){
        hfjgFlagsAdapter = new HFJGFlagsAdapter(flags);
        hfjgFlagsAdapter.seOnItemClickListener(onItemClickListener);
        // Lays the flags out in a single horizontal row.
        flagsRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        flagsRcv.setAdapter(hfjgFlagsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHFJGFlagSelectedEvent(HFJGFlagSelectedEvent event){
        // Marks selected only the section whose id equals the event's id and clears all others,
        // then redraws the strip.
        for(MockShenLunPaperResponse.ScoreSection scoreSection : getTargetExercise().getScore_section()){
            scoreSection.setSelected(scoreSection.getScore_section_id().equals(event.getScore_section_id()));
        }

        refreshFlags();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before the children do, and consumes nothing, so super
        // still delivers the events and pager swipes keep working.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
