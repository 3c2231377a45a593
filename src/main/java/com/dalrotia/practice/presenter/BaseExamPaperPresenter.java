/*
 * Turns a paper's JSON response into exercises with display titles and option letters, runs the
 * overall count-up timer and the per-question count-up timer, builds answer-card entries with a
 * done/flagged status, and handles flag and unflag for the question whose number is shown in the
 * activity's position text. Construction reads the DoPaperArgument from the activity's intent and,
 * when it is present, stores the paper id in the PracticeManager singleton. Flag changes feed
 * operateRecordPool, which gathers question ids in shared PracticeManager pools and posts a
 * SaveRecordEvent once ten ordinary ids are pooled.
 */
package com.dalrotia.practice.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.constants.IConstants;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.ExerciseRecord;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.bean.PracticePaperResponseBean;
import com.dalrotia.practice.event.SaveRecordEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.timerview.DynamicConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * description :练习页面做题Presenter
 */

public abstract class BaseExamPaperPresenter extends BasePracticePresenter {
    /**
     * Paper arguments from the "paper_practice_arguments" intent extra; totalExerciseTimerTask
     * reads its start and end times, so this must be non-null before startTimerTask runs.
     */
    protected DoPaperArgument doPaperArgument;
    /**
     * Read from PracticeManager at construction; cancelFlag in this class sends getRecordId()
     * rather than this field.
     */
    protected String recordId;
    //记录做题记录map集合
    protected HashMap<String, ExerciseRecord> exercise_recode = new HashMap<>();


    protected BaseExamPaperPresenter(PracticeActivity practiceActivity) {
        super(practiceActivity);
        // getSerializableExtra returns null when the extra is absent, which is why the paper id is
        // only set under the check below.
        doPaperArgument = (DoPaperArgument) practiceActivity.getIntent().getSerializableExtra("paper_practice_arguments");
        recordId = PracticeManager.getInstance().getRecordId();
        if (doPaperArgument != null) {
            // The paper id comes from the subclass's getOriginId(), which runs here during
            // construction.
            PracticeManager.getInstance().setPaperId(getOriginId());
        }
    }


