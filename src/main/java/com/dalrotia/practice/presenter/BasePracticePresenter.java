/*
 * Shared state and behavior for the practice screen's presenters: the activity, the record id and
 * the exercise list, plus the per-question count-up timer, collect and uncollect, flag and unflag,
 * and record pooling, all applied to the exercise matching the question number the activity shows.
 * Construction stores the practice type and the subclass's origin in the PracticeManager
 * singleton. Collect, uncollect and unflag are server calls that change the exercise and views
 * only on reply code 0; flagging is local. Each successful change goes through operateRecordPool,
 * and subclasses supply loading, the answer card, ids, origin and saving.
 */
package com.dalrotia.practice.presenter;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.SaveRecordEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 所有的Presenter均为面板提供数据Model
 */

public abstract class BasePracticePresenter {
    protected PracticeActivity practiceActivity;
    protected String recordId;
    /**
     * May hold grouped exercises; getTargetExercise flattens it with PracticeUtil.unzip before
     * searching.
     */
    public ArrayList<BaseExercise> baseExercises = new ArrayList<>();

    protected BasePracticePresenter(PracticeActivity practiceActivity) {
        this.practiceActivity = practiceActivity;
        recordId = PracticeManager.getInstance().getRecordId();
        PracticeManager.getInstance().setPracticeType(practiceActivity.practiceType);
        // getOrigin() is the subclass's implementation, called here during construction.
        PracticeManager.getInstance().setOrigin(getOrigin());
    }

    /**
     * Sends each tick to doUpTick and starts the view; subclasses may override it to use their own
     * tick handler.
     */
    protected void singleExerciseTimerTask() {
        //2.每个试题的正计时功能计时(用时).
        practiceActivity.countUpTextView.setOnTickListener(this::doUpTick);
        practiceActivity.countUpTextView.start();
    }

    /**
     * Each tick adds one to the current exercise's duration; the label shows the max-value string
     * once duration passes 999 and turns colorRed once it passes 60, so 61 is the first red value.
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
    public Exercise getTargetExercise() {
        int questionNumber;
        // Takes the text before the first "/" in currentPosition, so "7/40" gives 7; text that
        // does not parse returns null.
        String text = practiceActivity.currentPosition.getText().toString().split("/")[0];
        try {
            questionNumber = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
        Exercise targetExercise = null;
        // No match returns null; with duplicate question numbers the last one found wins.
        ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
        for (Exercise exercise : exercises) {
            if (exercise.question_number == questionNumber) {
                targetExercise = exercise;
            }
        }
        return targetExercise;
    }


    /**
     * Chooses between collect and uncollect from the collect view's activated state; nothing
     * happens when no exercise matches.
     */
    public void doCollect() {
        Exercise exercise = getTargetExercise();
        if (exercise == null) {
            return;
        }
        if (practiceActivity.collect.isActivated()) {
            cancelCollect(exercise);
        } else {
            collect(exercise);
        }
    }

