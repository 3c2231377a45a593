/*
 * Drives the answering screen PracticeActivity through Robolectric for book, AI-book, past-paper,
 * mock and evaluation practice, and checks both what the screen shows and which requests the app
 * sends. Set-up registers lifecycle callbacks, logs in, then starts Served, which copies
 * System.out into a buffer so sent() can find the line the server prints for a request path.
 * Tear-down destroys every opened screen and restores the console. Helpers open a screen from an
 * intent, wait for its exercises to load, lay views out so RecyclerView binds its rows, and walk
 * view trees to find or click text. Option lists hold title, flag place and stem first, so option
 * A sits at row 3.
 */
package com.dalrotia.practice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.activity.MixedEvaluatePaperCard;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;
import com.dalrotia.view.activity.PaperAnswerCard;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseScoreReportActivity;
import com.dalrotia.view.widget.PauseMask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answering screen: book practice (type 0) from ActionUtil.doPracticeFromBook and a past paper
 * (type 1) as ActionUtil.doPracticeFromNotesBeforeAty starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    /**
     * One instance per test, started in setUp after log-in and stopped in tearDown.
     */
    private final Served served = new Served();

    /**
     * What the app sent: the backend stand-in prints each request it answers, and this keeps a copy.
     * The analysis and answer sheet tests share it.
     */
    public static final class Served {
        /**
         * Holds every byte printed since start or the last reset, and is searched as text by sent.
         */
        private final ByteArrayOutputStream lines = new ByteArrayOutputStream();
        /**
         * The System.out that was in place before start, written back by stop and also fed a copy
         * of each write so output still appears.
         */
        private PrintStream console;

        public void start() {
            // forget the screens the log-in started
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            console = System.out;
            // The replacement stream flushes automatically and sends each written block both to
            // the buffer and to the saved console.
            System.setOut(new PrintStream(lines, true) {
                @Override
                public void write(byte[] b, int off, int len) {
                    super.write(b, off, len);
                    console.write(b, off, len);
                }
            });
        }

        public void stop() {
            // Must run even when a test fails, otherwise later tests keep writing into this
            // buffer.
            System.setOut(console);
            // ButterKnife's click debounce is static: let it re-enable clicks before the next test
            shadowOf(Looper.getMainLooper()).idle();
        }

        public void reset() {
            // Empties the capture so that sent returns null for a path until a new request to it
            // is printed.
            lines.reset();
        }

        /** The stand-in's line for the last request to that path, or null. */
        public String sent(String path) {
            // Keeps the last matching line, so repeated requests to one path yield the most
            // recent.
            String found = null;
            for (String line : lines.toString().split("\n")) {
                // The space after the path stops prefix matches: sent("user/exercise/submitPaper")
                // does not pick up a line for "/apiv3/user/exercise/submitPaperRecord ".
                if (line.contains("/apiv3/" + path + " ")) {
                    found = line;
                }
            }
            return found;
        }
    }

    /** The app's screens that are started now, the log-in screen the set-up drove among them. */
    private final java.util.Set<android.app.Activity> started = new java.util.LinkedHashSet<>();

    @Before
    public void setUp() throws Exception {
        // Keeps started in step with each screen's start and stop. It is registered before logIn
        // so that the log-in screen is recorded too, and stopTheOtherScreens can later stop it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { }
            public void onActivityStarted(android.app.Activity a) { started.add(a); }
            public void onActivityResumed(android.app.Activity a) { }
            public void onActivityPaused(android.app.Activity a) { }
            public void onActivityStopped(android.app.Activity a) { started.remove(a); }
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(android.app.Activity a) { }
        });
        // Log-in comes first because served.start drains the screens log-in started; swapping the
        // two would leave those intents queued for the tests.
        AppTestSupport.logIn();
        served.start();
    }

    @After
    public void tearDown() {
        // closed as the system would, so that no screen of this test still hears the event bus in the next
        for (ActivityController<PracticeActivity> screen : screens) {
            // Destroying each screen unhooks it before the next test, and the screens list keeps
            // every screen a test opened, not just the last one.
            screen.destroy();
        }
        served.stop();
    }

    /**
     * Shortcut to the captured request line for a path, or null if none was printed.
     */
    private String sent(String path) {
        return served.sent(path);
    }

    /**
     * Starts chapter practice 77 the way the book page does and waits up to ten seconds for its
     * exercises. The runUntil result is not asserted here, so a load that never arrives fails
     * later at the first size or text check.
     */
    private PracticeActivity startBook(boolean guideSeen) throws Exception {
        // The flag stores whether the guide is still to be shown, hence the negation: guideSeen
        // true saves false.
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, !guideSeen);
        DoBookArgument argument = new DoBookArgument();
        argument.setPractice_id("77");
        argument.setBookCateId(5);
        argument.setBookCateLevel("1");
        argument.setBookCate1Name("常识判断");
        ActionUtil.doPracticeFromBook(RuntimeEnvironment.getApplication(), argument);
        // Takes the intent doPracticeFromBook queued on the application and opens it as a real
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PracticeActivity activity = open(intent);
        AppTestSupport.runUntil(() -> activity.basePracticePresenter.baseExercises.size() > 0, 10000);
        return activity;
    }

    /** The answering screens this test opened; practice is the last of them. */
    private final java.util.List<ActivityController<PracticeActivity>> screens = new java.util.ArrayList<>();
    /**
     * The controller of the most recently opened answering screen, used to drive pause, stop and
     * restart in the background test.
     */
    private ActivityController<PracticeActivity> practice;

    /** Opens the answering screen with the intent its caller built; tearDown closes it again. */
    private PracticeActivity open(Intent intent) {
        // setup() runs create, start, resume and visible, so the screen is in the foreground when
        // open returns.
        practice = Robolectric.buildActivity(PracticeActivity.class, intent).setup();
        screens.add(practice);
        return practice.get();
    }

    /**
     * Opens past paper 1001 as type 1 with origin 1 and record id rp-1001 placed on
     * PracticeManager first, so that later saves carry that record id.
     */
    private PracticeActivity startRealPaper(String blockId) throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        // what the notes page (BaseNotesBeforePresenter.setPracticeManagerParams) leaves behind
        PracticeManager.getInstance().setOrigin(1);
        PracticeManager.getInstance().setRecordId("rp-1001");
        DoPaperArgument argument = new DoPaperArgument();
        argument.setPaperId(1001);
        argument.setPaperTitle("2021年行测真题");
        // the block the user picked on the notes page: the paper opens at its first question
        argument.setBlockId(blockId);
        // as ActionUtil.doPracticeFromNotesBeforeAty builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        // The extra keys must match those PracticeActivity reads; practice_type 1 selects the
        // past-paper flow.
        intent.putExtra("practice_type", 1);
        intent.putExtra("pager_title", argument.getPaperTitle());
        intent.putExtra("paper_practice_arguments", argument);
        PracticeActivity activity = open(intent);
        AppTestSupport.runUntil(() -> activity.basePracticePresenter.baseExercises.size() > 0, 10000);
        return activity;
    }

    /**
     * Searches depth first for a visible TextView whose text contains the string. An invisible or
     * gone view hides its whole subtree, so a passage behind a collapsed hint counts as not shown.
     */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks the first shown TextView whose text equals the string exactly and returns the result
     * of performClick. Exact matching keeps a label such as a longer button text from being hit by
     * a shorter one.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Width is fixed at 1080 pixels and height is capped at the given value. Until this runs, a
     * RecyclerView has not bound its rows, and findViewHolderForAdapterPosition returns null.
     */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, height);
    }

    private RecyclerView options(PracticeActivity activity) throws Exception {
        // Waits for the pager to inflate a page, then returns the first options list in the
        // pager's tree, which is the first page's list right after opening.
        AppTestSupport.runUntil(() -> activity.viewPager.findViewById(R.id.options) != null, 5000);
        return activity.viewPager.findViewById(R.id.options);
    }

    /** The row of the option list at that adapter position, once laid out. */
    private static View row(RecyclerView list, int position) {
        // The 4000 pixel height lets every row of these short questions bind. A position beyond
        // the list still gives a null holder and throws here.
        layOut(list, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets a click's posted work (ButterKnife's debounce among it) finish. */
    private static void idle() {
        // Runs everything posted to the main looper, including the delayed re-enable of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookPracticeShowsTheChapterQuestions() throws Exception {
        PracticeActivity activity = startBook(true);
        // The chapter served for practice 77 holds two questions, so the counter reads 1/2 on
        // opening.
        assertEquals(2, activity.basePracticePresenter.baseExercises.size());
        assertEquals("1/2", activity.currentPosition.getText().toString());
        String asked = sent("workbook/practicequestion/getPracticequestion");
        // The question request must carry the practice id from the argument together with the user
        // and exam ids that log-in leaves.
        assertTrue(asked, asked.contains("practice_id=77") && asked.contains("user_id=1001") && asked.contains("exam_id=1"));
        RecyclerView list = options(activity);
        // Laying out the list through row binds its views, without which shows would find no text.
        row(list, 0);
        assertTrue(shows(list, "我国的首都是哪座城市"));
        assertTrue(shows(list, "上海"));
    }

    @Test
    public void firstPracticeOpensTheGuideOnce() throws Exception {
        // Passing false saves the flag as true, so this start opens the guide after the answering
        // screen.
        startBook(false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PracticeGuideActivity.class.getName(), next.getComponent().getClassName());
        PracticeGuideActivity guide = Robolectric.buildActivity(PracticeGuideActivity.class, next).setup().get();
        // Opening the guide clears the flag, so its default of true would only come back if the
        // key were missing.
        assertFalse(Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, true));
        guide.findViewById(R.id.i_known).performClick();
        // The i_known button moves the guide's pager on to its second page.
        assertEquals(1, guide.viewPager.getCurrentItem());
        // the next practice goes straight to the questions
        reopenBookPractice();
        // With the flag now false no further screen is started after the practice opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the book practice again without touching the guide flag. */
    private void reopenBookPractice() throws Exception {
        // Only the practice id is set, and the guide flag is left as the guide screen left it.
        DoBookArgument argument = new DoBookArgument();
        argument.setPractice_id("77");
        ActionUtil.doPracticeFromBook(RuntimeEnvironment.getApplication(), argument);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        open(intent);
    }

    @Test
    public void multiChoiceKeepsSeveralOptionsAndStays() throws Exception {
        PracticeActivity activity = startBook(true);
        // Moving without animation lets the page change settle within the wait below.
        activity.viewPager.setCurrentItem(1, false);
        AppTestSupport.runUntil(() -> "2/2".equals(activity.currentPosition.getText().toString()), 5000);
        Exercise second = (Exercise) activity.basePracticePresenter.baseExercises.get(1);
        RecyclerView list = listShowing(activity, "下列属于直辖市的有");
        assertNotNull(list);
        // Rows 3, 4 and 5 are options A, B and C of the multiple-choice question.
        row(list, 3).performClick();
        row(list, 4).performClick();
        row(list, 5).performClick();
        row(list, 5).performClick(); // a second tap takes C back
        // After A, B, C and a second tap on C, only the first two options stay selected.
        assertEquals(1, second.choices.get(0).is_selected);
        assertEquals(1, second.choices.get(1).is_selected);
        assertEquals(0, second.choices.get(2).is_selected);
        // getHaveDoneCount runs over the unzipped exercise list; only the second question has an
        // answer, so it counts 1.
        assertEquals(1, activity.basePracticePresenter.getHaveDoneCount(PracticeUtil.unzip(activity.basePracticePresenter.baseExercises)));
        idle();
        // A multiple-choice answer does not move the pager, even after the posted work has run.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /**
     * Collects RecyclerViews depth first but does not descend into one, so lists nested inside a
     * list are not returned.
     */
    private static java.util.List<RecyclerView> lists(View view) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void fontSizeChosenInTheDialogIsKeptAndApplied() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        // The font button opens a dialog, which ShadowDialog reports as the latest one shown.
        activity.findViewById(R.id.font_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) dialog.findViewById(R.id.fount_size_bar)).setProgress(100);
        dialog.findViewById(R.id.done).performClick();
        // At the bar's end, done stores 40 under the key font; the 0 default makes a missing key
        // fail.
        assertEquals(40, Sputils.getInt("font", 0));
        assertFalse(dialog.isShowing());
        TextView title = row(list, 0).findViewById(R.id.title);
        // The title row is rebound at the new size: pixels divided by scaledDensity give 20sp,
        // within 0.01.
        assertEquals(20f, title.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void draftPaperOpensForTheCurrentQuestion() throws Exception {
        PracticeActivity activity = startBook(true);
        activity.findViewById(R.id.draft_paper).performClick();
        // The draft sheet is a view in the screen's own layout, made visible rather than opened as
        // a new screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.draft_paper_view).getVisibility());
    }

    @Test
    public void pausingShowsTheMaskAndStopsTheTimer() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        // One of the two questions is answered first, so the mask's count reads one done and one
        // not done.
        row(list, 3).performClick();
        activity.findViewById(R.id.ll_time_view).performClick();
        Dialog mask = ShadowDialog.getLatestDialog();
        assertTrue(mask.isShowing());
        assertTrue(activity.timerControlView.isPause);
        assertTrue(shows(mask.getWindow().getDecorView(), "已做1题，未做1题"));
        // A tap anywhere on the mask's root closes it and restarts the timer.
        mask.findViewById(R.id.root).performClick();
        assertFalse(mask.isShowing());
        assertFalse(activity.timerControlView.isPause);
    }

    @Test
    public void aiPracticeIsKeptOnTheDeviceWhenLeft() throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        DoBookArgument argument = new DoBookArgument();
        argument.setPractice_id("88");
        // The AI entry point starts the same answering screen with practice 88, which the server
        // answers with two questions.
        ActionUtil.doPracticeFromAiBook(RuntimeEnvironment.getApplication(), argument);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PracticeActivity first = open(intent);
        assertTrue(AppTestSupport.runUntil(() -> first.basePracticePresenter.baseExercises.size() == 2, 10000));
        assertTrue(sent("workbook/practicequestion/getAiPracticeQuestion").contains("practice_id=88"));
        row(options(first), 3).performClick();
        // Back saves the answers on the device and finishes the screen.
        first.onBackPressedSupport();
        assertTrue(first.isFinishing());
        // Clearing the capture lets the null check below prove that reopening sends no question
        // request.
        served.reset();
        // opened again: the answers come back from the device, no request is made
        PracticeActivity again = open(intent);
        assertEquals(2, again.basePracticePresenter.baseExercises.size());
        assertNull(sent("workbook/practicequestion/getAiPracticeQuestion"));
        assertEquals(1, ((Exercise) again.basePracticePresenter.baseExercises.get(0)).choices.get(0).is_selected);
        assertEquals("1/2", again.currentPosition.getText().toString());
    }

    @Test
    public void leavingARealPaperSavesItsAnswers() throws Exception {
        PracticeActivity activity = startRealPaper("11");
        // Row 5 is option C of the first question of block 11.
        row(options(activity), 5).performClick(); // question 1: C
        // The back view's id lives in another package's R, because that layout comes from there.
        activity.findViewById(com.pelvavex.live.R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(AppTestSupport.runUntil(() -> sent("user/exercise/submitPaperRecord") != null, 5000));
        String saved = sent("user/exercise/submitPaperRecord");
        // Leaving saves the paper record with is_final 0, while a hand-in sends 1.
        assertTrue(saved, saved.contains("\"user_answer\":\"91013\"") && saved.contains("\"is_final\":0"));
    }

    @Test
    public void pickingAnOptionMarksItAndMovesOn() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        // rows: title, place for the choosable flag, stem, then the options A..D
        row(list, 4).performClick();
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        assertEquals(1, first.choices.get(1).is_selected);
        assertEquals(0, first.choices.get(0).is_selected);
        // A single-choice answer moves the pager on by itself, which can take a moment, hence the
        // wait.
        AppTestSupport.runUntil(() -> activity.viewPager.getCurrentItem() == 1, 5000);
        assertEquals("2/2", activity.currentPosition.getText().toString());
        // the second question came collected, the first not
        assertTrue(activity.collect.isActivated());
    }

    @Test
    public void longPressStrikesAnOptionOutAndATapLiftsIt() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        // A long press marks option A excluded without selecting it.
        row(list, 3).performLongClick();
        assertTrue(first.choices.get(0).is_excluded);
        // A tap on an excluded option only lifts the exclusion: it stays unselected and the pager
        // stays on the first page.
        row(list, 3).performClick();
        assertFalse(first.choices.get(0).is_excluded);
        assertEquals(0, first.choices.get(0).is_selected);
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void flagIsLocalAndUnflagAsksTheServer() throws Exception {
        PracticeActivity activity = startBook(true);
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        // The first tap flags only on the device: is_signed becomes 1 with no cancelSign request.
        activity.findViewById(R.id.flagRl).performClick();
        idle();
        assertEquals(1, first.is_signed);
        assertTrue(activity.flag.isActivated());
        assertNull(sent("user/exercise/cancelSign"));
        activity.findViewById(R.id.flagRl).performClick();
        // Unflagging waits for the server round trip before is_signed returns to 0.
        assertTrue(AppTestSupport.runUntil(() -> first.is_signed == 0, 5000));
        assertFalse(activity.flag.isActivated());
        assertTrue(sent("user/exercise/cancelSign").contains("question_id=9001"));
    }

    @Test
    public void collectAndUncollectTheCurrentQuestion() throws Exception {
        PracticeActivity activity = startBook(true);
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        activity.findViewById(R.id.collectRl).performClick();
        // Collecting goes through setMyNotebook for question 9001, the first question, and is_note
        // becomes 1 once it answers.
        assertTrue(AppTestSupport.runUntil(() -> first.is_note == 1, 5000));
        assertTrue(activity.collect.isActivated());
        assertTrue(sent("notebook/mynotebook/setMyNotebook").contains("question_id=9001"));
        activity.findViewById(R.id.collectRl).performClick();
        // The second tap removes the note through deleteNoteFromQuestion and clears the button's
        // state.
        assertTrue(AppTestSupport.runUntil(() -> !activity.collect.isActivated(), 5000));
        assertTrue(sent("notebook/mynotebook/deleteNoteFromQuestion").contains("question_id=9001"));
    }

    @Test
    public void bookAnswerCardSubmitsTheAnswersAndOpensTheReport() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        row(list, 3).performClick();
        activity.findViewById(R.id.answerCardRl).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card);
        card.findViewById(R.id.submit).performClick();
        // Submitting saves the answers through doExercise under record rec-77, hands them in
        // through submitPracticeV3, finishes this screen and opens the score report.
        assertTrue(AppTestSupport.runUntil(activity::isFinishing, 10000));
        String saved = sent("user/exercise/doExercise");
        assertTrue(saved, saved.contains("\"user_answer\":\"90011\"") && saved.contains("rec-77"));
        assertTrue(sent("user/exercise/submitPracticeV3").contains("record_id=rec-77"));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseScoreReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void withoutABookArgumentTheScreenCloses() throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        intent.putExtra("practice_type", 0);
        PracticeActivity activity = open(intent);
        // With no argument the screen finishes during setup rather than loading.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realPaperLoadsWithTheEarlierAnswersRestored() throws Exception {
        PracticeActivity activity = startRealPaper("11");
        // The questions of past paper 1001 come from getPaperQuestionsJson.
        assertTrue(sent("exampaper/paperblocks/getPaperQuestionsJson").contains("paper_id=1001"));
        // two plain questions, one material with two questions under it, nine plain questions
        assertEquals(12, activity.basePracticePresenter.baseExercises.size());
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        assertEquals(1, first.choices.get(1).is_selected);
        assertEquals(0, first.choices.get(0).is_selected);
        // The server's earlier record restores option B and the flag on the first question.
        assertTrue(activity.flag.isActivated());
        assertEquals("1/13", activity.currentPosition.getText().toString());
    }

    @Test
    public void realPaperWithoutItsQuestionsAddressShowsTheErrorView() throws Exception {
        String path = "apiv3/exampaper/paperblocks/getPaperQuestionsJson";
        // Makes the server return an empty exer_recode list for the questions path until reset.
        server.Server.answerForTest(path, "{\"retcode\":0,\"message\":\"\",\"data\":{\"exer_recode\":[]}}");
        try {
            PracticeActivity activity = startRealPaper("11");
            // With no questions the error view shows and no loading dialog stays open.
            assertEquals(View.VISIBLE, activity.errorView.getVisibility());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Passing null drops the override so later tests get the normal answer; finally runs
            // it even when an assertion fails.
            server.Server.answerForTest(path, null);
        }
    }

    @Test
    public void materialQuestionsShowThePassageAboveTheirQuestions() throws Exception {
        // Block 13 starts on page 2, the material page, because the paper opens at the picked
        // block's first question.
        PracticeActivity activity = startRealPaper("13");
        assertEquals(2, activity.viewPager.getCurrentItem());
        View root = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.runUntil(() -> {
            // The passage may bind after the page appears, so the root is laid out again on every
            // poll.
            layOut(root, 1920);
            return shows(root, "粮食产量为100万吨") && shows(root, "比上年增长了多少");
        }, 10000));
        // The counter reads 3/13, the material's first question, once the page settles.
        assertTrue(AppTestSupport.runUntil(() -> "3/13".equals(activity.currentPosition.getText().toString()), 5000));
    }

    @Test
    public void realPaperIsHandedInFromItsAnswerCard() throws Exception {
        PracticeActivity activity = startRealPaper("11");
        RecyclerView list = options(activity);
        row(list, 3).performClick();
        activity.findViewById(R.id.answerCardRl).performClick();
        // The past-paper answer card is a separate screen, opened from this screen's started
        // intent.
        Intent cardIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperAnswerCard.class.getName(), cardIntent.getComponent().getClassName());
        PaperAnswerCard card = Robolectric.buildActivity(PaperAnswerCard.class, cardIntent).setup().get();
        Intent report = handIn(card);
        String saved = sent("user/exercise/submitPaperRecord");
        // The hand-in saves the paper record under rp-1001, submits paper 1001 and opens the
        // old-paper score report.
        assertTrue(saved, saved.contains("\"user_answer\":\"91011\"") && saved.contains("rp-1001"));
        assertTrue(sent("user/exercise/submitPaper").contains("paper_id=1001"));
        assertEquals(OldPaperScoreReportActivity.class.getName(), report.getComponent().getClassName());
    }

    /** Hands the paper in from an answer card (submit, then confirm) and returns the screen it opens. */
    public static Intent handIn(android.app.Activity card) throws Exception {
        card.findViewById(R.id.submit_pager).performClick();
        // The confirm dialog's button is found and clicked by its exact label.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷"));
        // peek leaves the intent queued, so the get below still returns it.
        assertTrue(AppTestSupport.runUntil(() -> shadowOf(card).peekNextStartedActivity() != null, 10000));
        return shadowOf(card).getNextStartedActivity();
    }

    @Test
    public void mockIsHandedInWhenItsTimeRunsOut() throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        // Origin 3 and the record sub id ms-1 mark a mock, whose saves carry ms-1.
        PracticeManager.getInstance().setOrigin(3);
        PracticeManager.getInstance().setRecordSubId("ms-1");
        DoPaperArgument argument = new DoPaperArgument();
        argument.setPaperId(1001);
        argument.setMockId("m1");
        argument.setMockSubjectId("s1");
        argument.setBlockId("11");
        argument.setStartTime(3); // three seconds left
        argument.setEndTime(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        // Type 3 opens a mock; there is no title extra, unlike the other paper starts.
        intent.putExtra("practice_type", 3);
        intent.putExtra("paper_practice_arguments", argument);
        PracticeActivity activity = open(intent);
        AppTestSupport.runUntil(() -> activity.basePracticePresenter.baseExercises.size() > 0, 10000);
        row(options(activity), 3).performClick();
        // a mock can't be paused
        activity.findViewById(R.id.ll_time_view).performClick();
        // The timer view ignores the tap for a mock, so isPause stays false.
        assertFalse(activity.timerControlView.isPause);
        // The timer runs out after three seconds; fifteen seconds leaves room for the automatic
        // hand-in's chain of requests.
        assertTrue(AppTestSupport.runUntil(() -> sent("mock/submit/submitPaper") != null, 15000));
        String saved = sent("user/exercise/submitPaperRecord");
        // The automatic hand-in saves the answer with is_final 1, then runs checkSubmit for ms-1
        // and the mock submit for m1.
        assertTrue(saved, saved.contains("\"user_answer\":\"91011\"") && saved.contains("\"is_final\":1") && saved.contains("ms-1"));
        assertTrue(sent("user/exercise/checkSubmit").contains("record_id=ms-1"));
        assertTrue(sent("mock/submit/submitPaper").contains("mock_id=m1"));
        // The hand-in ends by showing SubmitPaperDialog.
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SubmitPaperDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    /**
     * Opens evaluation paper 2001 as e1 under record ee-2001. The caller picks the type: 4 for the
     * one-subject estimate and 5 for the mixed one.
     */
    private PracticeActivity startEvaluation(int type) throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        PracticeManager.getInstance().setRecordId("ee-2001");
        DoPaperArgument argument = new DoPaperArgument();
        argument.setPaperId(2001);
        argument.setExamine_paper_id("e1");
        argument.setPaperTitle("行测估分卷");
        // as ActionUtil.xingceEvaluateFromNotesBeforeAty / mixedEvaluateFromNotesBeforeAty build it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        intent.putExtra("practice_type", type);
        intent.putExtra("pager_title", argument.getPaperTitle());
        intent.putExtra("paper_practice_arguments", argument);
        PracticeActivity activity = open(intent);
        AppTestSupport.runUntil(() -> activity.basePracticePresenter.baseExercises.size() > 0, 10000);
        return activity;
    }

    @Test
    public void evaluationPaperIsAnsweredAndItsCardOpened() throws Exception {
        PracticeActivity activity = startEvaluation(4);
        // Estimate papers are fetched by examine_paper_id from getEstimatePaperJson and hold three
        // questions.
        assertTrue(sent("examine/estimate/getEstimatePaperJson").contains("examine_paper_id=e1"));
        assertEquals(3, activity.basePracticePresenter.baseExercises.size());
        row(options(activity), 4).performClick(); // question 1: B
        // the subjective question is read only, its reference answer behind the hint
        activity.viewPager.setCurrentItem(2, false);
        RecyclerView subjective = listShowing(activity, "请概括材料中城市治理的主要做法");
        assertNotNull(subjective);
        assertFalse(shows(subjective, "从精细管理"));
        layOut(subjective, 4000);
        subjective.findViewById(R.id.hint_btn).performClick();
        // The list is laid out again so the rows the hint revealed are bound before the text is
        // searched.
        layOut(subjective, 4000);
        assertTrue(shows(subjective, "从精细管理"));
        activity.findViewById(R.id.answerCardRl).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        // The card screen is checked by class name only, so the report path needs no import.
        assertEquals("com.dalrotia.view.activity.evaluate.XingCeEvaluateAnswerCard", card.getComponent().getClassName());
        assertEquals("行测估分卷", card.getStringExtra("pager_title"));
        // The card receives the record to save as a JSON string extra, already holding the first
        // answer.
        assertTrue(card.getStringExtra("save_record_req_str").contains("\"user_answer\":\"93012\""));
    }

    /**
     * Collects EditTexts depth first, in the same way lists collects RecyclerViews.
     */
    private static java.util.List<android.widget.EditText> edits(View view) {
        java.util.List<android.widget.EditText> found = new java.util.ArrayList<>();
        if (view instanceof android.widget.EditText) {
            found.add((android.widget.EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(edits(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void mixedEvaluationTakesASelfScoreThatStartsWithADigitCappedAtTheFullMark() throws Exception {
        PracticeActivity activity = startEvaluation(5);
        Exercise subjective = (Exercise) activity.basePracticePresenter.baseExercises.get(2);
        android.widget.EditText score = scoreBox(activity);
        assertNotNull(score);
        // A point typed before any digit is rejected: both the box and userScore stay empty.
        score.setText(".5"); // the point typed before the digit
        assertEquals("", score.getText().toString());
        assertEquals("", subjective.userScore);
        // 12 is above the question's full mark of 10, so the box is rewritten to 10 and userScore
        // follows it.
        score.setText("12"); // the question is worth 10
        assertEquals("10", score.getText().toString());
        assertEquals("10", subjective.userScore);
        // Leaving saves the self-score through submitEstimateRecord.
        activity.findViewById(com.pelvavex.live.R.id.back).performClick();
        assertTrue(AppTestSupport.runUntil(() -> sent("examine/estimate/submitEstimateRecord") != null, 5000));
        String saved = sent("examine/estimate/submitEstimateRecord");
        assertTrue(saved, saved.contains("9303") && saved.contains("10"));
    }

    @Test
    public void aiAnswerCardSubmitsAndOpensTheAiReport() throws Exception {
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        DoBookArgument argument = new DoBookArgument();
        argument.setPractice_id("89");
        // Practice 89 is the AI practice the server answers with two questions, under record
        // ai-89.
        ActionUtil.doPracticeFromAiBook(RuntimeEnvironment.getApplication(), argument);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PracticeActivity activity = open(intent);
        assertTrue(AppTestSupport.runUntil(() -> activity.basePracticePresenter.baseExercises.size() == 2, 10000));
        row(options(activity), 4).performClick();
        activity.findViewById(R.id.answerCardRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(AppTestSupport.runUntil(activity::isFinishing, 10000));
        assertTrue(sent("user/exercise/doExercise").contains("\"user_answer\":\"90012\""));
        // the submit time the record save answered goes on to the hand-in
        String submitted = sent("workbook/practicequestion/submitAiPractice");
        // submitAiPractice must carry the submit_time value that the doExercise save answered,
        // along with the record ai-89.
        assertTrue(submitted, submitted.contains("submit_time=1797000000") && submitted.contains("ai-89"));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalrotia.view.activity.exercisebook.AiExerciseScoreReportActivity", report.getComponent().getClassName());
    }

    /**
     * The home key stops every screen of the app. The log-in screen that the set-up drove is left
     * started (its controller is not ours), so it is stopped here the way the system would.
     */
    private void stopTheOtherScreens(android.app.Activity keep) {
        // The system pauses and then stops each screen, so this does the same through the
        // instrumentation.
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        // A copy is walked because callActivityOnStop triggers onActivityStopped, which removes
        // the screen from started during the loop.
        for (android.app.Activity other : new java.util.ArrayList<>(started)) {
            if (other != keep) {
                instrumentation.callActivityOnPause(other);
                instrumentation.callActivityOnStop(other);
            }
        }
    }

    @Test
    public void goingToTheBackgroundPausesThePracticeUntilItComesBack() throws Exception {
        PracticeActivity activity = startBook(true);
        row(options(activity), 3).performClick();
        // The other screens are stopped first, so that when the practice stops no screen of the
        // app is still started, as after the home key.
        stopTheOtherScreens(activity);
        // Stopping the practice brings up the pause mask and halts the timer.
        practice.pause().stop();
        Dialog mask = ShadowDialog.getLatestDialog();
        assertTrue(mask instanceof PauseMask && mask.isShowing());
        assertTrue(activity.timerControlView.isPause);
        assertTrue(shows(mask.getWindow().getDecorView(), "已做1题，未做1题"));
        // Restart and resume close the mask and run the timer again.
        practice.restart().resume();
        assertFalse(mask.isShowing());
        assertFalse(activity.timerControlView.isPause);
    }

    /** The option list (of any page the pager holds) that shows the text, once laid out. */
    private static RecyclerView listShowing(PracticeActivity activity, String text) {
        // Up to 50 rounds; each runs the looper and lays out every list in the pager. It returns
        // the first list in tree order that shows the text, or null.
        for (int tries = 0; tries < 50; tries++) {
            idle();
            for (RecyclerView candidate : lists(activity.viewPager)) {
                layOut(candidate, 4000);
                if (shows(candidate, text)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /** Goes to the page and picks its question's first option, then waits for the pager to move on. */
    private static void answerFirstOption(PracticeActivity activity, int page) throws Exception {
        activity.viewPager.setCurrentItem(page, false);
        // The stem may hold HTML tags, which the rendered text lacks, so they are stripped before
        // it is searched.
        String stem = ((Exercise) activity.basePracticePresenter.baseExercises.get(page)).stem.replaceAll("<[^>]+>", "");
        RecyclerView list = listShowing(activity, stem);
        assertNotNull(stem, list);
        // Row 3 is option A; the wait then needs the pager to leave this page.
        row(list, 3).performClick();
        assertTrue(AppTestSupport.runUntil(() -> activity.viewPager.getCurrentItem() != page, 5000));
    }

    @Test
    public void everyTenAnsweredQuestionsAreSavedWithoutLeaving() throws Exception {
        // countPool is cleared first, because answers that earlier tests left in it would trigger
        // a save sooner.
        PracticeManager.getInstance().countPool.clear(); // as at the app's start: earlier tests left answers in it
        PracticeActivity activity = startRealPaper("11");
        // Page 2 is skipped because it is the material page, whose questions answerFirstOption
        // cannot reach by its stem.
        int[] pages = {0, 1, 3, 4, 5, 6, 7, 8, 9, 10}; // page 2 is the material
        for (int page : pages) {
            // No save may happen before the tenth answer, so the first save follows exactly the
            // tenth.
            assertNull(sent("user/exercise/submitPaperRecord"));
            answerFirstOption(activity, page);
        }
        assertTrue(AppTestSupport.runUntil(() -> sent("user/exercise/submitPaperRecord") != null, 5000));
        String saved = sent("user/exercise/submitPaperRecord");
        // The save is intermediate, with is_final 0. It holds answers from the first and last
        // answered pages, and the screen stays open afterwards.
        assertTrue(saved, saved.contains("\"is_final\":0") && saved.contains("\"user_answer\":\"91011\"")
                && saved.contains("\"user_answer\":\"91121\"") && saved.contains("rp-1001"));
        assertFalse(saved, saved.contains("9113"));
        assertFalse(activity.isFinishing());
    }

    /** The self-score box of the subjective question on page 2 of the mixed paper. */
    private static android.widget.EditText scoreBox(PracticeActivity activity) {
        // Polls like listShowing, but also needs an EditText inside, which binds after the stem,
        // and returns the first one found.
        activity.viewPager.setCurrentItem(2, false);
        for (int tries = 0; tries < 50; tries++) {
            idle();
            for (RecyclerView list : lists(activity.viewPager)) {
                layOut(list, 4000);
                if (shows(list, "请概括材料中城市治理的主要做法") && !edits(list).isEmpty()) {
                    return edits(list).get(0);
                }
            }
        }
        return null;
    }

    @Test
    public void mixedEvaluationIsHandedInFromItsCardWithBothRecords() throws Exception {
        PracticeActivity activity = startEvaluation(5);
        row(options(activity), 4).performClick(); // question 1: B
        // A self-score of 8 is entered before the card opens, so both records are present at the
        // hand-in.
        scoreBox(activity).setText("8");
        activity.findViewById(R.id.answerCardRl).performClick();
        Intent cardIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MixedEvaluatePaperCard.class.getName(), cardIntent.getComponent().getClassName());
        MixedEvaluatePaperCard card = Robolectric.buildActivity(MixedEvaluatePaperCard.class, cardIntent).setup().get();
        Intent report = handIn(card);
        String objective = sent("user/exercise/submitPaperRecord");
        // The objective answers go to submitPaperRecord as final, while the subjective score goes
        // separately to submitEstimateRecord.
        assertTrue(objective, objective.contains("\"user_answer\":\"93012\"") && objective.contains("\"is_final\":1"));
        String subjective = sent("examine/estimate/submitEstimateRecord");
        assertTrue(subjective, subjective.contains("9303") && subjective.contains("8"));
        String handedIn = sent("examine/estimate/submitEstimatePaper");
        // The hand-in itself names both the record and the estimate paper, then opens the
        // evaluation report.
        assertTrue(handedIn, handedIn.contains("record_id=ee-2001") && handedIn.contains("examine_paper_id=e1"));
        assertEquals(EvaluateReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void hintOpensTheAnalysisOfAChoiceQuestion() throws Exception {
        PracticeActivity activity = startBook(true);
        RecyclerView list = options(activity);
        // rows: title, flag place, stem, options A..D, the hint, a place holder
        assertFalse(shows(list, "北京是我国的首都。"));
        // Row 7 is the hint row after the four options; it is bound by the layout inside row.
        row(list, 7).findViewById(R.id.hint_btn).performClick();
        // Laying out again binds the analysis that the hint revealed.
        layOut(list, 4000);
        assertTrue(shows(list, "北京是我国的首都。"));
        // Opening the analysis does not move the pager.
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void answeringUnderAMaterialMovesToItsNextQuestion() throws Exception {
        PracticeActivity activity = startRealPaper("13");
        RecyclerView list = listShowing(activity, "比上年增长了多少");
        assertNotNull(list);
        // Row 3 is the first option of the material's first question.
        row(list, 3).performClick(); // 10%
        MaterialExercise material = (MaterialExercise) activity.basePracticePresenter.baseExercises.get(2);
        assertEquals(1, material.exercises.get(0).choices.get(0).is_selected);
        // The answer moves to the next question under the same material: the counter goes to 4/13
        // while the pager stays on page 2.
        assertTrue(AppTestSupport.runUntil(() -> "4/13".equals(activity.currentPosition.getText().toString()), 5000));
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    /** One finger drawn across the draft paper's canvas. */
    private static void stroke(View canvas) {
        // Down, move and up, 10 ms apart, with no meta state, form one continuous stroke.
        long t = android.os.SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 200, 150, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 300, 200, 0));
    }

    /**
     * Returns the first DraftPaperContent found depth first, or null.
     */
    private static View canvasOf(View view) {
        if (view instanceof com.dalrotia.view.widget.DraftPaperContent) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = canvasOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void draftPaperKeepsEachQuestionsStrokesWithUndoRedoAndClear() throws Exception {
        PracticeActivity activity = startBook(true);
        Exercise first = (Exercise) activity.basePracticePresenter.baseExercises.get(0);
        Exercise second = (Exercise) activity.basePracticePresenter.baseExercises.get(1);
        View draft = activity.findViewById(R.id.draft_paper_view);
        activity.findViewById(R.id.draft_paper).performClick();
        stroke(canvasOf(draft));
        // The drawing is stored on the current question, two entries for one stroke.
        assertEquals(2, first.paths.size()); // a stroke is kept as its start and its end
        draft.findViewById(R.id.undo).performClick();
        // Undo takes back the whole stroke, going from 2 entries to 0, and redo restores both.
        assertEquals(0, first.paths.size());
        draft.findViewById(R.id.redo).performClick();
        assertEquals(2, first.paths.size());
        draft.findViewById(R.id.exit_draft).performClick();
        assertEquals(View.GONE, draft.getVisibility());
        // the next question has a sheet of its own
        activity.viewPager.setCurrentItem(1, false);
        // The draft sheet follows the current question, so after the page change new strokes go to
        // the second question.
        assertTrue(AppTestSupport.runUntil(() -> "2/2".equals(activity.currentPosition.getText().toString()), 5000));
        idle();
        activity.findViewById(R.id.draft_paper).performClick();
        stroke(canvasOf(draft));
        assertEquals(2, second.paths.size());
        draft.findViewById(R.id.clean_draft).performClick();
        assertEquals(0, second.paths.size());
        // Clearing empties only the second question's sheet; the first still holds its stroke.
        assertEquals(2, first.paths.size());
    }

    /** The answer card's number cell that reads exactly so. */
    public static TextView cell(View view, String number) {
        // Matches only views with the index id whose text equals the number exactly, so "1" does
        // not match "11".
        if (view instanceof TextView && view.getId() == R.id.index && number.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void paperAnswerCardShowsWhatIsDoneAndJumpsToATappedQuestion() throws Exception {
        PracticeActivity activity = startRealPaper("11");
        activity.findViewById(R.id.answerCardRl).performClick();
        PaperAnswerCard card = Robolectric.buildActivity(PaperAnswerCard.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View root = card.getWindow().getDecorView();
        // The card has to be laid out before its cells exist to be found.
        layOut(root, 1920);
        // question 1 came back answered and flagged, question 2 is not done
        TextView one = cell(root, "1");
        TextView two = cell(root, "2");
        // Answered and unanswered cells differ in text color, and the red flag beside a cell shows
        // only when that question is flagged.
        assertEquals(card.getResources().getColor(R.color.c6494fe), one.getCurrentTextColor());
        assertEquals(View.VISIBLE, ((View) one.getParent()).findViewById(R.id.red_flag).getVisibility());
        assertEquals(card.getResources().getColor(R.color.c7d829a), two.getCurrentTextColor());
        assertEquals(View.GONE, ((View) two.getParent()).findViewById(R.id.red_flag).getVisibility());
        two.performClick();
        // Tapping a cell closes the card and sends the answering screen to that question: page 1,
        // 2/13.
        assertTrue(card.isFinishing());
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2/13", activity.currentPosition.getText().toString());
    }
}
