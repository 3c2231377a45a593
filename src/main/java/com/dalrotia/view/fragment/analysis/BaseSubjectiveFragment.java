/*
 * Shows the explanation page for one subjective question. initData reads a serialized question
 * detail and its position from the fragment arguments, then fills the title, material, score row,
 * reference answers, thought hints, explanation, knowledge points and source, hiding each section
 * whose data is empty. initListener registers the fragment with EventBus and applies the stored
 * font size. onFontSizeChangeEvent applies the size again when the user changes it, and onDestroy
 * unregisters. setTextSize also refreshes whichever list adapters initData created, so their rows
 * are rebound after a size change.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.analysis.AnalysisKnowledgeAdapter;
import com.dalrotia.adapters.analysis.SubjectiveAnalysisAdapter;
import com.dalrotia.adapters.searchresult.AnswerHintAdapter;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.mypaper.MyPaperDataChoices;
import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主观题解析
 */

public abstract class BaseSubjectiveFragment extends BaseFragment {
    /**
     * Question detail taken from the arguments under the key "subjective"; it stays null until
     * initData runs with non-null arguments.
     */
    public MyPaperNoLevelListDataDetail subjectiveData;

    /**
     * Zero-based index of the question, read from the "position" argument and shown one higher in
     * the title.
     */
    protected int mPosition;
    @BindView(R.id.tv_material_exercise_title)
    TextView tvMaterialExerciseTitle;
    @BindView(R.id.tv_answer_prompt)
    TextView  tvAnswerPrompt;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_reference_answer)
    TextView tvReferenceAnswer;
    @BindView(R.id.rv_reference_answer_des)
    RecyclerView rvReferenceAnswerDes;
    @BindView(R.id.tv_train_of_thought)
    TextView tvTrainOfThought;
    @BindView(R.id.rv_train_of_thought)
    RecyclerView rvTrainOfThought;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_analysis_des)
    TextView tvAnalysisDes;
    @BindView(R.id.tv_knowledge_points)
    TextView tvKnowledgePoints;
    @BindView(R.id.rv_knowledge_points)
    RecyclerView rvKnowledgePoints;
    @BindView(R.id.tv_abstract)
    TextView tvAbstract;
    @BindView(R.id.tv_abstract_des)
    TextView tvAbstractDes;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.tv_fill_score_des)
    TextView tvFillScoreDes;
    @BindView(R.id.tv_fill_score)
    TextView tvFillScore;
    @BindView(R.id.tv_your_score_des)
    TextView tvYourScoreDes;
    @BindView(R.id.tv_your_score)
    TextView tvYourScore;

    /**
     * Each adapter is created only when its list has items, so any of them can stay null;
     * setTextSize checks for this before notifying.
     */
    private SubjectiveAnalysisAdapter subjectiveAnalysisAdapter;
    private AnswerHintAdapter answerHintAdapter;
    private AnalysisKnowledgeAdapter analysisKnowledgeAdapter;

    @Override
    protected void initData() {
        // With no arguments nothing below runs, and every view keeps the state given by its
        // layout.
        Bundle arguments = getArguments();
        if (arguments != null) {
            subjectiveData = (MyPaperNoLevelListDataDetail) arguments.getSerializable
                    ("subjective");
            mPosition = arguments.getInt("position");
            // Types 1 to 3 hide the score row and type 4 shows it; any other value leaves rlScore
            // as the layout set it.
            int type = subjectiveData.getType();
            switch (type) {
                case 1:
                case 2:
                case 3:
                    rlScore.setVisibility(View.GONE);
                    break;
                case 4:
                    rlScore.setVisibility(View.VISIBLE);
                    break;
            }
            String explanation = subjectiveData.getExplanation();
            String stemSource = subjectiveData.getStem_source();
            String stem = subjectiveData.getStem();
            String score = subjectiveData.getScore();
            String userScore = subjectiveData.getUserScore();
            String answerPrompt = subjectiveData.getChoose_tip();
            // The prompt line is hidden when the tip is null or empty, so no blank line is left
            // behind.
            if (TextUtils.isEmpty(answerPrompt)) {
                tvAnswerPrompt.setVisibility(View.GONE);
            } else {
                tvAnswerPrompt.setVisibility(View.VISIBLE);
                tvAnswerPrompt.setText(answerPrompt);
            }
            // An empty full score leaves tvFillScore with its layout text, but the comparison
            // below still runs against it.
            if (!TextUtils.isEmpty(score)) {
                tvFillScore.setText(score);
            }
            // The two scores are compared as strings, not numbers: "8" against "10" takes the
            // cfe6464 colour, "10" against "10" takes c6494fe, and "10.0" against "10" also takes
            // cfe6464.
            if (!TextUtils.isEmpty(userScore)) {
                if (userScore.equals(score)) {
                    tvYourScore.setTextColor(getResources().getColor(R.color.c6494fe));
                } else {
                    tvYourScore.setTextColor(getResources().getColor(R.color.cfe6464));
                }
                tvYourScore.setText(userScore);
            } else {
                tvYourScore.setTextColor(getResources().getColor(R.color.c8c92ab));
                tvYourScore.setText(getString(R.string.no_answer));
            }
            List<MyPaperDataChoices> choices = subjectiveData.getChoices();
            List<MyPaperErrorAnalysisData> subject = subjectiveData.getSubject();
            List<String> tip = subjectiveData.getTip();

            // For example, position 0 gives "1." followed by the subject_exercise string.
            tvMaterialExerciseTitle.setText((mPosition + 1) + "." + getString(R.string
                    .subject_exercise));
            // The stem goes through StringLabelFixUtils.getStem before RichTextUtil renders it
            // into tvMaterial; the explanation and the source below are loaded the same way.
            RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem), tvMaterial);
            // Returning false from canScrollVertically stops this list from scrolling vertically
            // by itself; the other two lists use the same override.
            LinearLayoutManager analysisLinearLayoutManager = new LinearLayoutManager
                    (getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // The layout manager is attached even when the list is then hidden, so each of the
            // three lists always has one.
            rvReferenceAnswerDes.setLayoutManager(analysisLinearLayoutManager);
            // The reference-answer heading and list are shown or hidden together, based on whether
            // choices has items.
            if (ListUtils.isEmpty(choices)) {
                tvReferenceAnswer.setVisibility(View.GONE);
                rvReferenceAnswerDes.setVisibility(View.GONE);
            } else {
                tvReferenceAnswer.setVisibility(View.VISIBLE);
                rvReferenceAnswerDes.setVisibility(View.VISIBLE);
                subjectiveAnalysisAdapter = new SubjectiveAnalysisAdapter(R.layout.layout_subjective_analysis_item, choices);
                rvReferenceAnswerDes.setAdapter(subjectiveAnalysisAdapter);
                rvReferenceAnswerDes.setFocusableInTouchMode(false);
                rvReferenceAnswerDes.requestFocus();
            }
            // An empty explanation hides both its heading and its body text.
            if (TextUtils.isEmpty(explanation)) {
                tvAnalysis.setVisibility(View.GONE);
                tvAnalysisDes.setVisibility(View.GONE);
            } else {
                tvAnalysis.setVisibility(View.VISIBLE);
                tvAnalysisDes.setVisibility(View.VISIBLE);
                RichTextUtil.load(mContext, StringLabelFixUtils.getStem(explanation), tvAnalysisDes);
            }
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager
                    (getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvTrainOfThought.setLayoutManager(mLinearLayoutManager);
            // The thought-process section depends only on the tip list; it has no relation to the
            // answer prompt set above.
            if (ListUtils.isEmpty(tip)) {
                tvTrainOfThought.setVisibility(View.GONE);
                rvTrainOfThought.setVisibility(View.GONE);
            } else {
                tvTrainOfThought.setVisibility(View.VISIBLE);
                rvTrainOfThought.setVisibility(View.VISIBLE);
                answerHintAdapter = new AnswerHintAdapter(R.layout.layout_answer_hint_item, tip);
                rvTrainOfThought.setAdapter(answerHintAdapter);
                rvTrainOfThought.setFocusableInTouchMode(false);
                rvTrainOfThought.requestFocus();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                    (getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvKnowledgePoints.setLayoutManager(linearLayoutManager);
            // Knowledge points come from the subject list, and a null or empty list hides the
            // whole section.
            if (ListUtils.isEmpty(subject)) {
                tvKnowledgePoints.setVisibility(View.GONE);
                rvKnowledgePoints.setVisibility(View.GONE);
            } else {
                tvKnowledgePoints.setVisibility(View.VISIBLE);
                rvKnowledgePoints.setVisibility(View.VISIBLE);
                analysisKnowledgeAdapter = new AnalysisKnowledgeAdapter
                        (R.layout.layout_mypaper_analysis_point, subject);
                rvKnowledgePoints.setAdapter(analysisKnowledgeAdapter);
                rvKnowledgePoints.setFocusableInTouchMode(false);
                rvKnowledgePoints.requestFocus();
            }
            // Source text (stem_source) shows under the abstract heading only when it is
            // non-empty.
            if (TextUtils.isEmpty(stemSource)) {
                tvAbstract.setVisibility(View.GONE);
                tvAbstractDes.setVisibility(View.GONE);
            } else {
                tvAbstract.setVisibility(View.VISIBLE);
                tvAbstractDes.setVisibility(View.VISIBLE);
                RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stemSource), tvAbstractDes);
            }
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check lets this method run
     * more than once without failing.
     */
    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This first call sizes the text without waiting for a font event; adapters that do not
        // exist yet are skipped.
        setTextSize();
    }

    @Override
    protected void initView() {

    }

    /**
     * Unregistering here stops events from reaching views that are gone; it pairs with the
     * registration in initListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The stored "font" value, or MIDDLE.size_px when none is saved, is halved with integer
     * division. Headings use that value and body text uses two less: a stored 30 gives 15 and 13,
     * and a stored 31 also gives 15 and 13. The values go to TextView.setTextSize, which reads
     * them as sp.
     */
    protected void setTextSize() {
        int size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        size = size / 2;
        int size_content = size - 2;
        tvAnswerPrompt.setTextSize(size);
        tvFillScoreDes.setTextSize(size_content);
        tvFillScore.setTextSize(size_content);
        tvYourScoreDes.setTextSize(size_content);
        tvYourScore.setTextSize(size_content);
        tvMaterialExerciseTitle.setTextSize(size);
        tvMaterial.setTextSize(size_content);
        tvAbstract.setTextSize(size_content);
        tvAbstractDes.setTextSize(size);
        tvKnowledgePoints.setTextSize(size);
        tvReferenceAnswer.setTextSize(size);
        tvAnalysis.setTextSize(size);
        tvAnalysisDes.setTextSize(size_content);
        tvTrainOfThought.setTextSize(size);
        // notifyDataSetChanged makes the lists rebind rows that are already on screen; nothing
        // else in this method changes their text.
        if (subjectiveAnalysisAdapter != null) {
            subjectiveAnalysisAdapter.notifyDataSetChanged();
        }
        if (answerHintAdapter != null) {
            answerHintAdapter.notifyDataSetChanged();
        }
        if (analysisKnowledgeAdapter != null) {
            analysisKnowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the text views can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        setTextSize();
    }
}
