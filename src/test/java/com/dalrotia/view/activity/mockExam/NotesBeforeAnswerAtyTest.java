/*
 * Robolectric tests of the notes screen shown before a mock exam paper is answered. Every test
 * starts from the same opened screen, taps one control and checks which activity the screen starts
 * next. The setup builds the activity from the extras the exam detail page sends and waits until
 * the paper has loaded. It then empties the application's started-activity queue, so next()
 * returns only what the test's own tap started. next() polls that queue, because some starts
 * happen only after a network answer and not during the click.
 */
package com.dalrotia.view.activity.mockExam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.WriteAnswerSheetActivity;
import com.dalrotia.view.activity.youke.LocalDownLoadActivity;
import com.lzy.okgo.model.Progress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesBeforeAnswerAtyTest {

    /**
     * Screen under test, rebuilt before every test; the tests read its view fields directly.
     */
    private NotesBeforeAnswerAty notes;

    /** Opens the notes of subject 3111 with the intent MockExamDetailActivity builds after joining. */
    @Before
    public void openNotes() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesBeforeAnswerAty.class); // as ActionUtil.doPracticeFromMockPaper
        // practice_type 3 must reach the answering screen unchanged; the first test checks it
        // there.
        intent.putExtra("practice_type", 3);
        intent.putExtra("paper_id", 501);
        intent.putExtra("mock_id", "31");
        intent.putExtra("mock_subject_id", "3111");
        intent.putExtra("origin", 3);
        intent.putExtra("attribute", 0);
        intent.putExtra("start_time", 1799990000L);
        intent.putExtra("end_time", 1800007200L);
        // setup() takes the activity through create, start and resume, so the paper request goes
        // out here.
        notes = Robolectric.buildActivity(NotesBeforeAnswerAty.class, intent).setup().get();
        // Two children in the container mean the notes and the block view are in place. If that
        // does not happen within the limit, runUntil returns false and the assertion fails the
        // setup.
        assertTrue(AppTestSupport.runUntil(() -> notes.container.getChildCount() == 2, 10000));
        // Activities started while the screen set itself up are dropped, so a test's next() sees
        // only what its own tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Waits for the next started activity and takes it off the queue. The one-element array
     * carries the polled intent out of the lambda, which cannot assign a local variable.
     */
    private Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    @Test
    public void showsNotesAndBlocksAndOpensABlockToAnswer() throws Exception {
        // Title and notes text come from the loaded data for paper 501, not from the intent, which
        // carries no title.
        assertEquals("第三季模考大赛北京行政职业能力测验", notes.pagerTitle.getText().toString());
        assertTrue(notes.notes.getText().toString().contains("本卷共130题"));
        ((android.view.ViewGroup) notes.container.getChildAt(1)).getChildAt(0).performClick(); // QuestionType hands its listener to its content
        // The answering screen gets the paper title as pager_title, so it does not have to load it
        // again.
        Intent answer = next();
        assertEquals(PracticeActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, answer.getIntExtra("practice_type", 0));
        assertEquals("第三季模考大赛北京行政职业能力测验", answer.getStringExtra("pager_title"));
    }

    @Test
    public void moreOpensTheAnswerSheet() throws Exception {
        // The more icon shows downloadDialog, and the answer-sheet button is then looked up inside
        // that dialog.
        notes.mIconMore.performClick();
        notes.downloadDialog.findViewById(R.id.write_sheet_btn).performClick();
        assertEquals(WriteAnswerSheetActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void downloadFetchesThePdfThenOpensLocalDownloads() throws Exception {
        // The download path needs storage permission and a connected network. On wifi no
        // confirmation is asked, so the first tap starts fetching at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The PDF path lies under external storage, whose root must exist before the file can be
        // written.
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        File pdf = new File(FileConstants.LOCAL_PDF_PATH + "paper-501.pdf");
        // Any file left by an earlier run is removed, so the first tap downloads instead of
        // opening local downloads.
        pdf.delete();
        notes.findViewById(R.id.ll_download).performClick();
        // task stays null until the download begins, so it is checked before its progress status
        // is compared with Progress.FINISH.
        assertTrue(AppTestSupport.runUntil(() -> notes.task != null && notes.task.progress.status == Progress.FINISH, 15000));
        // 20496 is the byte length of the served paper file, so a partial or empty download fails
        // here.
        assertEquals(20496, pdf.length());
        // With the PDF now on disk, the same button opens the local downloads screen instead of
        // downloading again.
        notes.findViewById(R.id.ll_download).performClick();
        assertEquals(LocalDownLoadActivity.class.getName(), next().getComponent().getClassName());
    }
}
