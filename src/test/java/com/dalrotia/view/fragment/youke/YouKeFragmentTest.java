/*
 * Drives MainActivity's course tab under Robolectric against the local Server, which records every
 * request as a map of its parameters and serves canned course data. Each test starts from
 * openCourseTab: log in, re-arm clicks, count the popup-ad requests so far, build MainActivity,
 * tap the course radio and wait until the first live class title shows, then drain the intents
 * started during setup. The tests then tap rows, banners, filters and links, and check the screens
 * started (read through started()) or the request parameters logged by Server. The static helpers
 * walk the view tree breadth-first to find shown text and to click the RecyclerView row that holds
 * it.
 */
package com.dalrotia.view.fragment.youke;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;
import com.dalrotia.view.activity.youke.MoreClassActivity;
import com.dalrotia.view.activity.youke.MyCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab of MainActivity: live and open classes, banners, the popup ad, the link to my courses. */
@RunWith(RobolectricTestRunner.class)
public class YouKeFragmentTest {

    /**
     * Built fresh in openCourseTab before every test, so no state carries between tests except
     * what the app itself persists.
     */
    private MainActivity main;
    /** The popup ad requests made before this test's MainActivity. */
    private int adsAsked;

    @Before
    public void openCourseTab() throws Exception {
        AppTestSupport.logIn();
        // a test that ends right after a click leaves ButterKnife's debounce shut
        AppTestSupport.armClicks();
        // Taken before this test's MainActivity exists, so the ad test can tell this activity's
        // popup request apart from requests made by earlier tests in the same run.
        adsAsked = Server.requests("api/popwindow/index").size();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_youke).performClick();
        // Waits up to 15 seconds for the first live class to appear; on failure the message lists
        // every text on screen, which shows what was loaded instead.
        assertTrue(texts(main).toString(), AppTestSupport.runUntil(() -> shows(main, "行测系统直播班"), 15000));
        // Drains the intents started while the activity came up, so each later started() call
        // returns only a screen the test's own click started.
        started();
    }

    @Test
    public void liveTabListsTheClassesOfTheFirstSubject() {
        // Both subject names come from the first subject's class list, loaded during
        // openCourseTab; the failure message lists all shown texts.
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("公务员") && shown.contains("事业单位"));
    }

    @Test
    public void theSubjectFilterRelabelsTheTabAndIsKeptForTheNextStart() throws Exception {
        // Opens the subject filter; idling the main looper runs the posted work that makes the
        // two-column list visible before it is searched.
        main.findViewById(R.id.rl_more_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.ll_double_list_view).isShown());
        // The left column holds subjects; clicking one fills the right column with that subject's
        // sub-categories, which arrive asynchronously, hence the wait below.
        clickItem(find(main.findViewById(R.id.rv_left_view), "公务员"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.rv_right_view).isShown()
                && shows(main, "国考"), 5000));
        clickItem(find(main.findViewById(R.id.rv_right_view), "国考"));
        // After the pick the tab label joins subject and sub-category with a backslash, and the
        // filter panel must be closed.
        assertTrue(AppTestSupport.runUntil(() -> shows(main, "公务员\\国考") && !main.findViewById(R.id.rl_project_view).isShown(), 5000));
        // A second MainActivity, built from scratch, must show the same label, so the choice has
        // to be stored outside the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.radio_youke).performClick();
        assertTrue(texts(again).toString(), AppTestSupport.runUntil(() -> shows(again, "公务员\\国考"), 10000));
    }

    @Test
    public void theWholeSubjectEntryReloadsThatSubjectsClasses() throws Exception {
        main.findViewById(R.id.rl_more_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickItem(find(main.findViewById(R.id.rv_left_view), "公务员"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.rv_right_view).isShown() && shows(main, "全部"), 5000));
        // Marks how many list requests were made, so only those sent after the click on the
        // whole-subject entry are checked.
        int asked = Server.requests("api/live/list").size();
        clickItem(find(main.findViewById(R.id.rv_right_view), "全部"));
        // The requests after the mark must include one asking for parent category 11 with category
        // 0, the parameters sent for the whole subject rather than one sub-category.
        assertTrue(AppTestSupport.runUntil(() -> Server.requests("api/live/list").subList(asked, Server.requests("api/live/list").size())
                .stream().anyMatch(r -> "11".equals(r.get("parent_category_id")) && "0".equals(r.get("category_id"))), 5000));
    }

    @Test
    public void aSubjectFilterAfterPagingAsksForTheFirstPage() throws Exception {
        ChildLiveClassFragment shown = null;
        // Breadth-first search over all fragments: child fragments are appended while the loop
        // runs, so nested ones are visited too, and the last ChildLiveClassFragment whose list has
        // rows wins.
        List<android.support.v4.app.Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
            if (fragments.get(i) instanceof ChildLiveClassFragment
                    && ((RecyclerView) fragments.get(i).getView().findViewById(R.id.rv_child_live_class)).getChildCount() > 0) {
                shown = (ChildLiveClassFragment) fragments.get(i);
            }
        }
        int paged = Server.requests("api/live/list").size();
        // Calls the load-more handler directly instead of scrolling, which makes the next request
        // the second page.
        shown.onLoadMore(shown.refreshLayout);
        assertTrue(AppTestSupport.runUntil(() -> Server.requests("api/live/list").size() > paged, 5000));
        // The request at index paged is the first one sent after the load-more, and it must ask
        // for page 2.
        assertEquals("2", Server.requests("api/live/list").get(paged).get("page"));
        main.findViewById(R.id.rl_more_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickItem(find(main.findViewById(R.id.rv_left_view), "公务员"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.rv_right_view).isShown() && shows(main, "国考"), 5000));
        int asked = Server.requests("api/live/list").size();
        clickItem(find(main.findViewById(R.id.rv_right_view), "国考"));
        // The condition never holds, so this only lets a second pass for the filter's requests to
        // arrive.
        AppTestSupport.runUntil(() -> false, 1000);
        List<java.util.Map<String, String>> filtered = Server.requests("api/live/list").subList(asked, Server.requests("api/live/list").size());
        // An empty list fails too: the filter must send at least one request, and every one of
        // them must ask for page 1 rather than continue from page 2.
        assertTrue(filtered.toString(), !filtered.isEmpty() && filtered.stream().allMatch(r -> "1".equals(r.get("page"))));
    }

    @Test
    public void tappingALiveClassOpensItsDetails() {
        // find returns the title TextView; clickItem climbs to its row so the row's click listener
        // gets the tap.
        clickItem(find(main.getWindow().getDecorView(), "行测系统直播班"));
        Intent next = started();
        assertEquals(LiveClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("goods_id"));
        assertEquals("live_type", next.getStringExtra("class_type"));
    }

    @Test
    public void openClassTabListsItsCategoryAndMoreOpensTheWholeCategory() throws Exception {
        ((ViewPager) main.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // Page 1 of the pager is the open-class tab; its list is loaded only once the page is
        // selected, hence the wait.
        assertTrue(texts(main).toString(), AppTestSupport.runUntil(() -> shows(main, "数量关系速算公开课"), 15000));
        clickItem(find(main.getWindow().getDecorView(), "数量关系速算公开课"));
        Intent details = started();
        assertEquals(LiveClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3001", details.getStringExtra("goods_id"));
        View more = null;
        // Keeps the last shown "more" view in breadth-first order, as several category headers may
        // carry the same id.
        for (View v : all(main.getWindow().getDecorView())) {
            if (v.getId() == R.id.tv_open_class_more && v.isShown()) {
                more = v;
            }
        }
        assertNotNull(more);
        more.performClick();
        Intent next = started();
        assertEquals(MoreClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("热门公开课", next.getStringExtra("categoryName"));
        // Builds the started screen from the captured intent, as the system would, and checks that
        // it lists the whole category.
        MoreClassActivity all = Robolectric.buildActivity(MoreClassActivity.class, next).setup().get();
        assertTrue(texts(all).toString(), AppTestSupport.runUntil(() -> shows(all, "热门公开课") && shows(all, "数量关系速算公开课"), 10000));
    }

    @Test
    public void bannersOpenTheirCourseOrTheirPage() {
        List<View> pages = new ArrayList<>();
        // The banner's own ViewPager is the first child of the live_banner container.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.live_banner)).getChildAt(0);
        for (int i = 0; i < banner.getAdapter().getCount(); i++) {
            // instantiateItem creates each banner page directly, so every page can be clicked
            // without swiping to it.
            pages.add((View) banner.getAdapter().instantiateItem(banner, i));
        }
        // The first page is bound to a course and opens its details; the second is bound to a web
        // page and opens it in NormalWebActivity.
        pages.get(0).performClick();
        Intent course = started();
        assertEquals(LiveClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("2001", course.getStringExtra("goods_id"));
        assertEquals("live_type", course.getStringExtra("class_type"));
        pages.get(1).performClick();
        Intent page = started();
        assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://tiku.t.quizapp.example/page/notice.html", page.getStringExtra("to_web_rul"));
    }

    @Test
    public void theCourseTabShowsThePopupAdOnceAndItOpensItsCourse() throws Exception {
        // the ad is asked for after the auth code; it shows on a tap once its answer is in
        assertTrue(AppTestSupport.runUntil(() -> Server.requests("api/popwindow/index").size() > adsAsked, 10000));
        // Lets the pending work from the ad answer finish before the tab is switched.
        AppTestSupport.settle();
        // Leaving the course tab and tapping it again is what shows the ad once its answer has
        // arrived.
        main.findViewById(R.id.radio_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.radio_youke).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != null && ad.isShowing());
        ad.findViewById(R.id.iv_advertisement).performClick();
        Intent next = started();
        assertEquals(LiveClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("goods_id"));
        // Closing the ad must dismiss the dialog the test holds.
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(!ad.isShowing());
        main.findViewById(R.id.radio_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.radio_youke).performClick();
        // Another return to the tab must not open a new dialog: the latest dialog is still the one
        // already closed.
        assertTrue(ShadowDialog.getLatestDialog() == ad);
        // ButterKnife takes a click only after the main looper ran the one before
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCoursesLinkOpensMyCourses() {
        main.findViewById(R.id.tv_my_course_all).performClick();
        assertEquals(MyCourseActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The last activity started since the previous call. */
    public static Intent started() {
        // Reads Robolectric's queue of started activities until it is empty, keeping only the
        // last; returns null when nothing was started since the previous call.
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** Clicks the list row that holds the view. */
    public static void clickItem(View view) {
        // Climbs parent by parent until the parent is a RecyclerView, so the view clicked is the
        // row itself; the view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns the first shown TextView, in breadth-first order, whose text contains the given
     * string; hidden views are skipped, and no match is an assertion failure naming the text.
     */
    public static View find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Breadth-first walk: each group's children are appended while the index loop runs, so they
     * are visited later; for a root with children A and B, where A has child C, the list is root,
     * A, B, C.
     */
    public static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    out.add(g.getChildAt(j));
                }
            }
        }
        return out;
    }

    /**
     * True if any shown, non-empty text in the activity's window contains the string, as a
     * substring rather than an exact match.
     */
    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the text of every shown TextView with non-empty text, in breadth-first order from
     * the window's decor view.
     */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
