/*
 * Opens MainActivity on the past-papers tab and checks how each ExamTabFragment page lays out its
 * category. tabs() collects only those child fragments of MainOldExamFragment that are added and
 * already have a view. tab(position) picks one of them by its position argument and returns null
 * when that page has not been created. A category with children gets a pager of child pages with
 * the tab strip shown; one without children gets a single page and no strip. A category that needs
 * a choice shows the empty tip, no strip and an empty pager.
 */
package com.dalrotia.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExamTabFragmentTest {

    private MainActivity main;

    @Before
    public void openPastPapers() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_old_exam).performClick();
        // Two is enough because a ViewPager keeps only the current page and its neighbour alive,
        // so page 2 exists only once the pager moves there.
        assertTrue(AppTestSupport.runUntil(() -> tabs().size() >= 2, 10000));
    }

    /**
     * Rebuilt from the live fragment list on every call, so it reflects pages the pager has
     * created or destroyed since.
     */
    private List<ExamTabFragment> tabs() {
        List<ExamTabFragment> tabs = new ArrayList<>();
        MainOldExamFragment old = main.findFragment(MainOldExamFragment.class);
        if (old != null && old.isAdded()) {
            for (Fragment child : old.getChildFragmentManager().getFragments()) {
                // A fragment without a view is not laid out or is already torn down, and
                // findViewById on it would fail.
                if (child instanceof ExamTabFragment && child.getView() != null) {
                    tabs.add((ExamTabFragment) child);
                }
            }
        }
        return tabs;
    }

    private ExamTabFragment tab(int position) {
        for (ExamTabFragment tab : tabs()) {
            // Every tab must carry arguments, or this throws a NullPointerException.
            if (tab.getArguments().getInt("position") == position) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void aCategoryWithChildrenShowsThemAsTabs() {
        ExamTabFragment national = tab(0);
        ViewPager pages = national.getView().findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("行测", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("申论", pages.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, national.getView().findViewById(R.id.tabsMagic).getVisibility());
    }

    @Test
    public void aCategoryWithoutChildrenIsOnePageWithoutTabs() {
        ExamTabFragment province = tab(1);
        ViewPager pages = province.getView().findViewById(R.id.pager);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("省考真题", pages.getAdapter().getPageTitle(0).toString());
        assertEquals(View.GONE, province.getView().findViewById(R.id.tabsMagic).getVisibility());
        assertEquals(View.GONE, province.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aCategoryNeedingAChoiceShowsTheTipUntilOneIsChosen() throws Exception {
        // Moving the pager to page 2 makes it create that tab, which setup's wait did not cover.
        main.findFragment(MainOldExamFragment.class).mPager.setCurrentItem(2);
        assertTrue(AppTestSupport.runUntil(() -> tab(2) != null, 10000));
        View city = tab(2).getView();
        assertEquals(View.VISIBLE, city.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, city.findViewById(R.id.tabsMagic).getVisibility());
        // The adapter stays empty until a choice is made.
        assertEquals(0, ((ViewPager) city.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
