/*
 * Robolectric tests for the my-papers screens, run against the local Server stub: the subject
 * picker, the category tree, one category's note list with swipe-to-delete, the detail pager and
 * the by-time list. Every test starts logged in, with the started-activity queue emptied, so the
 * shared next() helper returns only intents the test itself caused. openMyPapers waits for the
 * default subject and then picks the second. It then calls awaitSecondSubject, which watches the
 * requests made after a counted index until one carries subject_id "2", so assertions see that
 * subject's data. Rows are reached through row(), which scrolls and waits for a view holder, and
 * content(), which unwraps swipe rows.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.mypaper.SkipMyPaper;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My papers: the category tree, one category's saved questions with swipe-to-delete, the list by time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyPagersActivityTest {

    /**
     * Runs before each test. The started-activity queue is cleared last so that any launch caused
     * while logging in cannot be returned by next().
     */
    @Before
    public void logIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Polls for up to 10000 ms. getNextStartedActivity pops the intent off the queue, so the
     * one-element array hands the popped intent out of the lambda instead of calling it a second
     * time, which would return the following launch or null.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /**
     * Throws a ClassCastException if the id names a view that is not a TextView, and a
     * NullPointerException if the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a tap on a swipe list's row reaches: the row's own view inside its SwipeMenuLayout. */
    private static View content(View row) {
        // A swipe row holds its menu views and one content wrapper. The first child that is not a
        // SwipeMenuView is taken as the wrapper, and its first child is returned. For example, the
        // children [SwipeMenuView, wrapper] yield wrapper.getChildAt(0). Any other view is
        // returned unchanged.
        if (row instanceof SwipeMenuLayout) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View child = ((ViewGroup) row).getChildAt(i);
                if (!(child instanceof SwipeMenuView)) {
                    return ((ViewGroup) child).getChildAt(0);
                }
            }
        }
        return row;
    }

    /** The row of that adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition only requests a scroll, and the holder exists only after a layout pass,
        // so the loop polls for up to 5000 ms before looking the holder up again.
        list.scrollToPosition(position);
        assertTrue(AppTestSupport.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** My papers opened, its subjects loaded, and the second subject picked from the subject list. */
    private static MyPagersActivity openMyPapers() throws Exception {
        // The label reading 行测 marks the default subject as loaded. The category-request count is
        // taken before the pick, so that only requests made after it are searched for the second
        // subject.
        MyPagersActivity activity = Robolectric.buildActivity(MyPagersActivity.class).setup().get();
        TextView subject = activity.findViewById(R.id.tv_select_project);
        RecyclerView subjects = activity.findViewById(R.id.rv_project_list);
        assertTrue(AppTestSupport.runUntil(() -> "行测".contentEquals(subject.getText()), 10000));
        String byCategory = "apiv3/notebook/mynotebook/getMyNotebookByCate";
        int asked = Server.requests(byCategory).size();
        subject.performClick();
        // Position 1 is the second subject. The label changes at once on the click, which is why
        // it is asserted before any waiting.
        row(subjects, 1).performClick();
        assertEquals("公共基础知识", subject.getText().toString());
        awaitSecondSubject(byCategory, asked);
        return activity;
    }

    /**
     * Waits until the second subject's notes, asked for at the path since the first asked, have
     * landed: the first subject's answer fills the list the same, and a later one would refill it.
     */
    private static void awaitSecondSubject(String path, int firstAsked) throws Exception {
        // Only the slice from firstAsked up to the current size is searched. For example, with 3
        // earlier requests, indexes 3 and later are checked for subject_id "2". settle() then lets
        // that answer's work finish before the caller reads the list.
        assertTrue(AppTestSupport.runUntil(() -> Server.requests(path).subList(firstAsked, Server.requests(path).size())
                .stream().anyMatch(request -> "2".equals(request.get("subject_id"))), 10000));
        AppTestSupport.settle();
    }

    /** Opens a row's right swipe menu and taps its first item (delete). */
    private static void swipeDelete(RecyclerView list, int position) throws Exception {
        swipeDelete((SwipeMenuLayout) row(list, position));
    }

    /** Opens the row's right swipe menu and taps its first item (delete). */
    public static void swipeDelete(SwipeMenuLayout item) throws Exception {
        // Robolectric never draws, so the loop below calls computeScroll itself until
        // isRightMenuOpen reports true, for up to 10000 ms.
        item.smoothOpenRightMenu(0);
        assertTrue(AppTestSupport.runUntil(() -> {
            item.computeScroll(); // the menu's scroller advances when the row draws
            return item.isRightMenuOpen();
        }, 10000));
        // Taps the first child of each SwipeMenuView that has any children.
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof SwipeMenuView && ((ViewGroup) item.getChildAt(i)).getChildCount() > 0) {
                ((ViewGroup) item.getChildAt(i)).getChildAt(0).performClick();
            }
        }
    }

    @Test
    public void categoryTreeExpandsAndOpensACategory() throws Exception {
        MyPagersActivity activity = openMyPapers();
        RecyclerView tree = activity.findViewById(R.id.rcv_mypaper_view);
        // The failure message includes the item count, child count, visibility and height, to show
        // why the tree did not fill.
        boolean loaded = AppTestSupport.runUntil(() -> tree.getAdapter().getItemCount() == 2 && tree.findViewHolderForAdapterPosition(0) != null, 10000);
        assertTrue("items " + tree.getAdapter().getItemCount() + " children " + tree.getChildCount() + " shown " + tree.isShown() + " h " + tree.getHeight(), loaded);
        assertEquals("言语理解与表达", text(row(tree, 0), R.id.tv_fragment_mypaper_one));
        assertEquals("2题", text(row(tree, 0), R.id.tv_mypaper_onefloor_more));
        // The page may still get the first subject's answer after the picked one's, which redraws it collapsed: tap again then.
        assertTrue(AppTestSupport.runUntil(() -> {
            // Tapping the first row's header expands it. This inserts its child category at
            // position 1, so the count goes from 2 to 3. The loop keeps tapping while the count is
            // still 2.
            if (tree.getAdapter().getItemCount() == 2 && tree.findViewHolderForAdapterPosition(0) != null) {
                tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_firstloor_mypaper_rv).performClick();
            }
            return tree.getAdapter().getItemCount() == 3 && tree.findViewHolderForAdapterPosition(1) != null
                    && tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_fragment_mypaper_two) != null;
        }, 5000));
        assertEquals("片段阅读", text(row(tree, 1), R.id.tv_fragment_mypaper_two));
        // Tapping the top-level row starts MyPaperListActivity. Its SkipMyPaper extra names
        // category "10" at level 1.
        row(tree, 0).performClick();
        Intent list = next();
        assertEquals(MyPaperListActivity.class.getName(), list.getComponent().getClassName());
        SkipMyPaper skip = (SkipMyPaper) list.getExtras().getSerializable("my_paper_skip");
        assertEquals("10", skip.getCate_id());
        assertEquals(1, skip.getLevel());
    }

    /**
     * Builds by hand the intent that a tree tap produces, so the list tests do not depend on the
     * tree. It then waits until the category's two notes are in the adapter.
     */
    private static MyPaperListActivity openCategory() throws Exception {
        SkipMyPaper skip = new SkipMyPaper();
        skip.setLevel(1);
        skip.setCate_id("10");
        skip.setCount(2);
        skip.setName("言语理解与表达");
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_paper_skip", skip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPaperListActivity.class).putExtras(bundle);
        MyPaperListActivity activity = Robolectric.buildActivity(MyPaperListActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> activity.rcvMyPaperView.getAdapter().getItemCount() == 2, 10000));
        return activity;
    }

    @Test
    public void categoryListSwipeDeletesANote() throws Exception {
        MyPaperListActivity activity = openCategory();
        // The count label starts at 共2题. After the delete, both the label and the adapter must
        // drop to one.
        assertEquals("共2题", activity.categoryNum.getText().toString());
        swipeDelete(activity.rcvMyPaperView, 0);
        assertTrue(AppTestSupport.runUntil(() -> "共1题".contentEquals(activity.categoryNum.getText()), 10000));
        assertEquals(1, activity.rcvMyPaperView.getAdapter().getItemCount());
    }

    @Test
    public void detailPagesTheCategorysQuestionsAndDeletesOne() throws Exception {
        MyPaperListActivity list = openCategory();
        // content() is needed because the row is a SwipeMenuLayout, and the tap has to reach the
        // row's own view.
        content(row(list.rcvMyPaperView, 0)).performClick();
        MyPaperListDetail detail = Robolectric.buildActivity(MyPaperListDetail.class, next()).setup().get();
        // The page label is formatted as page 1 of 2, with the same string resource the activity
        // uses.
        assertEquals(detail.getString(R.string.mypaper_page_count, 1, 2), detail.detailPaperNum.getText().toString());
        assertEquals(2, detail.vpMyPaperList.getAdapter().getCount());
        // The wait on pages.size() below depends on this list growing as new requests arrive.
        List<Map<String, String>> pages = Server.requests("apiv3/notebook/mynotebook/getMyNotebookByCateId");
        int asked = pages.size();
        detail.findViewById(R.id.iv_mypaper_detial_delete).performClick();
        assertTrue(AppTestSupport.runUntil(() -> detail.getString(R.string.mypaper_page_count, 1, 1).contentEquals(detail.detailPaperNum.getText()), 10000));
        // one note left asks for the next page, which the category doesn't have
        assertTrue(AppTestSupport.runUntil(() -> pages.size() > asked, 10000));
        // The first request after the delete asks for page "2". settle() then lets that answer
        // land before the pager count is checked.
        assertEquals("2", pages.get(asked).get("page"));
        AppTestSupport.settle();
        assertEquals(1, detail.vpMyPaperList.getAdapter().getCount());
    }

    /** My papers' second page (by time), its two notes loaded. */
    private static RecyclerView openByTime() throws Exception {
        // By-time requests are counted before the activity opens, so any request for the second
        // subject, including one made while the pager page is created, falls in the searched
        // slice.
        String byTime = "apiv3/notebook/mynotebook/getMyNotebookByTime";
        int asked = Server.requests(byTime).size();
        MyPagersActivity activity = openMyPapers();
        ViewPager pager = activity.findViewById(R.id.vp_mypager);
        // Page 1 of the pager is the by-time list.
        pager.setCurrentItem(1);
        awaitSecondSubject(byTime, asked);
        RecyclerView[] list = new RecyclerView[1];
        // The list is looked up again on every poll because the pager page may not exist yet. The
        // array keeps the last lookup for the failure message.
        boolean loaded = AppTestSupport.runUntil(() -> (list[0] = activity.findViewById(R.id.rcv_mypaper_list)) != null && list[0].getAdapter().getItemCount() == 2, 10000);
        assertTrue("list " + list[0] + (list[0] == null ? "" : " items " + list[0].getAdapter().getItemCount()), loaded);
        return list[0];
    }

    @Test
    public void byTimeListsNotesAndOpensOne() throws Exception {
        RecyclerView list = openByTime();
        // Row 1 is the second note. Its tap has to reach the content view inside the swipe row.
        content(row(list, 1)).performClick();
        assertEquals(MyPaperListDetail.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void byTimeSwipeDeletePostsTheDeleteAndDropsTheRow() throws Exception {
        RecyclerView list = openByTime();
        // Deletes row 0, which is note 9101, so only note 9102 should remain.
        swipeDelete(list, 0);
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("下列最适合作为标题的是：", text(row(list, 0), R.id.tv_mypager_des)); // note 9102 stays
        List<Map<String, String>> deletes = Server.requests("apiv3/notebook/mynotebook/deleteNoteFromQuestion");
        // Only the last delete request is checked: it must name the deleted question and the
        // logged-in user's id.
        assertEquals("9101", deletes.get(deletes.size() - 1).get("question_id"));
        assertEquals(LoginUtils.getLoginUserId(), deletes.get(deletes.size() - 1).get("user_id"));
    }
}
