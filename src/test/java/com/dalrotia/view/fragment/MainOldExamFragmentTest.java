/*
 * Exercises the past-paper tab's drop-down level menu and its all-papers page. Each test opens a
 * fresh MainActivity through openPastPapers, which waits until the drop-down menu is visible and
 * lists 国考真题. find and list walk the view tree depth-first, for a TextView with an exact text or
 * for the first ListView. One test picks a level, checks it is stored for the logged-in user and
 * sees it again in a second activity. The other opens the all-papers pager, checks a group's paper
 * count and follows the group into AllOldExamActivity.
 */
package com.dalrotia.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.OldPaperLevelBean;
import com.dalrotia.beans.OldPaperLevelBean_;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.AllOldExamActivity;
import com.dalrotia.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The past-paper tab's drop-down level (exampaper/handle/getExamPaperNav), kept per user in the BoxStore. */
@RunWith(RobolectricTestRunner.class)
public class MainOldExamFragmentTest {

    /**
     * Only logs in; each test opens its own activity, because one test needs two activities in
     * turn.
     */
    @Before
    public void logIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly. contentEquals compares the CharSequence without building a String. It
     * returns null when nothing matches, which the tests use to assert absence.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first ListView met depth-first, or null. The tests use it to reach the level
     * list inside the drop-down menu.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a new MainActivity, so a second call stands for the next load, which must
     * read the level stored by the first. It waits up to 10000 ms for the menu.
     */
    private static MainOldExamFragment openPastPapers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_old_exam).performClick();
        MainOldExamFragment old = main.findFragment(MainOldExamFragment.class);
        assertTrue(AppTestSupport.runUntil(() -> old.dropDownMenu.getVisibility() == View.VISIBLE && find(old.dropDownMenu, "国考真题") != null, 10000));
        return old;
    }

    @Test
    public void aPickedLevelIsStoredForTheUserAndShownOnTheNextLoad() throws Exception {
        MainOldExamFragment old = openPastPapers();
        ((View) find(old.dropDownMenu, "地市真题").getParent()).performClick();
        ListView levels = list(old.dropDownMenu);
        assertNotNull(levels);
        // The result is not asserted: it waits up to 3000 ms for rows, then clicks row 0 with
        // position 0 and id 0 in any case.
        AppTestSupport.runUntil(() -> levels.getChildCount() > 0, 3000);
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        // After the pick the menu label shows the chosen level, 北京.
        assertNotNull(find(old.dropDownMenu, "北京"));

        // Reads from the BoxStore only the level rows of the logged-in user. Exactly one is
        // expected, and its level data holds the id 31.
        List<OldPaperLevelBean> stored = BoxStoreManager.getInstance().selectAllForEq(OldPaperLevelBean.class, OldPaperLevelBean_.userId, LoginUtils.getLoginUserId());
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).getLevelData().contains("31"));

        // The new activity shows the stored level in place of the default label, which is now
        // absent.
        MainOldExamFragment again = openPastPapers();
        assertNotNull(find(again.dropDownMenu, "北京"));
        assertEquals(null, find(again.dropDownMenu, "地市真题"));
    }

    @Test
    public void theAllPageListsTheGroupsOfTheUsersExamAndOpensOneWithItsPapers() throws Exception {
        MainOldExamFragment old = openPastPapers();
        ((View) find(old.dropDownMenu, "全部真题").getParent()).performClick();
        // The all-papers tab loads its groups into mPager; waiting for one group title shows the
        // load is done.
        assertTrue(AppTestSupport.runUntil(() -> find(old.mPager, "国考申论真题") != null, 10000));
        // The count label sits in the same parent as the group title; this group has two papers.
        assertEquals("2套", ((TextView) ((View) find(old.mPager, "国考行测真题").getParent()).findViewById(R.id.exam_number)).getText().toString());

        // Cleared so that the intent read below is the one this click started; it is read at once,
        // without polling.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) find(old.mPager, "国考行测真题").getParent().getParent()).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllOldExamActivity.class.getName(), intent.getComponent().getClassName());
        // The exam_id extra carries the logged-in user's exam id, so the groups listed belong to
        // that exam.
        assertEquals(LoginUtils.getUserExamId(), intent.getStringExtra("exam_id")); // the groups of the user's exam
        // The clicked group's tab id, 11, is passed as an int extra.
        assertEquals(11, intent.getIntExtra("exam_tab_id", 0)); // the stand-in numbers all_type=1's groups 11, 12
        assertEquals("国考行测真题", intent.getStringExtra("pager_title"));

        // Building the group page from the same intent checks that it loads that group's papers
        // and titles itself with the group name.
        AllOldExamActivity group = Robolectric.buildActivity(AllOldExamActivity.class, intent).setup().get();
        View screen = group.getWindow().getDecorView();
        assertTrue(AppTestSupport.runUntil(() -> find(screen, "2025年国家公务员考试行测真题（地市级）") != null, 10000));
        assertNotNull(find(group.commonTitleBar, "国考行测真题"));
    }
}
