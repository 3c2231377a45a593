/*
 * Robolectric tests that drive the learning-package screens one hop at a time. Each test builds
 * the screen that leads to a task, clicks or types as a user would, reads the next started Intent
 * and feeds it to the screen it names. Setup logs in and builds MainActivity so the package code
 * has a user, then clears the started-activity queue. The Server class answers requests and
 * records them, and AppTestSupport.runUntil polls until async results reach the views. The shared
 * steps chain these hops, while nextStartedWithin skips the first-practice guide and records it in
 * guideOpened.
 */
package com.dalrotia.learningpackage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.learningpackage.activitys.ErrorAnalysisPageActivity;
import com.dalrotia.learningpackage.activitys.GetLearnCodeActivity;
import com.dalrotia.learningpackage.activitys.ImagePagerActivity;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.activitys.LearnExerciseBookActivity;
import com.dalrotia.learningpackage.activitys.LearnExerciseScoreReportActivity;
import com.dalrotia.learningpackage.activitys.LearnPackageActivity;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.learningpackage.activitys.LearnOldPaperScoreReportActivity;
import com.dalrotia.learningpackage.activitys.LearnPaperAnswerCard;
import com.dalrotia.learningpackage.activitys.LearnPdfShowActivity;
import com.dalrotia.learningpackage.activitys.LearnPracticeGuideActivity;
import com.dalrotia.learningpackage.activitys.NwnNotesBeforeAnswerAty;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.activitys.VideoPlayActivity;
import com.dalrotia.learningpackage.beans.NwnUserInfo;
import com.dalrotia.utils.MD5Utils;
import com.dalrotia.view.activity.MainActivity;

