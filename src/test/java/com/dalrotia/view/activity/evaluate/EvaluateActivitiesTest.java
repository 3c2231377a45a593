/*
 * Robolectric tests that walk the evaluation screens the way a user would. Each test opens an
 * activity, taps a view, takes the Intent that tap started from the application's started-activity
 * queue, and opens that Intent's target to carry on. Before every test a login runs; the
 * home-screen Intent it starts is kept in `login`, and the queue is then cleared so `next()`
 * returns only what the test itself starts. Asynchronous loads are awaited with
 * `AppTestSupport.runUntil`, mostly with a 10000 ms limit. The `Server` class supplies the
 * requests that were sent, and the static `essayStart` is shared between `openEssay` and the tests
 * that hand a result back to the essay start screen.
 */
package com.dalrotia.view.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import android.app.Dialog;

import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.view.activity.HireOrganizationActivity;
import com.dalrotia.view.activity.HireOrganizationChildActivity;
import com.dalrotia.view.activity.HireOrginizationJobActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChooseCompareTargetActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateTotalReportChooseCompareTargetActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChoosePositionActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChoosePositionChildActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChoosePositionJobActivity;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.view.fragment.evaluate.SLEAnswerDialogFragment;
import com.dalrotia.view.widget.evaluate.ChoosePositionDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation screens: the exam list and history, a subject's report, the rankings. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivitiesTest {

    /**
     * The order matters: `next()` must take the login's started Intent before the queue is
     * cleared, or `login` would be null. Clearing afterwards stops starts left over from logging
     * in from being read as a test's own.
     */
    @Before
    public void logIn() throws Exception {
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        login = next();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    /** The screen the login opened (the home screen). */
    private Intent login;

    /**
     * `setup()` runs the full create/start/resume cycle, so views exist on return. Callers pass
     * null when the screen needs no extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes and returns the oldest Intent started through the application, or null when none is
     * queued. The skip test relies on that null to prove that a tap opened no screen.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView loadedList(Activity activity) throws Exception {
        return loadedList(activity, R.id.recyclerView);
    }

    /**
     * The RecyclerView is looked up once and then polled for up to 10000 ms. If it never gets a
     * child view, the assertion fails, so callers can safely read `getChildAt(0)`.
     */
    private static RecyclerView loadedList(Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        assertTrue(AppTestSupport.runUntil(() -> list.getChildCount() > 0, 10000));
        return list;
    }

    /**
     * Fails with a cast or null error if the id is missing under `parent` or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void examListShowsSubjectsAndOpensReportAndRank() throws Exception {
        // the home page's 真题测评 banner, in the home screen the login opens
        com.dalrotia.view.activity.MainActivity main = open(com.dalrotia.view.activity.MainActivity.class, login);
        // The banner's ViewPager may be added or filled after the screen opens, so each poll
        // rescans the banner's children. A one-element array holds the pager because the lambda
        // can only capture an effectively final variable.
        com.dalrotia.view.widget.banner.Banner banner = main.findViewById(R.id.iv_main_page_banner);
        android.support.v4.view.ViewPager[] pager = {null};
        assertTrue(AppTestSupport.runUntil(() -> {
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i) instanceof android.support.v4.view.ViewPager) {
                    pager[0] = (android.support.v4.view.ViewPager) banner.getChildAt(i);
                }
            }
            // At least 4 pages are required because the tap below uses page index 3.
            return pager[0] != null && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() >= 4;
        }, 10000));
        // Cleared again so that only the banner tap's start is read next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) pager[0].getAdapter().instantiateItem(pager[0], 3)).performClick();
        Intent list = next();
        assertEquals(EvaluateExamActivity.class.getName(), list.getComponent().getClassName());
        EvaluateExamActivity activity = open(EvaluateExamActivity.class, list);
        // The first card of the loaded exam list.
        View card = loadedList(activity).getChildAt(0);
        assertEquals("2027国考行测申论测评", text(card, R.id.title));
        LinearLayout subjects = card.findViewById(R.id.subjectContainer);
        // That card has two subjects: the first offers a score report and the second offers to
        // continue.
        assertEquals(2, subjects.getChildCount());
        assertEquals(View.VISIBLE, subjects.getChildAt(0).findViewById(R.id.score_report).getVisibility());
        assertEquals(View.VISIBLE, subjects.getChildAt(1).findViewById(R.id.continue_evaluate).getVisibility());

        card.findViewById(R.id.rank).performClick();
        Intent rankIntent = next();
        assertEquals(EvaluateRankActivity.class.getName(), rankIntent.getComponent().getClassName());
        EvaluateRankActivity rank = open(EvaluateRankActivity.class, rankIntent);
        // The rank data arrives asynchronously, so the test waits for the own-score text "136".
        // The first place's score and the two containers are then read without further waiting.
        assertTrue(AppTestSupport.runUntil(() -> "136".contentEquals(((TextView) rank.findViewById(R.id.self).findViewById(R.id.score)).getText()), 10000));
        assertEquals("190", text(rank.findViewById(R.id.first), R.id.score));
        assertEquals(1, ((LinearLayout) rank.findViewById(R.id.great_container)).getChildCount());
        assertEquals(1, ((LinearLayout) rank.findViewById(R.id.less_container)).getChildCount());

        // Tapping the first subject row, rather than one of its buttons, opens that subject's
        // report.
        subjects.getChildAt(0).performClick();
        Intent reportIntent = next();
        assertEquals(EvaluateReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        EvaluateReportActivity report = open(EvaluateReportActivity.class, reportIntent);
        // `reportResponse` stays null until the report request answers.
        assertTrue(AppTestSupport.runUntil(() -> report.reportResponse != null, 10000));
        assertEquals("511", report.reportResponse.getExamine_paper_id());
        // The wrong-answer analysis is started with a serializable list of question ids holding
        // one entry and with `is_evaluate` set to true.
        report.findViewById(R.id.tv_error_analysis).performClick();
        Intent wrong = next();
        assertEquals(com.dalrotia.view.activity.ErrorAnalysisPage.class.getName(), wrong.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) wrong.getSerializableExtra("question_ids")).size());
        assertTrue(wrong.getBooleanExtra("is_evaluate", false));
        View wrongPage = open(com.dalrotia.view.activity.ErrorAnalysisPage.class, wrong).getWindow().getDecorView();
        // Each poll lays the decor view out again at 1920 before searching it for the question
        // stem, using `PracticeActivityTest` helpers. Text added after the last layout would
        // otherwise not be found.
        assertTrue(AppTestSupport.runUntil(() -> {
            com.dalrotia.practice.activity.PracticeActivityTest.layOut(wrongPage, 1920);
            return com.dalrotia.practice.activity.PracticeActivityTest.shows(wrongPage, "2，4，8，16，下一个数是？");
        }, 10000));

        // The explanation course opens in the web screen, with the address under the extra key
        // `to_web_rul` as spelled.
        card.findViewById(R.id.parse_course_btn).performClick();
        Intent course = next();
        assertEquals(com.dalrotia.view.activity.NormalWebActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("http://tiku.t.quizapp.example/explain/51.html", course.getStringExtra("to_web_rul"));
    }

    /**
     * `card` is a child index of the RecyclerView, so it must be one of the views already laid
     * out.
     */
    private static LinearLayout subjectsOfCard(EvaluateExamActivity activity, int card) throws Exception {
        return loadedList(activity).getChildAt(card).findViewById(R.id.subjectContainer);
    }

    /** Opens subject `index` of the second card, its only block in practice, then hands in from the card. */
    private static <C extends Activity> void handIn(int index, Class<? extends Activity> notesType, Class<C> cardType) throws Exception {
        // The practice-page first-open flag is stored as false before the practice screen opens,
        // so that screen starts with the flag already cleared.
        Sputils.saveBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, false);
        // Opens the exam list itself, not the home screen's banner, so the test starts straight at
        // the list.
        EvaluateExamActivity activity = open(EvaluateExamActivity.class, null);
        // Uses the second card (index 1); `index` 0 is its objective subject and 1 its mixed one.
        subjectsOfCard(activity, 1).getChildAt(index).performClick();
        Activity notes = open(notesType, next());
        LinearLayout blocks = notes.findViewById(com.quanoto.base.R.id.container);
        // The notes screen must show exactly one block before the first child of that block is
        // tapped.
        assertTrue(AppTestSupport.runUntil(() -> blocks.getChildCount() == 1, 10000));
        ((android.view.ViewGroup) blocks.getChildAt(0)).getChildAt(0).performClick();
        PracticeActivity practice = open(PracticeActivity.class, next());
        // Waits until the presenter holds at least one exercise, so the answer card has questions
        // to show.
        assertTrue(AppTestSupport.runUntil(() -> practice.basePracticePresenter.baseExercises.size() > 0, 10000));
        practice.findViewById(R.id.answerCardRl).performClick();
        // The answer card is read from the practice activity's own started queue, because that
        // activity started it.
        C card = open(cardType, shadowOf(practice).getNextStartedActivity());
        card.findViewById(R.id.submit_pager).performClick();
        // Confirms the dialog that the submit tap shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent report = null;
        // Polls for up to 10000 ms in 100 ms steps. `runUntil(() -> false, 100)` serves as a plain
        // wait that lets pending work run. If no report starts, `report` stays null and the test
        // fails at `getComponent()`.
        for (long end = System.currentTimeMillis() + 10000; report == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.runUntil(() -> false, 100);
            report = shadowOf(card).getNextStartedActivity();
        }
        assertEquals(EvaluateReportActivity.class.getName(), report.getComponent().getClassName());
        String examinePaperId = notes.getIntent().getStringExtra("examine_paper_id");
        // The record id is derived from the paper id: for examine paper "512" it is "ee-512", as
        // the skip test also shows.
        assertEquals("ee-" + examinePaperId, PracticeManager.getInstance().getRecordId());
        assertEquals(examinePaperId, PracticeManager.getInstance().getExaminePaperId());
    }

    @Test
    public void objectivePaperIsHandedInFromItsCardAndTheReportOpens() throws Exception {
        // Index 0 is the objective subject, handed in from the XingCe answer card.
        handIn(0, XingceEvaluateNotesBeforeActivity.class, XingCeEvaluateAnswerCard.class);
    }

    @Test
    public void mixedPaperIsHandedInFromItsCardAndTheReportOpens() throws Exception {
        // Index 1 is the mixed subject, handed in from the mixed paper card.
        handIn(1, MixedEvaluateNotesBeforeActivity.class, com.dalrotia.view.activity.MixedEvaluatePaperCard.class);
    }

    @Test
    public void skippingThePositionOpensTheEssayStartAndIsRemembered() throws Exception {
        EvaluateExamActivity activity = open(EvaluateExamActivity.class, null);
        LinearLayout subjects = subjectsOfCard(activity, 0);
        // On the first card, the second subject is the one that asks for a position first.
        subjects.getChildAt(1).performClick();
        // The first tap starts no screen; it only shows the position dialog.
        assertEquals(null, next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoosePositionDialog && dialog.isShowing());
        dialog.findViewById(R.id.skip).performClick();
        Intent start = next();
        assertEquals(ProposalEvaluateStartActivity.class.getName(), start.getComponent().getClassName());
        // A second tap goes straight to the essay start screen with no dialog, which shows that
        // the skip was stored.
        subjects.getChildAt(1).performClick();
        assertEquals(ProposalEvaluateStartActivity.class.getName(), next().getComponent().getClassName());

        ProposalEvaluateStartActivity essay = open(ProposalEvaluateStartActivity.class, start);
        // Kept in the static `essayStart` for tests that deliver a result back to this screen.
        essayStart = essay;
        assertTrue(AppTestSupport.runUntil(() -> "行测估分卷".contentEquals(((TextView) essay.findViewById(R.id.tv_test_name)).getText()), 10000));
        essay.findViewById(R.id.rl_start_answer).performClick();
        Intent answering = next();
        assertEquals(ProposalEvaluateActivity.class.getName(), answering.getComponent().getClassName());
        // The answering screen receives record id "ee-512" and a title made of the exam name
        // followed by the subject name: "2027国考行测申论测评" + "申论".
        assertEquals("ee-512", answering.getStringExtra("record_id"));
        assertEquals("2027国考行测申论测评申论", answering.getStringExtra("answer_card_title"));
    }

    @Test
    public void reportSwitchesToMyPositionAndOpensThePaperRanking() throws Exception {
        // The report is opened with an Intent that has no extras, so the ids it uses are set on
        // the shared `PracticeManager` first.
        PracticeManager.getInstance().setRecordId("7001");
        PracticeManager.getInstance().setExamineId("51");
        PracticeManager.getInstance().setExaminePaperId("511");
        EvaluateReportActivity report = open(EvaluateReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateReportActivity.class));
        assertTrue(AppTestSupport.runUntil(() -> report.reportResponse != null, 10000));
        // The report starts with no position chosen (`is_position` 0).
        assertEquals(0, report.reportResponse.getIs_position());

        report.findViewById(R.id.compare_target).performClick();
        Intent chooserIntent = next();
        assertEquals(EvaluateChooseCompareTargetActivity.class.getName(), chooserIntent.getComponent().getClassName());
        assertEquals("9", chooserIntent.getStringExtra("exam_id"));
        EvaluateChooseCompareTargetActivity chooser = open(EvaluateChooseCompareTargetActivity.class, chooserIntent);
        TextView mine = chooser.findViewById(R.id.tv_contrast_text);
        assertTrue(AppTestSupport.runUntil(() -> "办公室/综合管理科员(0101)".contentEquals(mine.getText()), 10000));
        // Tapping the row showing the user's own position finishes the chooser with `position_id`
        // "41".
        chooser.findViewById(R.id.ll_contrast_text).performClick();
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("41", result.getStringExtra("position_id"));

        // Robolectric does not pass results between activities built separately, so the chooser's
        // result is delivered to the report by hand. The test then waits for the report to reload
        // with `is_position` 1.
        shadowOf(report).receiveResult(chooserIntent, Activity.RESULT_OK, result);
        assertTrue(AppTestSupport.runUntil(() -> report.reportResponse.getIs_position() == 1, 10000));
        report.findViewById(R.id.tv_rank).performClick();
        Intent rankIntent = next();
        assertEquals(EvaluateSubjectRankActivity.class.getName(), rankIntent.getComponent().getClassName());
        // The chosen position id is carried on to the subject ranking.
        assertEquals("41", rankIntent.getStringExtra("position_id"));
        EvaluateSubjectRankActivity rank = open(EvaluateSubjectRankActivity.class, rankIntent);
        assertTrue(AppTestSupport.runUntil(() -> "68".contentEquals(((TextView) rank.findViewById(R.id.self).findViewById(R.id.score)).getText()), 10000));
    }

    /** Opens the started picker screen and taps its first row; returns the screen. */
    private static <T extends Activity> T pickFirst(Class<T> type) throws Exception {
        // Takes the next started Intent, checks that it targets `type`, opens it and taps the
        // first row of its `rv_hire_organization` list. Each picker's tap starts the next one, so
        // calls must follow the picker order.
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = open(type, intent);
        loadedList(screen, R.id.rv_hire_organization).getChildAt(0).performClick();
        return screen;
    }

    @Test
    public void choosingMyPositionBeforeASubjectSendsItAndOpensTheSubject() throws Exception {
        EvaluateExamActivity activity = open(EvaluateExamActivity.class, null);
        subjectsOfCard(activity, 0).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The position row in the dialog opens the office, department and job pickers in turn.
        dialog.findViewById(R.id.positionRl).performClick();
        pickFirst(EvaluateChoosePositionActivity.class);
        pickFirst(EvaluateChoosePositionChildActivity.class);
        EvaluateChoosePositionJobActivity job = pickFirst(EvaluateChoosePositionJobActivity.class);
        // Picking a job finishes that last picker.
        assertTrue(job.isFinishing());
        // The dialog then shows the full path, joined with "/".
        assertEquals("北京市税务局/办公室/综合管理科员(0101)", ((TextView) dialog.findViewById(com.pelvavex.live.R.id.position)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming closes the dialog and only then opens the essay start screen.
        assertTrue(AppTestSupport.runUntil(() -> !dialog.isShowing(), 10000));
        assertEquals(ProposalEvaluateStartActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void profilePositionIsPickedOfficeDepartmentJobAndSaved() throws Exception {
        // The first picker is opened directly, with no Intent, so `pickFirstAfter` is used instead
        // of `pickFirst`.
        pickFirstAfter(HireOrganizationActivity.class);
        pickFirst(HireOrganizationChildActivity.class);
        HireOrginizationJobActivity job = pickFirst(HireOrginizationJobActivity.class);
        // The job picker may finish only after its answer arrives, so the test waits for it.
        assertTrue(AppTestSupport.runUntil(job::isFinishing, 10000));
    }

    private static void pickFirstAfter(Class<? extends Activity> type) throws Exception {
        // Uses a null Intent; no Intent is taken from the queue.
        loadedList(open(type, null), R.id.rv_hire_organization).getChildAt(0).performClick();
    }

    /** The essay answering screen as ProposalEvaluateStartActivity opens it for subject 512. */
    private static ProposalEvaluateStartActivity essayStart;

    /**
     * Builds the start screen's extras directly (paper 702, examine 51, examine paper 512) instead
     * of coming from the exam list. The start screen is stored in `essayStart` so a later result
     * can reach it.
     */
    private static ProposalEvaluateActivity openEssay() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProposalEvaluateStartActivity.class);
        start.putExtra("paper_id", "702");
        start.putExtra("examine_id", "51");
        start.putExtra("examine_paper_id", "512");
        start.putExtra("subject_name", "申论");
        start.putExtra("examin_name", "2027国考行测申论测评");
        ProposalEvaluateStartActivity essay = open(ProposalEvaluateStartActivity.class, start);
        essayStart = essay;
        assertTrue(AppTestSupport.runUntil(() -> ((TextView) essay.findViewById(R.id.tv_test_name)).length() > 0, 10000));
        essay.findViewById(R.id.rl_start_answer).performClick();
        ProposalEvaluateActivity answering = open(ProposalEvaluateActivity.class, next());
        // Ready once the answering screen shows a total count of "2" and has a `user_score` view.
        assertTrue(AppTestSupport.runUntil(() -> "2".contentEquals(answering.tvTotalCount.getText()) && answering.findViewById(R.id.user_score) != null, 10000));
        return answering;
    }

    @Test
    public void essayIsSelfScoredHandedInAndItsReportOpened() throws Exception {
        ProposalEvaluateActivity answering = openEssay();
        ((TextView) answering.findViewById(R.id.user_score)).setText("15");
        answering.findViewById(R.id.question_count).performClick();
        // Idling the main looper lets the dialog fragment's transaction run; `findFragmentByTag`
        // would return null before that.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SLEAnswerDialogFragment card = (SLEAnswerDialogFragment) answering.getSupportFragmentManager().findFragmentByTag("SLEAnswerDialogFragment");
        card.getView().findViewById(R.id.rl_at_once_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent report = null;
        // The same 100 ms polling as in `handIn`, but this loop reads the application's queue.
        for (long end = System.currentTimeMillis() + 10000; report == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.runUntil(() -> false, 100);
            report = next();
        }
        assertEquals(EvaluateReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("ee-512", PracticeManager.getInstance().getRecordId());
        assertEquals("512", PracticeManager.getInstance().getExaminePaperId());
        assertTrue(answering.isFinishing());
        // The last submitted record must tie question 9401 to question number 1. The record text
        // is the failure message, so a failure prints it.
        assertTrue(lastEstimateRecord(), lastEstimateRecord().contains("\"question_id\":\"9401\",\"question_number\":\"1\","));
    }

    @Test
    public void theAnswerCardScreenSendsEachQuestionsOwnNumber() throws Exception {
        ProposalEvaluateActivity answering = openEssay();
        answering.findViewById(R.id.question_count).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the card screen takes the extras that the card dialog takes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProposalAnswerCardActivity.class)
                .putExtras(answering.getSupportFragmentManager().findFragmentByTag("SLEAnswerDialogFragment").getArguments());
        ProposalAnswerCardActivity card = open(ProposalAnswerCardActivity.class, intent);
        // Requests are counted before the tap, so the wait below detects a new submission rather
        // than an earlier one.
        int asked = Server.requests(ESTIMATE_RECORD).size();
        card.findViewById(R.id.rl_at_once_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTestSupport.runUntil(() -> Server.requests(ESTIMATE_RECORD).size() > asked, 10000));
        // Here the second question (9402) must be sent with its own number, 2.
        assertTrue(lastEstimateRecord(), lastEstimateRecord().contains("\"question_id\":\"9402\",\"question_number\":\"2\","));
    }

    /**
     * Request path used as the key when reading recorded requests from `Server`.
     */
    private static final String ESTIMATE_RECORD = "apiv3/examine/estimate/submitEstimateRecord";

    /**
     * Returns the `data` field of the most recent submission. It throws if no submission has been
     * recorded.
     */
    private static String lastEstimateRecord() {
        java.util.List<java.util.Map<String, String>> sent = Server.requests(ESTIMATE_RECORD);
        return sent.get(sent.size() - 1).get("data");
    }

    @Test
    public void leavingTheEssayKeepsTheScoreCappedAtTheQuestionsTotal() throws Exception {
        ProposalEvaluateActivity answering = openEssay();
        TextView score = answering.findViewById(R.id.user_score);
        // The question's total is 20, so typing 25 is capped at once to "20".
        score.setText("25");
        assertEquals("20", score.getText().toString());
        // Standard output is redirected into a buffer so that what was sent can be read from it.
        // It is restored in `finally` even if an assertion fails.
        java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(served, true));
        try {
            // Going back finishes the answering screen with a result.
            answering.onBackPressedSupport();
            assertTrue(answering.isFinishing());
            // That result is delivered by hand to the start screen that started the answering
            // screen for a result. After that, a `submitEstimateRecord` line appears in the
            // captured output.
            shadowOf(essayStart).receiveResult(shadowOf(essayStart).getNextStartedActivityForResult().intent,
                    shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
            assertTrue(AppTestSupport.runUntil(() -> served.toString().contains("submitEstimateRecord"), 10000));
        } finally {
            System.setOut(out);
        }
        // Both the question score and the user score are sent as 20: the capped value, not the 25
        // that was typed.
        assertTrue(served.toString(), served.toString().contains("\"question_id\":\"9401\",\"question_number\":\"1\",\"question_score\":\"20\",\"user_score\":\"20\""));
    }

    @Test
    public void essayAnalysisShowsMyScoreAgainstTheTotalAndTheParse() throws Exception {
        // as EvaluateReportActivity.allAnalysis builds it for an essay paper
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstimateParseActivity.class);
        intent.putExtra("paper_id", "702");
        intent.putExtra("record_id", "ee-512");
        intent.putExtra("position", 0);
        EstimateParseActivity parse = open(EstimateParseActivity.class, intent);
        // The parse view may not exist yet when polling starts, so it is null-checked before its
        // text is read.
        assertTrue(AppTestSupport.runUntil(() -> parse.findViewById(R.id.tv_user_score) != null
                && "15".contentEquals(((TextView) parse.findViewById(R.id.tv_user_score)).getText()), 10000));
        assertEquals("20", text(parse.getWindow().getDecorView(), R.id.tv_total_score));
        // The screen shows the user's 15 against a total of 20, with the paper's question count of
        // 2.
        assertEquals("2", text(parse.getWindow().getDecorView(), R.id.tv_total_count));
        // the question's parse shows under it
        assertEquals(View.VISIBLE, parse.findViewById(R.id.tv_parse).getVisibility());
        assertEquals(View.VISIBLE, parse.findViewById(R.id.tv_parse_content).getVisibility());
    }

    @Test
    public void historyCardSwitchesToMyPositionsTotals() throws Exception {
        // the Me tab's 能力测评报告 row, in the home screen the login opens
        com.dalrotia.view.activity.MainActivity main = open(com.dalrotia.view.activity.MainActivity.class, login);
        main.findViewById(R.id.radio_me).performClick();
        // The result of this wait is not asserted; the tap below fails on its own if the row never
        // appears.
        AppTestSupport.runUntil(() -> main.findViewById(R.id.rl_evaluate) != null && main.findViewById(R.id.rl_evaluate).isShown(), 3000);
        // Cleared so that only the row's tap is read next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.rl_evaluate).performClick();
        Intent history = next();
        assertEquals(EvaluateHistoryActivity.class.getName(), history.getComponent().getClassName());
        EvaluateHistoryActivity activity = open(EvaluateHistoryActivity.class, history);
        RecyclerView list = loadedList(activity);
        View card = list.getChildAt(0);
        assertEquals("2026省考行测测评", text(card, R.id.title));
        // Before a compare target is chosen, the card's rank reads 30.
        assertEquals("30", text(card, R.id.rank));
        assertEquals(View.VISIBLE, card.findViewById(R.id.compare_target_container).getVisibility());
        card.findViewById(R.id.compare_target).performClick();
        Intent chooserIntent = next();
        assertEquals(EvaluateTotalReportChooseCompareTargetActivity.class.getName(), chooserIntent.getComponent().getClassName());
        EvaluateTotalReportChooseCompareTargetActivity chooser = open(EvaluateTotalReportChooseCompareTargetActivity.class, chooserIntent);
        assertTrue(AppTestSupport.runUntil(() -> chooser.findViewById(R.id.ll_contrast_text).getVisibility() == View.VISIBLE, 10000));
        chooser.findViewById(R.id.ll_contrast_text).performClick();
        assertTrue(AppTestSupport.runUntil(chooser::isFinishing, 10000));

        // The chooser's result is delivered by hand, as in the report test. The card then reloads
        // with rank 5 and the compare-target label from `as_job_info_student`.
        shadowOf(activity).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertTrue(AppTestSupport.runUntil(() -> list.getChildCount() > 0 && "5".equals(text(list.getChildAt(0), R.id.rank)), 10000));
        assertEquals(activity.getString(R.string.as_job_info_student), text(list.getChildAt(0), R.id.compare_target));
    }
}
