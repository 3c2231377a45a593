/*
 * Robolectric tests for an old paper's score report. Before each test, the PracticeManager
 * singleton is given record 8002, paper 702, origin 1 and practice type 1, and the report activity
 * is built. Setup then waits until the block list shows two items and clears the started-activity
 * queue, so each test's next() sees only its own launch. The tests cover the card pager (one card
 * per attempt), the error- and all-analysis launches, swiping to the other attempt, a report with
 * empty scores, and the redo action in the more-menu dialog.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.fragment.oldexam.OldExamCardScoreReportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An old paper's report, one card per attempt (user/exercise/getNormalPaperRecordid, getNormalPaperReport). */
@RunWith(RobolectricTestRunner.class)
public class OldPaperScoreReportActivityTest {

    /**
     * Built fresh by openReport for each test and shared by the test methods.
     */
    private OldPaperScoreReportActivity report;

    /**
     * Polls for up to 10000 ms. The array carries the popped intent out of the lambda, because
     * getNextStartedActivity removes it from the queue.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** As ExamPagerListAdapter leaves PracticeManager when a done paper's row is tapped. */
    @Before
    public void openReport() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        // These are set on the singleton before buildActivity, so the activity sees them during
        // its setup.
        PracticeManager.getInstance().setRecordId("8002");
        PracticeManager.getInstance().setPaperId("702");
        PracticeManager.getInstance().setOrigin(1);
        PracticeManager.getInstance().setPracticeType(1);
        report = Robolectric.buildActivity(OldPaperScoreReportActivity.class).setup().get();
        RecyclerView blocks = report.findViewById(R.id.rv_list);
        // The adapter can be null until the report answers. The null check prevents a
        // NullPointerException while polling.
        assertTrue(AppTestSupport.runUntil(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() == 2, 10000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void oneCardPerAttemptAndTheBlocksOfTheShownOne() {
        // Two cards, one for each attempt.
        assertEquals(2, report.cardPager.getAdapter().getCount());
        assertNotNull(report.paperReportResponse);
        assertEquals("2024年国家公务员考试行测真题（副省级）", report.paperReportResponse.getTitle());
    }

    @Test
    public void errorAnalysisTakesTheShownCardsWrongQuestions() throws Exception {
        // The launch must carry a question_ids list with one entry and origin 1, which is the
        // origin set in openReport.
        report.findViewById(R.id.tv_error_analysis).performClick();
        Intent analysis = next();
        assertEquals(1, ((ArrayList<?>) analysis.getExtras().getSerializable("question_ids")).size());
        assertEquals(1, analysis.getExtras().getInt("origin"));
    }

    @Test
    public void allAnalysisShowsTheMaterialAndSubjectiveQuestionsOnTheirOwnPages() throws Exception {
        report.findViewById(R.id.tv_all_analysis).performClick();
        // Builds ErrorAnalysisPage from the launched intent. For each pager index it jumps there
        // without animation, lays out the window at 1920 px and waits until that page's text is
        // shown.
        ErrorAnalysisPage page = Robolectric.buildActivity(ErrorAnalysisPage.class, next()).setup().get();
        android.view.View root = page.getWindow().getDecorView();
        String[] shown = {"我国陆地面积最大的省级行政区是", "某县2022年接待游客50万人次", "某县统一规划乡村旅游线路"};
        Class<?>[] pages = {com.dalrotia.view.fragment.analysis.AnalysisFragment.class,
                com.dalrotia.view.fragment.analysis.MaterialsAnalysisFragment.class,
                com.dalrotia.view.fragment.analysis.SingleMaterialAnalysisFragment.class};
        for (int i = 0; i < shown.length; i++) {
            page.viewPager.setCurrentItem(i, false);
            String text = shown[i];
            assertTrue(text, AppTestSupport.runUntil(() -> {
                com.dalrotia.practice.activity.PracticeActivityTest.layOut(root, 1920);
                return com.dalrotia.practice.activity.PracticeActivityTest.shows(root, text);
            }, 10000));
            // instantiateItem gives back the fragment at index i. Its class must match the
            // expected one: the plain page, the materials page, then the single-material page.
            assertEquals(pages[i], page.viewPager.getAdapter().instantiateItem(page.viewPager, i).getClass());
        }
    }

    @Test
    public void swipingToAnotherAttemptShowsItsReport() throws Exception {
        report.cardPager.setCurrentItem(1);
        OldExamCardScoreReportFragment second = (OldExamCardScoreReportFragment) ((android.support.v4.app.FragmentStatePagerAdapter) report.cardPager.getAdapter()).getItem(1);
        // Polls the second card's fragment until its report has all_id, then checks that the first
        // entry's record id is 8001.
        assertTrue(AppTestSupport.runUntil(() -> second.paperReportResponse.getAll_id() != null, 10000));
        assertEquals("8001", second.paperReportResponse.getAll_id().get(0).getRecord_id());
    }

    @Test
    public void aReportWithoutScoresYetStillOpens() throws Exception {
        String path = "apiv3/user/exercise/getNormalPaperReport";
        // Reads the stub answer from stubs/server/data/<path>.json, blanks score and avg_score,
        // and serves the result for this path. The finally block passes null so later tests get
        // the file's answer again.
        String served = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/" + path + ".json")), java.nio.charset.StandardCharsets.UTF_8);
        server.Server.answerForTest(path, served.replace("\"score\": \"72.5\"", "\"score\": \"\"").replace("\"avg_score\": \"61.2\"", "\"avg_score\": \"\""));
        try {
            // A second activity is built with the same PracticeManager state, so it fetches the
            // altered report. The score must come through as an empty string.
            OldPaperScoreReportActivity pending = Robolectric.buildActivity(OldPaperScoreReportActivity.class).setup().get();
            RecyclerView blocks = pending.findViewById(R.id.rv_list);
            assertTrue(AppTestSupport.runUntil(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() == 2, 10000));
            assertEquals("", pending.paperReportResponse.getScore());
        } finally {
            server.Server.answerForTest(path, null);
        }
    }

    @Test
    public void redoOpensThePapersNotes() throws Exception {
        // The more icon opens a dialog. Its write_sheet_btn starts NotesBeforeAnswerAty.
        report.findViewById(R.id.ic_more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.write_sheet_btn).performClick();
        Intent notes = next();
        assertEquals(NotesBeforeAnswerAty.class.getName(), notes.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails these checks. 702 and 1 are the
        // paper and origin set in openReport.
        assertEquals(702, notes.getIntExtra("paper_id", 0));
        assertEquals(1, notes.getIntExtra("origin", 0));
    }
}
