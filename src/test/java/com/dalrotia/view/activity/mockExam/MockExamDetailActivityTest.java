/*
 * Drives MockExamDetailActivity under Robolectric for joined mock 311 and checks what it shows and
 * which screens its controls start. Every test begins from the same state, built in the @Before
 * method. The overall report panel is visible, the action button reads the enter-exam label, and
 * the started-activity queue is empty, so next() sees only intents caused by the test's own
 * clicks. Tests change subjects by clicking slidingTabLayout title views. Results arrive
 * asynchronously, so each check that depends on a reply polls through AppTestSupport.runUntil,
 * whose last argument is a timeout in milliseconds.
 */
package com.dalrotia.view.activity.mockExam;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.NormalWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MockExamDetailActivityTest {

    private MockExamDetailActivity detail;

    /** Opens the joined mock 311 with the intent MainMockAdapter.toMockDetail builds. */
    @Before
    public void openJoinedMock() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        // Logs in before the activity is built, because setup() runs onCreate and the first
        // requests at once.
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamDetailActivity.class);
        // origin 1 is sent together with mock_sub_id and position, while the past-mock flow in
        // MockExamListActivityTest sends origin 2 with only mock_id.
        intent.putExtra("origin", 1);
        intent.putExtra("mock_id", "31");
        intent.putExtra("mock_sub_id", "311");
        intent.putExtra("position", 0);
        intent.putExtra("from", "模考大赛");
        // setup() takes the activity through create, start and resume, but its data is still
        // loading when it returns.
        detail = Robolectric.buildActivity(MockExamDetailActivity.class, intent).setup().get();
        // Both conditions mark the starting state the tests assume; if it is not reached within 10
        // seconds, assertTrue fails the whole setup.
        assertTrue(AppTestSupport.runUntil(() -> detail.llTotalReport.getVisibility() == View.VISIBLE
                && detail.getString(R.string.mock_exam_enter_exam).contentEquals(detail.tvScoreReport.getText()), 10000));
        // Drops any intents fired while loading, so the first next() in a test returns only what
        // that test's click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Polls until an activity is started and returns its intent; it fails after 10 seconds if none
     * is started.
     */
    private Intent next() throws Exception {
        // A one-element array because the lambda may only capture effectively final locals but has
        // to hand the intent back out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call returns a
        // different, later start.
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    @Test
    public void showsSubjectsTimesAndOverallReport() {
        assertEquals("第三季模考大赛", detail.mockDetailHead.tv_mock_name.getText().toString());
        assertEquals("已有125人报名", detail.mockDetailHead.tv_mock_join_number.getText().toString());
        assertEquals("/ 200", detail.mockDetailHead.tv_total_score.getText().toString());
        assertEquals("85%", detail.mockDetailHead.itvBeatRate.getText().toString());
        assertEquals("行政职业能力测验", detail.slidingTabLayout.getTitleView(0).getText().toString());
        // Index 2 is the professional tab; its title is replaced by the picked subject in the
        // popup test below.
        assertEquals("专业科目", detail.slidingTabLayout.getTitleView(2).getText().toString());
        // The duration and question count belong to tab 0, the one selected when the activity
        // opens.
        assertEquals("120分钟，共130题", detail.tvMockExamDescribe.getText().toString());
    }

    @Test
    public void enterSubjectConfirmsJoinsAndOpensNotes() throws Exception {
        assertEquals(detail.getString(R.string.mock_exam_enter_exam), detail.tvScoreReport.getText().toString());
        // The click opens a confirmation dialog rather than starting the exam; the dialog's tv_ok
        // button confirms it.
        detail.shapeTextReport.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)).performClick();
        Intent notes = next();
        assertEquals(NotesBeforeAnswerAty.class.getName(), notes.getComponent().getClassName());
        // Subject 3111 belongs to tab 0, and paper 501 is the paper that goes with it.
        assertEquals("3111", notes.getStringExtra("mock_subject_id"));
        assertEquals(501, notes.getIntExtra("paper_id", 0));
        assertEquals(3, notes.getIntExtra("practice_type", 0));
    }

    @Test
    public void scoredSubjectShowsMyScoreAndOpensItsReport() throws Exception {
        // Tab 1 holds the subject that already has a score, so the button label switches to
        // see_report once it loads.
        detail.slidingTabLayout.getTitleView(1).performClick();
        assertTrue(AppTestSupport.runUntil(() -> detail.getString(R.string.see_report).contentEquals(detail.tvScoreReport.getText()), 10000));
        assertEquals("/100", detail.scoreReportTotalScore.getText().toString());
        detail.shapeTextReport.performClick();
        assertEquals(MockExamScoreReportActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void professionalTabOffersItsSubjectsAndTakesThePick() throws Exception {
        detail.slidingTabLayout.getTitleView(2).performClick();
        // detailPopup stays null until the professional tab is clicked; it is created in response
        // to that click.
        assertTrue(AppTestSupport.runUntil(() -> detail.detailPopup != null, 10000));
        RecyclerView rows = (RecyclerView) detail.detailPopup.findViewById(R.id.recycler_view_pop);
        // The result is not asserted; the wait only gives the popup's rows time to be laid out so
        // getChildAt(1) exists.
        AppTestSupport.runUntil(() -> rows.getChildCount() == 2, 3000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Picking row 1 renames tab 2 to that subject and shows the bottom layout.
        rows.getChildAt(1).performClick();
        assertEquals("财会专业知识", detail.slidingTabLayout.getTitleView(2).getText().toString());
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
    }

    @Test
    public void explanationWithOneLinkOpensTheWebPage() throws Exception {
        // With tab 0 still selected, the explanation link is the one for subject 3111.
        detail.llLookCourse.performClick();
        Intent web = next();
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tiku.t.quizapp.example/explain/3111.html", web.getExtras().getString("to_web_rul"));
    }
}
