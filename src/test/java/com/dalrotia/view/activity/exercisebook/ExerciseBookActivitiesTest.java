/*
 * Robolectric tests of the exercise-book screens that find views by their shown text instead of by
 * id, much as a user reads a screen. views walks the shown view tree and texts lists its trimmed
 * texts; shows, waitFor, click, count and textView search that list or walk. next(screen) drains
 * the application's started activities until one of the wanted class turns up. open builds a
 * screen and lets 300 ms of work run. bookReport, wrongQuestionDetails and
 * backToTheFirstTabAfterPickingAnInterviewCategory are paths several tests begin with. Before each
 * test the login runs and its starts are drained, so they are never taken for a test's own.
 */
package com.dalrotia.view.activity.exercisebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB_;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.ErrorAnalysisPage;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.exerciserecord.ErrorExerciseRecordDetialActivity;
import com.dalrotia.view.activity.exerciserecord.ExerciseRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exercise-book screens: the shelf, book catalogs, smart practice, reports and records, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseBookActivitiesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        // Each getNextStartedActivity call removes one start, so looping until null empties the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the starts of the log-in
        }
    }

    /**
     * Walks depth-first, parent before children, children in index order. A view that is not shown
     * is left out together with its whole subtree, so text in hidden tabs or collapsed rows is
     * never found.
     */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        if (v.isShown()) {
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(views(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * Texts are trimmed, so padding spaces never affect matching; empty texts are kept in the
     * list.
     */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString().trim());
            }
        }
        return out;
    }

    /**
     * Matches exact text, not a substring.
     */
    static boolean shows(Activity a, String text) {
        return texts(a).contains(text);
    }

    /**
     * Polls for up to 8 s until every wanted text is shown, ignoring the poll's result. The
     * asserts afterwards fail on the first missing text and list everything that is shown.
     */
    static void waitFor(Activity a, String... wanted) throws Exception {
        AppTestSupport.runUntil(() -> {
            for (String w : wanted) {
                if (!shows(a, w)) {
                    return false;
                }
            }
            return true;
        }, 8000);
        for (String w : wanted) {
            assertTrue(w + " not in " + texts(a), shows(a, w));
        }
    }

    /** Clicks the nearest clickable view around the text, as a finger on that row would. */
    static void click(Activity a, String text) throws Exception {
        // Only the first matching text in tree order is clicked.
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
                View c = v;
                // Climbs to the nearest ancestor with a click listener. It stops at the top view,
                // whose parent is not a View, and clicks that view even if it has no listener.
                while (!c.hasOnClickListeners() && c.getParent() instanceof View) {
                    c = (View) c.getParent();
                }
                c.performClick();
                // A condition that is never true just lets 300 ms of posted work run before
                // returning.
                AppTestSupport.runUntil(() -> false, 300);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(a));
    }

    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppTestSupport.runUntil(() -> false, 300);
    }

    /**
     * Takes started activities for up to 5 s until one for the given screen turns up. Starts of
     * other screens taken meanwhile are dropped and cannot be asked for later. The intent leaves
     * the lambda through a one-element array.
     */
    static Intent next(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.runUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        assertNotNull("no start of " + screen.getSimpleName(), next[0]);
        return next[0];
    }

    /**
     * Lets 300 ms of work run after setup, so the first requests can be answered and bound.
     */
    static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        AppTestSupport.runUntil(() -> false, 300);
        return a;
    }

    /**
     * Carries only the book's practice id, wrapped in ExerciseToDetail under exercise_item_detial,
     * the same key the shelf's started intents use.
     */
    static Intent book(String practiceId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exercise_item_detial", new ExerciseToDetail(practiceId));
        return new Intent().putExtras(bundle);
    }

    /** The report of book 501's finished category, opened from the book's catalog. */
    static ExerciseScoreReportActivity bookReport() throws Exception {
        ExerciseBookDetailActivity detail = open(ExerciseBookDetailActivity.class, book("501"));
        // 判断推理 is a finished category of book 501, so tapping it opens the report rather than
        // practice.
        waitFor(detail, "判断推理");
        click(detail, "判断推理");
        ExerciseScoreReportActivity report = open(ExerciseScoreReportActivity.class, next(ExerciseScoreReportActivity.class));
        waitFor(report, "判断推理练习");
        return report;
    }

    /** The details page of the first wrong question, opened from the records' second tab. */
    static ErrorExerciseRecordDetialActivity wrongQuestionDetails() throws Exception {
        ExerciseRecordActivity records = open(ExerciseRecordActivity.class, new Intent());
        ((ViewPager) records.findViewById(R.id.vp_excise_record)).setCurrentItem(1);
        // The records' second tab lists wrong questions.
        waitFor(records, "长江流经的省会城市是？");
        click(records, "长江流经的省会城市是？");
        ErrorExerciseRecordDetialActivity detail = open(ErrorExerciseRecordDetialActivity.class, next(ErrorExerciseRecordDetialActivity.class));
        waitFor(detail, "长江流经的省会城市是？");
        return detail;
    }

    /**
     * Counts exact matches among shown texts; the tests use it to check that a heading appears
     * once.
     */
    static long count(Activity a, String text) {
        return texts(a).stream().filter(text::equals).count();
    }

    /**
     * Like click, this takes the first match in tree order, but returns the view itself.
     */
    static TextView textView(Activity a, String text) {
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
                return (TextView) v;
            }
        }
        throw new AssertionError(text + " not in " + texts(a));
    }

    /** The shelf after 无领导 was picked under 面试 and 行测 tapped again: its page is built anew. */
    static ExerciseBookshelfActivity backToTheFirstTabAfterPickingAnInterviewCategory() throws Exception {
        ExerciseBookshelfActivity shelf = open(ExerciseBookshelfActivity.class, new Intent());
        waitFor(shelf, "面试");
        // The tab is tapped twice, and only then are its sub-categories shown.
        click(shelf, "面试");
        click(shelf, "面试");
        waitFor(shelf, "结构化", "无领导");
        click(shelf, "无领导");
        waitFor(shelf, "书架132精选");
        // After the pick, only 无领导's books show and 结构化 is gone from view.
        assertFalse(shows(shelf, "结构化"));
        click(shelf, "行测");
        // 行测's page, built anew, shows its books again.
        waitFor(shelf, "书架11精选", "言语理解专项");
        return shelf;
    }

    @Test
    public void shelfShowsTheBooksOfTheFirstCategoryAndOpensTheTappedOne() throws Exception {
        ExerciseBookshelfActivity shelf = open(ExerciseBookshelfActivity.class, new Intent());
        waitFor(shelf, "书架11精选", "言语理解专项", "数量关系精练");
        click(shelf, "言语理解专项");
        Intent detail = next(ExerciseBookDetailActivity.class);
        // The book's practice id travels in the started intent.
        assertEquals("501", ((ExerciseToDetail) detail.getSerializableExtra("exercise_item_detial")).getPractice_id());
        click(shelf, "数量关系精练");
        // The second book opens ExerciseBookDetailWithUrl rather than the plain detail screen.
        next(ExerciseBookDetailWithUrl.class);
    }

    @Test
    public void catalogLeafStartsBookPracticeAndAFinishedLeafOpensItsReport() throws Exception {
        ExerciseBookDetailActivity detail = open(ExerciseBookDetailActivity.class, book("501"));
        waitFor(detail, "言语理解", "判断推理");
        // Three taps open the catalog down to a leaf, and tapping the leaf starts practice.
        click(detail, "言语理解");
        click(detail, "逻辑填空");
        click(detail, "实词辨析");
        Intent practice = next(PracticeActivity.class);
        // Book practice is type 0; smart practice in later tests is type 6.
        assertEquals(0, practice.getIntExtra("practice_type", -1));
        DoBookArgument arg = (DoBookArgument) practice.getSerializableExtra("book_practice_arguments");
        // The leaf's category id is 3111.
        assertEquals(3111, arg.getBookCateId());

        // 判断推理 is finished, so it opens the report and passes the report argument.
        click(detail, "判断推理");
        Intent report = next(ExerciseScoreReportActivity.class);
        assertNotNull(report.getSerializableExtra("exercise_score_report_arg"));
    }

    @Test
    public void bookReportShowsTheScoreAndGoesOnToTheNextCategory() throws Exception {
        ExerciseScoreReportActivity report = bookReport();
        waitFor(report, "下一节");
        tap(report, R.id.error_analysis);
        Intent analysis = next(com.dalrotia.view.activity.ErrorAnalysisPage.class);
        List<?> wrong = (List<?>) analysis.getSerializableExtra("question_ids");
        // There is one wrong question, id 9002.
        assertEquals(1, wrong.size());
        assertEquals("9002", ((com.dalrotia.beans.exercisebook.ScoreReportWrongItem) wrong.get(0)).getQuestion_id());
        View page = open(ErrorAnalysisPage.class, analysis).getWindow().getDecorView();
        assertTrue(AppTestSupport.runUntil(() -> {
            // The page is laid out again on every poll, because the question arrives later and
            // only layout creates its views.
            com.dalrotia.practice.activity.PracticeActivityTest.layOut(page, 1920);
            return com.dalrotia.practice.activity.PracticeActivityTest.shows(page, "下列属于直辖市的有");
        }, 10000));
        // The category after 判断推理 is 33, 类比推理, and the report is finishing once practice starts.
        tap(report, R.id.continue_do_exercise);
        DoBookArgument arg = (DoBookArgument) next(PracticeActivity.class).getSerializableExtra("book_practice_arguments");
        assertEquals(33, arg.getBookCateId());
        assertEquals("类比推理", arg.getBookCate1Name());
        assertTrue(report.isFinishing());
    }

    @Test
    public void skipHintWithTheBoxTickedIsNotShownAgainAndLeadsToTheSmartList() throws Exception {
        // The default true comes back when nothing is stored, so this holds whether the flag is
        // unset or stored as true.
        assertTrue(Sputils.getBoolean(SpConstants.HOME_NEED_SKIP, true));
        ExerciseSmartSkipActivity skip = open(ExerciseSmartSkipActivity.class, new Intent());
        // Tapping the row ticks the checkbox. The confirm button then stores false and opens the
        // smart list.
        tap(skip, R.id.ll_check_next);
        assertTrue(((CheckBox) skip.findViewById(R.id.checkbox_next_hint)).isChecked());
        tap(skip, R.id.shape_text_view);
        next(ExerciseSmartListActivity.class);
        assertFalse(Sputils.getBoolean(SpConstants.HOME_NEED_SKIP, true));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void smartListShowsTheServerListKeepsItAndOpensPracticeOrReport() throws Exception {
        ExerciseSmartListActivity list = open(ExerciseSmartListActivity.class, new Intent());
        waitFor(list, "判断推理智能练习", "资料分析智能练习");
        // The list is stored through BoxStoreManager and looked up by the user's exam id.
        ExerciseSmartBeanDB kept = BoxStoreManager.getInstance()
                .queryListFirst(ExerciseSmartBeanDB.class, ExerciseSmartBeanDB_.exam_id, LoginUtils.getUserExamId());
        assertTrue(kept.getSmartListData().contains("资料分析智能练习"));

        click(list, "判断推理智能练习");
        assertEquals(6, next(PracticeActivity.class).getIntExtra("practice_type", -1));
        click(list, "资料分析智能练习");
        // The 资料分析 practice opens the AI report instead of practice.
        next(AiExerciseScoreReportActivity.class);
    }

    @Test
    public void aiReportOfAnUnfinishedPracticeContinuesIt() throws Exception {
        ExerciseSmartListActivity list = open(ExerciseSmartListActivity.class, new Intent());
        waitFor(list, "资料分析智能练习");
        click(list, "资料分析智能练习");
        AiExerciseScoreReportActivity report = open(AiExerciseScoreReportActivity.class, next(AiExerciseScoreReportActivity.class));
        waitFor(report, "继续练习", report.getString(R.string.smart_exercise_report_hint1));
        // Error analysis is disabled while the practice is unfinished.
        assertFalse(report.findViewById(R.id.error_analysis).isEnabled());
        tap(report, R.id.all_analysis);
        Intent all = next(com.dalrotia.view.activity.ErrorAnalysisPage.class);
        // All analysis passes both question ids and the report's submit time.
        assertEquals(2, ((List<?>) all.getSerializableExtra("question_ids")).size());
        assertEquals(1700000000L, all.getLongExtra("submit_time", 0));
        tap(report, R.id.continue_do_exercise);
        assertEquals(6, next(PracticeActivity.class).getIntExtra("practice_type", -1));
    }

    @Test
    public void recentListShowsTheRecentBooks() throws Exception {
        ExerciseBookRecentActivity recent = open(ExerciseBookRecentActivity.class, new Intent());
        waitFor(recent, "言语理解专项");
        click(recent, "言语理解专项");
        next(ExerciseBookDetailActivity.class);
    }

    @Test
    @Config(qualifiers = "h900dp") // all records in view
    public void practiceRecordsAreGroupedAndOpenTheirReports() throws Exception {
        ExerciseRecordActivity records = open(ExerciseRecordActivity.class, new Intent());
        waitFor(records, "言语理解专项", "资料分析智能练习");
        click(records, "言语理解");
        next(ExerciseScoreReportActivity.class);
    }

    @Test
    public void wrongRecordsOpenTheirDetailsPage() throws Exception {
        ErrorExerciseRecordDetialActivity detail = wrongQuestionDetails();

        // The add-to-book icon shows its state through activated, and the first tap sets it.
        View note = detail.findViewById(R.id.iv_add_exercise_book);
        assertFalse(note.isActivated());
        tap(detail, R.id.iv_add_exercise_book);
        assertTrue(AppTestSupport.runUntil(note::isActivated, 5000));
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_error_exercise_record_detial_pager)).setCurrentItem(1);
        waitFor(detail, "一年有几个季度？");
        // After paging to the second question the icon is still activated, and the next tap clears
        // it.
        assertTrue(note.isActivated());
        tap(detail, R.id.iv_add_exercise_book);
        assertTrue(AppTestSupport.runUntil(() -> !note.isActivated(), 5000));
    }

    @Test
    public void bookWithDetailShowsItsDescriptionAndItsCatalogInTheSecondTab() throws Exception {
        ExerciseBookDetailWithUrl detail = open(ExerciseBookDetailWithUrl.class, book("601"));
        android.webkit.WebView web = detail.findViewById(R.id.wv_exercise_book_describe);
        // The wait's result is not checked; the next line fails if no description was loaded.
        AppTestSupport.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 8000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("收录言语理解常考题型"));
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The catalog is in the second tab.
        waitFor(detail, "言语理解");
        click(detail, "言语理解");
        click(detail, "逻辑填空");
        click(detail, "实词辨析");
        assertEquals(0, next(PracticeActivity.class).getIntExtra("practice_type", -1));
    }

    @Test
    public void homePageLeadsToTheShelfAndTheSmartPracticeHint() throws Exception {
        // Built with Robolectric's default intent rather than the login's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.runUntil(() -> main.findViewById(R.id.shape_to_book_shelf) != null
                && main.findViewById(R.id.shape_to_book_shelf).isShown(), 5000);
        tap(main, R.id.shape_to_book_shelf);
        next(ExerciseBookshelfActivity.class);
        // HOME_NEED_SKIP is never stored in this test, and the study button opens the skip hint.
        tap(main, R.id.rl_begin_study);
        next(ExerciseSmartSkipActivity.class);
        click(main, "言语理解专项");
        next(ExerciseBookDetailActivity.class);

        tap(main, R.id.radio_me);
        AppTestSupport.runUntil(() -> main.findViewById(R.id.rl_me_exercise_record) != null
                && main.findViewById(R.id.rl_me_exercise_record).isShown(), 5000);
        tap(main, R.id.rl_me_exercise_record);
        next(ExerciseRecordActivity.class);
    }

    @Test
    public void aSubCategoryPickedFromTheDropListIsShownAndKeptForTheExam() throws Exception {
        backToTheFirstTabAfterPickingAnInterviewCategory();
        // A newly built shelf already offers 无领导, which shows the pick made on the first shelf was
        // kept.
        ExerciseBookshelfActivity again = open(ExerciseBookshelfActivity.class, new Intent());
        waitFor(again, "无领导");
        click(again, "无领导");
        waitFor(again, "书架132精选");
    }

    @Test
    public void aBookOfAPageBuiltAnewOpensWhenTapped() throws Exception {
        click(backToTheFirstTabAfterPickingAnInterviewCategory(), "言语理解专项");
        Intent detail = next(ExerciseBookDetailActivity.class);
        assertEquals("501", ((ExerciseToDetail) detail.getSerializableExtra("exercise_item_detial")).getPractice_id());
    }

    @Test
    public void aFinishedBookIsStartedAgainFromTheButtonInItsHeader() throws Exception {
        // the stand-in counts book 301 finished once a report of it has been asked for
        ExerciseBookDetailActivity before = open(ExerciseBookDetailActivity.class, book("301"));
        waitFor(before, "判断推理");
        click(before, "判断推理");
        waitFor(open(ExerciseScoreReportActivity.class, next(ExerciseScoreReportActivity.class)), "判断推理练习");

        ExerciseBookDetailActivity detail = open(ExerciseBookDetailActivity.class, book("301"));
        TextView done = detail.findViewById(R.id.tv_exercise_finished);
        // The header count reads 2 of 2 done before the restart.
        assertTrue(AppTestSupport.runUntil(() -> done.getText().toString().equals("已练2/2题"), 8000));
        waitFor(detail, "重新学习");
        // shape_btn_change asks to start the book again, and tv_ok confirms.
        tap(detail, R.id.shape_btn_change);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // the reset book is answered only after a reStudyPracticeV3 post of book 301
        assertTrue(AppTestSupport.runUntil(() -> done.getText().toString().equals("已练0/2题"), 8000));
        // After the restart the restart button is gone, and 判断推理 starts practice instead of
        // opening a report.
        assertFalse(shows(detail, "重新学习"));
        click(detail, "判断推理");
        assertEquals(0, next(PracticeActivity.class).getIntExtra("practice_type", -1));
    }

    @Test
    public void aNumberInTheReportGridOpensThatQuestionsAnalysis() throws Exception {
        ExerciseScoreReportActivity report = bookReport();
        // Grid number 2 opens the analysis at position 1, since positions count from 0, over both
        // questions of the paper.
        click(report, "2");
        Intent analysis = next(ErrorAnalysisPage.class);
        assertEquals(1, analysis.getIntExtra("begin_position", -1));
        assertEquals(2, ((List<?>) analysis.getSerializableExtra("question_ids")).size());
    }

    @Test
    public void wrongQuestionDetailsShowTheAnswersAndLoadTheNextPageAtTheLastQuestion() throws Exception {
        ErrorExerciseRecordDetialActivity detail = wrongQuestionDetails();
        ViewPager pager = detail.findViewById(R.id.vp_error_exercise_record_detial_pager);
        // instantiateItem returns the page's Fragment, whose view holds the answers.
        View first = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        AppTestSupport.runUntil(() -> first.findViewById(R.id.tv_your_answer).isShown(), 5000);
        // The user answered B where A was correct.
        assertEquals("B", ((TextView) first.findViewById(R.id.tv_your_answer)).getText().toString());
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_corrent_answer)).getText().toString());
        waitFor(detail, "武汉位于长江边。");
        tap(detail, R.id.iv_feedback); // feedback names the question shown
        // Feedback is seen through ShadowLog under the tag FeedbackAPI, and its last entry must
        // name 9002.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> sent = org.robolectric.shadows.ShadowLog.getLogsForTag("FeedbackAPI");
        assertTrue(sent.get(sent.size() - 1).msg.contains("\"questionId\":\"9002\""));

        // Two questions are loaded at first. Moving to the last of them loads the next page, which
        // gives four.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(AppTestSupport.runUntil(() -> pager.getAdapter().getCount() == 4, 5000));
        // that page was shorter than 20: the last one, so the new last question asks for no more
        pager.setCurrentItem(3);
        // After a second of idling the count is still 4.
        AppTestSupport.runUntil(() -> false, 1000);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void aFontSizePickedOnTheDetailsPageResizesTheQuestion() throws Exception {
        ErrorExerciseRecordDetialActivity detail = wrongQuestionDetails();
        TextView stem = textView(detail, "长江流经的省会城市是？");
        // Text sizes are in pixels, so sp values are multiplied by scaledDensity.
        float sp = detail.getResources().getDisplayMetrics().scaledDensity;
        // The stem is 16 sp by default, and progress 100 on the font bar makes it 20 sp.
        assertEquals(16 * sp, stem.getTextSize(), 0.01);
        tap(detail, R.id.iv_error_exercise_record_font_size);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.fount_size_bar)).setProgress(100);
        AppTestSupport.runUntil(() -> false, 300);
        assertEquals(20 * sp, stem.getTextSize(), 0.01);
    }

    @Test
    @Config(qualifiers = "h900dp") // all records in view
    public void recordsOfOneBookShareOneHeadingAlsoAfterAPullDown() throws Exception {
        ExerciseRecordActivity records = open(ExerciseRecordActivity.class, new Intent());
        waitFor(records, "言语理解专项", "判断推理", "资料分析智能练习");
        List<String> shown = texts(records);
        // There is one heading for 言语理解专项 although the book has several records, and 判断推理 comes
        // before the smart practice in tree order.
        assertEquals(1, count(records, "言语理解专项"));
        assertTrue(shown.indexOf("判断推理") < shown.indexOf("资料分析智能练习"));

        View row = textView(records, "判断推理");
        // Climbs from the row to the enclosing SmartRefreshLayout and pulls it down from code.
        while (!(row instanceof SmartRefreshLayout)) {
            row = (View) row.getParent();
        }
        ((SmartRefreshLayout) row).autoRefresh();
        AppTestSupport.runUntil(() -> false, 1500);
        // After the reload the heading and the row still appear once each, so the reloaded records
        // replace the old ones instead of being added after them.
        assertEquals(1, count(records, "言语理解专项"));
        assertEquals(1, count(records, "判断推理"));
    }
}
