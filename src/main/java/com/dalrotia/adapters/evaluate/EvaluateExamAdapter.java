/*
 * Renders each EvaluateExam as a card with a title, an optional rich-text description, score
 * figures and one inflated row per Subject. It also has a comparison area that appears only when
 * every subject is at status 4 and the exam allows a report. Subject-row taps go through
 * onSubjectItemClick, which uses status and paper pattern to open a report, start an evaluation
 * through a notes-before screen, or first show ChoosePositionDialog. pageDesc and userJobInfo are
 * set from outside and read at tap time. The report and start paths also write ids into the
 * PracticeManager singleton before starting the next activity.
 */
package com.dalrotia.adapters.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.evaluate.EstimateResponse;
import com.dalrotia.beans.evaluate.EvaluateExam;
import com.dalrotia.beans.evaluate.Subject;
import com.dalrotia.beans.evaluate.UserJobInfo;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.evaluate.EvaluateRankActivity;
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;
import com.dalrotia.view.activity.evaluate.MixedEvaluateNotesBeforeActivity;
import com.dalrotia.view.activity.evaluate.ProposalEvaluateStartActivity;
import com.dalrotia.view.activity.evaluate.XingceEvaluateNotesBeforeActivity;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChoosePositionActivity;
import com.dalrotia.view.widget.evaluate.ChoosePositionDialog;
import com.dalrotia.view.widget.mockExam.ScoreView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateExamAdapter extends BaseQuickAdapter<EvaluateExam, BaseViewHolder> {

    /**
     * Adapter position of the card whose subject row was tapped last, written just before
     * navigation so outside code can read it. It stays -1 until the first tap.
     */
    public int whichItemClick = -1;
    /**
     * Profile job info used only to prefill ChoosePositionDialog. It may stay null, and then the
     * dialog gets no defaults.
     */
    private UserJobInfo userJobInfo;
    /**
     * Sent on as the from or from_where extra and through PracticeManager.setFromWhere. It stays
     * null unless setPageDesc was called.
     */
    private String pageDesc;
    private ChangeComparTargetListener changeComparTargetListener;

    public EvaluateExamAdapter(int layoutResId, @Nullable List<EvaluateExam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final EvaluateExam item) {
        TextView title = holder.itemView.findViewById(butterknife.R.id.title);
        TextView desc = holder.itemView.findViewById(R.id.desc);
        LinearLayout scoreReportContainer = holder.itemView.findViewById(R.id.score_report_container);
        TextView averageScore = holder.itemView.findViewById(R.id.average_score);
        TextView maxScore = holder.itemView.findViewById(R.id.max_score);
        TextView defeat = holder.itemView.findViewById(R.id.defeat_rate);
        holder.itemView.findViewById(R.id.rank_ll);
        TextView rank = holder.itemView.findViewById(R.id.rank);
        ScoreView score = holder.itemView.findViewById(R.id.score);
        TextView totalScore = holder.itemView.findViewById(R.id.totalScore);
        LinearLayout subjectContainer = holder.itemView.findViewById(R.id.subjectContainer);
        LinearLayout compareContainer = holder.itemView.findViewById(R.id.compare_target_container);
        ImageView compareContainerBottomLine = holder.itemView.findViewById(R.id.compare_target_container_bottom_line);
        TextView compare = holder.itemView.findViewById(R.id.compare_target);
        TextView parseCourseBtn = holder.itemView.findViewById(R.id.parse_course_btn);
        title.setText(item.getName());

        // A null or empty description hides the view. Otherwise the text goes to
        // RichTextUtil.handleUrlSpanClickEvent, which fills the view.
        if (!TextUtils.isEmpty(item.getDesc())) {
            desc.setVisibility(View.VISIBLE);
            RichTextUtil.handleUrlSpanClickEvent(desc, item.getDesc());
        } else {
            desc.setVisibility(View.GONE);
        }

        // Average, max and the user's score are formatted by
        // NumberUtil.saveOnePositionAfterPointRound. Totals are shown unformatted after a slash,
        // so a total of 150 shows as "/150".
        averageScore.setText(NumberUtil.saveOnePositionAfterPointRound(item.getAverage()));
        maxScore.setText(NumberUtil.saveOnePositionAfterPointRound(item.getMax()));
        defeat.setText(item.getDefeat());
        // Tapping the rank number opens the ranking screen for this card's exam.
        rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRankLlClick(v.getContext(), item);
            }
        });
        rank.setText(String.valueOf(item.getRank()));
        score.setText(NumberUtil.saveOnePositionAfterPointRound(item.getScore()));
        totalScore.setText("/" + item.getTotalScore());

        //清空所有子Child
        subjectContainer.removeAllViews();

        //科目列表，动态添加
        boolean allSubjectEvaluateDone = true;
        // The subject list must be non-null. With an empty list no rows are added and
        // allSubjectEvaluateDone stays true, so the report sections then depend on isShowReport
        // alone.
        ArrayList<Subject> subjects = item.getSubjects();
        for (final Subject subject : subjects) {

            // A new row is inflated with no parent for each subject on every bind, then appended
            // to the container.
            View subjectView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_evaluate_card_subject, null);
            TextView subjectName = subjectView.findViewById(R.id.subject_name);
            TextView canotEvaluate = subjectView.findViewById(R.id.can_not_evaluate);
            TextView beginEvaluate = subjectView.findViewById(R.id.begin_evaluate);
            TextView continueEvaluate = subjectView.findViewById(R.id.continue_evaluate);
            LinearLayout scoreReportLl = subjectView.findViewById(R.id.score_report);
            TextView subjectScore = subjectView.findViewById(R.id.subject_score);
            TextView subjectTotalScore = subjectView.findViewById(R.id.subject_total_score);

            subjectName.setText(subject.getName());
            // Statuses 1 to 4 each show exactly one of the four indicators, and any other status
            // hides all four.
            canotEvaluate.setVisibility(subject.getStatus() == 1 ? View.VISIBLE : View.GONE);
            beginEvaluate.setVisibility(subject.getStatus() == 2 ? View.VISIBLE : View.GONE);
            continueEvaluate.setVisibility(subject.getStatus() == 3 ? View.VISIBLE : View.GONE);
            scoreReportLl.setVisibility(subject.getStatus() == 4 ? View.VISIBLE : View.GONE);
            // The subject score text is set for every status, though its container is visible only
            // at status 4.
            subjectScore.setText(NumberUtil.saveOnePositionAfterPointRound(subject.getSubjectScore()));
            subjectTotalScore.setText("/" + subject.getSubjectTotalScore());

            // A single subject that is not at status 4 keeps the comparison area and the
            // score-report area hidden.
            if (subject.getStatus() != 4) {
                allSubjectEvaluateDone = false;
            }

            subjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at tap time rather than at bind, so it matches
                    // the card's current place in the list.
                    whichItemClick = holder.getAdapterPosition();
                    // The item's position is passed on so that shouldShowSetPositionDialog can
                    // check whether a position name is already set.
                    onSubjectItemClick(subjectView.getContext(), item.getPosition(), subject);
                }
            });
            //动态添加科目Child
            subjectContainer.addView(subjectView);
        }
        //所有科目都测评完成且显示报告时，显示最后一个科目item底部的分割线，作为比较区域和科目区域的分割，否则隐藏
        if (subjectContainer.getChildCount() >= 1) {
            // Only the last row's divider is toggled, because it separates the subject list from
            // the comparison area and so follows the same condition. The other rows keep whatever
            // their layout sets.
            View child = subjectContainer.getChildAt(subjectContainer.getChildCount() - 1);
            child.findViewById(R.id.devide_line).setVisibility(allSubjectEvaluateDone && item.isShowReport() ? View.VISIBLE : View.GONE);
        }
        //当前item中所有科目都测评完成之后再显示比较部分的UI
        compareContainer.setVisibility(allSubjectEvaluateDone && item.isShowReport() ? View.VISIBLE : View.GONE);
        // The comparison area, its bottom line and the score-report container all share one
        // condition: all subjects done and isShowReport true.
        compareContainerBottomLine.setVisibility(allSubjectEvaluateDone && item.isShowReport() ? View.VISIBLE : View.GONE);
        scoreReportContainer.setVisibility(allSubjectEvaluateDone && item.isShowReport() ? View.VISIBLE : View.GONE);

        //本岗位比较时显示固定文案，否则显示比较的地区名称
        if (item.isSamePositionCompare()) {
            // Same-position comparison shows a fixed string resource. Otherwise the text comes
            // from createCompareTargetStr and can be empty.
            compare.setText(R.string.as_job_info_student);
        } else {
            String compareTargetStr = createCompareTargetStr(item);
            compare.setText(compareTargetStr);
            compare.requestLayout();
        }
        // The target is tappable in both cases. What happens is left to the listener, which may be
        // absent.
        compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeComparTargetListener != null) {
                    changeComparTargetListener.onChangeCompareTarget(item);
                }
            }
        });

        //解析课程点击
        parseCourseBtn.setVisibility(item.isHasExplain() ? View.VISIBLE : View.GONE);
        // The handler is attached even when the URL is empty. In that case setEnabled(false) below
        // keeps it from firing.
        parseCourseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onParseCourseBtnClick(holder.itemView.getContext(), item.getExplainUrl());
            }
        });
        //解析课程的设置，当没有解析课程地址时，按钮显示灰色，并且不可点击
        if (TextUtils.isEmpty(item.getExplainUrl())) {
            // The disabled state swaps in the gray background and the disabled label. The enabled
            // branch must restore enabled state, background and text, because the holder may be
            // recycled.
            parseCourseBtn.setEnabled(false);
            parseCourseBtn.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_bg_mock_exam_score_report_gray));
            parseCourseBtn.setText(R.string.evaluate_parse_course_disabled);
        } else {
            parseCourseBtn.setEnabled(true);
            parseCourseBtn.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_bg_mock_exam_score_report_gradient_btn));
            parseCourseBtn.setText(R.string.evaluate_click_watch_famous_teacher_lesson);
        }
    }

    /**
     * Builds the comparison label from the area name, replacing every "考试" with "考生", so "某省考试"
     * becomes "某省考生". Returns "" when the area info or its name is missing.
     */
    private String createCompareTargetStr(EvaluateExam item) {
        EstimateResponse.ExamInfo areaInfo = item.getAreaInfo();
        if (areaInfo == null || TextUtils.isEmpty(areaInfo.getName())) {
            return "";
        }
        String compareTargetStr = areaInfo.getName();
        if (!TextUtils.isEmpty(compareTargetStr)) {
            compareTargetStr = compareTargetStr.contains("考试") ? compareTargetStr.replace("考试", "考生") : compareTargetStr;
        }
        return compareTargetStr;
    }

    /**
     * Opens EvaluateRankActivity with examine_id and a position_id that is empty unless the card
     * compares by the same position.
     */
    private void onRankLlClick(Context context, EvaluateExam item) {
        Intent intent = new Intent(context, EvaluateRankActivity.class);
        intent.putExtra("examine_id", item.getExamineId());
        intent.putExtra("position_id", createPositionIdStr(item));
        context.startActivity(intent);
    }

    //不是同岗位比较的时候，查询的岗位position_id为“”
    private String createPositionIdStr(EvaluateExam item) {
        String positionId = "";
        if (!item.isSamePositionCompare()) {
            return "";
        }
        if (item.getPosition() != null) {
            positionId = item.getPosition().getId();
        }
        return positionId;
    }

    //科目item的点击
    private void onSubjectItemClick(Context context, EstimateResponse.Position position, Subject subject) {
        switch (subject.getStatus()) {
            case 1://不能测评
                break;
            case 2://开始测评
                switch (subject.getPaper_pattern()) {
                    case 1:
                    case 2:
                    case 3:
                        // When the dialog is shown, navigation waits for its skip or choose-done
                        // callback instead of happening here.
                        if (shouldShowSetPositionDialog(context, position, subject)) {
                            showSetPositionDialog(context, position, subject);
                        } else {
                            toNotesBeforeAty(context, position, subject);
                        }
                        break;
                }
                break;
            case 3://继续测评
                switch (subject.getPaper_pattern()) {
                    case 1:
                    case 2:
                    case 3:
                        if (shouldShowSetPositionDialog(context, position, subject)) {
                            showSetPositionDialog(context, position, subject);
                        } else {
                            toNotesBeforeAty(context, position, subject);
                        }
                        break;
                }
                break;
            case 4://查看报告
                // Pattern 1 goes to keGuanReport, 2 to zhuGuanReport and 3 to mixedReport, and all
                // three start EvaluateReportActivity.
                switch (subject.getPaper_pattern()) {
                    case 1:
                        keGuanReport(context, position, subject);
                        break;
                    case 2:
                        zhuGuanReport(context, position, subject);
                        break;
                    case 3:
                        mixedReport(context, position, subject);
                        break;
                }
                break;
        }
    }

    /**
     * Passes ids only through the PracticeManager singleton, and the intent carries no extras.
     * Unlike the other two report paths it also sets the paper id. The position argument is not
     * read.
     */
    private void zhuGuanReport(Context context, EstimateResponse.Position position, Subject subject) {
        Intent intent = new Intent(context, EvaluateReportActivity.class);
        PracticeManager.getInstance().setRecordId(subject.getRecordId());
        PracticeManager.getInstance().setExamineId(subject.getExamine_id());
        PracticeManager.getInstance().setExaminePaperId(subject.getExamine_paper_id());
        PracticeManager.getInstance().setPaperId(subject.getPaperId());
        PracticeManager.getInstance().setFromWhere(getPageDesc());
        context.startActivity(intent);
    }

    /**
     * Sets the record, examine and examine-paper ids and pageDesc on PracticeManager, but not the
     * paper id, then starts the report screen with no extras.
     */
    private void keGuanReport(Context context, EstimateResponse.Position position, Subject subject) {
        Intent intent = new Intent(context, EvaluateReportActivity.class);
        PracticeManager.getInstance().setRecordId(subject.getRecordId());
        PracticeManager.getInstance().setExamineId(subject.getExamine_id());
        PracticeManager.getInstance().setExaminePaperId(subject.getExamine_paper_id());
        PracticeManager.getInstance().setFromWhere(getPageDesc());
        context.startActivity(intent);
    }

    /**
     * Same writes as keGuanReport, so both patterns reach the report screen with identical shared
     * state.
     */
    private void mixedReport(Context context, EstimateResponse.Position position, Subject subject) {
        Intent intent = new Intent(context, EvaluateReportActivity.class);
        PracticeManager.getInstance().setRecordId(subject.getRecordId());
        PracticeManager.getInstance().setExamineId(subject.getExamine_id());
        PracticeManager.getInstance().setExaminePaperId(subject.getExamine_paper_id());
        PracticeManager.getInstance().setFromWhere(getPageDesc());
        context.startActivity(intent);
    }

    //当考试是带有【岗位选择】，且用户没有选择过岗位，也没有选择过“跳过”的操作时，我们就会显示dialog让用户选择岗位，否则直接跳过
    private boolean shouldShowSetPositionDialog(Context context, EstimateResponse.Position position, Subject subject) {
        boolean examHavePositionList = subject.isExamHavePositionList();
        boolean skipPositionChoose = Sputils.getBoolean(SpConstants.EVALUATE_CHOOSE_POSITION_SKIP + LoginUtils.getLoginUserId() + "_" + subject.getExamine_id(), false);
        boolean userHadSetPosition = position == null || TextUtils.isEmpty(position.getPosition_name()) ? false : true;
        return examHavePositionList && !skipPositionChoose && !userHadSetPosition;
    }

    /**
     * Picks the pre-evaluation screen by paper pattern. Pattern 3 and any unrecognized pattern
     * both use createMixedIntent.
     */
    private void toNotesBeforeAty(Context context, EstimateResponse.Position position, Subject subject) {
        Intent intent = null;
        if (subject.getPaper_pattern() == 1) {
            intent = createKeGuanIntent(context, subject);
        } else if (subject.getPaper_pattern() == 2) {
            intent = createZhuGuanIntent(context, subject);
        } else if (subject.getPaper_pattern() == 3) {
            intent = createMixedIntent(context, subject);
        } else {
            intent = createMixedIntent(context, subject);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Puts paper_id, examine_id, examine_paper_id, origin 4 and from_where as extras. It also
     * writes the examine id and an answer-card title, made of the exam name followed directly by
     * the subject name, into PracticeManager.
     */
    private Intent createKeGuanIntent(Context context, Subject subject) {
        Intent intent = new Intent(context, XingceEvaluateNotesBeforeActivity.class);
        intent.putExtra("paper_id", subject.getPaperId());
        intent.putExtra("examine_id", subject.getExamine_id());
        intent.putExtra("examine_paper_id", subject.getExamine_paper_id());
        intent.putExtra("origin", 4);
        intent.putExtra("from_where", getPageDesc());
        PracticeManager.getInstance().setExamineId(subject.getExamine_id());
        PracticeManager.getInstance().setTitleForXingCeEvaluateAnswerCard(subject.getExaminName() + subject.getName());
        return intent;
    }

    /**
     * Unlike the other two builders, this one uses the key "from" for pageDesc, adds the subject
     * and exam names as extras, and leaves PracticeManager untouched.
     */
    private Intent createZhuGuanIntent(Context context, Subject subject) {
        Intent intent = new Intent(context, ProposalEvaluateStartActivity.class);
        intent.putExtra("paper_id", subject.getPaperId());
        intent.putExtra("examine_id", subject.getExamine_id());
        intent.putExtra("examine_paper_id", subject.getExamine_paper_id());
        intent.putExtra("subject_name", subject.getName());
        intent.putExtra("examin_name", subject.getExaminName());
        intent.putExtra("from", getPageDesc());
        return intent;
    }

    /**
     * Same extras and PracticeManager writes as createKeGuanIntent, but it targets
     * MixedEvaluateNotesBeforeActivity.
     */
    private Intent createMixedIntent(Context context, Subject subject) {
        Intent intent = new Intent(context, MixedEvaluateNotesBeforeActivity.class);
        intent.putExtra("paper_id", subject.getPaperId());
        intent.putExtra("examine_id", subject.getExamine_id());
        intent.putExtra("examine_paper_id", subject.getExamine_paper_id());
        intent.putExtra("origin", 4);
        intent.putExtra("from_where", getPageDesc());
        PracticeManager.getInstance().setExamineId(subject.getExamine_id());
        PracticeManager.getInstance().setTitleForXingCeEvaluateAnswerCard(subject.getExaminName() + subject.getName());
        return intent;
    }

    /**
     * Prefills the dialog from userJobInfo. The department id and position id are each set on
     * their own when non-empty. A display name is set only when office, department and position
     * names are all present, formatted as office/department/position(job code), for example
     * "A/B/C(12)".
     */
    private void showSetPositionDialog(final Context context, final EstimateResponse.Position position, final Subject subject) {
        final ChoosePositionDialog dialog = new ChoosePositionDialog(context);
        dialog.setSubject(subject);
        //事先将已经在个人信息中设置好了岗位信息的，我们要显示默认岗位，并且把岗位id传过去，用于筛选对应的比较群体
        if (userJobInfo != null && !TextUtils.isEmpty(userJobInfo.getDepartment_id())) {
            dialog.setDepartmentId(userJobInfo.getDepartment_id());
        }
        if (userJobInfo != null && !TextUtils.isEmpty(userJobInfo.getPosition_id())) {
            dialog.setPositionId(userJobInfo.getPosition_id());
        }
        if (userJobInfo != null &&
                !TextUtils.isEmpty(userJobInfo.getOffice_name()) &&
                !TextUtils.isEmpty(userJobInfo.getDepartment_name()) &&
                !TextUtils.isEmpty(userJobInfo.getPosition_name())) {
            dialog.setDefaultPositionName(userJobInfo.getOffice_name() + "/" + userJobInfo.getDepartment_name() + "/" + userJobInfo.getPosition_name() + "(" + userJobInfo.getJob_code() + ")");
        }

        // Skip closes the dialog, goes on to the notes screen and saves the per-user, per-exam
        // skip flag, so later taps on this exam bypass the dialog.
        dialog.setOnSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toNotesBeforeAty(context, position, subject);
                Sputils.saveBoolean(SpConstants.EVALUATE_CHOOSE_POSITION_SKIP + LoginUtils.getLoginUserId() + "_" + subject.getExamine_id(), true);
            }
        });
        // Tapping the position name opens EvaluateChoosePositionActivity while the dialog stays
        // open.
        dialog.setOnPositionNameClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePosition(context);
            }
        });
        // After a choice the dialog closes and navigation uses the position and subject captured
        // when the dialog was built.
        dialog.setPositionChooseListener(new ChoosePositionDialog.PositionChooseListener() {
            @Override
            public void onChooseDone() {
                dialog.dismiss();
                toNotesBeforeAty(context, position, subject);
            }
        });
        dialog.show();
    }

    private void choosePosition(Context context) {
        Intent intent = new Intent(context, EvaluateChoosePositionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens NormalWebActivity with the URL under the bundle key to_web_rul. It is reachable only
     * with a non-empty URL, since the button is disabled otherwise.
     */
    private void onParseCourseBtnClick(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("to_web_rul", url);
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public String getPageDesc() {
        return pageDesc;
    }

    /**
     * Call this and setUserJobInfo before users tap, because both values are read at tap time.
     */
    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public UserJobInfo getUserJobInfo() {
        return userJobInfo;
    }

    public void setUserJobInfo(UserJobInfo userJobInfo) {
        this.userJobInfo = userJobInfo;
    }

    public ChangeComparTargetListener getChangeComparTargetListener() {
        return changeComparTargetListener;
    }

    public void setChangeComparTargetListener(ChangeComparTargetListener changeComparTargetListener) {
        this.changeComparTargetListener = changeComparTargetListener;
    }

    /**
     * Implemented by the host to react when the comparison target is tapped. It receives the
     * card's exam.
     */
    public interface ChangeComparTargetListener {
        void onChangeCompareTarget(EvaluateExam item);
    }
}