import com.dalrotia.learningpackage.activitys.NwnCaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning-package tasks, each from the screen that leads to it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LearnPackageActivitiesTest {

    /**
     * Runs before each test. The login must come first, because the MainActivity built next reads
     * the logged-in user.
     */
    @Before
    public void logInAndOpenMain() throws Exception {
        AppTestSupport.logIn();
        // MainActivity hands the logged-in user to the learning package (initNwnConfig).
        Robolectric.buildActivity(MainActivity.class).setup();
        // Screens started while MainActivity is set up are dropped here, so a test's nextStarted
        // only returns what that test started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void myPackagesListsTheUsersPackages() throws Exception {
        Activity list = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        // The title appears only after the list request answers, so the check polls for up to ten
        // seconds. The phone check shows that NwnConfig received the logged-in user's phone.
        assertTrue(AppTestSupport.runUntil(() -> find(list, "行测系统学习包") != null, 10000));
        assertEquals("13800138000", NwnConfig.getLoginPhone());
    }

    @Test
    public void myPackagesShowsTheCachedFirstPageBeforeTheNetworkAnswers() throws Exception {
        Activity first = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(first, "行测系统学习包") != null, 10000));
        // A second visit reads the saved first page at once, before any request returns.
        Activity again = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        // There is no runUntil here: the title must already be present right after setup, which
        // only the saved first page can provide.
        assertNotNull(find(again, "行测系统学习包"));
    }

    @Test
    public void myPackagesDoNotShowAnotherUsersCachedFirstPage() throws Exception {
        Activity first = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(first, "行测系统学习包") != null, 10000));
        // Another account, without packages, reaches the learning package as MainActivity hands it over.
        NwnUserInfo other = new NwnUserInfo();
        other.setUser_id("2001");
        other.setPhone("13900139000");
        other.setChannel(1);
        NwnConfig.setNwnUserInfo(other);
        // The new user's list request gets an empty data array, so any package title shown could
        // only come from the first user's saved page.
        String path = "package/manage/getUserPackage";
        Server.answerForTest(path, "{\"retcode\":0,\"message\":\"\",\"data\":[]}");
        // Counting the requests first lets the wait below see a request from this new visit, not
        // an earlier one.
        int asked = Server.requests(path).size();
        try {
            Activity again = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
            assertTrue(AppTestSupport.runUntil(() -> Server.requests(path).size() > asked, 5000));
            AppTestSupport.settle();
            assertNull(find(again, "行测系统学习包"));
        } finally {
            // This runs even when an assertion fails, undoing the answer set above for this path.
            Server.answerForTest(path, null);
        }
    }

    @Test
    public void myPackagesRequestIsSignedOverItsParameters() throws Exception {
        Activity list = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(list, "行测系统学习包") != null, 10000));
        List<Map<String, String>> asked = Server.requests("package/manage/getUserPackage");
        // The last recorded request is the one this visit made. Copying it into a mutable map lets
        // sign be taken out.
        Map<String, Object> fields = new HashMap<>(asked.get(asked.size() - 1));
        Object sign = fields.remove("sign");
        // The sign must equal MD5Utils.sortMap over every other parameter, so a parameter added
        // without being signed fails this check.
        assertEquals(MD5Utils.sortMap(fields), sign);
    }

    @Test
    public void scannedPackageCodeOpensThatPackage() throws Exception {
        Activity scan = Robolectric.buildActivity(NwnCaptureActivity.class).setup().get();
        // The camera is a stand-in: the decoded text goes to the screen's own analyze callback.
        java.lang.reflect.Field callback = NwnCaptureActivity.class.getDeclaredField("analyzeCallback");
        callback.setAccessible(true);
        ((CodeUtils.AnalyzeCallback) callback.get(scan)).onAnalyzeSuccess(null, "http://nwn.t.exam-app.example/package?id=7");
        Intent detail = nextStarted();
        assertEquals(LearnPackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The package id comes from the id query parameter of the scanned link, here 7.
        assertEquals(7, detail.getIntExtra("learn_package_id", 0));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void tappingAPackageChecksItAndOpensItsCatalog() throws Exception {
        Activity list = Robolectric.buildActivity(LearnPackageActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(list, "行测系统学习包") != null, 10000));
        // row climbs from the title TextView to the list item view that sits directly under the
        // RecyclerView, and clicks that item.
        row(find(list, "行测系统学习包")).performClick();
        Intent detail = nextStarted();
        assertEquals(LearnPackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("learn_package_id", 0));
        assertTrue(detail.getBooleanExtra("learn_package_has_detail", false));
        // Robolectric records started intents but does not launch them, so the detail screen is
        // built from the recorded intent.
        Activity page = Robolectric.buildActivity(LearnPackageDetailActivity.class, detail).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "言语理解讲义") != null, 10000));
        assertNotNull(find(page, "第一章 言语理解"));
    }

    @Test
    public void introductionTabShowsThePackagesIntro() throws Exception {
        // detailIntent supplies the extras the list would pass, so this test needs no list screen.
        Activity page = Robolectric.buildActivity(LearnPackageDetailActivity.class, detailIntent()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "行测五大模块的讲义、视频与习题，配套历年真题。") != null, 10000));
    }

    @Test
    public void activationCodeOpensTheActivatedPackage() throws Exception {
        Activity code = Robolectric.buildActivity(GetLearnCodeActivity.class).setup().get();
        EditText input = findEditText(code.getWindow().getDecorView());
        // No button is clicked: typing the code is enough to lead to the activation and the detail
        // screen within ten seconds.
        input.setText("AB12");
        Intent detail = nextStartedWithin(10000);
        assertEquals(LearnPackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("learn_package_id", 0));
        assertEquals("行测系统学习包", detail.getStringExtra("learn_package_name"));
        // Back after an activation tells the list (request 1004) to reload.
        code.findViewById(R.id.lt_left).performClick();
        assertTrue(code.isFinishing());
        assertEquals(1004, shadowOf(code).getResultCode());
    }

    @Test
    public void pdfRowDownloadsAndShowsTheLesson() throws Exception {
        Intent pdf = clickCatalogRow("言语理解讲义");
        assertEquals(LearnPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        // Storage permissions are granted before the PDF screen is built, since that screen
        // downloads the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity show = Robolectric.buildActivity(LearnPdfShowActivity.class, pdf).setup().get();
        View pdfView = show.findViewById(R.id.pdfView);
        // Success means the pdf view is visible and the empty view is gone. Polling gives the
        // download time to finish.
        assertTrue(AppTestSupport.runUntil(() -> pdfView.getVisibility() == View.VISIBLE
                && show.findViewById(R.id.empty_view).getVisibility() == View.GONE, 10000));
        assertNotNull(find(show, "言语理解讲义"));
    }

    @Test
    public void videoRowOpensThePlayerWithItsTitle() throws Exception {
        Intent video = clickCatalogRow("言语理解精讲视频");
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        assertNotNull(find(play, "言语理解精讲视频"));
        ViewGroup holder = play.findViewById(R.id.view_holder);
        // The player view must be the only child of view_holder and must already be playing after
        // setup.
        assertEquals(1, holder.getChildCount());
        assertTrue(((com.dalrotia.learningpackage.widget.video.BDCloudVideoView) holder.getChildAt(0)).isPlaying());
    }

    @Test
    public void exerciseRowChecksTheLevelAndOpensTheExerciseBook() throws Exception {
        Intent book = clickCatalogRow("言语理解习题册");
        assertEquals(LearnExerciseBookActivity.class.getName(), book.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LearnExerciseBookActivity.class, book).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "言语理解") != null, 10000));
    }

    @Test
    public void categoryRowStartsPracticeWithTheCategorysQuestionsAndTheFirstTimeGuide() throws Exception {
        // guideOpened is static, so it is reset here. nextStartedWithin sets it whenever it skips
        // a guide intent.
        guideOpened = false;
        openBookPractice();
        // The guide is expected as a further started screen after the practice page is built, so
        // the queue is polled until a guide intent shows up.
        assertTrue(AppTestSupport.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LearnPracticeGuideActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
    }

    @Test
    public void guideEndsOnStartPracticeAndIsNotShownAgain() throws Exception {
        Activity guide = Robolectric.buildActivity(LearnPracticeGuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
        // Moving to the last page is what shows the begin_practice button. The wait below gives it
        // time to be laid out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppTestSupport.runUntil(() -> guide.findViewById(R.id.begin_practice) != null, 3000);
        guide.findViewById(R.id.begin_practice).performClick();
        assertTrue(guide.isFinishing());
        guideOpened = false;
        openBookPractice();
        // A condition that is always false makes runUntil wait the full 1.5 seconds, so a late
        // guide start would already be queued.
        AppTestSupport.runUntil(() -> false, 1500);
        // Every queued start is drained and none may be the guide. guideOpened then confirms that
        // nextStartedWithin did not skip one either.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(!LearnPracticeGuideActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertTrue(!guideOpened);
    }

    @Test
    public void submittingACategoryShowsItsScoreReport() throws Exception {
        Activity page = openBookPractice();
        // Tapping the option row answers the question. The answer card then opens a dialog whose
        // submit button hands the category in.
        row(find(page, "北京")).performClick();
        page.findViewById(R.id.answerCardRl).performClick();
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Fifteen seconds are allowed because submitting waits for a server answer.
        Intent report = nextStartedWithin(15000);
        assertEquals(LearnExerciseScoreReportActivity.class.getName(), report.getComponent().getClassName());
        Activity reportPage = Robolectric.buildActivity(LearnExerciseScoreReportActivity.class, report).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(reportPage, "判断推理练习") != null, 10000));
        // The category is done and the next one is not: the bottom button starts the next category.
        assertEquals(reportPage.getString(R.string.next_category),
                ((TextView) reportPage.findViewById(R.id.continue_do_exercise)).getText().toString());
    }

    @Test
    public void paperRowChecksTheLevelAndOpensTheNotesWithThePapersBlocks() throws Exception {
        Intent notes = clickCatalogRow("2025年国考行测真题");
        assertEquals(NwnNotesBeforeAnswerAty.class.getName(), notes.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NwnNotesBeforeAnswerAty.class, notes).setup().get();
        // The notes list the paper's blocks, such as 常识判断 and 判断推理, once the paper has loaded.
        assertTrue(AppTestSupport.runUntil(() -> find(page, "常识判断") != null, 10000));
        assertNotNull(find(page, "2025年国考行测真题"));
        assertNotNull(find(page, "判断推理"));
    }

    @Test
    public void paperBlockOpensPracticeOnThePapersQuestions() throws Exception {
        Activity page = openPaperPractice();
        // This option text belongs to the paper's first question, which shows the practice screen
        // received the paper's questions.
        assertNotNull(find(page, "在关键处点明要旨"));
    }

    @Test
    public void answerCardHandsInThePaperAndShowsThisAttemptsReport() throws Exception {
        Activity report = handInPaper();
        // The 2/3 text only appears once this attempt's report data has arrived.
        assertTrue(AppTestSupport.runUntil(() -> find(report, "2/3") != null, 10000));
        assertNotNull(find(report, "2025年国考行测真题"));
    }

    @Test
    public void reportOpensTheAnalysisOfAllAnswersAndOfTheWrongOne() throws Exception {
        Activity report = handInPaper();
        assertTrue(AppTestSupport.runUntil(() -> find(report, "2/3") != null, 10000));
        // The click does nothing until the visible card's own report has arrived.
        assertTrue(AppTestSupport.runUntil(() -> {
            report.findViewById(R.id.tv_all_analysis).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 10000));
        Intent analysis = nextStarted();
        assertEquals(ErrorAnalysisPageActivity.class.getName(), analysis.getComponent().getClassName());
        // All three questions of the attempt, loaded from the server for the pages around the first.
        Activity page = Robolectric.buildActivity(ErrorAnalysisPageActivity.class, analysis).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "新疆面积约166万平方千米，居全国首位。") != null, 10000));
        // 1/3 is the page index: the first of the attempt's three questions.
        assertNotNull(find(page, "1/3"));
        // the one wrong question alone
        report.findViewById(R.id.tv_error_analysis).performClick();
        Activity wrong = Robolectric.buildActivity(ErrorAnalysisPageActivity.class, nextStarted()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(wrong, "2023年游客人次比上年增长了多少？") != null, 10000));
    }

    @Test
    public void analysisMarksRightChoicesGivenInAnotherOrderAsRight() throws Exception {
        // 9002: both right choices, stored in the other order
        com.dalrotia.learningpackage.beans.NwnScoreReportWrongItem item = new com.dalrotia.learningpackage.beans.NwnScoreReportWrongItem();
        item.setQuestion_id("9002");
        item.setRecord_id("rec-77");
        com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument argument = new com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument();
        argument.setItems(new java.util.ArrayList<>(java.util.Collections.singletonList(item)));
        // A plain built Activity is enough to start the analysis, because only the intent it
        // leaves behind is used.
        NwnActionUtil.nwnQuestionAnalysis(Robolectric.buildActivity(Activity.class).setup().get(), argument);
        Activity page = Robolectric.buildActivity(ErrorAnalysisPageActivity.class, nextStarted()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "北京和天津都是直辖市。") != null, 10000));
        TextView yours = page.findViewById(R.id.tv_your_answer);
        // The answer reads AB and must take the c6494fe color, which marks it right even though
        // the choices were stored in the other order.
        assertEquals("AB", yours.getText().toString());
        assertEquals(page.getResources().getColor(R.color.c6494fe), yours.getCurrentTextColor());
    }

    @Test
    public void unknownItemAsksForAnUpdate() throws Exception {
        Activity page = Robolectric.buildActivity(LearnPackageDetailActivity.class, detailIntent()).setup().get();
        View row = catalogRow(page, "直播回放");
        // The reset drops earlier dialogs, so getLatestDialog can only return a dialog opened by
        // this click.
        ShadowDialog.reset();
        row.performClick();
        // This row's type is not known to the app, so instead of starting a screen the app shows
        // the update notice.
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前版本不支持此功能，请更新到最新版本") != null, 10000));
    }

    @Test
    public void tappedQuestionImageOpensTheImagePagerAtThatImage() throws Exception {
        Activity page = openBookPractice();
        // What the rich text's image click hands over: the question's images and the tapped one.
        NwnActionUtil.viewImageDetail(page, java.util.Arrays.asList("http://img.quizapp.example/q1.png", "http://img.quizapp.example/q2.png"), 1);
        Intent pager = nextStarted();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        Activity images = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        assertEquals("2/2", ((TextView) images.findViewById(R.id.tv_image_index)).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) images.findViewById(R.id.image_view_pager)).getCurrentItem());
    }

    // --- shared steps ---

    /** Catalog exercise row, then the book's first category down to its third level: the practice page. */
    private static Activity openBookPractice() throws Exception {
        // Each level title is awaited before its row is clicked, because each click loads the next
        // level. The click on the third level starts practice.
        Activity book = Robolectric.buildActivity(LearnExerciseBookActivity.class, clickCatalogRow("言语理解习题册")).setup().get();
        for (String level : new String[]{"言语理解", "逻辑填空", "实词辨析"}) {
            assertTrue(level, AppTestSupport.runUntil(() -> find(book, level) != null, 10000));
            row(find(book, level)).performClick();
        }
        Intent practice = nextStarted();
        assertEquals(NwnPracticeActivity.class.getName(), practice.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NwnPracticeActivity.class, practice).setup().get();
        // The first question's text appearing means the category's questions have loaded.
        assertTrue(AppTestSupport.runUntil(() -> find(page, "我国的首都是哪座城市？") != null, 10000));
        return page;
    }

    /** Catalog paper row, then the notes page's first block: the practice page on the paper's questions. */
    private static Activity openPaperPractice() throws Exception {
        Activity notes = Robolectric.buildActivity(NwnNotesBeforeAnswerAty.class, clickCatalogRow("2025年国考行测真题")).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(notes, "常识判断") != null, 10000));
        View block = find(notes, "常识判断");
        // The block's title TextView does not necessarily take the click, so the loop climbs to
        // the nearest ancestor that has a click listener.
        while (!block.hasOnClickListeners()) {
            block = (View) block.getParent();
        }
        block.performClick();
        Intent practice = nextStarted();
        assertEquals(NwnPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The paper path must set practice_type to 1. openBookPractice does not check this extra.
        assertEquals(1, practice.getIntExtra("practice_type", 0));
        Activity page = Robolectric.buildActivity(NwnPracticeActivity.class, practice).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> find(page, "“画龙点睛”比喻什么？") != null, 10000));
        return page;
    }

    /** Answers the first question, hands the paper in from the answer card and opens the report it leads to. */
    private static Activity handInPaper() throws Exception {
        Activity page = openPaperPractice();
        row(find(page, "在关键处点明要旨")).performClick();
        page.findViewById(R.id.answerCardRl).performClick();
        Intent card = nextStarted();
        assertEquals(LearnPaperAnswerCard.class.getName(), card.getComponent().getClassName());
        Activity cardPage = Robolectric.buildActivity(LearnPaperAnswerCard.class, card).setup().get();
        // The label is read from resources so the dialog's confirm button can be found by the same
        // text.
        String submit = cardPage.getString(R.string.submit_paper);
        cardPage.findViewById(R.id.submit_pager).performClick();
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), submit) != null, 5000));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), submit).performClick();
        // Fifteen seconds allow for the submission request to answer.
        Intent report = nextStartedWithin(15000);
        assertEquals(LearnOldPaperScoreReportActivity.class.getName(), report.getComponent().getClassName());
        return Robolectric.buildActivity(LearnOldPaperScoreReportActivity.class, report).setup().get();
    }

    /**
     * Extras for package 101 in the same form this test reads from the list's tap: id, name and
     * has-detail set to true.
     */
    private static Intent detailIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnPackageDetailActivity.class);
        intent.putExtra("learn_package_id", 101);
        intent.putExtra("learn_package_name", "行测系统学习包");
        intent.putExtra("learn_package_has_detail", true);
        return intent;
    }

    /** Opens the package's catalog, taps the row named so and returns the screen it starts. */
    private static Intent clickCatalogRow(String name) throws Exception {
        // Each call builds a fresh detail screen, so the catalog is loaded again every time.
        Activity page = Robolectric.buildActivity(LearnPackageDetailActivity.class, detailIntent()).setup().get();
        catalogRow(page, name).performClick();
        return nextStartedWithin(10000);
    }

    private static View catalogRow(Activity page, String name) throws Exception {
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Waits for the catalog to load, then scrolls one position at a time until the named row
        // exists, because RecyclerView only creates views near the visible items.
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() > 0, 10000));
        for (int i = 0; i < rv.getAdapter().getItemCount() && find(page, name) == null; i++) {
            rv.scrollToPosition(i);
            // The 200 ms pause lets the scroll lay out new rows before the next search.
            AppTestSupport.runUntil(() -> false, 200);
        }
        View row = find(page, name);
        // Fails with the row's name as the message when the whole list was scrolled without
        // finding it.
        assertNotNull(name, row);
        return row(row);
    }

    private static Intent nextStarted() throws Exception {
        return nextStartedWithin(10000);
    }

    /** The next screen started, leaving out the first-practice guide (guideOpened tells of it). */
    private static Intent nextStartedWithin(long millis) throws Exception {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        assertTrue("no screen started", AppTestSupport.runUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns. A guide start is therefore
            // consumed and recorded in guideOpened instead of returned, so callers get the screen
            // they waited for.
            if (next[0] != null && LearnPracticeGuideActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                guideOpened = true;
                next[0] = null;
            }
            return next[0] != null;
        }, millis));
        return next[0];
    }

    /**
     * Set only by nextStartedWithin and cleared by the guide tests before they rely on it.
     */
    private static boolean guideOpened;

    /**
     * Returns the list item view that holds v. v must lie inside a RecyclerView, or the climb runs
     * past the root and throws.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Searches only this activity's window. Dialogs have their own windows and are searched
     * through their decor view.
     */
    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search for the first visible TextView whose text equals the given text
     * exactly. A view that is not visible hides its whole subtree.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A depth-first search that returns the first EditText it meets, whether visible or not.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = findEditText(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
