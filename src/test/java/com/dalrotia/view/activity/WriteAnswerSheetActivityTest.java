/*
 * Robolectric tests for WriteAnswerSheetActivity, opened from a bundle of paper id, origin and
 * flags as the notes page builds it. served is started before and stopped after each test, and
 * sent(path) gives back what the app sent to a path (null before any request), so tests check both
 * the screen and the requests. The tests tap letters in abcd_recycler for the current question,
 * open AnswerCardForOfficial through shareImg, hand in with PracticeActivityTest.handIn, and check
 * the groups of five, changing the last answer of a full group, the timed mock submission and
 * jumping from the card to a question.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.practice.activity.PracticeActivityTest;
import com.dalrotia.questions.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static com.dalrotia.practice.activity.PracticeActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paper answer sheet and its answer card, for a past paper (origin 1) as the notes page opens it. */
@RunWith(RobolectricTestRunner.class)
public class WriteAnswerSheetActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own Served.
     */
    private final PracticeActivityTest.Served served = new PracticeActivityTest.Served();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn();
        served.start();
    }

    @After
    public void tearDown() {
        served.stop();
    }

    private String sent(String path) {
        return served.sent(path);
    }

    /**
     * Opens the past-paper sheet (origin 1) for paper 1002 and waits up to 10000 ms for the paper
     * name, which is filled in once the questions have arrived. The wait's result is not asserted
     * here; the tests check the name themselves.
     */
    private WriteAnswerSheetActivity openSheet() throws Exception {
        // as BaseNotesBeforePresenter.toWriteSheet builds it
        Bundle bundle = new Bundle();
        bundle.putString("paper_id", "1002");
        bundle.putInt("origin", 1);
        bundle.putBoolean("from_mock_index", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteAnswerSheetActivity.class);
        intent.putExtras(bundle);
        WriteAnswerSheetActivity sheet = Robolectric.buildActivity(WriteAnswerSheetActivity.class, intent).setup().get();
        TextView name = sheet.findViewById(R.id.paper_name);
        AppTestSupport.runUntil(() -> name.getText().length() > 0, 10000);
        return sheet;
    }

    /** Taps the letter at that position for the question the sheet has current. */
    private static void tapLetter(WriteAnswerSheetActivity sheet, int position) {
        // Lays the window out first, because findViewHolderForAdapterPosition returns null for
        // items that are not bound. Position 0 is A, 1 is B and 2 is C, as the callers use them.
        layOut(sheet.getWindow().getDecorView(), 1920);
        RecyclerView letters = sheet.findViewById(R.id.abcd_recycler);
        letters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.answer_abcd).performClick();
    }

    @Test
    public void sheetShowsThePaperInGroupsOfFive() throws Exception {
        WriteAnswerSheetActivity sheet = openSheet();
        assertEquals("2020年行测真题答题卡", ((TextView) sheet.findViewById(R.id.paper_name)).getText().toString());
        // The questions request carries the paper_id from the bundle.
        assertTrue(sent("exampaper/paperblocks/getPaperQuestionsByQR").contains("paper_id=1002"));
        // six questions: two tabs
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.tab_number_answer)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) sheet.findViewById(R.id.answer_rv)).getAdapter().getItemCount());
    }

    @Test
    public void sheetAnswersAreHandedInThroughTheAnswerCard() throws Exception {
        WriteAnswerSheetActivity sheet = openSheet();
        tapLetter(sheet, 1); // question 1: B
        // shareImg opens the answer card, which is where the sheet is handed in.
        sheet.shareImg.performClick();
        Intent cardIntent = shadowOf(sheet).getNextStartedActivity();
        assertEquals(AnswerCardForOfficial.class.getName(), cardIntent.getComponent().getClassName());
        AnswerCardForOfficial card = Robolectric.buildActivity(AnswerCardForOfficial.class, cardIntent).setup().get();
        Intent report = PracticeActivityTest.handIn(card);
        String saved = sent("user/exercise/doExercise");
        // The saved answer carries the record id sheet-1002, from the served questions, together
        // with the chosen answer.
        assertTrue(saved, saved.contains("\"user_answer\":\"92012\"") && saved.contains("sheet-1002"));
        assertTrue(sent("user/exercise/submitPaper").contains("record_id=sheet-1002"));
        assertEquals(OldPaperScoreReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void lastAnswerOfACompleteGroupCanBeChanged() throws Exception {
        // one group of five single-choice questions
        StringBuilder questions = new StringBuilder();
        // Builds questions 9301 to 9305, each with two choices whose ids are the question id
        // followed by 1 or 2.
        for (int q = 1; q <= 5; q++) {
            questions.append(q > 1 ? "," : "").append("{\"question_id\":\"930").append(q).append("\",\"block_name\":\"常识判断\",\"question_number\":\"")
                    .append(q).append("\",\"form\":1,\"type\":1,\"choices\":[{\"choice_id\":930").append(q).append("1},{\"choice_id\":930").append(q).append("2}]}");
        }
        String path = "apiv3/exampaper/paperblocks/getPaperQuestionsByQR";
        // totalCount 5 gives exactly one full group. The finally block clears this answer once the
        // sheet has opened, even if opening fails.
        server.Server.answerForTest(path, "{\"retcode\":0,\"message\":\"\",\"data\":{\"paper_name\":\"五题答题卡\",\"totalCount\":5,"
                + "\"record_id\":\"sheet-1002\",\"orgin_id\":\"1002\",\"list\":[" + questions + "]}}");
        WriteAnswerSheetActivity sheet;
        try {
            sheet = openSheet();
        } finally {
            server.Server.answerForTest(path, null);
        }
        for (int q = 1; q <= 5; q++) {
            // Each tap on A answers the current question and moves on, so after five taps question
            // 5, the last of the group, is still current.
            tapLetter(sheet, 0); // A, then on to the next question
        }
        // On the last question of a full group, there is no next question to move to, so this tap
        // has to replace A with B.
        tapLetter(sheet, 1); // question 5 changed to B
        layOut(sheet.getWindow().getDecorView(), 1920);
        RecyclerView group = sheet.findViewById(R.id.answer_rv);
        // Position 4 is the fifth question, whose answer cell must now read B.
        assertEquals("B", ((TextView) group.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.answer_txt)).getText().toString());
    }

    @Test
    public void timedMockSheetIsHandedInWhenTimeIsUp() throws Exception {
        // as the notes page leaves it for a mock (origin 3)
        com.dalrotia.practice.manager.PracticeManager.getInstance().setOrigin(3);
        Bundle bundle = new Bundle();
        bundle.putString("paper_id", "1003");
        bundle.putInt("origin", 3);
        bundle.putString("mock_subject_id", "s3");
        bundle.putString("mock_id", "m3");
        bundle.putBoolean("from_mock_index", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteAnswerSheetActivity.class);
        intent.putExtras(bundle);
        WriteAnswerSheetActivity sheet = Robolectric.buildActivity(WriteAnswerSheetActivity.class, intent).setup().get();
        TextView name = sheet.findViewById(R.id.paper_name);
        assertTrue(AppTestSupport.runUntil(() -> name.getText().length() > 0, 10000));
        assertEquals("全真模考第一场行测", name.getText().toString());
        tapLetter(sheet, 2); // question 1: C
        // 120 minutes pass
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(121));
        // The mock submission is sent asynchronously, so the test polls for it for up to 10000 ms.
        assertTrue(AppTestSupport.runUntil(() -> sent("mock/submit/submitPaper") != null, 10000));
        String saved = sent("user/exercise/doExercise");
        // The answer is saved under a record id built from the mock_subject_id, and the submission
        // carries the mock_id from the bundle.
        assertTrue(saved, saved.contains("\"user_answer\":\"92013\"") && saved.contains("mocksub-s3"));
        assertTrue(sent("mock/submit/submitPaper").contains("mock_id=m3"));
        // After submitting, the sheet shows a SubmitPaperDialog.
        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.dalrotia.practice.widget.SubmitPaperDialog, 5000));
    }

    @Test
    public void answerCardNumberTakesTheSheetToThatQuestion() throws Exception {
        WriteAnswerSheetActivity sheet = openSheet();
        sheet.shareImg.performClick();
        AnswerCardForOfficial card = Robolectric.buildActivity(AnswerCardForOfficial.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
        layOut(card.getWindow().getDecorView(), 1920);
        // Tapping cell 6 on the card closes it and moves the sheet to question 6.
        PracticeActivityTest.cell(card.getWindow().getDecorView(), "6").performClick();
        assertTrue(card.isFinishing());
        // question 6 stands alone in the second group of five
        RecyclerView group = sheet.findViewById(R.id.answer_rv);
        // Six questions at five per group leave question 6 alone in the second group, so that
        // group's adapter holds one item.
        assertEquals(1, group.getAdapter().getItemCount());
        layOut(sheet.getWindow().getDecorView(), 1920);
        assertTrue(PracticeActivityTest.shows(group, "6"));
    }
}
