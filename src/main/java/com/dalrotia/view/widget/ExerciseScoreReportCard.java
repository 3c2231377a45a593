/*
 * A report card that shows one exercise result. It inflates its layout into itself and keeps
 * references to the five text views. setExerciseHeadData then fills them from a score report:
 * title, formatted submit time, difficulty, a correct count shown as HTML, and a formatted
 * duration.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.beans.exercisebook.ExerciseBookScoreReport;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.StringUtils;

public class ExerciseScoreReportCard extends LinearLayout {
    private Context mContext;
    private TextView exerciseBookName;
    private TextView tvDifficulty;
    private TextView tvSubmitTime;
    private ImpactTextView tvAiExerciseTime;
    private ImpactTextView tvAiExerciseRight;

    public ExerciseScoreReportCard(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // with a default style of 0.
        this(context, null);
    }

    public ExerciseScoreReportCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseScoreReportCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout
                .layout_card_ai_report, this);
        exerciseBookName = (TextView) view.findViewById(R.id.exercise_book_name);
        tvDifficulty = (TextView) view.findViewById(R.id.tv_difficulty);
        tvAiExerciseTime = (ImpactTextView) view.findViewById(R.id.tv_ai_exercise_time);
        tvSubmitTime = (TextView) view.findViewById(R.id.tv_submit_time);
        tvAiExerciseRight = (ImpactTextView) view.findViewById(R.id.tv_ai_exercise_right);
    }

    public void setExerciseHeadData(ExerciseBookScoreReport scoreReport) {
        exerciseBookName.setText(scoreReport.getTitle());
        // 提交时间
        tvSubmitTime.setText(mContext.getString(R.string.submit_time, DateUtil.secondsToyyyyMdHHmm_style2(scoreReport.getSubmit_time())));
        // 习题难度
        String difficult = StringUtils.floatTrans(scoreReport.getPractice_difficulty());
        tvDifficulty.setText(mContext.getString(R.string.difficulty, difficult));
        // 正确率
        tvAiExerciseRight.setText(Html.fromHtml(getResources().getString(R.string.exchange_txt_hint, scoreReport.getCorrect_num(),
                scoreReport.getTotal_question_num())));
        // 答题用时
        tvAiExerciseTime.setText(mContext.getString(R.string.cost_time, DateUtil.secondsToHHmmssDuration(scoreReport.getDuration())));

    }
}
