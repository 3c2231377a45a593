/*
 * Logs in, builds MainActivity from the intent that log-in starts, and lets the looper run 1.5
 * seconds so the first tab can load. Tests then switch bottom tabs, press keys, and open the Me
 * tab's sections. meTab clicks the radio_me button and finds the MeFragment among the activity's
 * fragments. Started screens are read with LoginActivityTest.next, so each click's start is
 * consumed in order.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.view.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dalrotia.view.activity.LoginActivityTest.next;
import static com.dalrotia.view.activity.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** MainActivity's tabs and the Me tab, reached by logging in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The click guard is static, so it is re-armed before any test clicks. A guard left
        // disarmed by an earlier test would swallow the first performClick.
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        Intent home = next();
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The condition never holds: this only runs the looper for 1500 ms.
        AppTestSupport.runUntil(() -> false, 1500);
    }

    /**
     * Throws AssertionError when no MeFragment has been added after the click, so a missing tab
     * fails clearly.
     */
    private MeFragment meTab() {
        main.findViewById(R.id.radio_me).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    public void tabsSwitchAndTheYoukeTabShowsItsAdvertisementOnce() throws Exception {
        assertTrue(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
        MeFragment me = meTab();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_me)).isChecked());
        // Hidden state changes through a fragment transaction that runs on the looper, hence the
        // wait before asserting.
        AppTestSupport.runUntil(() -> !me.isHidden(), 3000);
        assertFalse(me.isHidden());

        main.findViewById(R.id.radio_youke).performClick();
        AppTestSupport.runUntil(me::isHidden, 3000);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_youke)).isChecked());
        assertTrue(me.isHidden());
        // Switching to the youke tab must leave a dialog showing as well as hiding the Me tab.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backOnceWarnsAndBackAgainLeaves() {
        // The first back press only shows quit_tips. The second moves the task to the back rather
        // than finishing it, and no second toast appears, so the count stays 1.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.quit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(org.robolectric.Shadows.shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(org.robolectric.Shadows.shadowOf(main).isTaskMovedToBack());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void volumeKeyIsLeftToTheSystemAndTheAppStaysInFront() {
        // Returning false leaves the key unconsumed, so the system handles it.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(org.robolectric.Shadows.shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void meTabShowsTheUsersSummaryAndOpensItsSections() throws Exception {
        MeFragment me = meTab();
        TextView job = me.getView().findViewById(R.id.tv_me_test_des);
        // The job line is filled once the user's summary has loaded, so the other fields are read
        // only after it is non-empty.
        AppTestSupport.runUntil(() -> job.getText().length() > 0, 5000);
        assertEquals("考生", ((TextView) me.getView().findViewById(R.id.tv_me_nickname)).getText().toString());
        assertEquals("3题", ((TextView) me.getView().findViewById(R.id.tv_me_my_exercise_book)).getText().toString());
        assertEquals("2场", ((TextView) me.getView().findViewById(R.id.tv_me_iv_evaluate)).getText().toString());
        assertEquals("北京市税务局/办公室/综合管理科员", job.getText().toString());

        // ButterKnife takes one click a frame: the looper runs between the clicks
        me.getView().findViewById(R.id.rl_me_setting).performClick();
        assertEquals(SettingActivity.class.getName(), screen(next()));
        // Idling between clicks lets the click guard re-enable; otherwise the next click would be
        // dropped and next() would time out.
        ShadowLooper.idleMainLooper();
        me.getView().findViewById(R.id.ll_me_header).performClick();
        assertEquals(UserInformationActivity.class.getName(), screen(next()));
        ShadowLooper.idleMainLooper();
        me.getView().findViewById(R.id.rl_me_help_and_feedback).performClick();
        assertEquals(HelpActivity.class.getName(), screen(next()));
        me.getView().findViewById(R.id.iv_right_one).performClick();
        assertEquals(MessageActivity.class.getName(), screen(next()));
    }
}
