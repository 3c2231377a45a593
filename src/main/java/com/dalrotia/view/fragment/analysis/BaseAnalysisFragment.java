/*
 * Shows the analysis of one question as a single vertical RecyclerView: a header with the numbered
 * title, answer prompt and stem, the labelled choices in between, and a footer with the correct
 * and user answers, hints, source, accuracy, time, explanation and knowledge points. initView
 * creates the adapter and looks up every header and footer TextView, so it must run before
 * initData and initListener, which write to them. initData reads the bundle, labels and marks the
 * choices into mChoicesList, then fills the footer from that list. Text sizes come from a stored
 * font preference and are reapplied whenever a FontSizeChangeEvent arrives over EventBus, between
 * registration in initListener and removal in onDestroy.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.analysis.AnalysisKnowledgeAdapter;
import com.dalrotia.adapters.analysis.AnalysisListAdapter;
import com.dalrotia.adapters.searchresult.AnswerHintAdapter;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.mypaper.MyPaperDataChoices;
import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.constants.IConstants;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAnalysisFragment extends BaseFragment {
    /**
     * Zero-based index of the question from the arguments; the title shows it plus one.
     */
    protected int mPosition;
    private TextView tvExerciseTitle,tvAnswerDes,tvTotalcorrentRate,tvKnowledge,tvTotalCostTime;
    private TextView tvStem,tvAnalysisDes,tvScoreFrom,tvAnswerPrompt;

    private TextView tvAnswerHintDes,tvQuestionAnalysis,tvCorrentAnswer,tvYourAnswer,tvCorrentAnswerDes,tvYourAnswerDes,tvFormDes;

    /**
     * Filled by the generated BaseAnalysisFragment_ViewBinding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Inflated once and added to the adapter; the TextView fields below point into them.
     */
    protected View headerView, footerView;
    protected MyPaperNoLevelListDataDetail analysisListBeans;
    private AnalysisListAdapter analysisListAdapter;
    /**
     * Backing list of analysisListAdapter, refilled in place by checkChoiceList; the choice at
     * index i carries the label IConstants.options[i], which both answer methods rely on.
     */
    public List<MyPaperDataChoices> mChoicesList = new ArrayList<>();
    private RecyclerView rvAnswerHint,rvKnowledge;
    private AnswerHintAdapter answerHintAdapter;
    private AnalysisKnowledgeAdapter analysisKnowledgeAdapter;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter keeps this same list, so later clear/addAll on mChoicesList show up after
        // notifyDataSetChanged.
        analysisListAdapter = new AnalysisListAdapter(R.layout.layout_analysis_list_item, mChoicesList);
        recyclerview.setAdapter(analysisListAdapter);
        // Header and footer are attached through the adapter, so it has to exist before these
        // calls.
        initHeaderView();
        initFootView();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bundle must carry a MyPaperNoLevelListDataDetail under "question_analysis";
            // "position" defaults to 0 if absent.
            analysisListBeans = (MyPaperNoLevelListDataDetail) arguments.getSerializable("question_analysis");
            mPosition = arguments.getInt("position");
            int form = analysisListBeans.getForm();
            String stem = analysisListBeans.getStem();
            int type = analysisListBeans.getType();
            // Form picks the title text, e.g. position 2 with form 1 gives "3." followed by the
            // single-option string; form 6 or any unlisted value leaves the title as inflated.
            switch (form) {
                case 1:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.single_option_exercise));
                    break;
                case 2:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.indefinite_option_exercise));
                    break;
                case 3:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.true_or_false_question));
                    break;
                case 4:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.subject_exercise));
                    break;
                case 5:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.multi_option_exercise));
                    break;
                case 7:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.fill_blanks_question));
                    break;
                case 8:
                    tvExerciseTitle.setText((mPosition + 1) + "." + getString(R.string.connection_question));
                    break;
            }
            // Type 4 hides the time stat and moves the accuracy text to the left with a 15dp left
            // margin, so accuracy stands alone.
            switch (type) {
                case 4:
                    tvTotalCostTime.setVisibility(View.GONE);
                    tvTotalcorrentRate.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil.dp2px(15f), 0, 0, 0);
                    tvTotalcorrentRate.setLayoutParams(layoutParams);
                    break;
            }
            List<MyPaperDataChoices> choices = analysisListBeans.getChoices();
            // With no choices mChoicesList stays as it was, so checkCurrentAnswers later returns
            // null.
            if (!ListUtils.isEmpty(choices)) {
                checkChoiceList(analysisListBeans, choices);//list数据处理
            }
            RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem), tvStem);
            // Must follow checkChoiceList: both answer strings are built from mChoicesList.
            showFootData(analysisListBeans);
        }
    }

    @Override
    protected void initListener() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies the stored size once at start; later changes come through onFontSizeChangeEvent.
        setTextSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    private void initFootView() {
        // Inflated against the list's parent for layout params but not attached; the adapter
        // places it as the last row.
        footerView = getLayoutInflater().inflate(R.layout.layout_exercise_footer, (ViewGroup) recyclerview.getParent(), false);
        analysisListAdapter.addFooterView(footerView);
        tvAnswerDes = (TextView) footerView.findViewById(R.id.tv_answer_des);
        tvTotalCostTime = (TextView) footerView.findViewById(R.id.tv_total_time_cost);
        tvTotalcorrentRate = (TextView)footerView.findViewById(R.id.tv_total_corrent_rate);
        tvAnalysisDes = (TextView) footerView.findViewById(R.id.tv_analysis_des);
        tvQuestionAnalysis = (TextView)footerView.findViewById(R.id.tv_question_analysis);
        tvCorrentAnswerDes = (TextView)footerView.findViewById(R.id.tv_correct_answer_des);
        tvCorrentAnswer = (TextView)footerView.findViewById(R.id.tv_corrent_answer);
        tvYourAnswerDes = (TextView)footerView.findViewById(R.id.tv_your_answer_des);
        tvYourAnswer = (TextView)footerView.findViewById(R.id.tv_your_answer);
        rvKnowledge =  (RecyclerView) footerView.findViewById(R.id.rv_knowledge);
        tvScoreFrom = (TextView) footerView.findViewById(R.id.tv_score_from);
        tvKnowledge = (TextView) footerView.findViewById(R.id.tv_knowledge);
        tvFormDes = (TextView)footerView.findViewById(R.id.tv_form_des);
        tvAnswerHintDes = (TextView)footerView.findViewById(R.id.tv_answer_hint_des);
        rvAnswerHint =(RecyclerView) footerView.findViewById(R.id.rv_answer_hint);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.layout_exercise_header, (ViewGroup) recyclerview.getParent(), false);
        analysisListAdapter.addHeaderView(headerView);
        tvExerciseTitle = (TextView) headerView.findViewById(R.id.tv_exercise_title);
        tvAnswerPrompt = (TextView) headerView.findViewById(R.id.tv_answer_prompt);
        tvStem = (TextView) headerView.findViewById(R.id.tv_stem);
    }

    private void showFootData(MyPaperNoLevelListDataDetail analysisListBean) {
        String explanation = analysisListBean.getExplanation();
        String duration = analysisListBean.getDuration();
        String accuracy = analysisListBean.getAccuracy();
        // Null when there are no choices, "" when none is marked correct.
        String currentAnswer = checkCurrentAnswers();
        // "" when the user gave no answer, which selects the "no answer" text below.
        String userAnswer = checkAnswers(analysisListBean.getUser_answer());
        String stemSource = analysisListBean.getStem_source();
        List<String> tip = analysisListBean.getTip();
        String chooseTip = analysisListBean.getChoose_tip();
        if(TextUtils.isEmpty(chooseTip)){
            tvAnswerPrompt.setVisibility(View.GONE);
        }else {
            tvAnswerPrompt.setVisibility(View.VISIBLE);
            tvAnswerPrompt.setText(chooseTip);
        }
        tvCorrentAnswer.setText(currentAnswer);
        if (TextUtils.isEmpty(userAnswer)){
            tvYourAnswer.setText(getString(R.string.no_answer));
            tvYourAnswer.setTextColor(getResources().getColor(R.color.c8c92ab));
        }else {
            tvYourAnswer.setText(userAnswer);
            // Both strings list labels in choice order, so the match ignores the order of IDs in
            // the answer: correct choices at 0 and 2 and a user answer naming the choice at 2 then
            // the one at 0 both give options[0]+options[2]. A null currentAnswer never matches.
            if (userAnswer.equals(currentAnswer)){
                tvYourAnswer.setTextColor(getResources().getColor(R.color.c6494fe));
            }else {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.cfb6d71));
            }
        }
        // Vertical scrolling is turned off so the nested list lays out all rows and scrolls with
        // the outer list. A second instance is made below because a LayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With no tips only the heading is hidden; rvAnswerHint is left without an adapter.
        if (!ListUtils.isEmpty(tip)){
            tvAnswerHintDes.setVisibility(View.VISIBLE);
            rvAnswerHint.setLayoutManager(mLinearLayoutManager);
            answerHintAdapter = new AnswerHintAdapter(R.layout.layout_answer_hint_item, tip);
            rvAnswerHint.setAdapter(answerHintAdapter);
        }else{
            tvAnswerHintDes.setVisibility(View.GONE);
        }
        // The source heading and text are shown or hidden together.
        if (!TextUtils.isEmpty(stemSource)) {
            tvFormDes.setVisibility(View.VISIBLE);
            tvScoreFrom.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(stemSource), tvScoreFrom, UIUtils.dip2px(22), null);
        } else {
            tvScoreFrom.setVisibility(View.GONE);
            tvFormDes.setVisibility(View.GONE);
        }
        // An empty accuracy shows a dash in place of the value.
        if (TextUtils.isEmpty(accuracy)){
            tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate,"—"));
        }else {
            tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate,accuracy));
        }
        // The duration is shown as seconds by appending "s".
        tvTotalCostTime.setText(getString(R.string.mypaper_costtime,duration + "s"));
        // The explanation heading and body are shown or hidden together.
        if (!TextUtils.isEmpty(explanation)) {
            tvAnalysisDes.setVisibility(View.VISIBLE);
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(explanation), tvQuestionAnalysis, UIUtils.dip2px(22), null);
        } else {
            tvAnalysisDes.setVisibility(View.GONE);
            tvQuestionAnalysis.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvKnowledge.setLayoutManager(linearLayoutManager);
        List<MyPaperErrorAnalysisData> subject = analysisListBean.getSubject();
        // With no knowledge points the heading is hidden and rvKnowledge keeps its layout manager
        // but gets no adapter.
        if (!ListUtils.isEmpty(subject)){
            tvKnowledge.setVisibility(View.VISIBLE);
            analysisKnowledgeAdapter = new AnalysisKnowledgeAdapter(R.layout.layout_mypaper_analysis_point, subject);
            rvKnowledge.setAdapter(analysisKnowledgeAdapter);
            rvKnowledge.setFocusableInTouchMode(false);
            rvKnowledge.requestFocus();
        }else{
            tvKnowledge.setVisibility(View.GONE);
        }
    }

    /**
     * Maps comma-separated choice IDs to their labels by list index. Labels follow choice order,
     * like the correct labels, not the order of the IDs in the answer. Unknown IDs are dropped. A
     * null or empty answer gives "".
     */
    private String checkAnswers(String userAnswer) {
        StringBuilder answerBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userAnswer)) {
            String[] split = userAnswer.split(",");
            for (int j = 0; j < mChoicesList.size(); j++) {
                for (String userAnswerId : split) {
                    String choiceId = mChoicesList.get(j).getChoice_id();
                    if (userAnswerId.equals(choiceId)) {
                        // The label comes from the choice index j, not from the answer, so an ID
                        // that appears twice in the answer adds its label twice.
                        String option = IConstants.options[j];
                        answerBuilder.append(option);
                    }
                }
            }
            return answerBuilder.toString();
        }
        return "";
    }

    /**
     * Concatenates the labels of choices whose is_correct is 1, in list order; with choices
     * flagged 0,1,1 the result is options[1]+options[2].
     */
    private String checkCurrentAnswers() {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty list returns null instead of "".
        if (!ListUtils.isEmpty(mChoicesList)) {
            for (int i = 0; i < mChoicesList.size(); i++) {
                int isCorrect = mChoicesList.get(i).getIs_correct();
                if (1 == isCorrect) {
                    String option = IConstants.options[i];
                    stringBuilder.append(option);
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Marks chosen choices and assigns labels by position, so choices must not outnumber
     * IConstants.options. It only ever sets chosen to true. It refills mChoicesList.
     */
    private void checkChoiceList(MyPaperNoLevelListDataDetail errorExercise, List<MyPaperDataChoices> choices) {
        String userAnswer = errorExercise.getUser_answer();
        for (int i = 0; i < choices.size(); i++) {
            // An empty answer skips marking but still labels every choice.
            if (!TextUtils.isEmpty(userAnswer)) {
                String[] userAnswerSplit = userAnswer.split(",");
                for (int j = 0; j < userAnswerSplit.length; j++) {
                    String answer = userAnswerSplit[j];
                    if (answer.equals(choices.get(i).getChoice_id())) {
                        choices.get(i).setChoosed(true);
                    }
                }
            }
            // Index i must stay below IConstants.options.length, or the array access throws.
            choices.get(i).setChoiceName(IConstants.options[i]);
        }
        // Cleared and refilled instead of reassigned so the adapter keeps the same list.
        mChoicesList.clear();
        mChoicesList.addAll(choices);
        analysisListAdapter.notifyDataSetChanged();
    }

    protected void setTextSize() {
        // The stored font value is halved; headings use that size and body text two less, e.g. a
        // stored 32 gives 16 and 14. TextView.setTextSize(float) takes sp units.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        int tSize = textSize - 2;
        tvAnswerDes.setTextSize(textSize);
        tvExerciseTitle.setTextSize(textSize);
        tvTotalCostTime.setTextSize(tSize);
        tvTotalcorrentRate.setTextSize(tSize);
        tvAnalysisDes.setTextSize(textSize);
        tvQuestionAnalysis.setTextSize(tSize);
        tvCorrentAnswer.setTextSize(tSize);
        tvYourAnswer.setTextSize(tSize);
        tvFormDes.setTextSize(textSize);
        tvScoreFrom.setTextSize(tSize);
        tvStem.setTextSize(tSize);
        tvCorrentAnswerDes.setTextSize(tSize);
        tvYourAnswerDes.setTextSize(tSize);
        tvAnswerHintDes.setTextSize(textSize);
        tvKnowledge.setTextSize(textSize);
        // The adapters are refreshed so their rows rebind; the hint and knowledge adapters exist
        // only after showFootData found data for them.
        if (analysisListAdapter != null) {
            analysisListAdapter.notifyDataSetChanged();
        }
        if (answerHintAdapter != null) {
            answerHintAdapter.notifyDataSetChanged();
        }
        if (analysisKnowledgeAdapter != null) {
            analysisKnowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread because setTextSize changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        setTextSize();
    }
}
