/*
 * Runs a timed mock-exam answering screen for ShenLun questions. It loads the paper in two
 * requests: first the saved answers, score sections and word limits, then the question and
 * material JSON from the returned URL. The question pager holds ShenLunExercise objects, and the
 * answer text, flags and per-question durations are written straight into them. An edit panel
 * takes answers typed on the keyboard, by iFlytek voice dictation, or from a photo that is
 * recognised as text. Back saves a draft record. Submitting, or the countdown running out, opens
 * the HFJG page with the exercises and the remaining time.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalrotia.adapters.shenlun.mock.MockBottomPagerAdapter;
import com.dalrotia.adapters.shenlun.mock.MockShenLunAnswerCardAdapter;
import com.dalrotia.adapters.shenlun.mock.MockTopPagerAdapter;
import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.shenlun.mock.MockShenLunPaperResponse;
import com.dalrotia.events.EditDoneSaveEvent;
import com.dalrotia.events.ShenLunPracticeEvent;
import com.dalrotia.events.ViewPagerScrollEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.practice.bean.ExerciseRecord;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.practice.widget.GoHFJGDialog;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.xunfei.XunFeiJsonParser;
import com.dalrotia.view.widget.CountUpTextView;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.practice.MockShenLunAnswerCardDialog;
import com.dalrotia.view.widget.timerview.DynamicConfig;
import com.dalrotia.view.widget.timerview.TimerView;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zzhoujay.richtext.RichText;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * State is shared across lifecycle callbacks, EventBus handlers, network callbacks and speech
 * callbacks, all of which run on the main thread. The bottom pager's adapter is the only owner of
 * the exercise list, and every lookup of the current question goes through it.
 */
public class MockShenLunPracticeActivity extends BaseActivity {

