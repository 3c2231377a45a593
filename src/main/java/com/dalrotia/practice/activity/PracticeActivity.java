/*
 * Runs a paged question-practice screen whose behaviour depends on a practice type read from the
 * launching intent. initData has a factory build a presenter for that type, and the presenter's
 * baseExercises list backs both the ViewPager adapter and the lookups here. Clicks, EventBus
 * events and swipe gestures are all forwarded to presenter calls. The timer view, two count-up
 * views and a pause mask share the timing state: backgrounding or tapping the timer shows the
 * mask, whose listener pauses every timer and broadcasts the pause. For mock papers, onPause and
 * onResume instead deduct the time spent away from the countdown.
 */
package com.dalrotia.practice.activity;

import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.events.evaluate.OutSideViewPagerNextExerciseEvent;
import com.dalrotia.practice.adapter.NewDoExerciseAdapter;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.event.SaveRecordEvent;
import com.dalrotia.practice.event.SoftKeyBoardShowEvent;
import com.dalrotia.practice.event.TimeStartPauseEvent;
import com.dalrotia.practice.factory.ConcretePracticePresenterFactory;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.view.widget.CountUpTextView;
import com.dalrotia.view.widget.DraftPaperView;
import com.dalrotia.view.widget.PauseMask;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.timerview.TimerView;
import com.gyf.barlibrary.ImmersionBar;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeActivity extends BaseActivity {

    @BindView(com.dalrotia.questions.R.id.flag)
    public ImageView flag;
    @BindView(com.dalrotia.questions.R.id.collect)
    public ImageView collect;
    @BindView(com.dalrotia.questions.R.id.collectRl)
    public RelativeLayout collectRl;
    @BindView(com.dalrotia.questions.R.id.tiku_bottom)
    public LinearLayout tikuBottom;
    /**
     * Values of the "practice_type" extra. Book, AI book and real paper share the pause-mask
     * handling, mock paper gets countdown deduction and no manual pause, and 2 is not used.
     */
    public static final int PRACTICE_TYPE_BOOK = 0;
    public static final int PRACTICE_TYPE_REAL_PAPER = 1;
    public static final int PRACTICE_TYPE_MOCK_PAPER = 3;
    public static final int PRACTICE_TYPE_XINGCE_GUFEN = 4;
    public static final int PRACTICE_TYPE_MIXED_GUFEN = 5;
    public static final int PRACTICE_TYPE_AI_BOOK = 6;
    public int practiceType;
    // 试卷名
    public String paperTitle;
    @BindView(com.dalrotia.questions.R.id.viewPager)
    public ViewPager viewPager;
    @BindView(com.dalrotia.questions.R.id.currentPosition)
    public TextView currentPosition;
    @BindView(com.dalrotia.questions.R.id.learn_bottom)
    public LinearLayout learnBottom;
    @BindView(com.dalrotia.questions.R.id.learn_currentPosition)
    public TextView learnCurrentPosition;
    @BindView(com.dalrotia.questions.R.id.learn_flag)
    public ImageView learnFlag;
    @BindView(com.dalrotia.questions.R.id.ll_time_view)
    public TimerView timerControlView;
    @BindView(com.dalrotia.questions.R.id.count_up_text_view)
    public CountUpTextView countUpTextView;
    @BindView(com.dalrotia.questions.R.id.learn_count_up_text_view)
    public CountUpTextView learnCountUpTextView;
    @BindView(com.dalrotia.questions.R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(com.dalrotia.questions.R.id.bottom_bar)
    public RelativeLayout bottomBar;
    @BindView(com.dalrotia.questions.R.id.font_size)
    public ImageView fontSizeIcon;
    // 草稿纸icon
    @BindView(com.dalrotia.questions.R.id.draft_paper)
    public ImageView draftPaperIcon;
    // 草稿纸控件
    @BindView(com.dalrotia.questions.R.id.draft_paper_view)
    DraftPaperView draftPaperView;
    @BindView(R.id.title)
    public TextView blockName;
    @BindView(com.dalrotia.questions.R.id.per_exercise_count_up_rl)
    public RelativeLayout perExerciseCountUpRl;
    //声明ViewError控件
    @BindView(com.dalrotia.questions.R.id.empty_view)
    public ViewErrorView errorView;
    public NewDoExerciseAdapter doExerciseAdapter;
    private PauseMask pauseMask;
    public BasePracticePresenter basePracticePresenter;
    private GestureDetector gestureDetector;
    /**
     * Wall-clock time of the last showAnswerCard call; the fling handler ignores a new trigger
     * that comes within 1000 ms of it.
     */
    private long showAnswerCardTimeMills;
    /**
     * Snapshots for mock papers taken in onPause and used in onResume. -1 means no onPause has
     * happened yet, so the first onResume after creation skips the deduction.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;
    /**
     * Starts true because initView enters full screen. onNotOptionAreaClick flips it, and
     * onSoftKeyBoardShow sets it back to true.
     */
    public boolean fullScreen = true;

    @Override
    protected int getLayout() {
        return com.dalrotia.questions.R.layout.activity_practice;
    }

    @Override
    protected void initImmersionBar() {
//        配置沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        // The same status bar settings are applied again in onSoftKeyBoardShow and in the
        // full-screen branch of onNotOptionAreaClick, so a change here must be repeated in both
        // places.
        mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.dalrotia.questions.R.color.cf8f8fa)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        pauseMask = new PauseMask(this);
        RichText.initCacheDir(getApplicationContext());
        // Bars start hidden, which matches the initial value of fullScreen.
        AnimationUtils.enterFullScreen(titleBar, bottomBar);
    }

    @Override
    protected void initData() {
        // The order matters: the type must be known before the factory picks a presenter, and the
        // presenter must exist before the adapter is built from its baseExercises. Data is fetched
        // only after the adapter is attached. A missing extra falls back to PRACTICE_TYPE_BOOK.
        practiceType = getIntent().getIntExtra("practice_type", PRACTICE_TYPE_BOOK);
        paperTitle = getIntent().getStringExtra("pager_title");
        ConcretePracticePresenterFactory concretePracticePresenterFactory = new ConcretePracticePresenterFactory();
        basePracticePresenter = concretePracticePresenterFactory.createPracticePresenter(practiceType, this);
        doExerciseAdapter = new NewDoExerciseAdapter(getSupportFragmentManager(), basePracticePresenter.baseExercises, practiceType);
        viewPager.setAdapter(doExerciseAdapter);
        //一进来就check用户是否进行过首次引导
        basePracticePresenter.firstToGuideActivity();
        basePracticePresenter.fetchData();
        basePracticePresenter.changeBottom();
        basePracticePresenter.startTimerTask();
    }

    @Override
    protected void initListener() {
        // register
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
        pauseMask.setShowListener(pauseMaskShowListener);
        // The fling handler opens the answer card when the user swipes forward on the last
        // question, where there is no next page to move to.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // distance stays -1 when either event is missing, and that value fails both
                // distance thresholds below.
                int distance = -1;
                if (e1 != null && e2 != null) {
                    int e1LeftMargin = (int) e1.getX();
                    int e2LeftMargin = (int) e2.getX();
                    // The value is positive when the finger moved from right to left, the
                    // direction that moves to the next page.
                    distance = e1LeftMargin - e2LeftMargin;
                }
                Exercise exercise = basePracticePresenter.getTargetExercise();
                if (exercise != null) {
                    // The check only passes on the last question, where question_number equals the
                    // manager's total count.
                    if (exercise.question_number == PracticeManager.getInstance().getTotalCount()) {
                        // The swipe qualifies if it is longer than 350 px, or longer than 170 px
                        // with a horizontal speed above 2000. For example, distance 200 with
                        // velocityX -2500 qualifies, but distance 200 with velocityX 1500 does
                        // not.
                        if (distance > 350 || (distance > 170 && Math.abs(velocityX) > 2000)) {
                            // It also needs more than 1000 ms since the answer card was last shown
                            // and the draft paper view to be GONE, so no swipe is handled while
                            // the draft is open.
                            if (System.currentTimeMillis() - showAnswerCardTimeMills > 1000 && draftPaperViewIsVisibility()) {
                                showAnswerCard();
                            }
                        }
                    }
                }
                // The gesture is only observed: the parent's result is returned, and
                // dispatchTouchEvent does not use it.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        ((BaseApplication) getApplication()).registerEnterBackgroundListener(appEnterBackgroundListener);
    }

    /**
     * Returns true only when the draft paper view is bound and its visibility is GONE.
     */
    private boolean draftPaperViewIsVisibility() {
        return draftPaperView != null && draftPaperView.getVisibility() == View.GONE;
    }

    /**
     * Registered in initListener and removed in onDestroy. For book, AI book and real paper types
     * it shows the pause mask, which pauses the timers through pauseMaskShowListener; onResume
     * dismisses the mask again for the same types.
     */
    private BaseApplication.AppEnterBackgroundListener appEnterBackgroundListener = new BaseApplication.AppEnterBackgroundListener() {
        @Override
        public void enterBackground() {
            // 应用进入后台时，练习类页面展示暂停遮罩
            if (isFinishing()) return;
            if (practiceType == PRACTICE_TYPE_BOOK || practiceType == PRACTICE_TYPE_AI_BOOK || practiceType == PRACTICE_TYPE_REAL_PAPER) {
                if (pauseMask != null && !pauseMask.isShowing()) {
                    // The mask shows how many questions are answered, counted over the flattened
                    // exercise list from PracticeUtil.unzip.
                    int count = basePracticePresenter.getHaveDoneCount(PracticeUtil.unzip(basePracticePresenter.baseExercises));
                    pauseMask.show(count);
                }
            }
        }
    };

    /**
     * This is a linear search over top-level exercises and the sub-exercises of material items. A
     * nested match returns the sub-exercise rather than its MaterialExercise, and the result is
     * null when no id matches.
     */
    public BaseExercise getExerciseById(String id) {
        for (BaseExercise baseExercise : basePracticePresenter.baseExercises) {
            if (baseExercise instanceof Exercise) {
                if (((Exercise) baseExercise).question_id.equals(id)) {
                    return baseExercise;
                }
            } else if (baseExercise instanceof MaterialExercise) {
                for (Exercise exercise : ((MaterialExercise) baseExercise).exercises) {
                    if (exercise.question_id.equals(id)) {
                        return exercise;
                    }
                }
            }
        }
        return null;
    }

    @OnClick({com.dalrotia.questions.R.id.answerCardRl,
            com.dalrotia.questions.R.id.learn_answerCardRl, com.dalrotia.questions.R.id.flagRl,
            com.dalrotia.questions.R.id.learn_flagRl, com.dalrotia.questions.R.id.font_size, com.dalrotia.questions.R.id.collectRl,
            com.pelvavex.live.R.id.back, com.dalrotia.questions.R.id.draft_paper, com.dalrotia.questions.R.id.ll_time_view})
    public void onClick(View view) {
        // The normal and learn-mode variants of the flag and answer-card buttons map to the same
        // actions.
        switch (view.getId()) {
            case com.pelvavex.live.R.id.back:
                // The back button goes through onBackPressedSupport, so the record is submitted
                // before the activity finishes.
                onBackPressedSupport();
                break;
            case com.dalrotia.questions.R.id.flagRl:
            case com.dalrotia.questions.R.id.learn_flagRl:
                doFlag();
                break;
            case com.dalrotia.questions.R.id.answerCardRl:
            case com.dalrotia.questions.R.id.learn_answerCardRl:
                showAnswerCard();
                break;
            case com.dalrotia.questions.R.id.font_size:
                showFontSizeDialog();
                break;
            // 收藏按钮点击监听
            case com.dalrotia.questions.R.id.collectRl:
                basePracticePresenter.doCollect();
                break;
            case com.dalrotia.questions.R.id.draft_paper:
                showDraftPaper();
                break;
            case com.dalrotia.questions.R.id.ll_time_view:
                onTimerViewClick();
                break;
        }
    }

    public void showAnswerCard() {
        umengEvent(getString(com.dalrotia.questions.R.string.user_click_show_answer_card_btn));
        // The time stamp lets the fling handler suppress a second trigger within 1000 ms.
        showAnswerCardTimeMills = System.currentTimeMillis();
        basePracticePresenter.showAnswerCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftKeyBoardShow(SoftKeyBoardShowEvent event) {
        // When the keyboard appears, the bars are forced back to full screen and the status bar
        // setup is applied again with keyboardEnable.
        AnimationUtils.enterFullScreen(titleBar, bottomBar);
        fullScreen = true;
        mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.dalrotia.questions.R.color.cf8f8fa)
                .keyboardEnable(true).init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoexerciseEvent(final DoExerciseEvent doExerciseEvent) {
        // Event types: 0 is a tap outside the options, which hides the keyboard or toggles the
        // bars; 1 is a chosen option, which advances; 2 jumps without animation to
        // positionInViewPager. Any other type is ignored.
        switch (doExerciseEvent.type) {
            case 0:
                onNotOptionAreaClick();
                break;
            case 1:
                onSingleOptionAreaClick(doExerciseEvent);
                break;
            case 2:
                viewPager.setCurrentItem(doExerciseEvent.positionInViewPager, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveRecordEvent(SaveRecordEvent saveRecordEvent) {
        saveRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextExerciseEvent(OutSideViewPagerNextExerciseEvent event) {
        // 多题材料题点击下一题的来自于最后一小题想要跳到下一大题的逻辑
        int itemCount = viewPager.getAdapter().getCount();
        int currentItem = viewPager.getCurrentItem();
        // With 10 pages and the current item 8, it moves to 9. At item 9 it opens the answer card
        // instead.
        if (currentItem < itemCount - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            showAnswerCard();
        }
    }

    private void onSingleOptionAreaClick(DoExerciseEvent doExerciseEvent) {
        int currentItem = viewPager.getCurrentItem();
        Exercise exercise = basePracticePresenter.getTargetExercise();
        // On the last question, choosing an option opens the answer card. Otherwise it moves one
        // page forward with animation.
        if (exercise != null && exercise.question_number == PracticeManager.getInstance().getTotalCount()) {
            showAnswerCard();
        } else {
            // 跳到下一题
            viewPager.setCurrentItem(++currentItem, true);
        }
    }

    private void onNotOptionAreaClick() {
        // While the keyboard is showing, a tap only hides it; the next tap toggles the bars.
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(this);
        } else {
            if (fullScreen) {
                AnimationUtils.exitFullScreen(titleBar, bottomBar);
            } else {
                AnimationUtils.enterFullScreen(titleBar, bottomBar);
            }
            fullScreen = !fullScreen;
            // Full screen uses the cf8f8fa status bar colour, and the mode with bars shown uses
            // white. Unlike onSoftKeyBoardShow, these calls do not set keyboardEnable.
            if (fullScreen) {
                mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarColor(com.dalrotia.questions.R.color.cf8f8fa)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarColor(com.dalrotia.questions.R.color.white)
                        .init();
            }
        }
    }

    // 弹出修改字体大小的dialog
    private void showFontSizeDialog() {
        umengEvent(getString(com.dalrotia.questions.R.string.user_click_change_font_btn));
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        //设置字体大小改变时候的回调
        fontSizeDialog.setOnSizeSelectedListener(new FontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(FontSizeDialog.Size size) {
                // The dialog does not change any text itself. Each selection posts a
                // FontSizeChangeEvent for the subscribers that render the questions.
                FontSizeChangeEvent fontSizeChangeEvent = new FontSizeChangeEvent();
                fontSizeChangeEvent.setSize(size);
                EventBus.getDefault().post(fontSizeChangeEvent);
            }
        });
        fontSizeDialog.show();
    }

    private void doFlag() {
        umengEvent(getString(com.dalrotia.questions.R.string.user_click_do_flag_btn));
        basePracticePresenter.doFlag();
    }

    /**
     * Loads the current exercise's stored paths and undo paths into the view, so the draft shows
     * what was drawn for that exercise. Nothing happens when the presenter has no current
     * exercise.
     */
    private void showDraftPaper() {
        umengEvent(getString(com.dalrotia.questions.R.string.user_click_draft_paper_btn));
        Exercise exercise = basePracticePresenter.getTargetExercise();
        if (exercise != null) {
            draftPaperView.setPaths(exercise.paths);
            draftPaperView.setUndoPaths(exercise.undoPaths);
            draftPaperView.doInvalidate();
            draftPaperView.setVisibility(View.VISIBLE);
            draftPaperView.showGuideTextWhenFirstOpen();
        }
    }

    private void onTimerViewClick() {
        umengEvent(getString(com.dalrotia.questions.R.string.user_click_pause_btn));
        // Mock papers ignore the tap. A paused timer resumes directly; otherwise the mask is
        // shown, and its show listener pauses all timers.
        if (practiceType == PRACTICE_TYPE_MOCK_PAPER) {
            // 模考不响应暂停
        } else {
            if (timerControlView.isPause) {
                timerControlView.continueTime();
            } else {
                int count = basePracticePresenter.getHaveDoneCount(PracticeUtil.unzip(basePracticePresenter.baseExercises));
                pauseMask.show(count);
            }
        }
    }

    /**
     * Shows the error view for the given code. Retry calls fetchData again, and back goes through
     * onBackPressedSupport, so the record is still submitted.
     */
    public void showError(int code) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setBackVisible(true)
                .setBackClick(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        onBackPressedSupport();
                    }
                })
                .setErrorCode(code)
                .setRetryClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        basePracticePresenter.fetchData();
                    }
                });
        errorView.setConfig(builder.build());
    }

    @Override
    public void onBackPressedSupport() {
        // The record is submitted and the notes event is sent before finish, while the presenter
        // and its exercises are still available.
        saveRecord();
        basePracticePresenter.sendNotesBeforeEvent();
        finish();
    }

    /**
     * Called both on back and on each SaveRecordEvent.
     */
    private void saveRecord() {
        basePracticePresenter.submitPaperRecord();
    }

    /**
     * Pause and resume always act on the countdown view and both count-up views together. A
     * TimeStartPauseEvent tells other subscribers which state the timers are in.
     */
    private PauseMask.ShowListener pauseMaskShowListener = new PauseMask.ShowListener() {
        @Override
        public void show() {
            timerControlView.pauseTime();
            countUpTextView.pause();
            learnCountUpTextView.pause();
            TimeStartPauseEvent timeStartPauseEvent = new TimeStartPauseEvent();
            timeStartPauseEvent.pause = true;
            EventBus.getDefault().post(timeStartPauseEvent);
        }

        @Override
        public void dismiss() {
            timerControlView.continueTime();
            countUpTextView.resume();
            learnCountUpTextView.resume();
            TimeStartPauseEvent timeStartPauseEvent = new TimeStartPauseEvent();
            timeStartPauseEvent.pause = false;
            EventBus.getDefault().post(timeStartPauseEvent);
        }
    };
    // viewPager的滑动监听
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 滚动到新的一页
        @Override
        public void onPageSelected(int position) {
            // 在这里去刷新底部栏和标题的各种展示状态
            refreshTitleAndBottomBar(basePracticePresenter.baseExercises.get(position));
            // The refresh above treats the page index as an index into baseExercises. Both
            // per-question count-up views then restart at zero for the new page, and the keyboard
            // is hidden.
            countUpTextView.reset();
            learnCountUpTextView.reset();
            KeyboardUtils.hideSoftInput(PracticeActivity.this);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        basePracticePresenter.refreshTitleAndBottomBar(baseExercise);
    }

    // 模考回到页面时，从倒计时中扣除离开页面的时长
    @Override
    protected void onResume() {
        super.onResume();
        // For book, AI book and real paper types, returning dismisses the mask shown on
        // backgrounding, and the mask's listener resumes the timers.
        if (practiceType == PRACTICE_TYPE_BOOK || practiceType == PRACTICE_TYPE_AI_BOOK || practiceType == PRACTICE_TYPE_REAL_PAPER) {
            if (pauseMask != null && pauseMask.isShowing()) {
                pauseMask.dismiss();
            }
        } else if (practiceType == PRACTICE_TYPE_MOCK_PAPER) {
            if (timerControlView != null && phoneTimeMillsWhenLeavePage != -1) {
                phoneTimeMillsWhenBackPage = System.currentTimeMillis();
                // Elapsed wall time is turned into whole seconds by integer division and
                // subtracted from the timer count saved in onPause. For example, a saved count of
                // 1800 and an absence of 65,400 ms give a cost of 65 and a new count of 1735.
                long costTime = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
                timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - costTime;
                timerControlView.setTotalCount((int) timerViewTimeMillsWhenBackPage);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only mock papers record the wall-clock time and the remaining timer count on leaving;
        // onResume needs both.
        if (practiceType == PRACTICE_TYPE_MOCK_PAPER) {
            if (timerControlView != null) {
                phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
                timerViewTimeMillsWhenLeavePage = timerControlView.getTotalCount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are stopped and the subscriber is unregistered before the PracticeManager
        // singleton's pools are cleared. countPool and submitFailedPool are cleared only for book
        // and AI book types, while zhuGuanCountPool is cleared for every type.
        timerControlView.destoryTime();
        countUpTextView.stop();
        learnCountUpTextView.stop();
        EventBus.getDefault().unregister(this);
        if (practiceType == PRACTICE_TYPE_BOOK || practiceType == PRACTICE_TYPE_AI_BOOK) {
            PracticeManager.getInstance().countPool.clear();
            PracticeManager.getInstance().submitFailedPool.clear();
        }
        PracticeManager.getInstance().zhuGuanCountPool.clear();
        ((BaseApplication) getApplication()).unRegisterEnterBackgroundListener(appEnterBackgroundListener);
        if (pauseMask != null && pauseMask.isShowing()) {
            pauseMask.dismiss();
            pauseMask = null;
        }
        // Pairs with RichText.initCacheDir in initView.
        RichText.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector before normal dispatch, so flings are seen even
        // when the ViewPager or a child consumes them. The null check covers touches that arrive
        // before initListener has created the detector.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
