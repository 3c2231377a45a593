/*
 * Header view that inflates its layout into itself and shows a title, done/total count, correct
 * rate and difficulty from an NwnExerciseDetailHead. Every constructor stores the context and
 * inflates, so the setters can be called right after construction.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseDetailHead;

public class LearnExerciseDetailHeadView extends FrameLayout {

    private TextView tvLearnExerciseTitle;
    private TextView tvLearnExerciseFinish;
    private TextView tvLearnExerciseCorrect;
    private TextView tvLearnExerciseDifficulty;
    private Context mContext;

    public LearnExerciseDetailHeadView(@NonNull Context context) {
        super(context);
        mContext = context;
        initDefalut();
    }

    public LearnExerciseDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initDefalut();
    }

    public LearnExerciseDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initDefalut();
    }

    private void initDefalut() {
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's children to this FrameLayout, and the lookups
        // below search them.
        View view = inflater.inflate(R.layout.learn_layout_exercise_detial_header, this);
        tvLearnExerciseTitle = view.findViewById(R.id.tv_learn_exercise_title);
        tvLearnExerciseFinish = view.findViewById(R.id.tv_learn_exercise_finish);
        tvLearnExerciseCorrect = view.findViewById(R.id.tv_learn_exercise_correct_rate);
        tvLearnExerciseDifficulty = view.findViewById(R.id.tv_learn_exercise_difficulty);
    }

    private void initListener() {

    }

    public void setHeadTitle(String headTitle) {
        tvLearnExerciseTitle.setText(headTitle);
    }

    /**
     * The rate is correct*100/done, rounded. For example, 7 correct of 9 done gives 700/9 = 77.78,
     * which rounds to 78 and shows "78%". With zero done, the no-rate string is shown instead of
     * dividing by zero.
     */
    public void setHeadData(NwnExerciseDetailHead exerciseDetialHead) {
        int doneCount = exerciseDetialHead.getDone_count();
        int correctNum = exerciseDetialHead.getCorrect_count();
        if (doneCount == 0) {
            tvLearnExerciseCorrect.setText(mContext.getString(R.string.main_correct_no_rate));
        } else {
            // Casting before dividing keeps the fraction; integer division would turn 77.78 into
            // 77 before rounding.
            float correctRate = (float) (correctNum * 100) / doneCount;
            int correctInt = Math.round(correctRate);
            tvLearnExerciseCorrect.setText(mContext.getString(R.string.main_correct_rate, correctInt + "%"));
        }
        tvLearnExerciseFinish.setText(mContext.getString(R.string.main_current_total, exerciseDetialHead.getDone_count(), exerciseDetialHead.getTotal_number()));
        tvLearnExerciseDifficulty.setText(mContext.getString(R.string.difficulty_desc, exerciseDetialHead.getPractice_difficulty()));

    }

}
