/*
 * Shared base for book practice presenters. It reads the book argument from the launching intent,
 * fills the activity's title, position, collect and flag views for the current exercise, and
 * starts the timers. It also converts the server's paper response into exercises, storing the
 * record id and total count in PracticeManager as a side effect. For submission it turns exercises
 * back into answer analyses, and createSaveRecordRequestStr combines them with the subclass's
 * origin, origin id and the record id into one JSON request body.
 */
package com.dalrotia.practice.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.SubmitAnwerRquestBean;
import com.dalrotia.constants.IConstants;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.bean.PracticePaperResponseBean;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.NewPartialAnswerCardDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.PracticeGuideActivity;
import com.dalrotia.view.widget.timerview.DynamicConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBookPresenter extends BasePracticePresenter {
    /**
     * Read once in the constructor from the intent extra. It is null when the extra is absent,
     * which subclasses check before use.
     */
    protected final DoBookArgument doBookArgument;
    /**
     * Created by showAnswerCard and read by subclasses when handing in.
     */
    protected NewPartialAnswerCardDialog partialAnswerCardDialog;

    protected BaseBookPresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
        doBookArgument = (DoBookArgument) practiceActivity.getIntent().getSerializableExtra(
                "book_practice_arguments");
    }

    @Override
    public void showAnswerCard() {
        // An already open card is left alone, so tapping again does not stack a second dialog.
        if (partialAnswerCardDialog != null && partialAnswerCardDialog.isShowing()) {
            return;
        }
        partialAnswerCardDialog = new NewPartialAnswerCardDialog(practiceActivity, practiceActivity.currentPosition.getText().toString());
        partialAnswerCardDialog.show();
    }

    @Override
    public String getRecordId() {
        // Returns the inherited recordId field, which jsonToList or a subclass sets when data
        // loads.
        return recordId;
    }

    @Override
    public void sendNotesBeforeEvent() {
    }

    @Override
    public void changeBottom() {
        practiceActivity.tikuBottom.setVisibility(View.VISIBLE);
        practiceActivity.learnBottom.setVisibility(View.GONE);
    }

    /**
     * 首次进入打开新手引导页
     */
    @Override
    public void firstToGuideActivity() {
        // The flag defaults to true, so the guide opens whenever the key has never been written.
        if (Sputils.getBoolean(SpConstants.PRACTICE_PAGE_FIRST_OPEN, true)) {
            practiceActivity.toNextActivity(practiceActivity, PracticeGuideActivity.class);
        }
    }

    @Override
    public void refreshTitleAndBottomBar(BaseExercise currentExercise) {
        if (currentExercise instanceof Exercise) {
            Exercise exercise = (Exercise) currentExercise;
            practiceActivity.blockName.setText(exercise.rubric);
            // The position text is built from the exercise's own question number and the total
            // count held in PracticeManager, not from the pager index.
            practiceActivity.currentPosition.setText(practiceActivity.getString(R.string.practice_current_position,
                    exercise.question_number,
                    PracticeManager.getInstance().getTotalCount()));
            practiceActivity.collect.setActivated(exercise.is_note == 1);//做题页面收藏
            practiceActivity.flag.setActivated(exercise.is_signed == 1);//做题页面标记
            // For exercises of type 3 the collect control is both hidden and disabled; INVISIBLE
            // keeps its space in the layout.
            practiceActivity.collectRl.setVisibility(exercise.type ==3 ? View.INVISIBLE : View.VISIBLE);
            practiceActivity.collectRl.setEnabled(!(exercise.type == 3));
        }
    }

    @Override
    public void startTimerTask() {
        totalExerciseTimerTask();
        singleExerciseTimerTask();
    }

    public void totalExerciseTimerTask() {
        int timerIsChange = 0;
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        // The total timer counts up from zero and shows seconds; startTimerTask starts the
        // per-exercise timer right after.
        builder.setCountDown(false)
                .setShowSecond(true)
                .setTotalStartTime(timerIsChange);
        practiceActivity.timerControlView.setConfig(builder.build());
        practiceActivity.timerControlView.start();
    }

    protected List<Exercise> jsonToList(Context context, String json) {
        List<Exercise> items = new ArrayList<>();
        PracticePaperResponseBean data =
                JsonTool.Gson2Bean(json, PracticePaperResponseBean.class);
        // Only a parsed response with a non-empty list is used. Otherwise an empty list comes back
        // and the record id and total count are left as they were.
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            items = data.getList();
            recordId = data.getRecord_id();
            PracticeManager.getInstance().setRecordId(recordId);
            PracticeManager.getInstance().setTotalCount(data.getTotalCount());
            for (Exercise exercise : items) {
                // Any form other than 1 is rewritten to 2, so later code sees only single or
                // multiple choice.
                if (exercise.form == 1) {
                    exercise.title = context.getString(R.string.single_option_exercise);
                } else {
                    exercise.form = 2;
                    exercise.title = context.getString(R.string.multi_option_exercise);
                }
                //该练习类型下不显示解析
                if (practiceActivity.practiceType == 3) {
                    exercise.analysis = "";
                }
                ArrayList<Option> choices = exercise.choices;
                if (choices != null && choices.size() > 0) {
                    for (int i = 0; i < choices.size(); i++) {
                        Option options = choices.get(i);
                        // Each choice takes the label at its position in IConstants.options, so
                        // labels follow list order.
                        options.index = IConstants.options[i];
                        //去除选项中的p标签
                        options.choice = options.choice.replace("<p>", "").replace("</p>", "");
                    }
                }

            }
        }
        return items;
    }

    protected String createSaveRecordRequestStr(ArrayList<AnswerAnalysis> answerAnalyses) {
        SubmitAnwerRquestBean anwerRquestBean = new SubmitAnwerRquestBean();
        anwerRquestBean.setUser_id(LoginUtils.getLoginUserId());
        anwerRquestBean.setExam_id(LoginUtils.getUserExamId());
        // Origin and origin id come from the subclass overrides, so the same request shape serves
        // each book type.
        anwerRquestBean.setOrgin(getOrigin());
        anwerRquestBean.setOrgin_id(getOriginId());
        anwerRquestBean.setRecord_id(getRecordId());
        anwerRquestBean.setQuestions(answerAnalyses);
        return JsonTool.Json2String(anwerRquestBean);
    }

    @Override
    public int getHaveDoneCount(ArrayList<Exercise> items) {
        int count = 0;
        ArrayList<AnswerAnalysis> answerAnalyses = getAnswerAnalysesFrom(items);
        for (AnswerAnalysis answerAnalysis : answerAnalyses) {
            // An exercise counts as done only when at least one choice is selected, since only
            // then is the joined answer non-empty.
            if (!TextUtils.isEmpty(answerAnalysis.getUserAnswer())) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public ArrayList<AnswerAnalysis> getAnswerAnalysesFrom(ArrayList<Exercise> items) {
        ArrayList<AnswerAnalysis> answers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Exercise exercise = items.get(i);
            AnswerAnalysis answer = new AnswerAnalysis();
            answer.setQuestionId(exercise.question_id);
            answer.setQuestionNumber(String.valueOf(exercise.question_number));
            answer.setBlockName(exercise.block_name);
            answer.setIsHf(exercise.is_hf);
            answer.setDuration(exercise.duration);
            // The three subject names come from the book argument, so this method needs it to be
            // non-null.
            answer.setSubject1(doBookArgument.getBookCate1Name());
            answer.setSubject2(doBookArgument.getBookCate2Name());
            answer.setSubject3(doBookArgument.getBookCate3Name());
            answer.setIsSigned(exercise.is_signed);
            answer.setType(exercise.type);
            answer.setMaterialAnalysis(exercise.materialAnalysis);

            String userAnswer;
            StringBuilder input = new StringBuilder();
            boolean answered = false;
            if (exercise.choices != null) {
                for (Option c : exercise.choices) {
                    if (c.is_selected == 1) {
                        answered = true;
                        input.append(c.choice_id);
                        input.append(",");
                    }
                }
            }
            // Selected choice ids are joined with commas and the trailing comma is removed. For
            // example, selected ids 12 and 15 give "12,15", and no selection gives an empty
            // answer.
            userAnswer = input.toString();
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.endsWith(",")) {
                userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
            }
            answer.setUserAnswer(userAnswer);
            boolean signed = exercise.is_signed == 1;
            // 3: answered and flagged, 2: answered only, 1: flagged only, 0: neither
            int status;
            if (answered && signed) {
                status = 3;
            } else if (answered) {
                status = 2;
            } else if (signed) {
                status = 1;
            } else {
                status = 0;
            }
            answer.setStatus(status);
            // The pager position is carried along so an answer can be matched back to its page.
            answer.setPositionInViewPager(exercise.positionInViewPager);
            answers.add(answer);
        }
        return answers;
    }

}