    /**
     * Parses body with Gson into PracticePaperResponseBean and returns its list after changing
     * each exercise in place; a null response, a null list or an empty list yields a fresh empty
     * list and leaves the total count unchanged.
     */
    protected List<Exercise> jsonToList(Context context, String body) {
        List<Exercise> list = new ArrayList<>();
        PracticePaperResponseBean responseBean = JsonTool.Gson2Bean(body, PracticePaperResponseBean.class);
        if (responseBean == null || responseBean.getList() == null || responseBean.getList().size() == 0) {
            return list;
        }
        list = responseBean.getList();
        // The total count is stored only when at least one exercise came back.
        PracticeManager.getInstance().setTotalCount(responseBean.getTotalCount());
        for (Exercise exercise : list) {
            // form picks the title string: 1 single_option_exercise, 2 indefinite_option_exercise,
            // 4 subject_exercise, 5 multi_option_exercise; any other value, including 3, gets an
            // empty title.
            switch (exercise.form) {
                case 1:
                    exercise.title = context.getString(R.string.single_option_exercise);
                    break;
                case 2:
                    exercise.title = context.getString(R.string.indefinite_option_exercise);
                    break;
                case 4:
                    exercise.title = context.getString(R.string.subject_exercise);
                    break;
                case 5:
                    exercise.title = context.getString(R.string.multi_option_exercise);
                    break;
                default:
                    exercise.title = "";
                    break;
            }
            //主观题不要答案解析,这里的判断应该用练习类型判断
            if (practiceActivity.practiceType == 3) {
                // This runs for every exercise when practiceType is 3, whatever its form.
                exercise.analysis = "";
            }
            ArrayList<Option> options = exercise.choices;
            // For subjective exercises the choice texts are joined with newlines into canKaoDaAn,
            // so choices "A" and "B" give "A\nB"; the options themselves stay as they are.
            if (exercise.isZhuGuan()) {
                if (options != null && options.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < options.size(); j++) {
                        sb.append(options.get(j).choice);
                        if (j != options.size() - 1) {
                            sb.append("\n");
                        }
                    }
                    exercise.canKaoDaAn = sb.toString();
                }
            } else {
                // Objective options get their index from IConstants.options by position, so there
                // must be no more options than that array holds or the lookup throws
                // ArrayIndexOutOfBoundsException.
                if (options != null && options.size() > 0) {
                    String choice;
                    for (int j = 0; j < options.size(); j++) {
                        Option option = options.get(j);
                        option.index = IConstants.options[j];
                        // replace removes every occurrence, so "<p>x</p><p>y</p>" becomes "xy".
                        choice = option.choice.replace("<p>", "").replace("</p>", "");
                        option.choice = choice;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Starts the overall paper timer first, then the per-question timer.
     */
    @Override
    public void startTimerTask() {
        //设置总的计时器内容.
        totalExerciseTimerTask();
        //设置每个题目的计时器.
        singleExerciseTimerTask();
    }

    public void totalExerciseTimerTask() {
        //1.正计时功能计时(用时).
        int startTime = doPaperArgument.getStartTime();
        int endTime = doPaperArgument.getEndTime();
        // Counts up, not down, from the argument's start time and stops at its end time, with
        // seconds shown.
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setCountDown(false)
                .setShowSecond(true)
                .setTotalStartTime(startTime)
                .setStopTime(endTime);
        practiceActivity.timerControlView.setConfig(builder.build());
        practiceActivity.timerControlView.start();
    }

    /**
     * description : 获取已做题数量
     *
     * @param list 列表
     * @return int
     */
    @Override
    public int getHaveDoneCount(ArrayList<Exercise> list) {
        // Counts entries whose joined selected choice ids are non-empty; an exercise that counts
        // as done only through userScore (status 2 or 3 on the card) is not counted here.
        int count = 0;
        ArrayList<AnswerAnalysis> analyses = getAnswerAnalysesFrom(list);
        for (AnswerAnalysis analysis : analyses) {
            if (!TextUtils.isEmpty(analysis.getUserAnswer())) {
                count++;
            }
        }
        return count;
    }

    //计时 60 秒以内数字颜色为 7D829B,停留时间超过60秒数字颜色为 colorRed
    @Override
    protected void singleExerciseTimerTask() {
        // Each tick goes to this class's doUpTick, which adds to whichever exercise is current at
        // that moment, so paging to another question moves the count to it.
        practiceActivity.countUpTextView.setOnTickListener(this::doUpTick);
        practiceActivity.countUpTextView.start();
    }

    /**
     * Adds one to the current exercise's duration per tick; past 999 a fixed max-value string is
     * shown, and past 60 the text turns colorRed. For example 60 stays c7d829b, 61 is red, and
     * 1000 shows the max string.
     */
    private void doUpTick(long aLong) {
        Exercise exercise = getTargetExercise();
        if (exercise == null) {
            return;
        }
        exercise.duration += 1;
        if (exercise.duration > 999) {
            practiceActivity.countUpTextView.setText(practiceActivity.getString(R.string.per_question_consume_time_max_value));
        } else {
            practiceActivity.countUpTextView.setText(practiceActivity.getString(R.string.per_question_consume_time_value, exercise.duration));
        }
        if (exercise.duration <= 60) {
            practiceActivity.countUpTextView.setTextColor(practiceActivity.getResources().getColor(R.color.c7d829b));
        } else {
            practiceActivity.countUpTextView.setTextColor(practiceActivity.getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * description: 获取当前题号对应的试题
     *
     * @return 当前试题，找不到时为 null
     */
    @Override
    public Exercise getTargetExercise() {
        int questionNumber;
        // The question number is the text before the first "/" in currentPosition, so "12/50"
        // gives 12; a prefix that is not a plain integer makes this return null.
        String text = practiceActivity.currentPosition.getText().toString().split("/")[0];
        try {
            questionNumber = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
        Exercise targetExercise = null;
        // Searches the flattened list from PracticeUtil.unzip; with duplicate numbers the last
        // match wins, and no match gives null.
        ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
        for (Exercise exercise : exercises) {
            if (exercise.question_number == questionNumber) {
                targetExercise = exercise;
            }
        }
        return targetExercise;
    }

    /**
     * description: 根据试题生成答题卡数据
     *
     * @param list 列表
     * @return ArrayList<AnswerAnalysis>
     */
    @Override
    public ArrayList<AnswerAnalysis> getAnswerAnalysesFrom(ArrayList<Exercise> list) {
        // Builds one AnswerAnalysis per exercise in the same order, copying ids, block, duration
        // and flags, then deriving the user answer and status.
        ArrayList<AnswerAnalysis> analysisArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Exercise exercise = list.get(i);
            boolean userAnswerd = false;
            AnswerAnalysis analysis = new AnswerAnalysis();
            analysis.setQuestionId(exercise.question_id);
            analysis.setQuestionNumber(String.valueOf(exercise.question_number));
            analysis.setBlockName(exercise.block_name);
            analysis.setIsHf(exercise.is_hf);
            //显示做题时间
            analysis.setDuration(exercise.duration);
            analysis.setIsSigned(exercise.is_signed);
            analysis.setType(exercise.type);
            analysis.setMaterialAnalysis(exercise.materialAnalysis);
            StringBuilder stringBuilder = new StringBuilder();
            // Selected options (is_selected == 1) add their choice_id plus a comma, and the
            // trailing comma is cut below, so ids 3 and 5 give "3,5".
            if (exercise.choices != null) {
                for (Option option : exercise.choices) {
                    if (option.is_selected == 1) {
                        userAnswerd = true;
                        stringBuilder.append(option.choice_id);
                        stringBuilder.append(",");
                    }
                }
            }
            // A non-empty userScore marks the exercise as answered even when no option is
            // selected; this changes status but leaves userAnswer empty.
            if(!TextUtils.isEmpty(exercise.userScore)){
                userAnswerd = true;
            }
            String result = stringBuilder.toString();
            if (!TextUtils.isEmpty(result) && result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            analysis.setUserAnswer(result);
            // Any is_signed other than 1 counts as unflagged.
            boolean flag = exercise.is_signed == 1;
            // 0 未做未标记，1 未做已标记，2 已做未标记，3 已做已标记
            int status = 0;
            if (userAnswerd && flag) {
                status = 3;
            } else if (userAnswerd && !flag) {
                status = 2;
            } else if (!userAnswerd && flag) {
                status = 1;
            }
            analysis.setStatus(status);
            analysis.setPositionInViewPager(exercise.positionInViewPager);
            analysisArrayList.add(analysis);
        }

        return analysisArrayList;
    }

    /**
     * description: 标记操作
     */
    @Override
    public void doFlag() {
        // Chooses between flag and unflag from the flag view's activated state, not from
        // is_signed; nothing happens when no current exercise is found.
        Exercise exercise = getTargetExercise();
        if (exercise == null) {
            return;
        }
        if (practiceActivity.flag.isActivated()) {
            cancelFlag(exercise);
        } else {
            flag(exercise);
        }
    }



    /**
     * description: 标记
     * is_sign 值，0取消，1是标记
     *
     * @param exercise 训练
     */
    @Override
    public void flag(Exercise exercise) {
        // Flagging is local only: no request is sent; it sets is_signed and both flag views, then
        // pools the id.
        exercise.is_signed = 1;
        practiceActivity.flag.setActivated(true);
        practiceActivity.learnFlag.setActivated(true);
        operateRecordPool(exercise);
    }

    /**
     * description: 取消标记
     *
     * @param exercise 练习
     */
    @Override
    public void cancelFlag(Exercise exercise) {
        // Unflagging asks the server first with the user id, question id, getRecordId() and the
        // manager's origin; the exercise and views change only on reply code 0, while any other
        // code or a network failure shows a toast and leaves the flag set.
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(
                practiceActivity.getPelvavexApi().cancelFlag(
                        LoginUtils.getLoginUserId(),
                        exercise.question_id,
                        getRecordId(),
                        PracticeManager.getInstance().getOrigin()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String body) {
                        practiceActivity.dismissLoadingDialog();
                        if (code == 0) {
                            exercise.is_signed = 0;
                            practiceActivity.flag.setActivated(false);
                            practiceActivity.learnFlag.setActivated(false);
                            operateRecordPool(exercise);
                        } else {
                            ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_flag_failed));
                        }
                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        // SimpleCallBackA's own failure handling runs before the dialog is
                        // dismissed.
                        super.onFailed(call, t);
                        practiceActivity.dismissLoadingDialog();
                        ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_flag_failed));
                    }
                });
    }

    /**
     * description: 当记录达到10个，自动提交一次记录到服务器
     *
     * @param exercise 训练
     */
    @Override
    public void operateRecordPool(Exercise exercise) {
        //判断主观题单独处理
        if (practiceActivity.practiceType == 5
                && exercise.isZhuGuan()) {
            // In practice type 5, subjective ids go to zhuGuanCountPool and never trigger a save
            // here; all other ids go to countPool.
            ArrayList<String> idList = PracticeManager.getInstance().zhuGuanCountPool;
            boolean contain = idList.contains(exercise.question_id);
            if (!contain) {
                PracticeManager.getInstance().zhuGuanCountPool.add(exercise.question_id);
            }
        } else {
            ArrayList<String> idList = PracticeManager.getInstance().countPool;
            boolean contain = false;
            // An id already in the pool is matched by equals and not added again.
            for (String s : idList) {
                if (s.equals(exercise.question_id)) {
                    contain = true;
                }
            }
            if (!contain) {
                PracticeManager.getInstance().countPool.add(exercise.question_id);
            }
            // This check runs on every call, even when the id was already pooled, so each call
            // posts another event while the pool stays at ten or more.
            if (PracticeManager.getInstance().countPool.size() >= 10) {
                EventBus.getDefault().post(new SaveRecordEvent());
            }
        }

    }

}