    /**
     * description : 收藏
     *
     * @param exercise 练习
     */
    protected void collect(Exercise exercise) {
        // Sends question id, user id and origin; on code 0 it activates the view, sets is_note to
        // 1 and pools the id, and any other code shows the server's msg.
        practiceActivity.showLoadingDialog();
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().setMyNoteBook(exercise.question_id, LoginUtils.getLoginUserId(), PracticeManager.getInstance().getOrigin()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String body) {
                practiceActivity.dismissLoadingDialog();
                if (code == 0) {
                    //收藏成功
                    practiceActivity.collect.setActivated(true);
                    exercise.is_note = 1;
                    operateRecordPool(exercise);
                } else {
                    ToastUtils.showLovelyToast(practiceActivity, msg);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                practiceActivity.dismissLoadingDialog();
                ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.collect_failed));
            }
        }

        );
    }

    /**
     * description : 取消收藏
     *
     * @param exercise 练习
     */
    private void cancelCollect(Exercise exercise) {
        //取消收藏操作
        practiceActivity.showLoadingDialog();
        // Unlike collect, this request sends no origin.
        practiceActivity.callEnqueue(practiceActivity.getPelvavexApi().deleteNoteFromQuestion(exercise.question_id, LoginUtils.getLoginUserId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String body) {
                practiceActivity.dismissLoadingDialog();
                if (code == 0) {
                    //取消收藏成功
                    practiceActivity.collect.setActivated(false);
                    exercise.is_note = 0;
                    operateRecordPool(exercise);
                } else {
                    ToastUtils.showLovelyToast(practiceActivity, msg);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                practiceActivity.dismissLoadingDialog();
                ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_collect_failed));
            }
        });
    }

    /***
     * 标记或取消标记当前试题
     * is_sign 值，0取消，1是标记
     */
    public void doFlag() {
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
     * Local only: no request is sent before the exercise and both flag views are marked.
     */
    public void flag(Exercise exercise) {
        exercise.is_signed = 1;
        practiceActivity.flag.setActivated(true);
        practiceActivity.learnFlag.setActivated(true);
        operateRecordPool(exercise);
    }

    public void cancelFlag(Exercise exercise) {
        practiceActivity.showLoadingDialog();
        // Sends the recordId field captured at construction.
        practiceActivity.callEnqueue(
                practiceActivity.getPelvavexApi().cancelFlag(
                        LoginUtils.getLoginUserId()
                        , exercise.question_id
                        , recordId
                        , PracticeManager.getInstance().getOrigin()),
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
                        super.onFailed(call, t);
                        practiceActivity.dismissLoadingDialog();
                        ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_flag_failed));
                    }
                });
    }


    public abstract void fetchData();

    public abstract void refreshTitleAndBottomBar(BaseExercise exercise);

    public abstract void changeBottom();

    public abstract void showAnswerCard();

    public abstract void startTimerTask();

    public abstract ArrayList<AnswerAnalysis> getAnswerAnalysesFrom(ArrayList<Exercise> list);

    public abstract void savePracticeRecord(ArrayList<AnswerAnalysis> list);

    public abstract int getHaveDoneCount(ArrayList<Exercise> list);

    public abstract void sendNotesBeforeEvent();

    public abstract String getRecordId();

    public abstract String getOriginId();

    public abstract void submitPaperRecord();

    public abstract int getOrigin();

    public abstract void firstToGuideActivity();

    /**
     * description : 相应方法对记录池进行操作
     *
     * @param exercise 练习
     */
    public void operateRecordPool(Exercise exercise) {
        //判断主观题单独处理
        if (practiceActivity.practiceType == 5
                && exercise.isZhuGuan()) {
            // Type-5 subjective ids are pooled separately and never trigger a save from here; all
            // other ids go to countPool, which posts SaveRecordEvent whenever it holds ten or
            // more.
            ArrayList<String> idList = PracticeManager.getInstance().zhuGuanCountPool;
            boolean contain = idList.contains(exercise.question_id);
            if (!contain) {
                PracticeManager.getInstance().zhuGuanCountPool.add(exercise.question_id);
            }
        } else {
            ArrayList<String> idList = PracticeManager.getInstance().countPool;
            boolean contain = false;
            // An id already present is found by equals and not added twice.
            for (String s : idList) {
                if (s.equals(exercise.question_id)) {
                    contain = true;
                }
            }
            if (!contain) {
                PracticeManager.getInstance().countPool.add(exercise.question_id);
            }
            // Runs even when the id was already pooled, so each call posts again while the size
            // stays at ten or more.
            if (PracticeManager.getInstance().countPool.size() >= 10) {
                EventBus.getDefault().post(new SaveRecordEvent());
            }
        }
    }


    /**
     * Maps origin names to integer codes; the codes skip 2.
     */
    public enum Origin {
        BOOK(0), PAPER(1), MOCK_EXAM(3), EVALUATE(4), AI_BOOK(5);
        private int value;

        Origin(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are shared instances, so this changes the code everywhere that constant
         * is used.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

}
