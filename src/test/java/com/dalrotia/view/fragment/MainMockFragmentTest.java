/*
 * Drives the mock-exam tab of MainActivity under Robolectric. The setup logs in, opens the tab and
 * waits until the list adapter holds two mocks and the first card is bound. It then clears the
 * activities started so far, so each test sees only the ones its own clicks start. card scrolls a
 * position into view and waits for its holder, and next polls the shadow application for the next
 * started activity. The tests check card texts, the sign-up confirmation flow and which cards open
 * MockExamDetailActivity.
 */
package com.dalrotia.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives the RecyclerView room to bind several cards at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainMockFragmentTest {

    /**
     * Built fresh in the setup for every test; mock is the fragment found inside it after the tab
     * click.
     */
    private MainActivity main;
    private MainMockFragment mock;

    /** Logged in, MainActivity open, the mock tab (radio_moke) tapped: its list loads from mock/index/getMockList. */
    @Before
    public void openMockTab() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        // Runs before the activity is built, so MainActivity starts for a logged-in user.
        AppTestSupport.logIn();
        // setup() carries the activity through create, start, resume and visible before the tab is
        // clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_moke).performClick();
        mock = main.findFragment(MainMockFragment.class);
        // Both conditions are needed: two items in the adapter only means the data arrived, while
        // a bound holder at 0 means the cards are laid out. A timeout after 10000 ms fails the
        // setup through assertTrue.
        assertTrue(AppTestSupport.runUntil(() -> mock.mainMockAdapter.getData().size() == 2
                && mock.mockExamList.findViewHolderForAdapterPosition(0) != null, 10000));
        // Without this, next() in a test could return an activity started while the tab was
        // loading.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The card of that list position, scrolled into view. */
    private View card(int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list scrolls first and then waits for the bind.
        mock.mockExamList.scrollToPosition(position);
        assertTrue(AppTestSupport.runUntil(() -> mock.mockExamList.findViewHolderForAdapterPosition(position) != null, 5000));
        // This second lookup is non-null because the wait above asserted it.
        return mock.mockExamList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls up to 10000 ms; the one-slot array lets the lambda hand back the intent, since it can
     * only capture effectively final locals. Each call consumes one intent from the shadow queue.
     */
    private Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    @Test
    public void showsCurrentMocks() throws Exception {
        View first = card(0);
        // Card 0 carries the name, province and sign-up count of the first mock in the loaded
        // list.
        assertEquals("第三季模考大赛", ((TextView) first.findViewById(R.id.tv_mock_name)).getText().toString());
        assertEquals("北京", ((TextView) first.findViewById(R.id.shape_tv_province)).getText().toString());
        assertEquals("已有125人报名", ((TextView) first.findViewById(R.id.tv_mock_join_number)).getText().toString());
        // The button label depends on the card's state: card 0 shows mock_sign_up while card 1
        // shows mock_exam_join_now.
        assertEquals(main.getString(R.string.mock_sign_up), ((TextView) first.findViewById(R.id.shape_btn_join)).getText().toString());
        assertEquals(main.getString(R.string.mock_exam_join_now),
                ((TextView) card(1).findViewById(R.id.shape_btn_join)).getText().toString());
        ViewGroup subjects = first.findViewById(R.id.recycle_main_recycle_list);
        // Each card nests its own subject list; the first mock has three subjects.
        assertEquals(3, subjects.getChildCount());
    }

    @Test
    public void signUpForAnotherAsksThenOpensItsDetail() throws Exception {
        // Tapping join on card 1 opens a confirmation dialog, and its tv_ok confirms; only then is
        // the detail started.
        card(1).findViewById(R.id.shape_btn_join).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)).performClick();
        Intent detail = next();
        assertEquals(MockExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened for the second mock's sub id, 312, passed as a string extra.
        assertEquals("312", detail.getStringExtra("mock_sub_id"));
        // After confirming, the presenter's list entry for position 1 is marked as first joined
        // and its apply_num reads 81. The entry at 0 keeps a null status, so only the tapped mock
        // changes.
        assertTrue(mock.mainMockPresenter.mocklist.get(1).isFirstJoin());
        assertEquals(81, mock.mainMockPresenter.mocklist.get(1).getApply_num());
        assertNull(mock.mainMockPresenter.mocklist.get(0).getStatus());
    }

    @Test
    public void onlyTheJoinedCardOpensItsDetail() throws Exception {
        // Card 1 has not been joined, so its tap starts nothing; the null is read at once, without
        // polling.
        card(1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        card(0).performClick();
        // Card 0 is the joined one and opens its detail with sub id 311.
        assertEquals("311", next().getStringExtra("mock_sub_id"));
    }
}
