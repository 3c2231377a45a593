/*
 * Shows the score card of a composite evaluation report. The constructor inflates
 * layout_test_report_card into this view and keeps its child views, and setHeadData then fills
 * them from an EvaluateReportResponse. Besides the title, average, highest, defeat rate, rank and
 * user and total score, setHeadData picks a comparison label. By paper_pattern, it shows objective
 * and subjective score rows, a correct-answer row, or neither.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.beans.evaluate.EvaluateReportResponse;
import com.dalrotia.questions.R;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.view.widget.mockExam.ScoreView;

/**
 * 综合测评报告用的分数卡片
 */

public class EvaluateCompositeReportCard extends FrameLayout {
    // 标题
    private TextView tvReportTitle;
    // 平均分
    private ImpactTextView tvAverageScore;
    // 最高分
    private ImpactTextView tvMaxScore;
    // 打败率
    private ImpactTextView tvDefeatRate;
    // 排名
    private ShapeTextView tvRank;
    // 用户得分
    private ScoreView reportScore;
    // 总得分
    private TextView totalScore;
    //右边的描述
    private TextView tvScoreRight;
    //客观得分
    private TextView tvScoreObjectives;
    //客观得分总分值
    private TextView tvScoreObjectivesTotal;
    //主观得分
    private TextView tvScoreSubjectivity;
    //主观得分总得分
    private TextView tvScoreSubjectivityTotal;
    //对比对象
    private TextView compareTarget;
    //客观得分布局
    private LinearLayout llScoreObjectives;
    //主观得分布局
    private LinearLayout llScoreSubjectivity;
    //分值布局
    private RelativeLayout rlTotalScore;
    /**
     * Kept for the string lookups in setHeadData.
     */
    private Context mContext;

    public EvaluateCompositeReportCard(Context context) {
        // Both shorter constructors chain to the three-argument one, so the layout is inflated
        // exactly once per card.
        this(context, null);
    }

    public EvaluateCompositeReportCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateCompositeReportCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to the card, so view is the card itself and
        // each lookup searches its children.
        View view = View.inflate(context, R.layout.layout_test_report_card, this);
        // tvScoreRight holds the label in front of the first score row, and setHeadData sets its
        // text according to the paper pattern.
        tvScoreRight = (TextView) view.findViewById(R.id.text_score_objectives);
        tvScoreObjectives = (TextView) view.findViewById(R.id.tv_score_objectives);
        tvScoreObjectivesTotal = (TextView) view.findViewById(R.id.tv_score_objectives_total);
        tvScoreSubjectivity = (TextView) view.findViewById(R.id.tv_score_subjectivity);
        tvScoreSubjectivityTotal = (TextView) view.findViewById(R.id.tv_score_subjectivity_total);

        tvReportTitle = (TextView) view.findViewById(R.id.tv_report_title);
        tvAverageScore = (ImpactTextView) view.findViewById(R.id.tv_average_score);
        tvMaxScore = (ImpactTextView) view.findViewById(R.id.tv_max_score);
        tvDefeatRate = (ImpactTextView) view.findViewById(R.id.tv_defeat_rate);
        tvRank = (ShapeTextView) view.findViewById(R.id.tv_rank);
        totalScore = (TextView) view.findViewById(R.id.tv_total_score);
        reportScore = (ScoreView) view.findViewById(R.id.tv_report_score);
        compareTarget = (TextView) view.findViewById(R.id.compare_target);
        llScoreObjectives = (LinearLayout) view.findViewById(R.id.ll_score_objectives);
        llScoreSubjectivity = (LinearLayout) view.findViewById(R.id.ll_score_subjectivity);
        rlTotalScore = (RelativeLayout) view.findViewById(R.id.rl_total_score);
    }

    /**
     * Needs every view found in initView. The average, highest, user, objective and subjective
     * scores are formatted by NumberUtil.saveOnePostionAfterPoint before display.
     */
    public void setHeadData(EvaluateReportResponse data) {
        tvReportTitle.setText(data.getTitle());
        tvAverageScore.setText(mContext.getString(R.string.average_score, NumberUtil.saveOnePostionAfterPoint(data.getAvg_score())));
        tvMaxScore.setText(mContext.getString(R.string.highest_score, NumberUtil.saveOnePostionAfterPoint(data.getMax_score())));
        String defeat = data.getDefeat();
        // An empty or null defeat string falls back to the defeat_rate_100_percent_style2 text.
        if (!TextUtils.isEmpty(defeat)) {
            tvDefeatRate.setText(defeat);
        } else {
            tvDefeatRate.setText(mContext.getString(R.string.defeat_rate_100_percent_style2));
        }
        tvRank.setText(data.getRank());
        reportScore.setText(NumberUtil.saveOnePostionAfterPoint(data.getUser_score()));
        // Totals are shown as "/" plus the raw value, so a total_score of 100 gives "/100".
        String score = "/" + data.getTotal_score();
        totalScore.setText(score);


        //如果是岗位 显示
        String is_position = String.valueOf(data.getIs_position());
        if (!TextUtils.isEmpty(is_position) && "1".equals(is_position)) {//岗位
            compareTarget.setText(mContext.getString(R.string.as_job_info_student));
            compareTarget.requestLayout();
        } else if (data.getExaminfo() != null) {
            //地区//为空就不显示
            String examinfo = data.getExaminfo().getName();

            if (!TextUtils.isEmpty(examinfo)) {

                // Replaces 考试 with 考生 in the region name. With no exam info, or an empty name, the
                // label keeps its previous text.
                if (examinfo.contains("考试")) {
                    examinfo = examinfo.replace("考试", "考生");
                }
                compareTarget.setText(examinfo);
                compareTarget.requestLayout();
            }
        }
        // A value of 3 shows both the objective and subjective rows. A value of 1 reuses the
        // objective row for correct and total question counts and hides the subjective row. Any
        // other value hides both rows and sets the total-score block's top margin to 0.
        int paper_pattern = data.getPaper_pattern();
        switch (paper_pattern) {
            case 3:
                llScoreObjectives.setVisibility(View.VISIBLE);
                llScoreSubjectivity.setVisibility(View.VISIBLE);
                tvScoreRight.setText("客观得分：");
                String pscScore = NumberUtil.saveOnePostionAfterPoint(data.getObjective_score());
                tvScoreObjectives.setText(pscScore);
                String objective_score = "/" + data.getObjective_total_score();
                tvScoreObjectivesTotal.setText(objective_score);

                String pskScore = NumberUtil.saveOnePostionAfterPoint(data.getSubjective_score());
                tvScoreSubjectivity.setText(pskScore);
                String subjective_score = "/" + data.getSubjective_total_score();
                tvScoreSubjectivityTotal.setText(subjective_score);
                break;
            case 1:
                tvScoreRight.setText("答对：");
                tvScoreObjectives.setText(data.getCorrect_num());
                String question_num = "/" + data.getTotal_question_num();
                tvScoreObjectivesTotal.setText(question_num);
                llScoreObjectives.setVisibility(View.VISIBLE);
                llScoreSubjectivity.setVisibility(View.GONE);
                break;
            default:
                // rlTotalScore must sit inside a LinearLayout, or this cast fails. The margin is
                // set only in this branch, so cases 3 and 1 do not restore it on a later call.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTotalScore.getLayoutParams();
                layoutParams.topMargin = 0;
                rlTotalScore.setLayoutParams(layoutParams);
                llScoreObjectives.setVisibility(View.GONE);
                llScoreSubjectivity.setVisibility(View.GONE);
                break;
        }
    }
}
