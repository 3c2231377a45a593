/*
 * Builds MockPaperAnswerCard from a hand-made intent and checks three ways of handing in. The
 * intent holds three questions in two blocks, a remaining time in seconds and a save-record JSON
 * string. The paper is handed in after confirming, by itself when the clock runs out, and through
 * a failed dialog when the submit check keeps failing. Before each test the user is logged in and
 * the mock ids are set on the PracticeManager singleton. The checkSubmit reply is replaced through
 * Server.answerForTest and always restored in finally.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.SubmitPaperFailedDialog;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mock paper's answer card: questions by block, hand-in (user/exercise/submitPaperRecord, checkSubmit, mock/submit/submitPaper). */
@RunWith(RobolectricTestRunner.class)
public class MockPaperAnswerCardTest {

    private MockPaperAnswerCard card;

    /**
     * The id is "q" plus the number. An empty user answer stands for an unanswered question.
     */
    private static AnswerAnalysis question(String block, String number, String answer) {
        AnswerAnalysis a = new AnswerAnalysis();
        a.setBlockName(block);
        a.setQuestionNumber(number);
        a.setQuestionId("q" + number);
        a.setUserAnswer(answer);
        return a;
    }

    /** The intent MockPracticePresenter.showAnswerCard builds, with remainSeconds left on the clock. */
    private MockPaperAnswerCard open(long remainSeconds) {
        ArrayList<AnswerAnalysis> questions = new ArrayList<>();
        questions.add(question("常识判断", "1", "A"));
        questions.add(question("常识判断", "2", ""));
        questions.add(question("言语理解与表达", "3", "C"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockPaperAnswerCard.class);
        intent.putExtra("paper_id", "501");
        intent.putExtra("origin", 3);
        intent.putExtra("pager_title", "第三季模考大赛北京行政职业能力测验");
        intent.putExtra("origin_id", "501");
        intent.putExtra("record_sub_id", "90011");
        intent.putExtra("questions", questions);
        intent.putExtra("remain_time", remainSeconds);
        // The record is marked is_final 1, with record_id matching the record_sub_id extra and
        // origin matching the origin extra.
        intent.putExtra("save_record_req_str", "[{\"orgin\":3,\"orgin_id\":\"501\",\"record_id\":\"90011\",\"is_final\":1,\"questions\":[]}]");
        return Robolectric.buildActivity(MockPaperAnswerCard.class, intent).setup().get();
    }

    @Before
    public void logIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        // These ids live on a shared singleton rather than in the intent, so each test sets them
        // again.
        PracticeManager.getInstance().setMockId("31");
        PracticeManager.getInstance().setMockSubjectId("3111");
    }

    @Test
    public void showsTheBlocksAndHandsInAfterConfirming() throws Exception {
        card = open(3600);
        assertEquals("第三季模考大赛北京行政职业能力测验", ((TextView) card.findViewById(R.id.title_answer_card)).getText().toString());
        // Three questions under two distinct block names give two adapter items, one per block.
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        card.findViewById(R.id.submit_pager).performClick();
        // tv_ok in the confirmation dialog starts the hand-in, and the card finishes once it
        // completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTestSupport.runUntil(() -> card.isFinishing(), 10000));
    }

    @Test
    public void handsInByItselfWhenTimeRunsOut() throws Exception {
        // One second on the clock. Either the card finishes, or a SubmitPaperDialog is showing;
        // the class is matched by simple name.
        card = open(1);
        assertTrue(AppTestSupport.runUntil(() -> card.isFinishing() || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("SubmitPaperDialog")), 10000));
    }

    @Test
    public void timeOutHandInWhoseCheckKeepsFailingShowsTheFailedDialog() throws Exception {
        String check = "apiv3/user/exercise/checkSubmit";
        // Both the check and its retry get this reply, so the time-out hand-in cannot pass the
        // check and must show SubmitPaperFailedDialog.
        Server.answerForTest(check, "busy"); // not JSON: the check fails, and so does its retry
        try {
            card = open(1);
            assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SubmitPaperFailedDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 15000));
        } finally {
            // Restored in finally so that a failed wait does not leave "busy" as the reply for
            // later tests.
            Server.answerForTest(check, null);
        }
    }
}
