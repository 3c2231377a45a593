/*
 * Before each test, paper 701 is downloaded through NotesBeforeAnswerAty the way the app does it,
 * and that page's button then opens LocalDownLoadActivity. The tests act on the listed paper:
 * opening it as a PDF with its answer card, or deleting it. Two things are shared between setup
 * and tests: the file at FileConstants.LOCAL_PDF_PATH and the OkDownload task keyed by URL. Each
 * delete is checked against both, the file gone and the task null.
 */
package com.dalrotia.view.activity.youke;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PdfViewActivity;
import com.dalrotia.view.activity.WriteAnswerSheetActivity;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.find;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My downloads after a past paper was downloaded on its notes page: opening the paper, its answer card, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDownLoadActivityTest {

    /**
     * The paper's title as the downloads list shows it; URL is the key of its OkDownload task.
     */
    private static final String PAPER = "2025年国家公务员考试行测真题（地市级）";
    private static final String URL = "http://tiku.t.quizapp.example/files/paper-701.pdf";

    private LocalDownLoadActivity downloads;
    /**
     * Where the downloaded paper must land; it is built from FileConstants so it follows the app's
     * path.
     */
    private final File pdf = new File(FileConstants.LOCAL_PDF_PATH + "paper-701.pdf");

    @Before
    public void downloadAPaper() throws Exception {
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Code that asks ConnectivityManager for the active network now sees a connected Wi-Fi
        // one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the download stand-in lives as long as the JVM: forget what earlier tests downloaded
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) {
            task.remove(true);
        }
        // Creates the external storage directory so paths beneath it can be written.
        Environment.getExternalStorageDirectory().mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesBeforeAnswerAty.class); // as ActionUtil.doPracticeFromRealPaper
        // practice type, paper id and origin are given as that helper passes them; origin
        // reappears later on the answer-sheet intent.
        intent.putExtra("practice_type", 1);
        intent.putExtra("paper_id", 701);
        intent.putExtra("origin", 1);
        NotesBeforeAnswerAty notes = Robolectric.buildActivity(NotesBeforeAnswerAty.class, intent).setup().get();
        // Reads the activity's container and task fields directly; three children in the container
        // mean the notes page has loaded.
        assertTrue(AppTestSupport.runUntil(() -> notes.container.getChildCount() == 3, 10000));
        notes.findViewById(R.id.ll_download).performClick();
        // Done only when the task is finished and the file on disk has the served file's length.
        assertTrue(AppTestSupport.runUntil(() -> notes.task != null && notes.task.progress.status == Progress.FINISH
                && pdf.length() == new File("stubs/server/data/files/paper-701.pdf").length(), 15000));
        // Runs posted work from the finished download, then drains any intent it started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started();
        notes.findViewById(R.id.ll_download).performClick(); // a downloaded paper's button opens my downloads
        Intent next = started();
        assertEquals(LocalDownLoadActivity.class.getName(), next.getComponent().getClassName());
        downloads = Robolectric.buildActivity(LocalDownLoadActivity.class, next).setup().get();
        assertTrue(texts(downloads).toString(), AppTestSupport.runUntil(() -> shows(downloads, PAPER), 10000));
    }

    /** The list row's own view, inside its swipe layout. */
    private View rowOf(String text) {
        View row = find(downloads.getWindow().getDecorView(), text);
        // Climbs until the grandparent is the swipe layout; that view is the row content whose
        // click opens the paper.
        while (!(row.getParent().getParent() instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aDownloadedPaperOpensAsPdfWithItsAnswerCardAndDeletes() throws Exception {
        rowOf(PAPER).performClick();
        Intent next = started();
        assertEquals(PdfViewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the paper id as an int and the local file path under shareDownloadPath.
        assertEquals(701, next.getIntExtra("paper_id", 0));
        assertEquals(pdf.getPath(), next.getStringExtra("shareDownloadPath"));
        PdfViewActivity paper = Robolectric.buildActivity(PdfViewActivity.class, next).setup().get();
        assertTrue(shows(paper, PAPER));
        paper.findViewById(R.id.answer_card).performClick();
        Intent[] sheet = new Intent[1];
        // The answer-sheet intent is polled because it may arrive after further work.
        assertTrue(AppTestSupport.runUntil(() -> (sheet[0] = started()) != null, 10000));
        assertEquals(WriteAnswerSheetActivity.class.getName(), sheet[0].getComponent().getClassName());
        // On this intent the paper id travels as a string, not as the int used earlier.
        assertEquals("701", sheet[0].getStringExtra("paper_id"));
        assertEquals(1, sheet[0].getIntExtra("origin", 0));
        paper.findViewById(R.id.delete).performClick();
        // Deleting from the viewer finishes it and removes both the file and the task.
        assertTrue(paper.isFinishing());
        assertFalse(pdf.exists());
        assertNull(OkDownload.getInstance().getTask(URL));
    }

    @Test
    public void swipingAPaperAwayDeletesItsFile() throws Exception {
        // The swipe layout sits two levels above the row content.
        SwipeMenuLayout row = (SwipeMenuLayout) rowOf(PAPER).getParent().getParent();
        com.dalrotia.view.activity.MyPagersActivityTest.swipeDelete(row);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String empty = downloads.getString(R.string.already_download_empty);
        // The empty text shows only once the last downloaded item is removed.
        assertTrue(texts(downloads).toString(), AppTestSupport.runUntil(() -> shows(downloads, empty), 5000));
        assertFalse(pdf.exists());
        assertNull(OkDownload.getInstance().getTask(URL));
    }
}
