/*
 * Opens DataReportActivity the way the home screen's data report entry does and checks its two
 * pages. The ability analysis has a radar chart and an expandable list, and the learning path has
 * a line chart, a subject list and a range bar. Both use DataContrastActivity to choose between
 * all candidates and the user's position. Pages are nested fragments found through page. Charts
 * fill asynchronously, so each check first waits with AppTestSupport.runUntil until the chart has
 * data.
 */
package com.dalrotia.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.fragment.CapabilityAnalysisFragment;
import com.dalrotia.view.fragment.LearningPathFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataReportActivityTest {

    /**
     * Set in openReport before each test; report is the screen every helper reads from.
     */
    private Application app;
    private DataReportActivity report;

    @Before
    public void openReport() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        app = RuntimeEnvironment.getApplication();
        // As HomeHeadView's data report entry starts it.
        Intent intent = new Intent(app, DataReportActivity.class).putExtra("data_report_activity", 0);
        report = Robolectric.buildActivity(DataReportActivity.class, intent).setup().get();
        // Drops the starts made while opening, so getNextStartedActivityForResult later returns
        // only what a test itself requested.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * The pages live in the child fragment manager of a top-level fragment, so this searches one
     * level down. It returns the first instance of the type, or null if none is attached.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment host : report.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private LearningPathFragment openLearningPath() throws Exception {
        ((ViewPager) report.findViewById(R.id.vp_report)).setCurrentItem(1);
        LearningPathFragment path = page(LearningPathFragment.class);
        assertTrue(AppTestSupport.runUntil(() -> path.getView() != null && path.getView().findViewById(R.id.lc_chart) != null
                && ((LineChart) path.getView().findViewById(R.id.lc_chart)).getLineData() != null, 10000));
        return path;
    }

    @Test
    public void showsTheAbilityRadarAndList() throws Exception {
        CapabilityAnalysisFragment ability = page(CapabilityAnalysisFragment.class);
        assertTrue(AppTestSupport.runUntil(() -> ability.getView() != null && ability.getView().findViewById(R.id.rc_chart) != null
                && ((RadarChart) ability.getView().findViewById(R.id.rc_chart)).getData() != null, 10000));
        View view = ability.getView();
        assertEquals(View.VISIBLE, report.findViewById(R.id.cl_layout).getVisibility());
        assertEquals("68.4", text(view, R.id.tv_ability_score)); // cut, not rounded
        assertEquals("25%", text(view, R.id.tv_data));
        assertEquals("北京公务员考生", text(view, R.id.tv_job_type));
        RadarChart chart = view.findViewById(R.id.rc_chart);
        // Overall accuracy first, then the user's own, one axis per ability.
        assertEquals(75f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(40f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.01f);
        // The user's set has one entry per ability, three here, matching the three ability rows
        // below.
        assertEquals(3, chart.getData().getDataSetByIndex(1).getEntryCount());

        RecyclerView list = view.findViewById(R.id.rv_special_list);
        int rows = list.getAdapter().getItemCount();
        assertEquals(4, rows); // header and three abilities
        // Lays the list out at screen size, as the device shows it under the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Without the measure and layout above no holder would be bound and this lookup would
        // return null. Clicking the first ability row adds one row, so 4 becomes 5.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.runUntil(() -> false, 300);
        assertEquals(rows + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTheLearningPathPerSubjectAndRange() throws Exception {
        LearningPathFragment path = openLearningPath();
        View view = path.getView();
        LineChart chart = view.findViewById(R.id.lc_chart);
        // The default subject's grade is 55.5, over four points.
        assertEquals("55.5", text(view, R.id.tv_grade));
        assertEquals(4, chart.getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals("北京公务员考生", text(view, R.id.tv_job_type));

        RecyclerView subjects = view.findViewById(R.id.rv_classify_list);
        // Row 2 of the subject list switches chart and grade together to that subject, whose first
        // point and grade are both 40.
        subjects.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(40f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals("40.0", text(view, R.id.tv_grade));

        ((SeekBar) view.findViewById(R.id.isb_bar)).setProgress(67);
        assertEquals("1", Sputils.getString("3", ""));
        assertTrue(AppTestSupport.runUntil(() -> "55.5".equals(text(view, R.id.tv_grade)), 10000));
    }

    @Test
    public void comparingWithMyJobReloadsThePath() throws Exception {
        LearningPathFragment path = openLearningPath();
        path.getView().findViewById(R.id.ll_job_type).performClick();
        // Tapping the job line asks DataContrastActivity for a result, tagged with the flag
        // "learningPath".
        Intent contrastIntent = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals("learningPath", contrastIntent.getStringExtra("data_report_flag"));

        DataContrastActivity contrast = Robolectric.buildActivity(DataContrastActivity.class, contrastIntent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> contrast.tvContrastText.getText().length() > 0, 10000));
        assertEquals("北京公务员考生", contrast.tvContrastAllText.getText().toString());
        assertEquals("综合管理科员(0101)", contrast.tvContrastText.getText().toString());
        // Choosing the position finishes the screen with isPosition 1 and position id "35". It
        // also stores 35 under a key built from user id, exam id and the flag.
        contrast.llContrastText.performClick();
        assertTrue(contrast.isFinishing());
        Intent chosen = shadowOf(contrast).getResultIntent();
        assertEquals(1, chosen.getIntExtra("isPosition", 0));
        assertEquals("35", chosen.getStringExtra("userPositionId"));
        assertEquals(35, Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_learningPath", -1));

        // Handing the choice back to the report reloads the path, after which the job line shows
        // the as_job_info_student text.
        shadowOf(report).receiveResult(contrastIntent, Activity.RESULT_OK, chosen);
        View view = path.getView();
        assertTrue(AppTestSupport.runUntil(() -> report.getString(R.string.as_job_info_student).equals(text(view, R.id.tv_job_type)), 10000));
    }

    @Test
    public void allCandidatesIsTheDefaultComparison() throws Exception {
        // With the flag "capability", the all-candidates row answers isPosition 0, an empty
        // position id and the exam name shown on that row.
        Intent intent = new Intent(app, DataContrastActivity.class).putExtra("data_report_flag", "capability");
        DataContrastActivity contrast = Robolectric.buildActivity(DataContrastActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> contrast.tvContrastAllText.getText().length() > 0, 10000));
        contrast.llContrastAllText.performClick();
        Intent chosen = shadowOf(contrast).getResultIntent();
        assertEquals(0, chosen.getIntExtra("isPosition", -1));
        assertEquals("", chosen.getStringExtra("userPositionId"));
        assertEquals("北京公务员考生", chosen.getStringExtra("examName"));
    }
}
