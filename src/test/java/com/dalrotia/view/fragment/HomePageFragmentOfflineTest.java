/*
 * Checks that when the server's getItemInfo answer names a replacement exam, MainActivity moves
 * the user to it and shows the offline notice. serverReplacesExam posts the replacement to the
 * server, which keeps it for later answers. The @After step posts empty values so other tests see
 * the user's exams kept. The test runs one full visit with the exams unchanged and destroys it. It
 * then sets the replacement, opens a second MainActivity and checks the stored exam id, type,
 * title and dialog.
 */
package com.dalrotia.view.fragment;

import android.app.Dialog;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server moves the user off an exam that went offline. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentOfflineTest {

    /** Posts the exam the server now puts in place of the user's, as its answer to getItemInfo keeps it. */
    private static void serverReplacesExam(String id, String name, String type) throws Exception {
        // Sends three url-encoded form fields; only the name goes through URLEncoder, so the id
        // and type must already be form-safe, as digits are.
        HttpURLConnection post = (HttpURLConnection) new URL("http://tiku.t.quizapp.example/apiv3/user/register/getItemInfo").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("edit_exam_id=" + id + "&edit_exam_name=" + URLEncoder.encode(name, "UTF-8") + "&exam_type=" + type)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails at once.
        assertEquals(200, post.getResponseCode());
    }

    @After
    public void serverKeepsExams() throws Exception {
        // Posts empty values for all three fields so the next test starts with no replacement set.
        serverReplacesExam("", "", "");
    }

    @Test
    public void anOfflineExamIsReplacedAndTheUserTold() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        // A first visit keeps the user's exams; the exam goes offline before the next one.
        ActivityController<MainActivity> visit = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = visit.get();
        // The first visit must show the saved exam before the replacement is posted.
        assertTrue(AppTestSupport.runUntil(() -> "北京公务员".equals(((TextView) first.findViewById(R.id.tv_title)).getText().toString()), 10000));
        // Walking the first visit through pause, stop and destroy leaves only the second activity
        // to react to the changed answer.
        visit.pause().stop().destroy();
        serverReplacesExam("2", "国家公务员", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polled because the stored id changes only after the second visit's answer has arrived.
        assertTrue(AppTestSupport.runUntil(() -> "2".equals(LoginUtils.getUserExamId()), 10000));
        assertEquals("国家公务员", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", LoginUtils.getUserExamType());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.exam_is_offline), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Tapping rl_btn must dismiss the notice.
        dialog.findViewById(R.id.rl_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