    @BindView(R.id.top_indicator)
    DalrotiaMagicIndicator topIndicator;
    @BindView(R.id.top_viewpager)
    ViewPagerFixed topViewPager;
    @BindView(R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    @BindView(R.id.bottom_viewpager)
    ViewPagerFixed bottomViewPager;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.collectRl)
    RelativeLayout collectRl;
    @BindView(R.id.count_up_text_view)
    public CountUpTextView countUpTextView;
    @BindView(R.id.ll_time_view)
    TimerView timerView;
    @BindView(R.id.flag)
    ImageView flag;
    @BindView(R.id.draft_paper)
    ImageView draftPaper;
    @BindView(R.id.currentPosition)
    TextView currentPosition;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    @BindView(R.id.split)
    public SplitView split;
    @BindView(R.id.edit_area)
    LinearLayout editArea;
    @BindView(R.id.see_ti_gan)
    ImageView seeTiGan;
    @BindView(R.id.input_answer)
    EditText inputAnswer;
    @BindView(R.id.edit_save)
    ImageView inputSave;
    @BindView(R.id.input_char_count)
    TextView inputCharCount;
    @BindView(R.id.edit_enter_full_screen)
    ImageView editAreaEnterFullScreenBtn;
    @BindView(R.id.per_exercise_count_up_rl)
    RelativeLayout perExerciseCountUpRl;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.mic_phone)
    ImageView micPhoneBtn;
    /**
     * These voice panel views are not bound by ButterKnife. They stay null until initVoiceInputRl
     * inflates them on the first keyboard pop-up.
     */
    LinearLayout voiceInputRl;
    TextView voiceInputControlBtn;
    ImageView voiceInputBeReadyIv;
    ImageView voiceInputIngIv;
    ImageView voiceInputErrorIv;
    @BindView(R.id.tv_shenlun_hint)
    TextView tvShenLunHint;
    @BindView(R.id.shenlun_text_input)
    RelativeLayout textInputArea;
    @BindView(R.id.green_hand_guide)
    ImageView inputAnswerGreenHandGuide;
    /**
     * Path of the JPEG the camera writes to. It is set only after camera permission is granted in
     * toTakePhotoPage, and read back when the 10001 result arrives.
     */
    String imgPath;
    @BindView(R.id.max_char_count)
    TextView maxCharCount;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottombar;
    @BindView(R.id.title_bar)
    RelativeLayout titlebar;

    /**
     * Height of the text input area, in dp, while it is not full screen. Every use converts it
     * with dip2px before treating it as pixels.
     */
    private int editAreaHeightWhenNotFullScreen = 95;
    /**
     * Height of the SplitView in pixels, measured once on its first global layout. It is the base
     * for every split-position calculation.
     */
    private int splitViewHeight;
    private SubmitPaperFailedDialog submitPaperFailedDialog;
    /**
     * True while the voice panel is expanded in place of the soft keyboard.
     */
    private boolean voiceInputMode = false;
    /**
     * Last keyboard height reported by ImmersionBar, in pixels. It is used to keep the split above
     * the keyboard.
     */
    private int keyboardHeight;
    /**
     * editAreaFullScreen refers to the text input area filling the edit panel. fullScreen refers
     * to the title and bottom bars being animated away.
     */
    public boolean editAreaFullScreen = false;
    public boolean fullScreen = false;
    private MockShenLunAnswerCardDialog answerCardDialog;
    private GoHFJGDialog goHFJGDialog;
    /**
     * Set when the countdown ends while another activity is on top. onResume then opens the
     * results page instead of restoring the timer.
     */
    private boolean timeOverPending = false;
    /**
     * Time the answer card last opened. The swipe gesture waits at least 1000 ms after it, and
     * because it starts at construction time, no swipe can open the card in the first second.
     */
    private long showAnswerCardTimeMills = System.currentTimeMillis();
    /**
     * Keyed by question_id and rebuilt in handleData. inflateShenlunResult uses it to restore the
     * saved answer and flag state on each exercise.
     */
    public HashMap<String, ExerciseRecord> exer_recode = new HashMap<>();
    /**
     * Score section per question_id, copied onto the matching exercise after the question JSON
     * loads.
     */
    public HashMap<String, MockShenLunPaperResponse.QuestionScore> score_section = new HashMap<>();
    /**
     * Word limit per question_id. It becomes the exercise's maximum input character count, which
     * the text watcher checks.
     */
    public HashMap<String, MockShenLunPaperResponse.LimitWord> question_limit_word = new HashMap<>();
    /**
     * Counts how often each question_id went over its limit. Only the first time shows a toast.
     */
    private HashMap<String,Integer> maxCharCountWarningRecord = new HashMap<>();
    /**
     * Dictation segments keyed by their sn field. A LinkedHashMap keeps first-insertion order, so
     * a segment re-sent with the same sn is replaced in place and the joined text keeps its order.
     */
    private HashMap<String, String> speechRecognizeResults = new LinkedHashMap<>();
    /**
     * Read from the launching intent. It supplies the paper, record and user identifiers and the
     * timer bounds, and most requests and the results page depend on it.
     */
    private DoShenLunArgument doShenLunArgument;

    private GestureDetector gestureDetector;
    /**
     * Duration taken from the paper response when it is nonzero. It is passed to the results page
     * through doShenLunArgument.
     */
    public long hfjgDuraion;

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_shenlun_practice;
    }

    @Override
    protected void initImmersionBar() {
        // Keyboard tracking stays enabled so the listener below gets every show and hide with its
        // height. The voice panel and the split position are both sized from that height.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // The first time the keyboard opens, its height is used to size the voice
                        // panel. After that the panel exists and keeps that size.
                        if (isPopup && voiceInputRl == null) {
                            initVoiceInputRl(keyboardHeight);
                        }
                        // If the keyboard comes up while the voice panel is open, the panel
                        // collapses and any dictation in progress stops, so the two never take the
                        // same space.
                        if (isPopup && voiceInputMode) {
                            exitVoiceInputMode();
                        }
                        // The height is stored before the split is re-aligned, because
                        // splitBottomFollowEditArea reads this field.
                        MockShenLunPracticeActivity.this.keyboardHeight = keyboardHeight;
                        // The split only follows the keyboard while the edit panel is shown at its
                        // normal size. In full-screen edit mode the text area takes the spare
                        // space instead.
                        if (editArea.getVisibility() == View.VISIBLE && !editAreaFullScreen) {
                            splitBottomFollowEditArea();
                        }
                    }
                })
                .init();
    }

    private int voiceInputRlHeight;

    /**
     * Builds the dictation panel and attaches it inside the edit panel. Its height is set to the
     * keyboard height, so that when expanded it fills exactly where the keyboard was.
     */
    private void initVoiceInputRl(int keyboardHeight) {
        voiceInputRlHeight = keyboardHeight;
        voiceInputRl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_shenlun_voice_input, null);
        voiceInputControlBtn = voiceInputRl.findViewById(R.id.voiceInputControlBtn);
        voiceInputBeReadyIv = voiceInputRl.findViewById(R.id.iv_voice_input_be_ready);
        voiceInputIngIv = voiceInputRl.findViewById(R.id.iv_voice_input_ing);
        voiceInputErrorIv = voiceInputRl.findViewById(R.id.iv_voice_input_error);
        Glide.with(this)
                .asGif()
                .load(R.mipmap.ic_voice_input_ing2)
                .into(voiceInputIngIv);
        // The panel is added with zero height, which keeps it collapsed. enterVoiceInputMode and
        // exitVoiceInputMode only switch the height between 0 and voiceInputRlHeight.
        editArea.addView(voiceInputRl);
        ViewGroup.LayoutParams layoutParams = voiceInputRl.getLayoutParams();
        layoutParams.height = 0;
        voiceInputRl.setLayoutParams(layoutParams);

        voiceInputControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceInputControlBtnClick();
            }
        });

    }

    @Override
    protected void initView() {
        RichText.initCacheDir(getApplicationContext());
        timerView.setVisibility(View.VISIBLE);
        perExerciseCountUpRl.setVisibility(View.VISIBLE);
        draftPaper.setVisibility(View.GONE);
        collectRl.setVisibility(View.INVISIBLE);

        // The page opens with the title and bottom bars hidden. fullScreen has to match, because
        // onNotOptionAreaClick toggles from this state.
        AnimationUtils.enterFullScreen(titlebar, bottombar);
        fullScreen = true;

        // Detects a leftward horizontal drag on the last question to open the answer card. It
        // fires only when the edit panel is hidden, the horizontal distance beats the vertical one
        // by more than 10 px, and more than 1000 ms have passed since the card last opened.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Before the questions load, the pager has no adapter and so no page count, so the
                // gesture is ignored.
                if (bottomViewPager.getAdapter() == null) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                boolean inEditMode = editArea.getVisibility() == View.VISIBLE;
                boolean atTheEnd = bottomViewPager.getCurrentItem() == bottomViewPager.getAdapter().getCount() - 1;
                // The scroll distance is previous minus current position, so a positive distanceX
                // means the finger moved left. For example, with dx 25 and dy 8, 25 − 8 = 17 > 10
                // and the card opens.
                if (!inEditMode && atTheEnd && distanceX > 0 && (Math.abs(distanceX) - Math.abs(distanceY)) > 10
                        && System.currentTimeMillis() - showAnswerCardTimeMills > 1000) {
                    showAnswerCard();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        // The stored font size in pixels is halved to get the hint's text size. For example, a
        // stored value of 32 gives 16, the same conversion onFontSizeChangeEvent uses.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2;
        tvShenLunHint.setTextSize(textSize);
        initSpeechRecognizer();
    }

    @Override
    protected void initData() {
        // This must be read before startTimerTask and fetchData, because both dereference
        // doShenLunArgument immediately.
        doShenLunArgument = (DoShenLunArgument) getIntent().getSerializableExtra("shenlun_practice_arguments");
        startTimerTask();
        fetchData();
    }

    /**
     * Updates the live character counter and turns it red above the current exercise's limit. For
     * example, 501 characters against a limit of 500 shows red and toasts once for that question;
     * later edits that stay over the limit only increase the stored count.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The colour and the count use the full untrimmed length. enterEditMode shows the
            // trimmed length when the panel first opens.
            inputCharCount.setTextColor(inputAnswer.getText().toString().length() > getTargetExercise().getMaxAllowInputCharCount() ? getResources().getColor(R.color.colorRed) : getResources().getColor(R.color.c6494fe));
            inputCharCount.setText(String.valueOf(inputAnswer.getText().toString().length()));
            if (s.toString().length() > getTargetExercise().getMaxAllowInputCharCount()) {
                // The first time a question goes over its limit, a toast is shown and a count of 1
                // is stored. Every later over-limit change just adds to the count silently.
                if (!maxCharCountWarningRecord.containsKey(getTargetExercise().getQuestion_id())) {
                    ToastUtils.showLovelyToast(getString(R.string.shenlun_practice_reach_max_char_count));
                    maxCharCountWarningRecord.put(getTargetExercise().getQuestion_id(),1);
                } else {
                    Integer warnedCount = maxCharCountWarningRecord.get(getTargetExercise().getQuestion_id());
                    maxCharCountWarningRecord.put(getTargetExercise().getQuestion_id(),warnedCount+1);
                }
            }
        }
    };

    @Override
    protected void initListener() {
        // Registration is guarded because initListener could otherwise register the same
        // subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(MockShenLunPracticeActivity.this)) {
            EventBus.getDefault().register(MockShenLunPracticeActivity.this);
        }
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bottom bar's position text and flag icon follow the selected question. The
                // first page is set directly in refreshUI, because selecting page 0 on load does
                // not raise this callback.
                ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
                if (shenLunExercises != null && shenLunExercises.size() > 0) {
                    refreshBottomBar(shenLunExercises.get(position), shenLunExercises.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Measures the split once, after layout gives it a real height. The listener removes
        // itself so the value is not overwritten on later layouts, such as when the keyboard
        // resizes the window.
        split.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                splitViewHeight = split.getHeight();
                split.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The empty click handler makes the edit panel clickable, so taps on its blank space stop
        // there instead of reaching views underneath.
        editArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        inputAnswer.addTextChangedListener(textWatcher);
        // Tapping the one-time guide overlay hides it and re-runs enterEditMode. Because the guide
        // flag is already saved by then, that call opens the editor.
        inputAnswerGreenHandGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputAnswerGreenHandGuide.setVisibility(View.GONE);
                enterEditMode();
            }
        });
    }

    /**
     * A value of −1 means the page has never paused. onResume skips the timer correction until
     * onPause has recorded both the wall-clock time and the timer count.
     */
    public long phoneTimeMillsWhenLeavePage = -1;
    public long phoneTimeMillsWhenBackPage = -1;
    public long timerViewTimeMillsWhenLeavePage = -1;
    public long timerViewTimeMillsWhenBackPage = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // A countdown that ended while the page was covered opens the results page now and skips
        // the timer correction.
        if (timeOverPending) {
            timeOverPending = false;
            toShenLunHFJGActivity();
            return;
        }
        if (timerView != null && phoneTimeMillsWhenLeavePage != -1) {
            phoneTimeMillsWhenBackPage = System.currentTimeMillis();
            // Time spent away is taken off the countdown, which is handled as whole seconds. For
            // example, pausing at 1800 and coming back 125,400 ms later gives 125 s, so the timer
            // is set to 1675.
            long leaveDurationWhenMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - leaveDurationWhenMockExam;
            timerView.setTotalCount((int) timerViewTimeMillsWhenBackPage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, so the snapshot always comes from the latest time the page
        // left the foreground.
        if (timerView != null) {
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = timerView.getTotalCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees RichText resources set up in initView and detaches the EventBus subscriptions
        // registered in initListener.
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(MockShenLunPracticeActivity.this)) {
            EventBus.getDefault().unregister(MockShenLunPracticeActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoexerciseEvent(DoExerciseEvent doExerciseEvent) {
        // Type 0 is treated as a tap outside the answer area, which toggles the bars or dismisses
        // the keyboard.
        if (doExerciseEvent.type == 0) {
            onNotOptionAreaClick();
        }
    }

    /**
     * Moves to the page index given by the event. The answer card posts these events with
     * question_number − 1, so question 3 goes to index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerScrollEvent(ViewPagerScrollEvent event) {
        if (bottomViewPager != null) {
            bottomViewPager.setCurrentItem(event.getTargetIndex());
        }
    }

    /**
     * Keeps the hint text in step with font size changes made from ActionUtil.changeFontSize,
     * using the same halving as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        int textSize = event.getSize().size_px/2;
        tvShenLunHint.setTextSize(textSize);
    }

    /**
     * Type 0 asks to open the answer editor for the current question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShenLunPracticeEvent(ShenLunPracticeEvent event) {
        if (event.getType() == 0) {
            enterEditMode();
        }
    }

    @OnClick({R.id.font_size, R.id.see_ti_gan, R.id.edit_save, R.id.answerCardRl, R.id.flagRl, com.pelvavex.live.R.id.back, R.id.camera, R.id.edit_enter_full_screen, R.id.mic_phone, 2131297533})
    public void onClick(View view) {
        // The see-question and save buttons both just leave edit mode. Leaving edit mode already
        // writes the typed text into the current exercise, so no separate save step exists.
        switch (view.getId()) {
            case R.id.see_ti_gan:
                exitEditMode();
                break;
            case R.id.font_size:
                ActionUtil.changeFontSize(MockShenLunPracticeActivity.this);
                break;
            case R.id.edit_enter_full_screen:
                onEditAreaFullScreenBtnClick();
                break;
            case R.id.camera:
                onCameraInputClick();
                break;
            case com.pelvavex.live.R.id.back:
                onBackPressedSupport();
                break;
            case R.id.flagRl:
                doFlag();
                break;
            case R.id.answerCardRl:
                showAnswerCard();
                break;
            case R.id.edit_save:
                exitEditMode();
                break;
            case R.id.mic_phone:
                onMicPhoneClick();
                break;
            default:
                break;
        }
    }

    /**
     * States of the dictation control button. Each one sets the button label and which of the
     * three status images is visible.
     */
    public enum VoiceInputStatus {
        BE_READY,
        ING,
        ERROR
    }

    private VoiceInputStatus voiceInputStatus = VoiceInputStatus.BE_READY;

    /**
     * Tapping in BE_READY or ERROR starts listening. Tapping in ING stops listening and returns to
     * BE_READY.
     */
    private void onVoiceInputControlBtnClick() {
        if (voiceInputStatus == VoiceInputStatus.BE_READY) {
            beginVoiceInput();
        } else if (voiceInputStatus == VoiceInputStatus.ING) {
            stopVoiceInput(VoiceInputStatus.BE_READY);
        } else if (voiceInputStatus == VoiceInputStatus.ERROR) {
            beginVoiceInput();
        }
    }

    /**
     * Dictation needs microphone and storage permission, since the recogniser is set to save audio
     * to the cache path. If permission is denied, nothing happens.
     */
    private void beginVoiceInput() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    // Takes a snapshot of the current editable and cursor, and clears old
                    // segments. handleRecognizeResult inserts each new joined transcript at this
                    // fixed cursor position.
                    existedTextBeforeSpeechRecognize = inputAnswer.getEditableText();
                    selectionIndexBeforeSpeechRecognize = inputAnswer.getSelectionStart();
                    speechRecognizeResults.clear();
                    // A return code of 0 means listening started. The status only changes to ING
                    // later, when onBeginOfSpeech fires. Any other code is shown to the user in
                    // the failure toast.
                    int code = speechRecognizer.startListening(recognizerListener);
                    if (code == 0) {
                        LogUtils.sout("-----" + getString(R.string.voice_input_please_begin_speech));
                    } else {
                        LogUtils.sout("-----" + getString(R.string.voice_input_start_failed));
                        ToastUtils.showLovelyToast(getString(R.string.voice_input_start_failed, code));
                    }
                })
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * Stops the recogniser and sets the status the caller asks for. The error callback uses this
     * to leave the UI in either BE_READY or ERROR.
     */
    private void stopVoiceInput(VoiceInputStatus targetStatusAfterStop) {
        speechRecognizer.stopListening();
        voiceInputStatus = targetStatusAfterStop;
        refreshUibyVoiceInputStatus(voiceInputStatus);
    }

    /**
     * Uses the voice panel views, so this must only run after initVoiceInputRl has inflated them.
     */
    private void refreshUibyVoiceInputStatus(VoiceInputStatus voiceInputStatus) {
        if (voiceInputStatus == VoiceInputStatus.BE_READY) {
            voiceInputControlBtn.setText(getString(R.string.voice_input_begin));
            voiceInputBeReadyIv.setVisibility(View.VISIBLE);
            voiceInputIngIv.setVisibility(View.GONE);
            voiceInputErrorIv.setVisibility(View.GONE);
        } else if (voiceInputStatus == VoiceInputStatus.ING) {
            voiceInputControlBtn.setText(getString(R.string.voice_input_done));
            voiceInputBeReadyIv.setVisibility(View.GONE);
            voiceInputIngIv.setVisibility(View.VISIBLE);
            voiceInputErrorIv.setVisibility(View.GONE);
        } else if (voiceInputStatus == VoiceInputStatus.ERROR) {
            voiceInputControlBtn.setText(getString(R.string.voice_input_re_start));
            voiceInputBeReadyIv.setVisibility(View.GONE);
            voiceInputIngIv.setVisibility(View.GONE);
            voiceInputErrorIv.setVisibility(View.VISIBLE);
        }
    }

    private SpeechRecognizer speechRecognizer;
    private Editable existedTextBeforeSpeechRecognize;
    private int selectionIndexBeforeSpeechRecognize;
    /**
     * Connects recogniser events to the status machine. The start and end of speech switch between
     * ING and BE_READY. Partial results are written into the answer. Errors stop listening with a
     * status chosen by error code.
     */
    RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
            LogUtils.sout("-----speech begin");
            voiceInputStatus = VoiceInputStatus.ING;
            refreshUibyVoiceInputStatus(voiceInputStatus);
        }

        @Override
        public void onEndOfSpeech() {
            LogUtils.sout("-----speech end");
            voiceInputStatus = VoiceInputStatus.BE_READY;
            refreshUibyVoiceInputStatus(voiceInputStatus);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Only non-final results are applied. The final result, where isLast is true, is
            // skipped entirely.
            if (!isLast) {
                handleRecognizeResult(recognizerResult);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtils.sout("-----" + speechError.getPlainDescription(true));
            ToastUtils.showLovelyToast(speechError.getPlainDescription(false));
            // Error code 10118 puts the button back to BE_READY. Every other code sets ERROR,
            // which shows the restart label and error image.
            if (speechError.getErrorCode() == 10118) {
                stopVoiceInput(VoiceInputStatus.BE_READY);
            } else {
                stopVoiceInput(VoiceInputStatus.ERROR);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    };

    /**
     * Parses one result, saves it under its sn, joins all saved segments in order, and writes the
     * joined text into the answer at the cursor saved when listening began. For example, with
     * "abcdef" and the cursor at 3, segments "xy" and "z" give "abcxyzdef", with the cursor placed
     * at 3 + 3 = 6.
     */
    private void handleRecognizeResult(RecognizerResult recognizerResult) {
        String text = XunFeiJsonParser.parseIatResult(recognizerResult.getResultString());
        String resultSn = null;
        try {
            // The sn field of the raw JSON is the segment key. If parsing fails, the key stays
            // null, and all such segments share the single null entry.
            JSONObject jsonObject = new JSONObject(recognizerResult.getResultString());
            String sn = jsonObject.optString("sn");
            resultSn = sn;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        speechRecognizeResults.put(resultSn, text);

        // The joined text is rebuilt from every segment on each result, so a corrected segment
        // replaces its earlier text rather than being added again.
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : speechRecognizeResults.keySet()) {
            stringBuffer.append(speechRecognizeResults.get(key));
        }

        String speechRecognizeText = stringBuffer.toString();
        LogUtils.sout("-----" + speechRecognizeText);
        // The text is inserted at the saved cursor when that index falls within the buffer, and
        // appended otherwise.
        if (selectionIndexBeforeSpeechRecognize >= 0 && selectionIndexBeforeSpeechRecognize <= existedTextBeforeSpeechRecognize.length()) {
            existedTextBeforeSpeechRecognize.insert(selectionIndexBeforeSpeechRecognize, speechRecognizeText);
        } else {
            existedTextBeforeSpeechRecognize.append(speechRecognizeText);
        }
        // Setting the text also runs the text watcher, so the counter colour and the over-limit
        // warning update for dictated text too.
        inputAnswer.setText(existedTextBeforeSpeechRecognize);
        inputAnswer.setSelection(selectionIndexBeforeSpeechRecognize + speechRecognizeText.length());
        int length = inputAnswer.getText().toString().length();
        inputCharCount.setText(String.valueOf(length));
        // The just-inserted text is removed again from the saved buffer, so it goes back to what
        // it held before dictation. The next result, which carries the full joined text, then goes
        // in once instead of piling up.
        existedTextBeforeSpeechRecognize.delete(selectionIndexBeforeSpeechRecognize, selectionIndexBeforeSpeechRecognize + speechRecognizeText.length());
    }

    /**
     * Creates the iFlytek recogniser as soon as the view is set up. The parameters are applied
     * only if the init callback reports code 0; otherwise a toast with the failure code is shown.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code == 0) {
                    // Clears any previous parameter set before the cloud, JSON and Mandarin
                    // settings below are applied.
                    speechRecognizer.setParameter("params", null);
                    speechRecognizer.setParameter("engine_type", "cloud");
                    speechRecognizer.setParameter("result_type", "json");
                    speechRecognizer.setParameter("language", "zh_cn");
                    speechRecognizer.setParameter("accent", "mandarin");
                    // 设置语音前端点
                    speechRecognizer.setParameter("vad_bos", "10000");
                    // 设置语音后端点
                    speechRecognizer.setParameter("vad_eos", "10000");
                    // 设置标点符号
                    speechRecognizer.setParameter("asr_ptt", "1");
                    // 设置音频保存格式
                    speechRecognizer.setParameter("audio_format", "wav");
                    // 设置音频的保存路径
                    speechRecognizer.setParameter("asr_audio_path", SystemUtils.getCachePath(MockShenLunPracticeActivity.this) + "/msc/speechRecognizer.wav");
                } else {
                    ToastUtils.showLovelyToast(getString(R.string.voice_input_create_failed, code));
                }
            }
        });
    }

    /**
     * Request code for the camera-input tips screen. A RESULT_OK from it leads to the photo source
     * chooser.
     */
    public static final int REQUEST_CODE_CAMERA_INPUT_TIPS = 100;

    /**
     * The tips screen is skipped once the stored "never show" preference is true. Otherwise the
     * chooser appears only after the tips screen returns RESULT_OK.
     */
    private void onCameraInputClick() {
        boolean neverShow = Sputils.getBoolean("camera_input_tips_never_show", false);
        if (neverShow) {
            showSelectDialog();
        } else {
            ActionUtil.cameraInputTips(this, REQUEST_CODE_CAMERA_INPUT_TIPS);
        }
    }

    /**
     * The microphone button toggles the voice panel. Its activated state mirrors voiceInputMode.
     */
    private void onMicPhoneClick() {
        if (voiceInputMode) {
            exitVoiceInputMode();
        } else {
            enterVoiceInputMode();
        }
    }

    /**
     * Hides the soft keyboard and expands the voice panel to the keyboard's height, so the panel
     * takes the keyboard's place. ImmersionBar keyboard handling is turned off around the hide and
     * then turned back on.
     */
    private void enterVoiceInputMode() {
        mImmersionBar.keyboardEnable(false).init();
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        mImmersionBar.keyboardEnable(true).init();
        ViewGroup.LayoutParams layoutParams = voiceInputRl.getLayoutParams();
        layoutParams.height = voiceInputRlHeight;
        voiceInputRl.setLayoutParams(layoutParams);
        voiceInputMode = true;
        micPhoneBtn.setActivated(voiceInputMode);
    }

    /**
     * Collapses the panel to zero height. Listening stops only if it was running, and the status
     * returns to BE_READY.
     */
    private void exitVoiceInputMode() {
        ViewGroup.LayoutParams layoutParams = voiceInputRl.getLayoutParams();
        layoutParams.height = 0;
        voiceInputRl.setLayoutParams(layoutParams);
        voiceInputMode = false;
        micPhoneBtn.setActivated(voiceInputMode);
        if (speechRecognizer != null && voiceInputStatus == VoiceInputStatus.ING) {
            stopVoiceInput(VoiceInputStatus.BE_READY);
        }
    }

    /**
     * Sends each returned request to its input path: the tips screen leads to the chooser, the
     * 10001 and 10003 results go to cropping, and the 10002 result brings recognised text. Any
     * exception inside is caught and reported to Sentry instead of crashing the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (requestCode == REQUEST_CODE_CAMERA_INPUT_TIPS && resultCode == RESULT_OK) {
                showSelectDialog();
            } else if (requestCode == 10001 && resultCode == RESULT_OK) {
                // The 10001 branch rebuilds the URI from imgPath, then sends it to the crop screen
                // and tells the system gallery about the file.
                Uri fromFile = Uri.fromFile(new File(imgPath));
                ActionUtil.crop(fromFile, this, MockShenLunInputCropImageActivity.class);
                ActionUtil.notifySystemGallery(this, fromFile);
            } else if (requestCode == 10003 && resultCode == RESULT_OK) {
                // The 10003 branch crops the URI returned in the intent. If that URI is missing,
                // it is reported to Sentry and nothing else happens.
                if (data != null && data.getData() != null) {
                    ActionUtil.crop(data.getData(), this, MockShenLunInputCropImageActivity.class);
                } else {
                    Sentry.capture("ShenLunPracticeActivity_获取图片数据失败A");
                }
            } else if (requestCode == 10002 && resultCode == RESULT_OK) {
                // The 10002 branch with RESULT_OK appends the recognised text to the answer. With
                // result code 1024, the same extra is shown as a toast message instead.
                if (data != null) {
                    String recognizeResult = data.getStringExtra("photo_to_text_result");
                    handlePhotoRecognizeResult(recognizeResult);
                } else {
                    Sentry.capture("ShenLunPracticeActivity_获取图片数据失败B");
                }
            } else if (requestCode == 10002 && resultCode == 1024) {
                ToastUtils.showLovelyToast(data.getStringExtra("photo_to_text_result"));
            }
        } catch (Exception e) {
            Sentry.capture("please ignore this event-MockShenLunPracticeActivity-onActivityResult:" + e.getMessage());
        }
    }


    /**
     * Adds recognised photo text to the end of the current answer and moves the cursor to the end,
     * whatever the cursor position was before.
     */
    private void handlePhotoRecognizeResult(String recognizeResult) {
        String existedText = inputAnswer.getText().toString();
        inputAnswer.setText(existedText + recognizeResult);
        inputAnswer.setSelection(inputAnswer.getText().toString().length());
    }

    /**
     * Bottom sheet with take-photo, pick-from-album and cancel choices. Touching outside does not
     * close it, so one of the three buttons must be used.
     */
    private void showSelectDialog() {
        final CommonDialog commonDialog = new CommonDialog.Builder(MockShenLunPracticeActivity.this)
                .view(R.layout.layout_header_select)
                .style(R.style.ActionSheetDialogStyle)
                .gravityType(Gravity.BOTTOM)
                .cancelTouchout(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();

        TextView tvPlayPhoto = commonDialog.getTextView(R.id.tv_play_photo);
        TextView tvAlbumSelect = commonDialog.getTextView(R.id.tv_album_select);
        TextView tvCancel = commonDialog.getTextView(R.id.tv_cancel);

        tvPlayPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                toTakePhotoPage();
            }
        });
        tvAlbumSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                toPickImagePage();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Needs camera and storage permission. After both are granted, it makes a new cache-directory
     * JPEG path named with the current milliseconds and opens the system camera on it.
     */
    private void toTakePhotoPage() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    imgPath = SystemUtils.getCachePath(getBaseContext()) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    ActionUtil.startSystemCamera(this, imgPath);
                })
                .onDenied(permissions -> {
                    // A toast-free path: only permissions denied permanently lead to a dialog
                    // pointing to system settings. A single denial does nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        // 这些权限被用户总是拒绝。
                        List<String> permissionNames =
                                com.yanzhenjie.permission.Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale,
                                TextUtils.join("", permissionNames));
                        //去系统设置页面里面开启
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                }).start();
    }

    /**
     * Needs storage permission only, then opens the gallery picker. Denial handling is the same as
     * in toTakePhotoPage.
     */
    private void toPickImagePage() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> ActionUtil.pickFromGallery(this))
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        // 这些权限被用户总是拒绝。
                        List<String> permissionNames =
                                com.yanzhenjie.permission.Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale,
                                TextUtils.join("", permissionNames));
                        //去系统设置页面里面开启
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                }).start();
    }

    /**
     * Every touch goes to the gesture detector before normal dispatch, so the answer-card swipe is
     * seen even when a child view consumes the event. The detector's return value does not change
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back first closes the editor if it is open. Otherwise it sends a non-final draft record and
     * finishes at once, without waiting for the save request to reply.
     */
    @Override
    public void onBackPressedSupport() {
        if (editArea.getVisibility() == View.VISIBLE) {
            exitEditMode();
        } else {
            saveRecord();
            finish();
        }
    }

    /**
     * Fire-and-forget draft save. The success callback is empty, and the page does not wait for
     * it.
     */
    private void saveRecord() {
        Call<String> call = getPelvavexApi().submitMockExpounding(createShenlunRecordStr(false));
        RequestUtils.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
            }
        });
    }

    /**
     * Does nothing before the questions load. Otherwise the flag icon's activated state chooses
     * whether to unflag or flag.
     */
    private void doFlag() {
        ShenlunResult.ShenLunExercise targetExercise = getTargetExercise();
        if (targetExercise == null) {
            return;
        }
        if (flag.isActivated()) {
            cancelFlag(targetExercise);
        } else {
            flag(targetExercise);
        }
    }

    /**
     * Unflagging goes to the server with the user, question, record and origin. The exercise and
     * icon are cleared only when the response code is 0; otherwise they stay flagged and a toast
     * is shown.
     */
    private void cancelFlag(ShenlunResult.ShenLunExercise targetExercise) {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().cancelFlag(LoginUtils.getLoginUserId(), targetExercise.getQuestion_id(), doShenLunArgument.getRecord_id(), doShenLunArgument.getOrgin()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        dismissLoadingDialog();
                        if (responseCode == 0) {
                            targetExercise.setFlagged(false);
                            flag.setActivated(false);
                        } else {
                            ToastUtils.showLovelyToast(getApplicationContext(), getString(R.string.cancel_flag_failed));
                        }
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
     * Flagging changes only the local exercise and icon. No request is sent here.
     */
    private void flag(ShenlunResult.ShenLunExercise targetExercise) {
        targetExercise.setFlagged(true);
        flag.setActivated(true);
    }


    /**
     * Returns the exercise at the bottom pager's current index, or null before any questions
     * exist.
     */
    private ShenlunResult.ShenLunExercise getTargetExercise() {
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
        if (shenLunExercises != null && shenLunExercises.size() > 0) {
            return shenLunExercises.get(bottomViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Each opening builds a new dialog from the current exercise list and records the opening time
     * that the swipe gesture checks.
     */
    private void showAnswerCard() {
        showAnswerCardTimeMills = System.currentTimeMillis();
        answerCardDialog = new MockShenLunAnswerCardDialog(this, doShenLunArgument.getPaperName(), getShenLunExercises());
        answerCardDialog.setOnItemClickListener(new MockShenLunAnswerCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(ShenlunResult.ShenLunExercise shenLunExercise) {
                answerCardDialog.dismiss();
                ViewPagerScrollEvent event = new ViewPagerScrollEvent();
                // Question numbers start at 1 and pager indexes start at 0. The jump is posted
                // through EventBus and handled by onViewPagerScrollEvent.
                event.setTargetIndex(shenLunExercise.getQuestion_number() - 1);
                EventBus.getDefault().post(event);
            }
        });
        answerCardDialog.setOnSubmitPaperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHFJGDialog();
            }
        });
        answerCardDialog.setBottomBtnText(getString(R.string.shenlun_input_done));
        answerCardDialog.show();
    }

    /**
     * The confirmation dialog's confirm button starts the finish request. Cancelling it leaves the
     * paper open.
     */
    private void showHFJGDialog() {
        goHFJGDialog = new GoHFJGDialog(this);
        goHFJGDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishResponse();
            }
        });
        goHFJGDialog.show();
    }

    /**
     * Marks the record as finished on the server. Only a response code of 0 opens the results
     * page, closes both dialogs and finishes this page. Any other code, or a failure, keeps the
     * page open and shows the message.
     */
    private void finishResponse() {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().finishResponse(doShenLunArgument.getRecord_id(), LoginUtils.getLoginUserId(), doShenLunArgument.getMock_subject_id()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (responseCode != 0) {
                    ToastUtils.showLovelyToast(message);
                    return;
                }
                toShenLunHFJGActivity();
                if (goHFJGDialog != null && goHFJGDialog.isShowing()) {
                    goHFJGDialog.dismiss();
                }
                if (answerCardDialog != null && answerCardDialog.isShowing()) {
                    answerCardDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(message);
            }
        });
    }

    /**
     * Hands the remaining countdown to the results page as its start time, with 0 as the end time,
     * together with the HFJG duration and the current exercise list.
     */
    private void toShenLunHFJGActivity() {
        doShenLunArgument.setStartTime(timerView.getTotalCount());
        doShenLunArgument.setEndTime(0);
        doShenLunArgument.setHfjgDuration(hfjgDuraion);
        ActionUtil.shenlunHFJG(this, doShenLunArgument, getShenLunExercises());
    }

    /**
     * Runs PracticeUtil.createHFJGItems on each exercise before building the record string, so the
     * record is built from updated exercises. Before the questions load, the list is empty.
     */
    private String createShenlunRecordStr(boolean isFinal) {
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = getShenLunExercises();
        for (ShenlunResult.ShenLunExercise shenLunExercise : shenLunExercises) {
            PracticeUtil.createHFJGItems(shenLunExercise);
        }
        return PracticeUtil.createMockShenLunRecordStr(isFinal, shenLunExercises, doShenLunArgument);
    }

    /**
     * Shows the question number out of the total and matches the flag icon to the exercise.
     */
    public void refreshBottomBar(ShenlunResult.ShenLunExercise shenLunExercise, int totalCount) {
        currentPosition.setText(getString(R.string.practice_current_position, shenLunExercise.getQuestion_number(), totalCount));
        flag.setActivated(shenLunExercise.isFlagged());
    }

    /**
     * 用户点击到非作答区域
     */
    private void onNotOptionAreaClick() {
        // Taps outside the answer area hide the keyboard, or leave the open editor alone, before
        // any toggle. The bars only switch between shown and hidden when the keyboard is down and
        // the edit panel is closed.
        if (!KeyboardUtils.isSoftInputShow(MockShenLunPracticeActivity.this) && editArea.getVisibility() != View.VISIBLE) {
            if (fullScreen) {
                AnimationUtils.exitFullScreen(titlebar, bottombar);
                fullScreen = false;
            } else {
                AnimationUtils.enterFullScreen(titlebar, bottombar);
                fullScreen = true;
            }
        } else {
            KeyboardUtils.hideSoftInput(MockShenLunPracticeActivity.this);
        }
    }

    /**
     * First of the two loading requests. The loading dialog stays up through getExerciseList and
     * is closed only when that finishes or when either step fails.
     */
    private void fetchData() {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().mockShenLunGetPaperQuestions(doShenLunArgument.getPaper_id(), LoginUtils.getLoginUserId(), doShenLunArgument.getRecord_sub_id(), doShenLunArgument.getOrgin()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                errorView.setVisibility(View.GONE);
                // An empty body is treated like a non-zero code: the loading dialog closes and the
                // error view shows with code 1.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    handleData(responseData);
                } else {
                    dismissLoadingDialog();
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    /**
     * Turns the paper response into three lookup maps keyed by question_id. Each map is cleared
     * and refilled only when its list is present, so a retry without that list keeps the old
     * entries.
     */
    private void handleData(String responseData) {
        MockShenLunPaperResponse response = JsonTool.Gson2Bean(responseData, MockShenLunPaperResponse.class);
        if (response != null && response.getExer_recode() != null) {
            exer_recode.clear();
            for (ExerciseRecord item : response.getExer_recode()) {
                exer_recode.put(item.getQuestion_id(), item);
            }
        }
        if (response != null && response.getScore_section() != null) {
            score_section.clear();
            for (MockShenLunPaperResponse.QuestionScore item : response.getScore_section()) {
                score_section.put(item.getQuestion_id(), item);
            }
        }
        if (response != null && response.getQuestion_limit_word() != null) {
            question_limit_word.clear();
            for (MockShenLunPaperResponse.LimitWord item : response.getQuestion_limit_word()) {
                question_limit_word.put(item.getQuestion_id(), item);
            }
        }
        // A duration of zero is taken to mean none was given, and any earlier value is kept.
        if (response != null && response.getScore_section_duration() != 0) {
            hfjgDuraion = response.getScore_section_duration();
        }
        // The question JSON URL is required. Without it, loading stops with error code 1.
        if (response != null && !TextUtils.isEmpty(response.getJson_url())) {
            getExerciseList(response.getJson_url());
        } else {
            dismissLoadingDialog();
            showError(1);
        }
    }

    /**
     * Loads the question and material JSON. On success it merges the saved state into the
     * exercises and then builds the pagers. An unparsable or empty body shows error code 1.
     */
    private void getExerciseList(String url) {
        callEnqueue(getPelvavexApi().getExerciseList(url), new SimpleCallBackB() {
            @Override
            public void onSuccess(String responseData) {
                dismissLoadingDialog();
                errorView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(responseData)) {
                    ShenlunResult shenlunResult = JsonTool.Gson2Bean(responseData, ShenlunResult.class);
                    if (shenlunResult != null) {
                        inflateShenlunResult(shenlunResult);
                        refreshUI(shenlunResult);
                    } else {
                        showError(1);
                    }
                } else {
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    /**
     * Copies saved state onto each parsed exercise using the maps from handleData. An is_signed
     * value of 1 means flagged, and any other value means not flagged. Questions missing from a
     * map keep their parsed defaults.
     */
    private void inflateShenlunResult(ShenlunResult shenlunResult) {
        for (ShenlunResult.ShenLunExercise shenLunExercise : shenlunResult.getQuestion()) {
            ExerciseRecord exerciseRecord = exer_recode.get(shenLunExercise.getQuestion_id());
            if (exerciseRecord != null) {
                shenLunExercise.setMyInput(exerciseRecord.getUser_answer());
                shenLunExercise.setFlagged(exerciseRecord.getIs_signed() == 1 ? true : false);
            }
            MockShenLunPaperResponse.QuestionScore questionScore = score_section.get(shenLunExercise.getQuestion_id());
            if (questionScore != null) {
                shenLunExercise.setScore_section(questionScore.getScore_section());
            }
            MockShenLunPaperResponse.LimitWord limitWord = question_limit_word.get(shenLunExercise.getQuestion_id());
            if (limitWord != null) {
                shenLunExercise.setMaxAllowInputCharCount(limitWord.getLimit_word());
            }
        }
    }

    /**
     * Shows the error view with a retry that restarts the whole two-step load and a back button
     * that goes through onBackPressedSupport. Code 1 comes from the page's own checks; other codes
     * come from failed requests.
     */
    protected void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig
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
        errorView.setConfig(emptyViewConfig.build());
    }

    /**
     * Builds the materials pager and the questions pager. Both indicators are bound to their
     * pagers.
     */
    private void refreshUI(ShenlunResult shenlunResult) {
        split.setVisibility(View.VISIBLE);
        MockTopPagerAdapter topPagerAdapter = new MockTopPagerAdapter(getSupportFragmentManager(), shenlunResult.getMaterial());
        topViewPager.setAdapter(topPagerAdapter);
        topIndicator.bindViewPager(topViewPager);
        MockBottomPagerAdapter bottomPagerAdapter = new MockBottomPagerAdapter(getSupportFragmentManager(), shenlunResult.getQuestion());
        bottomViewPager.setAdapter(bottomPagerAdapter);
        bottomIndicator.setViewPager(bottomViewPager);
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = bottomPagerAdapter.getShenLunExercises();
        // The first question's flag and position are set here, because onPageSelected is not
        // called for the first page shown.
        if (shenLunExercises != null && shenLunExercises.size() > 0) {
            ShenlunResult.ShenLunExercise shenLunExercise = shenLunExercises.get(0);
            flag.setActivated(shenLunExercise.isFlagged());
            currentPosition.setText(getString(R.string.practice_current_position, shenLunExercise.getQuestion_number(), shenLunExercises.size()));
        }
    }

    /**
     * Always returns a list. It is empty until refreshUI sets the bottom adapter, which lets
     * callers check its size without a null check.
     */
    private ArrayList<ShenlunResult.ShenLunExercise> getShenLunExercises() {
        ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();
        if (bottomViewPager != null && bottomViewPager.getAdapter() != null) {
            shenLunExercises = ((MockBottomPagerAdapter) bottomViewPager.getAdapter()).getShenLunExercises();
        }
        return shenLunExercises;
    }

    /**
     * The first call ever only shows the guide overlay and records that it was shown. The editor
     * actually opens on the next call, for example from the guide's click handler.
     */
    private void enterEditMode() {
        boolean shenlunInputAnswerGreenHandGuideShowed = Sputils.getBoolean("shenlun_input_answer_green_hand_guide_showed", false);
        if (!shenlunInputAnswerGreenHandGuideShowed) {
            inputAnswerGreenHandGuide.setVisibility(View.VISIBLE);
            Sputils.saveBoolean("shenlun_input_answer_green_hand_guide_showed", true);
            return;
        }
        // The bars are hidden while editing so the split and edit panel have the screen height.
        if (!fullScreen) {
            AnimationUtils.enterFullScreen(titlebar, bottombar);
            fullScreen = true;
        }
        tvShenLunHint.setVisibility(View.GONE);
        editArea.setVisibility(View.VISIBLE);
        inputAnswer.setText(getTargetExercise().getMyInput());
        inputAnswer.requestFocus();
        // The counter and cursor use the trimmed length. For example, a saved answer of "abc  "
        // shows a count of 3 and puts the cursor at 3, while the text watcher will later count all
        // 5 characters.
        int currentCharCount = inputAnswer.getText().toString().trim().length();
        inputAnswer.setSelection(currentCharCount);
        inputCharCount.setText(String.valueOf(currentCharCount));
        maxCharCount.setText(getString(R.string.shenlun_practice_max_char_count, String.valueOf(getTargetExercise().getMaxAllowInputCharCount())));
        KeyboardUtils.showSoftInput(MockShenLunPracticeActivity.this);
    }

    /**
     * Closes the editor, puts the split back, stops dictation, writes the trimmed text into the
     * current exercise, posts EditDoneSaveEvent, and then empties the field.
     */
    private void exitEditMode() {
        tvShenLunHint.setVisibility(View.VISIBLE);
        editArea.setVisibility(View.GONE);
        editAreaExitFullScreen();
        KeyboardUtils.hideSoftInput(MockShenLunPracticeActivity.this);

        // Restores a 40% top pane. For example, a measured height of 1600 px gives a top of 640
        // px.
        split.setSplitTopHeight((int) (splitViewHeight * 0.4f));

        // Dictation stops before the text is read, so no more recogniser results arrive after this
        // point.
        if (voiceInputMode) {
            if (speechRecognizer != null && voiceInputStatus == VoiceInputStatus.ING) {
                stopVoiceInput(VoiceInputStatus.BE_READY);
            }
            exitVoiceInputMode();
        }

        // The answer is saved trimmed, so leading and trailing whitespace are lost.
        String myInput = inputAnswer.getText().toString().trim();
        ShenlunResult.ShenLunExercise shenLunExercise = getTargetExercise();
        shenLunExercise.setMyInput(myInput);
        EventBus.getDefault().post(new EditDoneSaveEvent());
        // Emptying the field only after saving makes sure the next question's editor starts clear.
        // It also triggers the text watcher, which resets the counter to 0.
        inputAnswer.setText("");
    }

    /**
     * Places the split so the bottom pane covers the edit area plus the keyboard.
     */
    private void splitBottomFollowEditArea() {
        // For example, 95 dp at density 2 is 190 px. With a 600 px keyboard and a 20 px handle,
        // 190 + 600 − 20 − 10 = 760. With a 1600 px split, the top pane becomes 840 px.
        int bottomHeight = UIUtils.dip2px(editAreaHeightWhenNotFullScreen) + keyboardHeight - split.getHandleHeight() - 10;
        split.setSplitTopHeight(splitViewHeight - bottomHeight);
    }


    private void onEditAreaFullScreenBtnClick() {
        if (editAreaFullScreen) {
            editAreaExitFullScreen();
        } else {
            editAreaEnterFullScreen();
        }
    }

    /**
     * Height 0 with weight 1 makes the text area take all the spare space in its LinearLayout
     * parent.
     */
    private void editAreaEnterFullScreen() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputArea.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.weight = 1;
        textInputArea.setLayoutParams(layoutParams);
        editAreaEnterFullScreenBtn.setImageResource(R.mipmap.ic_exist_full_screen);
        editAreaFullScreen = true;
    }

    /**
     * Returns the text area to the fixed 95 dp height and swaps the icon back. It then re-aligns
     * the split, because the bottom pane's needed height has changed.
     */
    private void editAreaExitFullScreen() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputArea.getLayoutParams();
        layoutParams.height = UIUtils.dip2px(editAreaHeightWhenNotFullScreen);
        textInputArea.setLayoutParams(layoutParams);
        editAreaEnterFullScreenBtn.setImageResource(R.mipmap.ic_enter_full_screen);
        editAreaFullScreen = false;
        splitBottomFollowEditArea();
    }

    /**
     * Starts the paper-wide countdown and the per-question count-up. Both read doShenLunArgument
     * or the pager, so this runs after the argument is read.
     */
    private void startTimerTask() {
        totalExerciseTimerTask();
        singleExerciseTimerTask();
    }

    /**
     * The countdown shows seconds and runs from the argument's start time to its stop time. When
     * it reaches the end, it opens the results page without submitting the paper.
     */
    private void totalExerciseTimerTask() {
        int totalStartTime = doShenLunArgument.getStartTime();
        int totalEndTime = doShenLunArgument.getEndTime();

        DynamicConfig.Builder data = new DynamicConfig.Builder();
        data.setCountDown(true)
                .setShowSecond(true)
                .setTotalStartTime(totalStartTime)
                .setStopTime(totalEndTime);
        timerView.setConfig(data.build());
        timerView.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                timerView.destoryTime();
                // When time runs out, results open at once if this activity is on top, else when
                // it resumes. The page itself is not finished here.
                if (ActivityTools.activityIsTop(MockShenLunPracticeActivity.this)) {
                    toShenLunHFJGActivity();
                } else {
                    timeOverPending = true;
                }
            }
        });
        timerView.start();
    }

    /**
     * On each tick, one is added to the current question's duration, so time is counted for
     * whichever page is showing. Ticks before the questions load are ignored.
     */
    private void singleExerciseTimerTask() {
        countUpTextView.setOnTickListener(duration -> {
            ShenlunResult.ShenLunExercise targetExercise = getTargetExercise();
            if (targetExercise == null) {
                return;
            }
            targetExercise.duration += 1;
            // Above 999, the fixed maximum text is shown instead of the number. The duration keeps
            // increasing.
            if (targetExercise.duration > 999) {
                countUpTextView.setText(getString(R.string.per_question_consume_time_max_value));
            } else {
                countUpTextView.setText(getString(R.string.per_question_consume_time_value, targetExercise.duration));
            }
            // Up to 60 the timer is shown in grey. From 61 on it turns red.
            if (targetExercise.duration <= 60) {
                countUpTextView.setTextColor(getResources().getColor(R.color.c7d829b));
            } else {
                countUpTextView.setTextColor(getResources().getColor(R.color.colorRed));
            }
        });
        countUpTextView.start();
    }


    /**
     * Reuses a single dialog instance. It is not shown when already visible or while the activity
     * is finishing.
     */
    private void showSubmitFailedDialog() {
        if (submitPaperFailedDialog == null) {
            submitPaperFailedDialog = new SubmitPaperFailedDialog(this);
        }
        if (!submitPaperFailedDialog.isShowing() && !isFinishing()) {
            try {
                submitPaperFailedDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Sentry.capture("please ignore this event," + e.getMessage());
            }
        }
    }
}
