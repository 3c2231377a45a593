/*
 * Robolectric tests for ErrorAnalysisPage, opened the way the score reports open it. open turns
 * question ids into wrong items inside a QuestionAnalysisArgument, lets
 * ActionUtil.questionAnalysis start the page from a plain activity, and builds the page from the
 * intent that call started. Each test then polls with AppTestSupport.runUntil, laying the window
 * out before every look, until the text served for a question shows. After that it checks the
 * position counter, the collect state, the retry after a failed load, the feedback log and the
 * colour of the answer given. setUp logs in before every test, and tearDown idles the main looper
 * after it.
 */
package com.dalrotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.dalrotia.practice.activity.PracticeActivityTest.layOut;
import static com.dalrotia.practice.activity.PracticeActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analysis of a report's questions, opened through ActionUtil.questionAnalysis. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAnalysisPageTest {

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static: let it re-enable clicks before the next test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each page is opened by a logged-in user.
        AppTestSupport.logIn();
    }

    /**
     * begin is the zero-based item shown first: begin 1 with two ids gives "2/2". Every id becomes
     * an item with the same record id "rec-77". With no ids the list is empty, which
     * withoutQuestionsThePageCloses relies on.
     */
    private ErrorAnalysisPage open(int begin, String... ids) {
        ArrayList<ScoreReportWrongItem> items = new ArrayList<>();
        for (String id : ids) {
            ScoreReportWrongItem item = new ScoreReportWrongItem();
            item.setQuestion_id(id);
            item.setRecord_id("rec-77");
            items.add(item);
        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        argument.setItems(items);
        argument.setOrigin(0);
        argument.setBeginPosition(begin);
        // the score reports open it from their own screen
        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through ActionUtil means the page gets the intent extras the app itself builds.
        // getNextStartedActivity then reads that intent back from the shadow of the starting
        // activity.
        ActionUtil.questionAnalysis(report, argument);
        Intent intent = shadowOf(report).getNextStartedActivity();
        return Robolectric.buildActivity(ErrorAnalysisPage.class, intent).setup().get();
    }

    /**
     * Lays the tree out before searching, so views the pager added since the last pass have a
     * size. runUntil calls this repeatedly, so each try sees the latest views.
     */
    private static boolean showsLaidOut(View root, String text) {
        layOut(root, 1920);
        return shows(root, text);
    }

    @Test
    public void showsTheAnalysisOfTheQuestionsFromTheServer() throws Exception {
        ErrorAnalysisPage page = open(0, "9001", "9002");
        View root = page.getWindow().getDecorView();
        // Waits up to 10000 ms for the first question's text. The counter then reads "1/2" (first
        // of two items), and the collect button is not activated for this question.
        assertTrue(AppTestSupport.runUntil(() -> showsLaidOut(root, "我国的首都是哪座城市"), 10000));
        assertEquals("1/2", ((TextView) page.findViewById(R.id.currentPosition)).getText().toString());
        assertFalse(page.findViewById(R.id.collect).isActivated());
    }

    @Test
    public void aQuestionThatFailedToLoadLoadsOnRetry() throws Exception {
        String path = "apiv3/exampaper/wrongquestion/getWrongQuestion";
        // Makes the question request answer with retcode 1 so the first load fails. The finally
        // block clears that answer even if the wait fails, so the later retry click gets the usual
        // answer.
        server.Server.answerForTest(path, "{\"retcode\":1,\"message\":\"网络繁忙\",\"data\":\"\"}");
        ErrorAnalysisPage page = open(0, "9001", "9002");
        View root = page.getWindow().getDecorView();
        // A one-element array lets the lambda hand back the retry view it found.
        View[] retry = new View[1];
        try {
            assertTrue(AppTestSupport.runUntil(() -> {
                layOut(root, 1920);
                return (retry[0] = shownRetry(root)) != null;
            }, 10000));
        } finally {
            server.Server.answerForTest(path, null);
        }
        // By now the failing answer is cleared, so this retry has to load and show the question.
        retry[0].performClick();
        assertTrue(AppTestSupport.runUntil(() -> showsLaidOut(root, "我国的首都是哪座城市"), 10000));
    }

    /**
     * Depth-first search for the first tv_error_net view that is shown, checking children in
     * order; it returns null if there is none. isShown needs every ancestor to be visible, so an
     * error view under a hidden parent is skipped.
     */
    private static View shownRetry(View view) {
        if (view.getId() == R.id.tv_error_net && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownRetry(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void opensAtTheChosenQuestion() throws Exception {
        // begin 1 opens directly on the second item, question 9002.
        ErrorAnalysisPage page = open(1, "9001", "9002");
        View root = page.getWindow().getDecorView();
        assertTrue(AppTestSupport.runUntil(() -> showsLaidOut(root, "下列属于直辖市的有"), 10000));
        assertEquals("2/2", ((TextView) page.findViewById(R.id.currentPosition)).getText().toString());
        // the server says this one is already collected
        assertTrue(page.findViewById(R.id.collect).isActivated());
    }

    @Test
    public void collectsAndUncollectsTheQuestionShown() throws Exception {
        ErrorAnalysisPage page = open(0, "9001", "9002");
        View root = page.getWindow().getDecorView();
        // The result of this wait is not asserted; the collect clicks below depend on the question
        // having loaded.
        AppTestSupport.runUntil(() -> showsLaidOut(root, "我国的首都是哪座城市"), 10000);
        View collect = page.findViewById(R.id.collect);
        collect.performClick();
        // The activated state flips only after the app handles the click, so each state is polled
        // for up to 5000 ms.
        assertTrue(AppTestSupport.runUntil(collect::isActivated, 5000));
        collect.performClick();
        assertTrue(AppTestSupport.runUntil(() -> !collect.isActivated(), 5000));
    }

    @Test
    public void withoutQuestionsThePageCloses() {
        // No ids gives an empty item list, and the page is already finishing once setup() returns.
        assertTrue(open(0).isFinishing());
    }

    @Test
    public void feedbackNamesTheQuestionShown() throws Exception {
        ErrorAnalysisPage page = open(1, "9001", "9002");
        View root = page.getWindow().getDecorView();
        AppTestSupport.runUntil(() -> showsLaidOut(root, "下列属于直辖市的有"), 10000);
        page.findViewById(R.id.feed_back).performClick();
        // The feedback click is checked through ShadowLog entries under the tag "FeedbackAPI". The
        // last entry must name 9002, the question on screen, not the first question in the list.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("FeedbackAPI");
        assertTrue(logs.get(logs.size() - 1).msg.contains("\"question_id\":\"9002\""));
    }

    /** The text view of that id that reads exactly so, once laid out. */
    private static TextView textOf(View view, int id, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches. The
        // search is depth-first and returns the first match, or null.
        if (view instanceof TextView && view.getId() == id && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = textOf(((android.view.ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void marksTheAnswerGivenAgainstTheRightOne() throws Exception {
        ErrorAnalysisPage page = open(0, "9001", "9002");
        View root = page.getWindow().getDecorView();
        TextView[] yours = new TextView[1];
        // question 1: 上海 (B) given, 北京 (A) right
        assertTrue(AppTestSupport.runUntil(() -> {
            layOut(root, 1920);
            return (yours[0] = textOf(root, R.id.tv_your_answer, "B")) != null;
        }, 10000));
        // A wrong answer (B given, A right) is drawn in cfb6d71, and the right answer A still
        // shows in its own view.
        assertEquals(page.getResources().getColor(R.color.cfb6d71), yours[0].getCurrentTextColor());
        assertNotNull(textOf(root, R.id.tv_corrent_answer, "A"));
        // question 2, several choices: both right ones given, stored in the other order
        page.viewPager.setCurrentItem(1, false);
        assertTrue(AppTestSupport.runUntil(() -> {
            layOut(root, 1920);
            return (yours[0] = textOf(root, R.id.tv_your_answer, "AB")) != null;
        }, 10000));
        // When both right choices are given, the answer reads "AB" even though it is stored in the
        // other order, and it is coloured c6494fe rather than the wrong-answer colour.
        assertEquals(page.getResources().getColor(R.color.c6494fe), yours[0].getCurrentTextColor());
    }
}
