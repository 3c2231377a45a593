/*
 * Hosts a question-by-question practice session in a ViewPager, with a presenter chosen by
 * practice type doing the fetching, timing, flagging, answer card and record submission. The
 * activity wires the views to that presenter, and every page, lookup and done-count reads the
 * presenter's baseExercises list. It reacts to EventBus events from the exercise pages: taps
 * outside options, single-choice answers and jumps to a position. It also drives a pause mask and
 * two timers (a session timer and a per-page count-up), and keeps the session timer consistent
 * across pause, background and resume.
 */
package com.dalrotia.learningpackage.activitys;

import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.AnimationUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnPackageDoExerciseAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.MaterialExercise;
import com.dalrotia.learningpackage.delegate.BasePracticePresenter;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.NwnDoExerciseEvent;
import com.dalrotia.learningpackage.event.SaveRecordEvent;
import com.dalrotia.learningpackage.event.TimeStartPauseEvent;
import com.dalrotia.learningpackage.factory.NwnConcretePracticePresenterFactory;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.utils.PracticeUtil;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.dalrotia.learningpackage.widget.NwnPauseMask;
import com.ui.libui.CountUpTextView;
import com.ui.libui.draftpaper.DraftPaperView;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.ui.libui.timerview.TimerView;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NwnPracticeActivity extends NwnBaseActivity {

    /**
     * Sentinel -1 means the page has not been paused yet, so onResume skips the time correction
     * until onPause has recorded real values.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;

    public static final int NWN_TYPE_BOOK = 0;
    public static final int NWN_PRACTICE_TYPE_REAL_PAPER = 1;


    /**
     * Practice type read from the "practice_type" intent extra; it selects the presenter and the
     * timing behaviour in onResume, onPause, onTimerViewClick and the background listener.
     */
    public static final int PRACTICE_TYPE_BOOK = 0;
    public static final int PRACTICE_TYPE_REAL_PAPER = 1;
    public static final int PRACTICE_TYPE_MOCK_PAPER = 3;
    public static final int PRACTICE_TYPE_XINGCE_GUFEN = 4;

    /**
     * True while the title and bottom bars are hidden; starts true because initView enters full
     * screen.
     */
    public boolean fullScreen = true;

    public int practiceType;
    public BasePracticePresenter basePracticePresenter;
    private NwnConcretePracticePresenterFactory practicePresenterFactory;
    private NwnPauseMask pauseMask;

    private ImageView back;
    public RelativeLayout titleBar;
    public TextView blockName;
    public TimerView timerControlView;
    public ImageView draftPaperIcon;
    public ImageView fontSizeIcon;

    public RelativeLayout bottomBar;
    public ImageView flag;
    public TextView currentPosition;
    private RelativeLayout flagRl;
    private RelativeLayout answerCardRl;

    public ViewErrorView errorView;

    public CountUpTextView countUpTextView;

    private DraftPaperView draftPaperView;
    public ViewPager viewPager;
    private GestureDetector gestureDetector;
    public LearnPackageDoExerciseAdapter doExerciseAdapter;

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_practice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cf8f8fa).init();
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.back);
        titleBar = findViewById(R.id.title_bar);
        blockName = findViewById(R.id.title);
        timerControlView = findViewById(R.id.ll_time_view);

        draftPaperIcon = findViewById(R.id.draft_paper);
        fontSizeIcon = findViewById(R.id.font_size);

        bottomBar = findViewById(R.id.bottom_bar);
        flag = findViewById(R.id.flag);
        currentPosition = findViewById(R.id.currentPosition);
        viewPager = findViewById(R.id.viewPager);
        draftPaperView = findViewById(R.id.draft_paper_view);
        countUpTextView = findViewById(R.id.count_up_text_view);
        errorView = findViewById(R.id.empty_view);
        flagRl = findViewById(R.id.flagRl);
        answerCardRl = findViewById(R.id.answerCardRl);

        pauseMask = new NwnPauseMask(this);

        RichText.initCacheDir(getApplicationContext());

        // The practice page starts with both bars hidden, matching fullScreen's initial value.
        AnimationUtils.enterFullScreen(this, titleBar, bottomBar);
    }

    @Override
    protected void initData() {
        // Defaults to the book type when the intent carries no type.
        practiceType = getIntent().getIntExtra("practice_type", NwnPracticeActivity.PRACTICE_TYPE_BOOK);

        practicePresenterFactory = new NwnConcretePracticePresenterFactory();
        // The presenter must exist and have fetched before the adapter is built, because the
        // adapter is handed the presenter's baseExercises list.
        basePracticePresenter = practicePresenterFactory.createPracticePresenter(practiceType, this);
        basePracticePresenter.firstToGuideActivity();
        basePracticePresenter.fetchData();
        basePracticePresenter.startTimerTask();

        doExerciseAdapter = new LearnPackageDoExerciseAdapter(getSupportFragmentManager(), basePracticePresenter.baseExercises);
        viewPager.setAdapter(doExerciseAdapter);

    }


    /**
     * Time of the last answer-card opening, used to stop the swipe gesture from opening it again
     * within one second.
     */
    private long showAnswerCardTimeMills;

    @Override
    protected void initListener() {
        // The guard avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
        pauseMask.setShowListener(pauseMaskShowListener);

        // 在最后一题继续向左滑动时打开答题卡
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Exercise exercise = basePracticePresenter.getTargetExercise();
                // Opens the answer card on a leftward drag past the last question: distanceX is
                // the previous minus the current x, so it is positive when the finger moves left.
                // The horizontal part must beat the vertical by more than 10 px, and the draft
                // paper must be hidden so drawing strokes don't trigger it. onScroll fires many
                // times per drag, so the 1000 ms check keeps one swipe from opening the card
                // repeatedly.
                if (exercise != null &&
                        exercise.question_number == NwnPracticeManager.getInstance().getTotalCount() &&
                        distanceX > 0 &&
                        Math.abs(distanceX) - Math.abs(distanceY) > 10 &&
                        draftPaperView != null &&
                        draftPaperView.getVisibility() == View.GONE &&
                        System.currentTimeMillis() - showAnswerCardTimeMills > 1000) {
                    showAnswerCard();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        NwnConfig.registerEnterBackgroundListener(appEnterBackgroundListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });

        timerControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimerViewClick();
            }
        });

        draftPaperIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDraftPaper();
            }
        });

        fontSizeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeDialog();
            }
        });

        flagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFlag();
            }
        });

        answerCardRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerCard();
            }
        });

    }


    /**
     * Returns the first exercise whose question_id matches, searching plain exercises and the
     * exercises nested inside material groups. For a nested match it returns the inner Exercise,
     * not its MaterialExercise; it returns null when nothing matches.
     */
    public BaseExercise getExerciseById(long exerciseId) {
        for (BaseExercise baseExercise : basePracticePresenter.baseExercises) {
            if (baseExercise instanceof Exercise) {
                if (((Exercise) baseExercise).question_id == exerciseId) {
                    return baseExercise;
                }
            } else if (baseExercise instanceof MaterialExercise) {
                for (Exercise exercise : ((MaterialExercise) baseExercise).exercises) {
                    if (exercise.question_id == exerciseId) {
                        return exercise;
                    }
                }
            }
        }

        return null;
    }

    public void showAnswerCard() {
        // The timestamp is set here so both the button and the swipe path feed the one-second
        // debounce in the gesture listener.
        showAnswerCardTimeMills = System.currentTimeMillis();
        basePracticePresenter.showAnswerCard();
    }

    /**
     * Keeps both timers in step with the mask: showing it pauses them, dismissing it resumes them,
     * and each change posts a TimeStartPauseEvent so other subscribers can follow.
     */
    private NwnPauseMask.ShowListener pauseMaskShowListener = new NwnPauseMask.ShowListener() {
        @Override
        public void dismiss() {
            // 刷新ViewPager上方的时间控制器
            timerControlView.continueTime();
            //正计时
            countUpTextView.resume();

            TimeStartPauseEvent timeStartPauseEvent = new TimeStartPauseEvent();
            timeStartPauseEvent.pause = false;
            EventBus.getDefault().post(timeStartPauseEvent);
        }

        @Override
        public void show() {
            // 刷新ViewPager上方的时间控制器
            timerControlView.pauseTime();
            countUpTextView.pause();

            TimeStartPauseEvent timeStartPauseEvent = new TimeStartPauseEvent();
            timeStartPauseEvent.pause = true;
            EventBus.getDefault().post(timeStartPauseEvent);
        }
    };


    /**
     * 做题事件: 非选项区域点击、单选题选中、跳转到指定位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoexerciseEvent(NwnDoExerciseEvent doExerciseEvent) {
        // Type 0 toggles the bars, 1 advances after a single-choice answer, and 2 jumps without
        // animation to positionInViewPager; other values are ignored.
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

    /**
     * 单选题点击后的处理
     */
    private void onSingleOptionAreaClick(NwnDoExerciseEvent doExerciseEvent) {
        // A single-choice answer on the last question, where question_number equals the manager's
        // total count, opens the answer card instead of moving on. Otherwise the pager scrolls
        // smoothly to the next page.
        int currentPosition = viewPager.getCurrentItem();

        Exercise exercise = basePracticePresenter.getTargetExercise();
        if (exercise != null) {
            if (exercise.question_number == NwnPracticeManager.getInstance().getTotalCount()) {
                showAnswerCard();
                return;
            }
        }

        this.viewPager.setCurrentItem(++currentPosition, true);
    }

    /**
     * 非选项区域点击后的处理, 隐藏显示顶部topBar和底部bottombar
     */
    private void onNotOptionAreaClick() {
        // Toggles the bars, then picks the status bar colour from the new state: the light grey
        // used at start-up when hidden again, white when the bars are shown.
        if (fullScreen) {
            AnimationUtils.exitFullScreen(this, titleBar, bottomBar);
        } else {
            AnimationUtils.enterFullScreen(this, titleBar, bottomBar);
        }
        fullScreen = !fullScreen;
        if (fullScreen) {
            mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cf8f8fa).init();
        } else {
            mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The title and bottom bar follow the selected exercise, and the count-up timer
            // restarts so it measures time on the current page only.
            refreshTitleAndBottomBar(basePracticePresenter.baseExercises.get(position));
            countUpTextView.reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void showFontSizeDialog() {
        NwnFontSizeDialog fontSizeDialog = new NwnFontSizeDialog(this);
        fontSizeDialog.setOnSizeSelectedListener(new NwnFontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(NwnFontSizeDialog.Size size) {
                // The chosen size goes out as an event rather than a direct call, so every page
                // subscribed to ChangeFontSizeEvent can restyle itself.
                ChangeFontSizeEvent changeFontSizeEvent = new ChangeFontSizeEvent();
                changeFontSizeEvent.setSize(size);
                EventBus.getDefault().post(changeFontSizeEvent);
            }
        });
        fontSizeDialog.show();
    }

    private void doFlag() {
        basePracticePresenter.doFlag();
    }


    private void showDraftPaper() {
        // Loads the current exercise's own stroke and undo lists into the shared draft view, so
        // each question keeps a separate drawing; nothing opens when there is no current exercise.
        Exercise exercise = basePracticePresenter.getTargetExercise();
        if (exercise != null) {
            draftPaperView.setPaths(exercise.paths);
            draftPaperView.setUndoPaths(exercise.undoPaths);
            draftPaperView.doInvalidate();
            draftPaperView.setVisibility(View.VISIBLE);
            draftPaperView.showGuideTextWhenFirstOpen();
        }

    }

    /*刷新计时器*/
    private void onTimerViewClick() {
        // Mock papers ignore taps on the timer. Otherwise a tap resumes a paused timer, or opens
        // the pause mask with the number of answered questions counted over the flattened exercise
        // list.
        if (practiceType == PRACTICE_TYPE_MOCK_PAPER) {
            return;
        } else {
            if (timerControlView.isPause)
                timerControlView.continueTime();
            else {
                pauseMask.show(basePracticePresenter.getHaveDoneCount(PracticeUtil.unzip(basePracticePresenter.baseExercises)));
            }
        }
    }

    /**
     * Retry re-runs the presenter's fetch, and back goes through onBackPressedSupport, so the
     * record is still submitted when leaving from the error screen.
     */
    public void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig =
                new EmptyViewConfig.Builder()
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
                                basePracticePresenter.fetchData();
                            }
                        });

        errorView.setConfig(emptyViewConfig.build());
    }

    @Override
    public void onBackPressedSupport() {
        // The record is submitted and the notes event sent before finish, while the presenter's
        // state is still intact.
        saveRecord();
        basePracticePresenter.sendNotesBeforeEvent();
        finish();
    }

    private void saveRecord() {
        basePracticePresenter.submitPaperRecord();
    }

    public void refreshTitleAndBottomBar(BaseExercise currentExercise) {
        basePracticePresenter.refreshTitleAndBottomBar(currentExercise);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For book and real-paper practice, a mask left showing from going to the background is
        // dismissed on return.
        if (practiceType == NwnPracticeActivity.PRACTICE_TYPE_BOOK || practiceType == NwnPracticeActivity.PRACTICE_TYPE_REAL_PAPER) {
            if (pauseMask != null && pauseMask.isShowing()) {
                pauseMask.dismiss();
            }
        } else if (practiceType == NwnPracticeActivity.PRACTICE_TYPE_MOCK_PAPER) {
            if (timerControlView == null) {
                return;
            }
            // Mock papers keep counting down while the page is away. Example: 600 on the timer at
            // pause and 90,500 ms away gives 90 whole seconds after integer division, so the timer
            // is set to 510. The elapsed time is subtracted in seconds, so the stored count is
            // treated in the same unit.
            if (phoneTimeMillsWhenLeavePage != -1) {
                phoneTimeMillsWhenBackPage = System.currentTimeMillis();
                long leaveTimeSecondsWhenMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
                timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveTimeSecondsWhenMockExam;
                timerControlView.setTotalCount((int) timerViewTimeMillsWhenBackPage);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (practiceType == NwnPracticeActivity.PRACTICE_TYPE_MOCK_PAPER) {
            if (timerControlView == null) {
                return;
            }
            // Snapshot of the wall clock and the timer count, used by onResume to work out how
            // long the mock exam page was away.
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = timerControlView.getTotalCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers, EventBus and the background listener are released here so the destroyed activity
        // stops receiving callbacks.
        timerControlView.destoryTime();
        countUpTextView.stop();
        EventBus.getDefault().unregister(this);
        NwnConfig.unRegisterEnterBackgroundListener(appEnterBackgroundListener);

        // The manager is a shared singleton, so the book type clears its pools to keep the next
        // session from seeing stale counts or failed submissions.
        if (practiceType == NwnPracticeActivity.PRACTICE_TYPE_BOOK) {
            NwnPracticeManager.getInstance().countPool.clear();
            NwnPracticeManager.getInstance().submitFailedPool.clear();
        }

        if (pauseMask != null && pauseMask.isShowing()) {
            pauseMask.dismiss();
            pauseMask = null;
        }

        // Pairs with RichText.initCacheDir in initView.
        RichText.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before normal dispatch, so the last-page swipe
        // is seen even when the ViewPager consumes the event; the detector's result does not
        // change what is returned.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private NwnConfig.AppEnterBackgroundListener appEnterBackgroundListener = new NwnConfig.AppEnterBackgroundListener() {
        @Override
        public void enterBackground() {
            // Book and real-paper sessions show the pause mask when the app goes to the
            // background, unless one is already showing; mock papers are instead corrected by the
            // time arithmetic in onPause and onResume.
            if ((practiceType == PRACTICE_TYPE_BOOK || practiceType == PRACTICE_TYPE_REAL_PAPER)
                    && (pauseMask != null && !pauseMask.isShowing())) {
                pauseMask.show(basePracticePresenter.getHaveDoneCount(PracticeUtil.unzip(basePracticePresenter.baseExercises)));
            }
        }
    };
}
