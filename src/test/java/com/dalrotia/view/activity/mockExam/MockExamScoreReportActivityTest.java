/*
 * Builds MockExamScoreReportActivity from the very intent the detail screen starts, not from a
 * hand-made one, so the extras the detail screen passes are tested too. Setup opens joined mock
 * 311, switches to the scored subject in tab 1 and clicks "see report". It then builds the
 * activity from the captured intent and waits until paperReportResponse is set. The tests check
 * the rendered title, score and correct rate, and the error-analysis and explanation intents. They
 * also cover the comparison-target result round trip and the paper PDF download.
 */
package com.dalrotia.view.activity.mockExam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.NormalWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MockExamScoreReportActivityTest {

    private MockExamScoreReportActivity report;

    /**
     * The same polling helper as in MockExamDetailActivityTest; it is static here because it uses
     * no instance state.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** Joined mock 311, scored subject tab, "see report": the report of that subject's record. */
    @Before
    public void openReportFromMockDetail() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamDetailActivity.class);
        intent.putExtra("origin", 1);
        intent.putExtra("mock_id", "31");
        intent.putExtra("mock_sub_id", "311");
        intent.putExtra("position", 0);
        intent.putExtra("from", "模考大赛");
        MockExamDetailActivity detail = Robolectric.buildActivity(MockExamDetailActivity.class, intent).setup().get();
        // Any non-empty label will do here, since the test moves on to tab 1 instead of using tab
        // 0's button.
        assertTrue(AppTestSupport.runUntil(() -> detail.llTotalReport.getVisibility() == View.VISIBLE
                && detail.tvScoreReport.getText().length() > 0, 10000));
        detail.slidingTabLayout.getTitleView(1).performClick();
        assertTrue(AppTestSupport.runUntil(() -> detail.getString(R.string.see_report).contentEquals(detail.tvScoreReport.getText()), 10000));
        // Cleared just before the click so that next() returns the report intent and not a
        // load-time start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.shapeTextReport.performClick();
        report = Robolectric.buildActivity(MockExamScoreReportActivity.class, next()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> report.paperReportResponse != null, 10000));
    }

    @Test
    public void showsTheSubjectsScoreAndBlocks() {
        // The title joins the mock name, the province and the subject name with no separators.
        assertEquals("第三季模考大赛北京公共基础知识", report.title.getText().toString());
        assertEquals(3, ((android.view.ViewGroup) report.scoreView.findViewById(R.id.score_ll)).getChildCount()); // 8, 6, .5
        // Two of three questions correct, which leaves exactly one wrong question for the
        // error-analysis test below.
        assertEquals(report.getString(R.string.correct_rate_text, "2", "3"), report.correctRate.getText().toString());
        assertEquals(2, report.viewPager.getAdapter().getCount());
    }

    @Test
    public void errorAnalysisOpensOnlyTheWrongQuestions() throws Exception {
        // Only that one wrong question id is passed, as a Serializable ArrayList, together with
        // origin 3.
        report.findViewById(R.id.tv_error_analysis).performClick();
        Intent analysis = next();
        ArrayList<?> ids = (ArrayList<?>) analysis.getExtras().getSerializable("question_ids");
        assertEquals(1, ids.size());
        assertEquals(3, analysis.getExtras().getInt("origin"));
    }

    @Test
    public void explanationWithOneLinkOpensTheWebPage() throws Exception {
        // Confirms that the card is shown before clicking it, so the click goes through a visible
        // control.
        assertEquals(View.VISIBLE, report.findViewById(R.id.card_parse_course).getVisibility());
        report.findViewById(R.id.card_parse_course).performClick();
        Intent web = next();
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        // The link is for subject 3112, the tab-1 subject, not 3111 as in the detail test's
        // default tab.
        assertEquals("http://tiku.t.quizapp.example/explain/3112.html", web.getExtras().getString("to_web_rul"));
    }

    @Test
    public void aNewComparisonTargetReloadsTheReportForIt() throws Exception {
        report.findViewById(R.id.compare_target).performClick();
        Intent contrast = next();
        assertEquals(com.dalrotia.view.activity.DataContrastActivity.class.getName(), contrast.getComponent().getClassName());
        assertEquals("mockExamScoreReport", contrast.getStringExtra("data_report_flag"));
        report.paperReportResponse = null;
        // Stands in for the reply DataContrastActivity would send: isPosition 1 with position id
        // 77.
        Intent chosen = new Intent().putExtra("isPosition", 1).putExtra("userPositionId", "77");
        // Delivers the result to onActivityResult under the request code of the contrast intent
        // just captured.
        shadowOf(report).receiveResult(contrast, android.app.Activity.RESULT_OK, chosen);
        assertTrue(AppTestSupport.runUntil(() -> report.paperReportResponse != null, 10000));
        // After the reload the target label reads as_job_info_student.
        assertEquals(report.getString(R.string.as_job_info_student), report.compareTarget.getText().toString());
    }

    @Test
    public void downloadFetchesThePaperPdf() throws Exception {
        // Storage permissions and a connected Wi-Fi network are set up first, because the download
        // click depends on both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        // Named after paper 502, the scored subject's paper; it is deleted first so a file left by
        // an earlier run cannot satisfy the check.
        File pdf = new File(FileConstants.LOCAL_PDF_PATH + "paper-502.pdf");
        pdf.delete();
        report.findViewById(R.id.ll_download).performClick();
        // Waits up to 15 seconds for the file to reach its full expected size of 20496 bytes, so a
        // partial write does not pass.
        assertTrue(AppTestSupport.runUntil(() -> pdf.length() == 20496, 15000));
    }
}
