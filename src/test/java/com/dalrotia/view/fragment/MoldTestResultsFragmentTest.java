/*
 * Checks the data report's mock-results page, reached through DataReportActivity opened on its tab
 * 2 from the mock-test entry. The setup waits until a MoldTestResultsFragment with a view turns up
 * anywhere in the fragment tree and its card pager has an adapter, then clears started activities.
 * The tests read the line chart's data sets and switch category through rvClassifyList. They also
 * feed a comparison result into onActivityResult and click a record card in the pager, checking
 * the report activity it opens and the ids PracticeManager keeps.
 */
package com.dalrotia.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrotia.AppTestSupport;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.DataReportActivity;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;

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

/** The data report's mock-results page (datareport/mockdata/getmockinfo): chart, category switch, record cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MoldTestResultsFragmentTest {

    /**
     * The fragment under test, found by the setup and shared by all tests of one run.
     */
    private MoldTestResultsFragment results;

    /**
     * Recursive depth-first search over fragment managers. A fragment counts only once its view
     * exists, and the search descends into child managers only of added fragments. It returns null
     * when nothing matches, which keeps the setup polling.
     */
    private static MoldTestResultsFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MoldTestResultsFragment && f.getView() != null) {
                return (MoldTestResultsFragment) f;
            }
            if (f.isAdded()) {
                MoldTestResultsFragment inner = find(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Opened as the home head's data report link opens it, on its mock tab (2). */
    @Before
    public void openMockResults() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportActivity.class);
        intent.putExtra("data_report_activity", 2);
        intent.putExtra("from", "mock_test");
        DataReportActivity activity = Robolectric.buildActivity(DataReportActivity.class, intent).setup().get();
        // One-slot holder so the polling lambda can hand back the fragment it found.
        MoldTestResultsFragment[] found = new MoldTestResultsFragment[1];
        assertTrue(AppTestSupport.runUntil(() -> (found[0] = find(activity.getSupportFragmentManager())) != null
                && found[0].cpPager.getAdapter() != null, 10000));
        results = found[0];
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void chartsEveryRecordWithScoreAndWinRate() {
        // Two mock records fill the pager, which starts on item 1, the second.
        assertEquals(2, results.cpPager.getAdapter().getCount());
        assertEquals(1, results.cpPager.getCurrentItem());
        // With no category chosen, the chart has two data sets, one for score and one for win
        // rate. The second set's entry at index 1 has y = 79.
        assertEquals(2, results.lcChart.getLineData().getDataSets().size());
        assertEquals(79f, results.lcChart.getLineData().getDataSets().get(1).getEntryForIndex(1).getY(), 0.01);
    }

    @Test
    public void aCategoryPlotsOnlyItsScore() throws Exception {
        // Choosing the category at position 3 leaves a single data set, labels the y axis with the
        // score string and moves the pager back to item 0.
        results.rvClassifyList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, results.lcChart.getLineData().getDataSets().size());
        assertEquals(results.getString(R.string.score), ((android.widget.TextView) results.getView().findViewById(R.id.tv_yaxis_unit)).getText().toString());
        assertEquals(0, results.cpPager.getCurrentItem());
    }

    @Test
    public void aComparisonReloadKeepsTheChosenCategory() throws Exception {
        results.rvClassifyList.findViewHolderForAdapterPosition(3).itemView.performClick();
        // as DataContrastActivity answers when all candidates are chosen
        results.onActivityResult(100, android.app.Activity.RESULT_OK, new Intent().putExtra("isPosition", 0).putExtra("userPositionId", ""));
        // flLoading going GONE marks the end of the reload that the result triggers; the test
        // waits up to 10000 ms for it.
        assertTrue(AppTestSupport.runUntil(() -> results.flLoading.getVisibility() == android.view.View.GONE, 10000));
        // The reload keeps the chosen category: one data set still, with 15 as its second value.
        assertEquals(1, results.lcChart.getLineData().getDataSets().size());
        assertEquals(15f, results.lcChart.getLineData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.01);
    }

    @Test
    public void aRecordCardOpensItsReport() throws Exception {
        // Moves to the first record; the 500 ms run with a never-true condition only lets the
        // pager build its card fragments, and its result is ignored.
        results.cpPager.setCurrentItem(0);
        AppTestSupport.runUntil(() -> false, 500);
        android.view.View card = null;
        // Picks, among the pager's child card fragments that have a view, the one whose "page"
        // MockBean has frequency 1. If none matches, card stays null and the click below throws.
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof MoldTestCardFragment && f.getView() != null && f.getArguments() != null
                    && "1".equals(((com.dalrotia.beans.datareportlist.MockBean) f.getArguments().getSerializable("page")).getFrequency())) {
                card = f.getView().findViewById(R.id.ll_root);
            }
        }
        card.performClick();
        // The card opens OldPaperScoreReportActivity and leaves its record id 8101 and paper id
        // 301 in PracticeManager.
        assertEquals(OldPaperScoreReportActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("8101", PracticeManager.getInstance().getRecordId());
        assertEquals("301", PracticeManager.getInstance().getPaperId());
    }
}
