/*
 * Notes screen for mixed evaluation papers. Tapping a block's question type builds a
 * DoPaperArgument from the inherited paper, record and title fields and opens the mixed evaluation
 * through ActionUtil. On each RefreshExerciseDoneCount event, delivered on the main thread, it
 * zeroes the count of every block in modleList. It then counts, per block id, the exercises that
 * PracticeUtil.evaluateDone accepts and writes the totals onto the QuestionType views in
 * container.
 */
package com.dalrotia.view.activity.evaluate;

import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.beans.evaluate.PaperBlocksResponse;
import com.dalrotia.events.RefreshExerciseDoneCount;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.widget.mockExam.QuestionType;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixedEvaluateNotesBeforeActivity extends XingceEvaluateNotesBeforeActivity {
    /**
     * Keyed by block id and rebuilt from zero on each event, so it reflects only the latest
     * exercise list.
     */
    HashMap<String, Integer> blockDoneCount = new HashMap<>();

    @Override
    public void onQuestionTypeClick(QuestionType questionType) {
        DoPaperArgument doPaperArgument = createDoPaperArgument(questionType.getBlockId(), title);
        ActionUtil.mixedEvaluateFromNotesBeforeAty(MixedEvaluateNotesBeforeActivity.this, doPaperArgument);
    }

    @Override
    protected DoPaperArgument createDoPaperArgument(String blockId, String title) {
        DoPaperArgument doPaperArgument = new DoPaperArgument();
        // pagerId must hold a decimal integer, since Integer.parseInt throws NumberFormatException
        // otherwise.
        doPaperArgument.setPaperId(Integer.parseInt(pagerId));
        doPaperArgument.setExamine_paper_id(examinePaperId);
        doPaperArgument.setExamine_id(examineId);
        doPaperArgument.setRecord_id(recordId);
        doPaperArgument.setPaperTitle(title);
        doPaperArgument.setBlockId(blockId);
        return doPaperArgument;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExerciseCountEvent(RefreshExerciseDoneCount event) {
        // The order matters. The reset puts 0 for each block so the increments in
        // inflateBlockDoneCount never unbox a missing entry, and it keeps counts from earlier
        // events from piling up.
        resetBlockDoneCount();
        inflateBlockDoneCount(event.getExercises());
        refreshExerciseDoneCount();
    }

    private void resetBlockDoneCount() {
        for (PaperBlocksResponse.ListBean block : modleList) {
            blockDoneCount.put(block.getBlockId(), 0);
        }
    }

    /**
     * Example: blocks A and B, with three exercises in A of which two are judged done, give A=2
     * and B=0; exercises of blocks not in modleList are ignored.
     */
    private void inflateBlockDoneCount(ArrayList<Exercise> exercises) {
        for (PaperBlocksResponse.ListBean block : modleList) {
            for (Exercise exercise : exercises) {
                if (exercise.block_id.equals(block.getBlockId())) {
                    if (PracticeUtil.evaluateDone(exercise)) {
                        blockDoneCount.put(block.getBlockId(), blockDoneCount.get(block.getBlockId()) + 1);
                    }
                }
            }
        }
    }

    private void refreshExerciseDoneCount() {
        // Every child of container is cast to QuestionType, so container must hold only those
        // views.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            QuestionType childAt = (QuestionType) container.getChildAt(i);
            childAt.setDoneCount(String.valueOf(blockDoneCount.get(childAt.getBlockId())));
        }
    }
}
