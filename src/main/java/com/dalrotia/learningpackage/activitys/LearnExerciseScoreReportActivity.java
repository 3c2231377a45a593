/*
 * Shows the score report for a finished book exercise. It reads a BookScoreReportArgument from the
 * launching intent, requests the report from the server and renders it in a RecyclerView through
 * an adapter. The parsed report is kept in a field that the wrong-answer analysis, all-answer
 * analysis, grid-tap and continue handlers all read. The continue action is chosen again after
 * each successful load. Until a load succeeds, those handlers return without acting. The views
 * bound in initView are used by both the listeners and the fetch callback.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnExerciseBookScoreReportAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.BookScoreReportArgument;
import com.dalrotia.learningpackage.beans.LearnExerciseBookScoreReport;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnDoBookArgument;
import com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import java.util.ArrayList;

public class LearnExerciseScoreReportActivity extends NwnBaseActivity {

    private RecyclerView recyclerView;
    private TextView allAnalysis;
    private TextView continueDoExercise;
    private TextView errorAnalysis;
    private ViewErrorView errorView;
    private ImageView ivBack;
    private BookScoreReportArgument bookScoreReportArg;
    /**
     * Null until the first successful fetch, and replaced on each later success; every action
     * handler checks it before using it.
     */
    private LearnExerciseBookScoreReport scoreReport;
    /**
     * Copied from the argument: stage 1 sends an empty question id string, and any other stage
     * sends the joined ids.
     */
    private int stage;
    /**
     * A comma-joined id list, or null when the argument carries no list; it is passed unchanged as
     * the request's question id parameter.
     */
    private String questionIdsStr;
    /**
     * Null until refreshContinuePracticeBtn first picks a value; onContinuePracticeClick ignores
     * clicks while it is null.
     */
    private BtnStatus currentBtnStatus;

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_exercise_score_report;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.score_report_analysis_view);
        continueDoExercise = (TextView) findViewById(R.id.continue_do_exercise);
        errorAnalysis = (TextView) findViewById(R.id.error_analysis);
        allAnalysis = (TextView) findViewById(R.id.all_analysis);
        errorView = (ViewErrorView) findViewById(R.id.empty_view);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        // If the extra is absent, stage stays 0 and questionIdsStr stays null, and fetchData
        // returns without sending a request.
        bookScoreReportArg = (BookScoreReportArgument) getIntent().getSerializableExtra("exercise_score_report_arg");
        if (bookScoreReportArg != null) {
            stage = bookScoreReportArg.getStage();
            // Example: stage 1 with ids ["7","9"] still sends "", while stage 2 with the same ids
            // sends "7,9,".
            if (stage == 1) {
                questionIdsStr = "";
            } else {
                questionIdsStr = getQuestionIdsStr(bookScoreReportArg.getQuestionIds());
            }
        }
        fetchData();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        errorAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorAnalysis();
            }
        });
        allAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allAnalysis();
            }
        });
        continueDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinuePracticeClick();
            }
        });
    }

    /**
     * END has no case here, so a click in that state does nothing; the button is also disabled for
     * END.
     */
    private void onContinuePracticeClick() {
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            return;
        }
        if (currentBtnStatus == null) {
            return;
        }
        switch (currentBtnStatus) {
            case CONTINUE:
                // Reopens practice with the same book argument, then closes this report so it does
                // not stay on the back stack.
                NwnActionUtil.nwnDoPracticeFromBook(this, bookScoreReportArg.getDoBookArgument());
                finish();
                break;
            case CONTINUE_NEXT:
                continueNext(bookScoreReportArg.getDoBookArgument());
                break;
            case LOOK_NEXT:
                lookNext(bookScoreReportArg.getDoBookArgument());
                break;
        }
    }

    /**
     * Builds the argument for the next category from the report's ids, level and subject names.
     * Only subtype and origin are carried over from the current argument, which the caller has
     * already checked for null.
     */
    private void continueNext(NwnDoBookArgument doBookArgument) {
        if (scoreReport == null) {
            return;
        }
        NwnDoBookArgument argument = new NwnDoBookArgument();
        argument.setBookId(scoreReport.getPractice_id());
        argument.setBookCateId(scoreReport.getNext_cate_id());
        argument.setBookCateLevel(scoreReport.getType());
        argument.setBookCate1Name(scoreReport.getSubject_1());
        argument.setBookCate2Name(scoreReport.getSubject_2());
        argument.setBookCate3Name(scoreReport.getSubject_3());
        argument.setSubtype_id(doBookArgument.getSubtype_id());
        argument.setFromWhere(doBookArgument.getFromWhere());
        NwnActionUtil.nwnDoPracticeFromBook(this, argument);
        finish();
    }

    /**
     * Uses the same next-category fields as continueNext but opens another score report instead of
     * practice. It reuses the report's record id, and stage 1 with null ids makes that screen send
     * an empty id string.
     */
    private void lookNext(NwnDoBookArgument doBookArgument) {
        if (scoreReport == null) {
            return;
        }
        NwnDoBookArgument argument = new NwnDoBookArgument();
        argument.setBookId(scoreReport.getPractice_id());
        argument.setBookCateId(scoreReport.getNext_cate_id());
        argument.setBookCateLevel(scoreReport.getType());
        argument.setBookCate1Name(scoreReport.getSubject_1());
        argument.setBookCate2Name(scoreReport.getSubject_2());
        argument.setBookCate3Name(scoreReport.getSubject_3());
        argument.setSubtype_id(doBookArgument.getSubtype_id());
        argument.setFromWhere(doBookArgument.getFromWhere());
        BookScoreReportArgument reportArgument = new BookScoreReportArgument();
        reportArgument.setDoBookArgument(argument);
        reportArgument.setRecordId(scoreReport.getRecord_id());
        reportArgument.setQuestionIds(null);
        reportArgument.setStage(1);
        NwnActionUtil.nwnExerciseBookScoreReport(this, reportArgument);
        finish();
    }

    /**
     * Does nothing when there are no wrong ids; refreshErrorAnalysisBtn also disables the button
     * in that case.
     */
    private void errorAnalysis() {
        if (scoreReport == null) {
            return;
        }
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            return;
        }
        NwnQuestionAnalysisArgument argument = new NwnQuestionAnalysisArgument();
        argument.setItems(scoreReport.getWrong_id());
        argument.setOrigin(0);
        argument.setBeginPosition(0);
        argument.setQuweiMock(false);
        NwnActionUtil.nwnQuestionAnalysis(this, argument);
    }

    /**
     * Unlike errorAnalysis, it does not check whether the all-id list is empty before opening the
     * analysis.
     */
    private void allAnalysis() {
        if (scoreReport == null) {
            return;
        }
        NwnQuestionAnalysisArgument argument = new NwnQuestionAnalysisArgument();
        argument.setItems(scoreReport.getAll_id());
        argument.setOrigin(0);
        argument.setBeginPosition(0);
        argument.setQuweiMock(false);
        NwnActionUtil.nwnQuestionAnalysis(this, argument);

    }

    /**
     * Runs from initData and from the error view's retry button. The book id and category id are
     * turned into strings by concatenation, the other values are passed through, and the last
     * parameter is always 2.
     */
    private void fetchData() {
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            return;
        }
        showLoadingDialog();
        callEnqueue(getTiKuApi().getNwnExerciseBookReport(NwnConfig.getLoginUserId()
                , bookScoreReportArg.getRecordId()
                , "" + bookScoreReportArg.getDoBookArgument().getBookId()
                , questionIdsStr
                , "" + bookScoreReportArg.getDoBookArgument().getBookCateId()
                , bookScoreReportArg.getDoBookArgument().getBookCateLevel()
                , stage
                , 2), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                errorView.setVisibility(View.GONE);
                // A non-zero response code counts as an error even though the call itself
                // succeeded; scoreReport keeps its earlier value.
                if (responseCode != 0) {
                    showError(responseCode);
                    return;
                }
                // Each success builds a new adapter and layout manager, so a retry replaces the
                // whole list instead of appending to it.
                scoreReport = JsonTool.Gson2Bean(resposeData, LearnExerciseBookScoreReport.class);
                LearnExerciseBookScoreReportAdapter adapter = new LearnExerciseBookScoreReportAdapter(mActivity, scoreReport);
                adapter.setOnGridItemClickListener(new LearnExerciseBookScoreReportAdapter.OnGridItemClickListener() {
                    @Override
                    public void onGridItemClick(NwnAnswerAnalysis nwnAnswerAnalysis) {
                        onGridClick(nwnAnswerAnalysis);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.setAdapter(adapter);
                // Passes the new report, which refreshContinuePracticeBtn reads through the field
                // instead.
                refreshBtnStatus(scoreReport);
            }

            @Override
            public void onFailed(int errorCode, String info) {
                // Runs the base failure handling first, then hides the loading dialog before
                // showing the error view.
                super.onFailed(errorCode, info);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    private void refreshBtnStatus(LearnExerciseBookScoreReport scoreReport) {
        refreshErrorAnalysisBtn(scoreReport);
        refreshContinuePracticeBtn();
    }

    /**
     * Only ever disables the button; nothing in this class re-enables it if a later load has wrong
     * ids.
     */
    private void refreshErrorAnalysisBtn(LearnExerciseBookScoreReport scoreReport) {
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
    }

    /**
     * Order of checks: not-done > 0 gives CONTINUE; not-done 0 with a non-zero next category gives
     * CONTINUE_NEXT if next_if_done is 0, or LOOK_NEXT if it is 1; not-done 0 with no next
     * category gives END. Any other mix, such as a negative count or another next_if_done value,
     * leaves the previous status, which is null on the first load. Example: not-done 0, next
     * category 12, next_if_done 1 gives LOOK_NEXT.
     */
    private void refreshContinuePracticeBtn() {
        if (scoreReport.getNotdone_num() > 0) {
            currentBtnStatus = BtnStatus.CONTINUE;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() != 0 && scoreReport.getNext_if_done() == 0) {
            currentBtnStatus = BtnStatus.CONTINUE_NEXT;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() != 0 && scoreReport.getNext_if_done() == 1) {
            currentBtnStatus = BtnStatus.LOOK_NEXT;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() == 0) {
            currentBtnStatus = BtnStatus.END;
        }
        String text = "";
        if (currentBtnStatus == BtnStatus.CONTINUE) {
            text = getString(R.string.continue_exercise);
        } else if (currentBtnStatus == BtnStatus.CONTINUE_NEXT) {
            text = getString(R.string.next_category);
        } else if (currentBtnStatus == BtnStatus.LOOK_NEXT) {
            text = getString(R.string.next_category);
        } else if (currentBtnStatus == BtnStatus.END) {
            text = getString(R.string.is_end);
        } else {
            text = getString(R.string.continue_exercise);
        }
        Resources resources = getResources();
        int color = 0;
        // Only END is greyed out and disabled; the other states share one enabled colour.
        if (currentBtnStatus == BtnStatus.END) {
            color = resources.getColor(R.color.ccccccc);
        } else {
            color = resources.getColor(R.color.c2a2e3d);
        }
        continueDoExercise.setText(text);
        continueDoExercise.setTextColor(color);
        continueDoExercise.setEnabled(currentBtnStatus != BtnStatus.END);
    }

    /**
     * Treats the displayed question number as 1-based text and turns it into a 0-based start
     * position in the all-id list: "5" gives 4. Text that cannot be parsed leaves 0, and "0" gives
     * -1, which is passed on unchanged.
     */
    private void onGridClick(NwnAnswerAnalysis nwnAnswerAnalysis) {
        if (scoreReport == null) {
            return;
        }
        String questionName = nwnAnswerAnalysis.getQuestionNumber();
        int currentIndex = 0;
        try {
            currentIndex = Integer.parseInt(questionName);
            currentIndex--;
        } catch (Exception e) {
            // a non-numeric question number falls back to the first position
        }
        NwnQuestionAnalysisArgument argument = new NwnQuestionAnalysisArgument();
        argument.setItems(scoreReport.getAll_id());
        argument.setOrigin(0);
        argument.setBeginPosition(currentIndex);
        argument.setQuweiMock(false);
        NwnActionUtil.nwnQuestionAnalysis(this, argument);
    }

    /**
     * Each retry calls fetchData again; the error view is hidden only when a later response
     * arrives.
     */
    private void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder().setErrorCode(errorCode).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
        errorView.setConfig(builder.build());
    }

    /**
     * Appends a comma after every id, including the last: ["a","b"] gives "a,b,", an empty list
     * gives "", and a null list returns null.
     */
    private String getQuestionIdsStr(ArrayList<String> questionIds) {
        if (questionIds == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String questionId : questionIds) {
            stringBuffer.append(questionId + ",");
        }
        return stringBuffer.toString();
    }

    /**
     * The four states of the continue button, chosen by refreshContinuePracticeBtn; END is the
     * only state with no click action.
     */
    private enum BtnStatus {
        CONTINUE, CONTINUE_NEXT, LOOK_NEXT, END
    }
}
