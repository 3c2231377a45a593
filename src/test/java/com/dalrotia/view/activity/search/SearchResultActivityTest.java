/*
 * Robolectric tests for the photo-search result screen. Before each test, the static
 * `SearchResult.searchResultList` is filled from the stub search answer and `SearchResultActivity`
 * is built. The activity shows one ViewPager page per result, and a test checks that the static
 * list is empty once the activity is open. `page()` moves the pager and returns that page's
 * fragment view, and `runUntil(() -> false, 300)` is used as a fixed 300 ms wait for pending work.
 */
package com.dalrotia.view.activity.search;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.searchresult.SearchResult;
import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.questions.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Set before each test; the reordered-answer test replaces it with a screen built from edited
     * data.
     */
    private SearchResultActivity result;

    @Before
    public void openResults() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        // What the search by photo answered, handed over as SearchCropImageActivity does.
        String answer = new String(Files.readAllBytes(Paths.get("stubs/server/data/apiv3/search/question/searchQuestionDetailByImage.json")), StandardCharsets.UTF_8);
        // The list is static and outlives a test, so it is cleared before the `data` array is
        // parsed into `SearchResultBean` items and added.
        SearchResult.searchResultList.clear();
        SearchResult.searchResultList.addAll(JsonTool.Gson2List(new JSONObject(answer).getString("data"), SearchResultBean.class));
        result = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        // The condition is never true, so this simply waits 300 ms and ignores the returned false.
        AppTestSupport.runUntil(() -> false, 300);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View page(int position) throws Exception {
        ViewPager pager = result.findViewById(R.id.vp_search_result_pager);
        // The 300 ms wait after switching gives the page time to be created before its fragment is
        // looked up.
        pager.setCurrentItem(position);
        AppTestSupport.runUntil(() -> false, 300);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void showsEachResultWithItsAnswerAndAnalysis() throws Exception {
        // The counter reads "1/2": the first of two results.
        assertEquals("1/2", text(result.getWindow().getDecorView(), R.id.tv_error_exercise_record_detial_current_num));
        // The activity empties the static list once it has taken the results.
        assertTrue(SearchResult.searchResultList.isEmpty());
        View first = page(0);
        assertEquals("【单选题】", text(first, R.id.tv_mypaper_exercise_title));
        assertTrue(text(first, R.id.tv_mypaper_detial_stem).contains("没有错别字"));
        assertEquals("B", text(first, R.id.tv_corrent_answer));
        assertEquals("A", text(first, R.id.tv_your_answer));
        assertEquals("全站正确率：62%", text(first, R.id.tv_total_corrent_rate));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_answer_hint_des).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_knowledge).getVisibility());
        assertEquals("正确率 62%", text(first, R.id.tv_first_ability));

        View second = page(1);
        assertEquals("2/2", text(result.getWindow().getDecorView(), R.id.tv_error_exercise_record_detial_current_num));
        assertTrue(text(second, R.id.tv_material).contains("1200亿元"));
        // The second result has no user answer and shows "—", and its knowledge row is hidden.
        assertEquals("—", text(second, R.id.tv_your_answer));
        assertEquals(View.GONE, second.findViewById(R.id.tv_knowledge).getVisibility());
    }

    @Test
    public void rightChoicesGivenInAnotherOrderAreMarkedRight() throws Exception {
        // Marks the option ending in 一愁莫展 as correct and changes the user answer to "4,2". Both
        // answers then show as "BD", so the user's choices count as right regardless of order and
        // take the right-answer colour.
        String answer = new String(Files.readAllBytes(Paths.get("stubs/server/data/apiv3/search/question/searchQuestionDetailByImage.json")), StandardCharsets.UTF_8)
                .replace("一愁莫展</p>\",\"is_correct\":0", "一愁莫展</p>\",\"is_correct\":1").replace("\"user_answer\":\"1\"", "\"user_answer\":\"4,2\"");
        SearchResult.searchResultList.clear();
        SearchResult.searchResultList.addAll(JsonTool.Gson2List(new JSONObject(answer).getString("data"), SearchResultBean.class));
        result = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        AppTestSupport.runUntil(() -> false, 300);
        View first = page(0);
        assertEquals("BD", text(first, R.id.tv_corrent_answer));
        assertEquals("BD", text(first, R.id.tv_your_answer));
        assertEquals(result.getResources().getColor(R.color.c6494fe), ((TextView) first.findViewById(R.id.tv_your_answer)).getCurrentTextColor());
    }

    @Test
    public void addsAndRemovesTheQuestionInTheNotebook() throws Exception {
        View add = result.findViewById(R.id.iv_add_exercise_book);
        assertFalse(add.isActivated());
        add.performClick();
        // The bookmark turns activated only after the add request answers, so the test waits for
        // it; removing works the same way in reverse.
        assertTrue(AppTestSupport.runUntil(add::isActivated, 10000));
        add.performClick();
        assertTrue(AppTestSupport.runUntil(() -> !add.isActivated(), 10000));
    }

    @Test
    public void ratingTheResultReplacesThePrompt() throws Exception {
        View first = page(0);
        first.findViewById(R.id.iv_seclect).performClick();
        // Rating the first result hides the rating prompt and shows `tv_eureka` in its place.
        assertEquals(View.GONE, first.findViewById(R.id.rl_search_result_msg).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_eureka).getVisibility());
    }

    @Test
    public void fontSizeIsSavedAndApplied() throws Exception {
        result.findViewById(R.id.iv_error_exercise_record_font_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.fount_size_bar)).setProgress(100);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(40, Sputils.getInt("font", 0));
        AppTestSupport.runUntil(() -> false, 300);
        TextView rate = page(0).findViewById(R.id.tv_total_corrent_rate);
        assertEquals(20f, rate.getTextSize() / rate.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void noResultsShowsTheEmptyPage() {
        // With nothing to show, the no-result layout is visible and the pager is hidden, with no
        // waiting needed.
        SearchResult.searchResultList.clear();
        SearchResultActivity empty = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_no_search).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.vp_search_result_pager).getVisibility());
    }

    @Test
    public void tappingTheQuestionTogglesFullScreen() throws Exception {
        View title = result.findViewById(R.id.rl_search_result_title);
        View stem = page(0).findViewById(R.id.tv_mypaper_detial_stem);
        // Each tap on the stem toggles the title bar, hiding it and then showing it again; the
        // change is polled for up to 3000 ms.
        stem.performClick();
        assertTrue(AppTestSupport.runUntil(() -> title.getVisibility() == View.GONE, 3000));
        stem.performClick();
        assertTrue(AppTestSupport.runUntil(() -> title.getVisibility() == View.VISIBLE, 3000));
    }
}
