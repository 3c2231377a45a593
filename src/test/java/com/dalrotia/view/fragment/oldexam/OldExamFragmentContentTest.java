/*
 * Covers the past-paper tab's paper list and the notes page of a paper not yet done. The setup
 * opens the tab in a new MainActivity and polls the fragment tree until the visible
 * OldExamFragmentContent shows two rows, then clears started activities. Tests read the rows by
 * layout order, click a row's content_layout and, through next, check the activity it starts. The
 * last test builds NotesBeforeAnswerAty from that intent and pauses and resumes its timer.
 */
package com.dalrotia.view.fragment.oldexam;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The past-paper tab's paper list, and the notes page of a paper not yet done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OldExamFragmentContentTest {

    /**
     * The visible page's paper list, set in the setup.
     */
    private RecyclerView papers;

    /**
     * The pager may hold several content fragments; requiring getUserVisibleHint picks the one on
     * screen. The search descends only into added fragments and returns null when nothing matches.
     */
    private static OldExamFragmentContent find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof OldExamFragmentContent && f.getView() != null && f.getUserVisibleHint()) {
                return (OldExamFragmentContent) f;
            }
            if (f.isAdded()) {
                OldExamFragmentContent inner = find(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 10000 ms for the next started activity; each call consumes one intent from the
     * shadow queue.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    @Before
    public void openPastPapers() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_old_exam).performClick();
        OldExamFragmentContent[] content = new OldExamFragmentContent[1];
        // Two laid-out children mean the visible page has loaded and bound its papers.
        assertTrue(AppTestSupport.runUntil(() -> (content[0] = find(main.getSupportFragmentManager())) != null
                && content[0].mExamPagerListRecycler.getChildCount() == 2, 10000));
        papers = content[0].mExamPagerListRecycler;
        // Clears whatever the setup started, so next() returns only what a test's click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void listsTheTabsPapersWithScoreOfDoneOnes() {
        // Rows are read by layout child index; the list is not scrolled, so child 0 is the first
        // paper.
        assertEquals("2025年国家公务员考试行测真题（地市级）", ((TextView) papers.getChildAt(0).findViewById(R.id.exam_name)).getText().toString());
        // The second paper is done, so its tip shows its score followed by 分.
        assertEquals("72.5分", ((TextView) papers.getChildAt(1).findViewById(R.id.exam_tip)).getText().toString());
    }

    @Test
    public void aDonePaperOpensItsReport() throws Exception {
        // content_layout is the part of the row that takes the click; a done paper opens its score
        // report.
        papers.getChildAt(1).findViewById(R.id.content_layout).performClick();
        assertEquals(OldPaperScoreReportActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aNewPaperOpensItsNotesWithBlocksAndPausableTimer() throws Exception {
        // A paper not done opens the notes page instead, with its id 701 passed as an int extra.
        papers.getChildAt(0).findViewById(R.id.content_layout).performClick();
        Intent intent = next();
        assertEquals(701, intent.getIntExtra("paper_id", 0));
        NotesBeforeAnswerAty notes = Robolectric.buildActivity(NotesBeforeAnswerAty.class, intent).setup().get();
        // The notes page has loaded when its container holds three blocks, and fromWhereTxt then
        // names the past-paper entry.
        assertTrue(AppTestSupport.runUntil(() -> notes.container.getChildCount() == 3, 10000));
        assertEquals(notes.getString(R.string.main_old_exam), notes.fromWhereTxt.getText().toString());
        // Tapping the time shows the pause mask and pauses the timer; dismissing the mask resumes
        // it.
        notes.findViewById(R.id.time).performClick();
        assertTrue(notes.pauseMask.isShowing());
        assertTrue(notes.timeTitle.isPause);
        notes.pauseMask.dismiss();
        assertTrue(!notes.timeTitle.isPause);
    }
}
