/*
 * Drives the home page inside MainActivity against the test server. It covers the score header,
 * the recent practice books and teacher picks, the banners, the exam drop-down menu, the plus menu
 * and the course-tab ad. Setup logs in, waits until today's count and the teacher section have
 * loaded, and clears the started-activity queue so that nextStarted returns only what a test's own
 * clicks open. find walks a view tree for a visible TextView with the given text. The drop-down
 * helpers pause between taps and wait for the menu's animations, because taps close together do
 * not count and the menu slides in and out.
 */
package com.dalrotia.view.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.learningpackage.activitys.GetLearnCodeActivity;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.search.SearchCropImageActivity;
import com.dalrotia.view.activity.search.SearchCropImageActivityTest;
import com.dalrotia.view.widget.AdvertisementDialog;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.widget.HomeTabPopupDialog;
import com.dalrotia.view.widget.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private Application app;
    private MainActivity main;
    private HomePageFragment home;

    @Before
    public void openHome() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.findFragment(HomePageFragment.class);
        // Waiting on both conditions means every test starts with the header and the picks already
        // loaded.
        assertTrue(AppTestSupport.runUntil(() -> "12".equals(text(R.id.tv_show_num_today))
                && main.findViewById(R.id.rl_teacher_recommend).getVisibility() == View.VISIBLE, 10000));
        // Drops the activities setup started, so nextStarted sees only what each test opens.
        shadowOf(app).clearNextStartedActivities();
    }

    private String text(int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // runUntil's result is ignored here, so this returns null after 10000 ms with nothing
        // started, and the caller fails on that null.
        AppTestSupport.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /**
     * Searches depth-first with children in order, so the first visible match in layout order
     * wins. Only the TextView's own visibility is checked, so a match inside a hidden parent is
     * still returned.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible TextView in the tree has exactly that text.
        return null;
    }

    @Test
    public void showsScoreBookAndTeacherPicks() {
        assertEquals("坚持每天练习，离上岸更近一步", text(R.id.tv_mainpage_hint));
        assertEquals("21", text(R.id.tv_show_study_num));
        assertEquals("368", text(R.id.tv_show_num_do));
        assertEquals("行测每日一练，巩固常考考点", text(R.id.tv_head_exercise));
        // The paper section is hidden, and the picks list holds exactly one item.
        assertEquals(View.GONE, main.findViewById(R.id.rl_paper_rl).getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_no_scroll_view)).getChildCount());
        RecyclerView recent = main.findViewById(R.id.recycle_view_recently_study);
        // findViewHolderForAdapterPosition returns only bound holders, so position 0 must already
        // be laid out.
        assertEquals("难度：2", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exercise_difficulty)).getText().toString());
        assertEquals("难度：3", ((TextView) ((ViewGroup) main.findViewById(R.id.main_no_scroll_view)).getChildAt(0).findViewById(R.id.tv_exercise_difficulty)).getText().toString());
    }

    @Test
    public void pullToRefreshStopsWhenThePracticeBookAnswers() throws Exception {
        // onRefresh is called directly rather than through a swipe; the layout must report
        // refreshing at once and stop once the practice book answers.
        home.onRefresh();
        assertTrue(home.mSwipeRefreshLayout.isRefreshing());
        assertTrue(AppTestSupport.runUntil(() -> !home.mSwipeRefreshLayout.isRefreshing(), 10000));
    }

    private ViewPager bannerPager() {
        Banner banner = main.findViewById(R.id.iv_main_page_banner);
        ViewPager pager = null;
        // The Banner holds its ViewPager among its children; the last one found wins, and the
        // result is null if there is none.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.getChildAt(i);
            }
        }
        return pager;
    }

    private void clickBanner(int position) {
        // instantiateItem asks the adapter for the page view at that position, so a page that is
        // not on screen can be clicked too.
        ViewPager pager = bannerPager();
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    @Test
    public void bannersOpenTheirTargets() throws Exception {
        assertTrue(AppTestSupport.runUntil(() -> bannerPager().getAdapter() != null, 10000)); // the banners' own request
        clickBanner(1);
        Intent web = nextStarted();
        assertEquals("com.dalrotia.view.activity.NormalWebActivity", web.getComponent().getClassName());
        assertEquals("http://tiku.t.quizapp.example/guide.html", web.getStringExtra("to_web_rul"));

        clickBanner(2);
        Intent pack = nextStarted();
        assertEquals("com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity", pack.getComponent().getClassName());
        assertEquals(7, pack.getIntExtra("learn_package_id", 0));

        clickBanner(0);
        // A condition that never holds turns runUntil into a 300 ms pause, giving the tab switch
        // time before the radio button is read.
        AppTestSupport.runUntil(() -> false, 300);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_moke)).isChecked());
    }

    /** Opens the exam drop-down as a user does, a moment after the page settled and the menu's slide-out ended. */
    private void openExamMenu() throws Exception {
        // A null animation means any earlier slide-out of the menu has ended.
        View menu = home.dropDownMenuTitleBar.findViewAtPosition();
        assertTrue(AppTestSupport.runUntil(() -> menu.getAnimation() == null, 10000));
        // A tap right after another is ignored as a double tap, so the user taps again.
        for (int tap = 0; tap < 3 && !home.dropDownMenuTitleBar.isShowing(); tap++) {
            // Pauses 600 ms before each tap, with at most three tries, and stops as soon as the
            // menu shows.
            AppTestSupport.runUntil(() -> false, 600);
            main.findViewById(R.id.tv_title).performClick();
        }
        // The national exam cell appearing means the exam list has been drawn in the menu.
        assertTrue(AppTestSupport.runUntil(() -> find(home.dropDownMenuTitleBar, "国家公务员") != null, 10000));
        AppTestSupport.runUntil(() -> false, 600);
        AppTestSupport.settle(); // the exams asked for as the menu opened
    }

    /** Closes the exam drop-down as a user does and lets its slide-out end, which asks for the exams again. */
    private void closeExamMenu() throws Exception {
        // The slide-out is read from the menu view right after each tap; a tap that did not count
        // leaves it null, and the loop taps again.
        View menu = home.dropDownMenuTitleBar.findViewAtPosition();
        Animation[] slideOut = new Animation[1];
        for (int tap = 0; tap < 3 && slideOut[0] == null; tap++) {
            AppTestSupport.runUntil(() -> false, 600);
            main.findViewById(R.id.tv_title).performClick();
            slideOut[0] = menu.getAnimation();
        }
        // If none of the three taps counted, slideOut[0] is still null and this throws.
        assertTrue(AppTestSupport.runUntil(() -> slideOut[0].hasEnded(), 10000));
    }

    @Test
    public void switchesTheCurrentExam() throws Exception {
        // the saved area shows until the exam list answers
        assertTrue(AppTestSupport.runUntil(() -> "北京公务员".equals(text(R.id.tv_title)), 10000));
        openExamMenu();
        find(home.dropDownMenuTitleBar, "国家公务员").performClick();
        // Id 2 goes with the national exam, so the stored id changing shows that the switch went
        // through.
        assertTrue(AppTestSupport.runUntil(() -> "2".equals(LoginUtils.getUserExamId()), 10000));
        assertEquals("国家公务员", text(R.id.tv_title));
        assertEquals("国家公务员", LoginUtils.getUserExamArea());
        openExamMenu(); // the menu asks for the exams again as it closes and as it opens
        // Reloading the exams must not undo the switch.
        assertEquals("国家公务员", text(R.id.tv_title));
        assertEquals("2", LoginUtils.getUserExamId());
    }

    @Test
    public void deletesAnExamAfterConfirming() throws Exception {
        // Here the national exam is not the current one when it is deleted.
        deleteTheNationalExam();
    }

    @Test
    public void deletingTheCurrentExamMakesTheOtherCurrentAndKeepsItOut() throws Exception {
        openExamMenu();
        find(home.dropDownMenuTitleBar, "国家公务员").performClick();
        // Makes the national exam current first, so deleting it must move the current id to 1, the
        // exam that remains.
        assertTrue(AppTestSupport.runUntil(() -> "2".equals(LoginUtils.getUserExamId()), 10000));
        deleteTheNationalExam();
    }

    private void deleteTheNationalExam() throws Exception {
        openExamMenu();
        // The long press shows the delete marks; the 200 ms pause lets that take effect before the
        // cell is searched.
        find(home.dropDownMenuTitleBar.findViewAtPosition(), "国家公务员").performLongClick();
        AppTestSupport.runUntil(() -> false, 200);
        // The delete mark sits beside the text in the same cell, so the search goes through the
        // text's parent.
        View cell = (View) find(home.dropDownMenuTitleBar.findViewAtPosition(), "国家公务员").getParent();
        cell.findViewById(R.id.iv_delete_exam).performClick();
        // The confirm dialog's delete button is found by its text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.str_delete)).performClick();
        assertTrue(AppTestSupport.runUntil(() -> find(home.dropDownMenuTitleBar.findViewAtPosition(), "国家公务员") == null
                && "1".equals(LoginUtils.getUserExamId()), 10000));
        // closing the menu asks for the exams again, which the deleted one stays out of
        List<Map<String, String>> asked = Server.requests("apiv3/exam/province/getUserArea");
        // asked is read again inside the poll, so it must grow as requests arrive; counting from
        // here means only the request sent by closing can pass the check.
        int before = asked.size();
        closeExamMenu();
        assertTrue(AppTestSupport.runUntil(() -> asked.size() > before, 10000));
        AppTestSupport.settle();
        // After the reload the local store holds exactly one MainTitleBean, so the deleted exam
        // was not written back.
        assertEquals(1, BoxStoreManager.getInstance().selectAll(MainTitleBean.class).size());
    }

    @Test
    public void holdingAnExamKeepsTheDeleteMarksWhenTheFingerLifts() throws Exception {
        openExamMenu();
        View exam = find(home.dropDownMenuTitleBar.findViewAtPosition(), "国家公务员");
        // The touch events are built by hand so the press can be held: the up event keeps the down
        // time and takes the current time as its own.
        long down = android.os.SystemClock.uptimeMillis();
        exam.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.runUntil(() -> false, 1000); // held past the long-press time
        exam.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        AppTestSupport.runUntil(() -> false, 300);
        View cell = (View) find(home.dropDownMenuTitleBar.findViewAtPosition(), "国家公务员").getParent();
        // The delete mark must still show after the finger lifts.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_delete_exam).getVisibility());
    }

    @Test
    public void moreCellAddsAnotherExam() throws Exception {
        openExamMenu();
        find(home.dropDownMenuTitleBar, "更多").performClick();
        assertEquals("com.dalrotia.view.activity.chooseexam.ChooseExamActivity", nextStarted().getComponent().getClassName());
    }

    private void openPlusMenu(int item) {
        main.findViewById(R.id.iv_show_more).performClick();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HomeTabPopupDialog dialog = (HomeTabPopupDialog) home.getFragmentManager().findFragmentByTag("HomeTabPopupDialog");
        dialog.getDialog().findViewById(item).performClick();
    }

    @Test
    public void plusMenuOpensScanAndCode() throws Exception {
        openPlusMenu(R.id.dtv_acquire_code);
        assertEquals(GetLearnCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Camera is granted between the two taps, before the scan entry is tried.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        openPlusMenu(R.id.dtv_to_san);
        assertEquals("com.dalrotia.view.activity.CaptureActivity", nextStarted().getComponent().getClassName());
    }

    private String started() throws Exception {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void headerAndPicksLeadToTheirScreens() throws Exception {
        main.findViewById(R.id.shape_to_book_shelf).performClick();
        assertEquals("com.dalrotia.view.activity.exercisebook.ExerciseBookshelfActivity", started());
        main.findViewById(R.id.rl_begin_study).performClick();
        assertEquals("com.dalrotia.view.activity.exercisebook.ExerciseSmartSkipActivity", started());
        main.findViewById(R.id.rl_main_data_report).performClick();
        Intent report = nextStarted();
        assertEquals("com.dalrotia.view.activity.DataReportActivity", report.getComponent().getClassName());
        // -1 is only the default, so reading it would mean the extra was missing; the header
        // button must send 0.
        assertEquals(0, report.getIntExtra("data_report_activity", -1));

        RecyclerView recent = main.findViewById(R.id.recycle_view_recently_study);
        recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shape_ground_view).performClick();
        Intent book = nextStarted();
        assertEquals("com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity", book.getComponent().getClassName());
        assertEquals("501", ((ExerciseToDetail) book.getSerializableExtra("exercise_item_detial")).getPractice_id());
        ((ViewGroup) recent.findViewHolderForAdapterPosition(1).itemView).getChildAt(0).performClick();
        assertEquals("com.dalrotia.view.activity.exercisebook.ExerciseBookRecentActivity", started());

        RecyclerView picks = main.findViewById(R.id.main_no_scroll_view);
        picks.getChildAt(0).findViewById(R.id.ll_recommend).performClick();
        assertEquals("com.dalrotia.view.activity.exercisebook.ExerciseBookDetailWithUrl", started());
    }

    @Test
    public void searchByPhotoCropsThePickedPicture() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPlusMenu(R.id.dtv_take_photo);
        // Album select must ask for a picture with ACTION_GET_CONTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_select).performClick();
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        assertTrue(AppTestSupport.runUntil(() -> (gallery[0] = shadowOf(main).getNextStartedActivityForResult()) != null, 10000));
        assertEquals(Intent.ACTION_GET_CONTENT, gallery[0].intent.getAction());

        Uri picture = SearchCropImageActivityTest.photo(app);
        // Feeds the gallery result back as if the user had picked the picture; the activity must
        // then start the crop screen with that same Uri.
        shadowOf(main).receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchCropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picture, crop.intent.getParcelableExtra("crop_source"));
    }

    @Test
    public void theCourseTabShowsTheAdOnce() throws Exception {
        main.findViewById(R.id.radio_youke).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdvertisementDialog && ad.isShowing());
        ad.findViewById(R.id.iv_advertisement).performClick();
        Intent course = nextStarted();
        assertEquals("com.dalrotia.view.activity.youke.LiveClassDetailsActivity", course.getComponent().getClassName());
        assertEquals("2001", course.getStringExtra("goods_id"));
        assertEquals("live_type", course.getStringExtra("class_type"));
        ad.findViewById(R.id.iv_close).performClick();
        assertFalse(ad.isShowing());
        main.findViewById(R.id.radio_home).performClick();
        main.findViewById(R.id.radio_youke).performClick();
        // The latest dialog is still the first ad, so returning to the course tab showed no new
        // one.
        assertEquals(ad, ShadowDialog.getLatestDialog());
    }
}
