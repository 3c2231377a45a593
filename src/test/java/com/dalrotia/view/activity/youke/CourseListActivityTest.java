/*
 * Drives CourseListActivity under Robolectric against the test server, with course 811's lesson
 * list opened fresh before every test. Each test clicks a lesson row and checks which activity the
 * resulting intent targets, or follows downloads through OkDownload to files on disk and to the
 * download pages. The helpers imported from YouKeFragmentTest find views by their text and hand
 * back the last started intent. Setup drains that intent record after loading, so a test's first
 * started() call sees only what the test itself triggered. OkDownload's task list is process-wide,
 * so setup empties it before each test to keep tests independent.
 */
package com.dalrotia.view.activity.youke;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.questions.R;

import com.dalrotia.AppTestSupport;
import com.dalrotia.view.activity.DocumentShowActivity;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.fragment.youke.DownloadingFragment;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.pelvavex.live.biz.ZGLLiveActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.all;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.clickItem;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.find;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's lessons as my courses open them: a live lesson, a lesson's PDF, its notes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseListActivityTest {

    /**
     * Built in setup after login and permissions; every test reads its views from it.
     */
    private CourseListActivity lessons;

    @Before
    public void openLessons() throws Exception {
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        // the download stand-in lives as long as the JVM: forget what earlier tests downloaded
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) {
            // Passing true deletes each task's file as well as its record, so no earlier file can
            // satisfy a later length check.
            task.remove(true);
        }
        // Logs in before the activity exists, so its first requests already run as a logged-in
        // user.
        AppTestSupport.logIn();
        // Granted before the activity is built, so any permission check it makes passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        // cid is the course whose lessons the test server returns; MyCourseActivityTest shows a
        // sub-course handing its id over under the same key.
        intent.putExtra("cid", "811");
        intent.putExtra("course_name", "言语理解专题");
        // setup() takes the activity through create, start and resume, which is what starts the
        // lesson list loading.
        lessons = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // Waits up to 15 s for the first lesson's title; on failure the message lists every text
        // on screen to show what loaded instead.
        assertTrue(texts(lessons).toString(), AppTestSupport.runUntil(() -> shows(lessons, "片段阅读直播"), 15000));
        // Discards anything started while loading, so later started() calls return only the test's
        // own navigation.
        started();
    }

    /** Scrolls the lesson list until a row shows the text. */
    private View scrollTo(String text) throws Exception {
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        // Scrolls one position at a time so the RecyclerView binds rows further down, and stops
        // once the text shows or every position has been tried; with the row at position 4,
        // positions 0 to 4 are visited before the text appears.
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(lessons, text); i++) {
            list.scrollToPosition(i);
            // Each scroll gets up to 300 ms to lay out; a false result is ignored because the loop
            // condition checks again.
            AppTestSupport.runUntil(() -> shows(lessons, text), 300);
        }
        return find(lessons.getWindow().getDecorView(), text);
    }

    @Test
    public void aLiveLessonIsAuthorisedAndEntersTheLiveRoom() throws Exception {
        // The live lesson is the first row, so it is clicked without scrolling.
        clickItem(find(lessons.getWindow().getDecorView(), "片段阅读直播"));
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // The live lesson is authorised by a request before the room opens, so the intent arrives
        // later and is polled for up to 10 s.
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = started()) != null, 10000));
        assertEquals(ZGLLiveActivity.class.getName(), next[0].getComponent().getClassName());
        // The room password extra must equal what the test server's authorisation answer carries.
        assertEquals("s123456", next[0].getStringExtra("intent_pwd"));
    }

    @Test
    public void aPdfLessonIsFetchedFromTheBackendAndShown() throws Exception {
        // The PDF row lies below the first screen, so scrollTo brings it into view first.
        clickItem(scrollTo("片段阅读讲义"));
        Intent[] started = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (started[0] = started()) != null, 10000));
        Intent next = started[0];
        assertEquals(DocumentShowActivity.class.getName(), next.getComponent().getClassName());
        // Building the document activity is what queues the download; the test then waits on
        // OkDownload's task keyed by the file URL.
        DocumentShowActivity pdf = Robolectric.buildActivity(DocumentShowActivity.class, next).setup().get();
        String url = "http://tiku.t.quizapp.example/files/lesson1.pdf";
        // getTask is checked for null first because the task exists only once the activity has
        // queued it.
        assertTrue(AppTestSupport.runUntil(() -> OkDownload.getInstance().getTask(url) != null
                && OkDownload.getInstance().getTask(url).progress.status == Progress.FINISH, 15000));
        File file = new File(OkDownload.getInstance().getTask(url).progress.filePath);
        // Equal length with the served file shows the whole file arrived.
        assertEquals(new File("stubs/server/data/files/lesson1.pdf").length(), file.length());
        assertTrue(!pdf.isFinishing());
    }

    @Test
    public void notesOpenTheirListInADialog() throws Exception {
        clickItem(scrollTo("课堂笔记"));
        // Runs posted main-looper work so the notes dialog is attached before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment notes = null;
        // The dialog may be a child of a hosting fragment or added by tag to a fragment manager;
        // both are searched, and a tag match overrides a child found earlier.
        for (Fragment f : lessons.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                notes = c instanceof DialogFragment ? (DialogFragment) c : notes;
            }
            notes = f.getFragmentManager().findFragmentByTag("CourseNoteDialogFragment") != null
                    ? (DialogFragment) f.getFragmentManager().findFragmentByTag("CourseNoteDialogFragment") : notes;
        }
        // A non-null view means the dialog has created its content, which the next line searches.
        assertTrue(notes != null && notes.getView() != null);
        find(notes.getView(), "笔记一");
    }

    @Test
    public void selectedLessonsDownloadForOfflineAndShowAsDownloaded() throws Exception {
        // Opens batch download, selects every lesson and confirms; the note file then serves as
        // the sign that downloads ran.
        lessons.findViewById(R.id.tv_download_all).performClick();
        lessons.findViewById(R.id.iv_dialog_select_all).performClick();
        lessons.findViewById(R.id.tv_download).performClick();
        String note = "http://tiku.t.quizapp.example/files/note1.pdf";
        assertTrue(AppTestSupport.runUntil(() -> OkDownload.getInstance().getTask(note) != null
                && OkDownload.getInstance().getTask(note).progress.status == Progress.FINISH, 15000));
        File file = new File(OkDownload.getInstance().getTask(note).progress.filePath);
        assertEquals(new File("stubs/server/data/files/note1.pdf").length(), file.length());
        // My downloads is built without extras, and the finished note must appear in its list.
        LocalDownLoadActivity downloads = Robolectric.buildActivity(LocalDownLoadActivity.class).setup().get();
        assertTrue(texts(downloads).toString(), AppTestSupport.runUntil(() -> shows(downloads, "笔记一"), 10000));
        // Drains intents so the title-bar click's intent is the next one returned.
        started();
        ((com.dalrotia.view.widget.CommonTitleBar) downloads.findViewById(R.id.common_title_bar)).getRightView().performClick();
        Intent next = started();
        assertEquals(DownloadEditActivity.class.getName(), next.getComponent().getClassName());
        DownloadEditActivity edit = Robolectric.buildActivity(DownloadEditActivity.class, next).setup().get();
        assertTrue(texts(edit).toString(), AppTestSupport.runUntil(() -> shows(edit, "笔记一"), 5000));
        edit.findViewById(R.id.iv_dialog_select_all).performClick();
        edit.findViewById(R.id.tv_ensure_to_delete).performClick();
        // Confirms the delete dialog that the delete button raised.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTestSupport.runUntil(() -> !shows(edit, "笔记一"), 5000));
        // Deleting removes both the file on disk and OkDownload's task.
        assertTrue(!file.exists() && OkDownload.getInstance().getTask(note) == null);
    }

    @Test
    public void aWebLessonAndAWebLiveLessonOpenTheirPages() throws Exception {
        clickItem(scrollTo("网页课件"));
        Intent page = started();
        assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
        // The web lesson's URL travels under the extra key exactly as spelled here.
        assertEquals("http://tiku.t.quizapp.example/page/lesson9021.html", page.getStringExtra("to_web_rul"));
        clickItem(scrollTo("网页直播课"));
        Intent live = started();
        assertEquals(LiveWebViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://tiku.t.quizapp.example/live/web9022", live.getStringExtra("url"));
        // The web live activity must survive setup with that URL rather than finish at once.
        LiveWebViewActivity web = Robolectric.buildActivity(LiveWebViewActivity.class, live).setup().get();
        assertTrue(!web.isFinishing());
    }

    @Test
    public void aVideoLessonOpensThePlayerWithTheCoursesLessons() throws Exception {
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        // The video lesson is the last row, so the list jumps straight to it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppTestSupport.runUntil(() -> shows(lessons, "逻辑填空视频"), 5000));
        clickItem(find(lessons.getWindow().getDecorView(), "逻辑填空视频"));
        Intent next = started();
        assertEquals(VideoPlayYouKeActivity.class.getName(), next.getComponent().getClassName());
        // The player receives the lesson's id as a string extra.
        assertEquals("9023", next.getStringExtra("id"));
        VideoPlayYouKeActivity player = Robolectric.buildActivity(VideoPlayYouKeActivity.class, next).setup().get();
        // The player lists the course's other lessons, shown by the live lesson's title appearing
        // beside the video's.
        assertTrue(texts(player).toString(), AppTestSupport.runUntil(() -> shows(player, "逻辑填空视频") && shows(player, "片段阅读直播"), 10000));
    }

    @Test
    public void runningDownloadsPauseResumeAndDelete() throws Exception {
        CountDownLatch busy = new CountDownLatch(1); // keeps the three download threads busy, so the lessons wait in the queue
        for (int i = 0; i < 3; i++) {
            // Blockers are queued before any download, so the lessons can only wait until the
            // latch opens.
            OkDownload.getInstance().getThreadPool().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // The finally block opens the latch even when an assertion fails, so the pool threads are
        // not left blocked for later tests.
        try {
            lessons.findViewById(R.id.tv_download_all).performClick();
            lessons.findViewById(R.id.iv_dialog_select_all).performClick();
            lessons.findViewById(R.id.tv_download).performClick();
            String note = "http://tiku.t.quizapp.example/files/note1.pdf";
            String lesson = "http://tiku.t.quizapp.example/files/lesson1.pdf";
            // Both tasks exist while none of them can run.
            assertTrue(AppTestSupport.runUntil(() -> OkDownload.getInstance().getTask(note) != null
                    && OkDownload.getInstance().getTask(lesson) != null, 10000));
            LocalDownLoadActivity downloads = Robolectric.buildActivity(LocalDownLoadActivity.class).setup().get();
            ((ViewPager) downloads.findViewById(R.id.no_scroll_view_pager)).setCurrentItem(1);
            View page = null;
            // Keeps the last DownloadingFragment's view; page stays null if there is none.
            for (Fragment f : downloads.getSupportFragmentManager().getFragments()) {
                page = f instanceof DownloadingFragment ? f.getView() : page;
            }
            // Copied into an effectively final local so the lambdas below can use it.
            View running = page;
            // Status texts are read from resources, so the assertions follow the app's own
            // wording.
            String waiting = downloads.getString(R.string.string_download_wait);
            String paused = downloads.getString(R.string.string_download_pause_on);
            assertTrue(texts(downloads).toString(), AppTestSupport.runUntil(() -> has(running, "片段阅读讲义") && has(running, "笔记一"), 5000));
            // With the pool blocked, both rows start out waiting.
            assertEquals(waiting, status(running, "片段阅读讲义"));
            assertEquals(waiting, status(running, "笔记一"));
            running.findViewById(R.id.tv_all_pause).performClick();
            assertTrue(AppTestSupport.runUntil(() -> paused.equals(status(running, "片段阅读讲义")) && paused.equals(status(running, "笔记一")), 5000));
            running.findViewById(R.id.tv_all_start).performClick(); // 全部开始 shows the rows waiting again
            assertTrue(AppTestSupport.runUntil(() -> waiting.equals(status(running, "片段阅读讲义")) && waiting.equals(status(running, "笔记一")), 5000));
            running.findViewById(R.id.tv_all_pause).performClick();
            assertTrue(AppTestSupport.runUntil(() -> paused.equals(status(running, "片段阅读讲义")) && paused.equals(status(running, "笔记一")), 5000));
            // Lets the pause's posted updates finish before a row is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            rowOf(running, "笔记一").performClick(); // a paused row starts again
            // Checked at once, with no wait, so the row click must set the status synchronously.
            assertEquals(waiting, status(running, "笔记一"));
            // Opening the latch frees the pool; only the restarted note can run, while the lesson
            // stays paused.
            busy.countDown();
            assertTrue(AppTestSupport.runUntil(() -> OkDownload.getInstance().getTask(note).progress.status == Progress.FINISH
                    && !has(running, "笔记一"), 15000));
            assertEquals(new File("stubs/server/data/files/note1.pdf").length(), new File(OkDownload.getInstance().getTask(note).progress.filePath).length());
            assertEquals(paused, status(running, "片段阅读讲义"));
            // Once the note has left, the paused lesson is the only row, at child 0.
            SwipeMenuLayout row = (SwipeMenuLayout) ((RecyclerView) running.findViewById(R.id.rcv_mypaper_list)).getChildAt(0);
            com.dalrotia.view.activity.MyPagersActivityTest.swipeDelete(row);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            String empty = downloads.getString(R.string.downloading_empty);
            assertTrue(AppTestSupport.runUntil(() -> has(running, empty) && !has(running, "片段阅读讲义"), 5000));
            assertNull(OkDownload.getInstance().getTask(lesson));
        } finally {
            busy.countDown();
        }
    }

    /**
     * Unlike shows, searches only under the given view and counts only shown TextViews with
     * exactly this text, so rows on other pager pages do not match.
     */
    private static boolean has(View root, String text) {
        return all(root).stream().anyMatch(v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The row of the downloading list that names the file. */
    private static View rowOf(View page, String name) {
        View row = find(page, name);
        // The name must sit inside a downloading row; otherwise the climb runs past the view tree.
        while (row.getId() != R.id.ll_downloading) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String status(View page, String name) {
        // The status text belongs to the same row as the name, so each file's status is read
        // separately.
        return ((TextView) rowOf(page, name).findViewById(R.id.tv_file_status)).getText().toString();
    }
}
