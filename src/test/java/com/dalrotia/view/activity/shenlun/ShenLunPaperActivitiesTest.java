/*
 * Robolectric tests that walk past essay paper 601 through its screens: the notes, the practice
 * reader, handing in, the score report, the answer analysis, feedback, the report menu and PDF
 * downloads. Each screen is built from the intent the previous screen started, taken from the
 * application's queue by next(). That keeps the steps in the order a user would follow. Helpers
 * open the notes, practice and report screens and wait until their data has loaded.
 * onNetworkWithoutThePdf prepares connectivity, storage and an absent PDF for the download tests,
 * and the mock essay tests use it too.
 */
package com.dalrotia.view.activity.shenlun;

import android.content.Intent;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A past essay paper (601): notes, reading it, handing it in, its report and its reference answers. */
@RunWith(RobolectricTestRunner.class)
public class ShenLunPaperActivitiesTest {

    @Before
    public void logIn() throws Exception {
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        // Empties the started-activity queue, so next() returns only what a test's own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Polls the application's queue for the next started activity and fails if none appears within
     * 10000. The array carries the intent out of the lambda.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** As ExamPagerListAdapter opens an essay paper not yet handed in: ActionUtil.shenlunNotesBefore. */
    private static Intent notesIntent() {
        // paper_id is sent as an int here, while the report and the practice argument carry the id
        // as the string "601".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenLunNotesBeforeActivity.class);
        intent.putExtra("paper_id", 601);
        // is_repeat 1 is also what the report's menu sends when it redoes the paper, as
        // theReportsMenuRedoesThePaperFromItsNotes checks.
        intent.putExtra("is_repeat", 1);
        return intent;
    }

    /**
     * Opens the notes and waits for them to load, then taps begin. It builds the practice screen
     * from the started intent and returns once the lower pager has an adapter.
     */
    private static ShenLunPracticeActivity openPractice() throws Exception {
        ShenLunNotesBeforeActivity notes = Robolectric.buildActivity(ShenLunNotesBeforeActivity.class, notesIntent()).setup().get();
        // The notes text naming the question count shows that the paper's data arrived; begin is
        // tapped only after that.
        assertTrue(AppTestSupport.runUntil(() -> notes.notes.getText().toString().contains("本卷共2题"), 10000));
        notes.beginDoExercise.performClick();
        Intent practice = next();
        ShenLunPracticeActivity page = Robolectric.buildActivity(ShenLunPracticeActivity.class, practice).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> page.bottomViewPager.getAdapter() != null, 10000));
        return page;
    }

    @Test
    public void notesShowThePaperAndBeginCarriesItsRecord() throws Exception {
        ShenLunNotesBeforeActivity notes = Robolectric.buildActivity(ShenLunNotesBeforeActivity.class, notesIntent()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> notes.notes.getText().toString().contains("本卷共2题"), 10000));
        assertEquals("2024年国家公务员考试申论真题（地市级）", notes.pagerTitle.getText().toString());
        notes.beginDoExercise.performClick();
        Intent practice = next();
        assertEquals(ShenLunPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The record id 9601 is not in the notes intent, so it comes from what the notes screen
        // loaded. Begin hands it on together with the paper id and name.
        DoShenLunArgument argument = (DoShenLunArgument) practice.getSerializableExtra("shenlun_practice_arguments");
        assertEquals("601", argument.getPaper_id());
        assertEquals("9601", argument.getRecord_id());
        assertEquals("2024年国家公务员考试申论真题（地市级）", argument.getPaperName());
    }

    @Test
    public void readingShowsMaterialsAndQuestionsWithTheirStoredFlags() throws Exception {
        ShenLunPracticeActivity page = openPractice();
        // The upper pager holds the materials and the lower one the questions; this paper has two
        // of each.
        assertEquals(2, page.topViewPager.getAdapter().getCount());
        assertEquals(2, page.bottomViewPager.getAdapter().getCount());
        assertEquals("1/2", page.currentPosition.getText().toString());
        // The flag shows the state of the current question: off on question 1, before the pager
        // moves.
        assertFalse(page.flag.isActivated());
        page.bottomViewPager.setCurrentItem(1);
        assertTrue(page.flag.isActivated()); // question 6012 was flagged in the stored record
    }

    @Test
    public void handingInOpensTheReport() throws Exception {
        ShenLunPracticeActivity page = openPractice();
        // The answer card opens a dialog whose submit_paper button hands the paper in and starts
        // the report.
        page.findViewById(R.id.answerCardRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_paper).performClick();
        Intent report = next();
        assertEquals(ShenLunReportActivity.class.getName(), report.getComponent().getClassName());
        // The report is opened with origin 1 and the paper id as the string origin_id.
        assertEquals("601", report.getStringExtra("origin_id"));
        assertEquals(1, report.getIntExtra("origin", 0));
    }

    @Test
    public void reportShowsACardPerAttemptAndItsGridLeadsToTheAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenLunReportActivity.class); // as ActionUtil.shenlunScoreReport
        // channel_key 1, origin 1 and origin_id "601" pick the report of this past paper, the same
        // extras openReport sends.
        intent.putExtra("channel_key", 1);
        intent.putExtra("origin", 1);
        intent.putExtra("origin_id", "601");
        ShenLunReportActivity report = Robolectric.buildActivity(ShenLunReportActivity.class, intent).setup().get();
        // Waits for the grid to hold two cells, one per question, and not just for the adapter to
        // exist.
        assertTrue(AppTestSupport.runUntil(() -> report.recycleQuestion.getAdapter() != null && report.recycleQuestion.getAdapter().getItemCount() == 2, 10000));
        // The card pager holds two cards, one per attempt.
        assertEquals(2, report.cardPager.getAdapter().getCount());
        // The grid is measured and laid out by hand, so its cells exist as children before
        // getChildAt picks one.
        report.recycleQuestion.measure(0, 0);
        report.recycleQuestion.layout(0, 0, 1000, 1000);
        // The second cell opens the analysis with begin_position 1, counted from zero.
        report.recycleQuestion.getChildAt(1).performClick();
        Intent analysis = next();
        assertEquals(ShenLunAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(1, analysis.getIntExtra("begin_position", -1));

        // The analysis screen opens on that question: current item 1, shown as 2/2.
        ShenLunAnalysisActivity answers = Robolectric.buildActivity(ShenLunAnalysisActivity.class, analysis).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> answers.bottomViewPager.getAdapter() != null, 10000));
        assertEquals(1, answers.bottomViewPager.getCurrentItem());
        assertEquals("2/2", answers.currentPosition.getText().toString());
    }

    /** On that network, storage granted, the paper's PDF not yet on disk: returns where it will be stored. */
    public static java.io.File onNetworkWithoutThePdf(int type, String paper) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The network is marked connected and available, so the screen's connectivity check sees a
        // working network of the given type.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        // paper-<paper>.pdf under FileConstants.LOCAL_PDF_PATH is where the download is stored and
        // what the tests measure.
        java.io.File pdf = new java.io.File(com.dalrotia.architecture.constant.FileConstants.LOCAL_PDF_PATH + "paper-" + paper + ".pdf");
        // The result of delete() is ignored, because only the file's absence matters: the next
        // download tap then fetches it.
        pdf.delete();
        return pdf;
    }

    @Test
    public void downloadOnMobileDataAsksFirstThenOpensLocalDownloads() throws Exception {
        // On mobile data the screen asks before downloading, unlike on wifi.
        java.io.File pdf = onNetworkWithoutThePdf(android.net.ConnectivityManager.TYPE_MOBILE, "601");
        ShenLunNotesBeforeActivity notes = Robolectric.buildActivity(ShenLunNotesBeforeActivity.class, notesIntent()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> notes.notes.getText().toString().contains("本卷共2题"), 10000));
        notes.findViewById(R.id.ll_download).performClick();
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.dalrotia.view.widget.CustomDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000)); // asks before using mobile data
        ((com.dalrotia.view.widget.CustomDialog) ShadowDialog.getLatestDialog()).mRightButton.performClick();
        // The expected size is read from the served file in the stubs data, not written into the
        // test.
        long served = new java.io.File("stubs/server/data/files/paper-601.pdf").length();
        // The path and current length go into the failure message, to show how far the download
        // got.
        assertTrue(pdf.getPath() + " " + pdf.length(), AppTestSupport.runUntil(() -> pdf.length() == served
                && notes.mPbProgressBar.getVisibility() == android.view.View.GONE, 15000)); // finished: the progress is gone
        // Draining the main looper runs what the finished download posted before the button is
        // tapped again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the PDF on disk, the same button now opens local downloads instead of downloading.
        notes.findViewById(R.id.ll_download).performClick();
        assertEquals(com.dalrotia.view.activity.youke.LocalDownLoadActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void swipingToAnotherAttemptShowsThatAttemptsGrid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenLunReportActivity.class);
        intent.putExtra("channel_key", 1);
        intent.putExtra("origin", 1);
        intent.putExtra("origin_id", "601");
        ShenLunReportActivity report = Robolectric.buildActivity(ShenLunReportActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> report.recycleQuestion.getAdapter() != null, 10000));
        // Moving to the second card makes that card's fragment load its own attempt's report.
        report.cardPager.setCurrentItem(1);
        // The adapter's item at position 1 is the second card's fragment; its loaded report is
        // compared below.
        com.dalrotia.view.fragment.shenlun.CardReportFragment second = (com.dalrotia.view.fragment.shenlun.CardReportFragment)
                ((android.support.v4.app.FragmentStatePagerAdapter) report.cardPager.getAdapter()).getItem(1);
        // A non-null title shows that the second attempt's report has arrived.
        assertTrue(AppTestSupport.runUntil(() -> second.paperReportResponse.getTitle() != null, 10000));
        // The pager swipes away and back. The identity check, ==, then proves that the activity
        // now holds the very report object of the second card, not an equal copy.
        report.cardPager.setCurrentItem(0);
        report.cardPager.setCurrentItem(1);
        assertTrue(report.paperReportResponse == second.paperReportResponse);
    }
    @Test
    public void allAnswersFromTheReportAndFeedbackThereCarriesTheUserAndThePage() throws Exception {
        // tv_all_analysis opens the analysis at the first question, so the counter reads 1/2.
        openReport().findViewById(R.id.tv_all_analysis).performClick();
        ShenLunAnalysisActivity answers = Robolectric.buildActivity(ShenLunAnalysisActivity.class, next()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> answers.bottomViewPager.getAdapter() != null, 10000));
        assertEquals("1/2", answers.currentPosition.getText().toString());
        answers.findViewById(R.id.feed_back).performClick();
        // Feedback is seen through log lines under the tag FeedbackAPI. The newest line must start
        // with the logged-in nickname and name the essay analysis page.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> sent = org.robolectric.shadows.ShadowLog.getLogsForTag("FeedbackAPI");
        String line = sent.get(sent.size() - 1).msg;
        assertTrue(line, line.startsWith("feedback for " + com.dalrotia.utils.LoginUtils.getLoginNickName() + ": ") && line.contains("申论解析页"));
    }
    /**
     * Builds the report of paper 601 from the intent the score report is opened with, and waits
     * for its grid adapter.
     */
    private static ShenLunReportActivity openReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenLunReportActivity.class); // as ActionUtil.shenlunScoreReport
        intent.putExtra("channel_key", 1);
        intent.putExtra("origin", 1);
        intent.putExtra("origin_id", "601");
        ShenLunReportActivity report = Robolectric.buildActivity(ShenLunReportActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> report.recycleQuestion.getAdapter() != null, 10000));
        return report;
    }

    @Test
    public void theReportsMenuRedoesThePaperFromItsNotes() throws Exception {
        // The report's more menu reuses write_sheet_btn to redo the paper. The notes it starts get
        // paper_id 601 as an int and is_repeat 1, the same extras notesIntent builds.
        openReport().findViewById(R.id.ic_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.write_sheet_btn).performClick();
        Intent notes = next();
        assertEquals(ShenLunNotesBeforeActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals(601, notes.getIntExtra("paper_id", 0));
        assertEquals(1, notes.getIntExtra("is_repeat", 0));
    }

    @Test
    public void reportDownloadOnWifiFetchesThePaperPdf() throws Exception {
        // On wifi the report downloads at once, with no dialog to answer first.
        java.io.File pdf = onNetworkWithoutThePdf(android.net.ConnectivityManager.TYPE_WIFI, "601");
        ShenLunReportActivity report = openReport();
        report.findViewById(R.id.ll_download).performClick();
        long served = new java.io.File("stubs/server/data/files/paper-601.pdf").length();
        // The download counts as done only when the file reaches the served size and the progress
        // bar mPbProgress is gone.
        assertTrue(pdf.getPath() + " " + pdf.length(), AppTestSupport.runUntil(() -> pdf.length() == served
                && report.mPbProgress.getVisibility() == android.view.View.GONE, 15000));
    }
}
