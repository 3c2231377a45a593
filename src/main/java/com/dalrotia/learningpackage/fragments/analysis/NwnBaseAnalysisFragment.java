/*
 * Base fragment that renders one question's analysis as a RecyclerView: a header with the form
 * title and the rich-text stem, one row per choice, and a footer with the correct and user
 * answers, accuracy, time, source, explanation, hints and knowledge points. initView builds the
 * list and inflates the header and footer. This must happen before initData fills those views from
 * the "question_analysis" bean, and before initListener registers on EventBus and applies the
 * saved font size. The host activity's channel decides which footer parts are shown. A
 * ChangeFontSizeEvent reapplies the size, and onDestroy unregisters.
 */
package com.dalrotia.learningpackage.fragments.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.ErrorAnalysisPageActivity;
import com.dalrotia.learningpackage.adapters.nwnanalysis.NwnAnalysisKnowledgeAdapter;
import com.dalrotia.learningpackage.adapters.nwnanalysis.NwnAnalysisListAdapter;
import com.dalrotia.learningpackage.adapters.nwnanalysis.NwnAnswerHintAdapter;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.analysis.AnalysisChoiceBean;
import com.dalrotia.learningpackage.beans.analysis.AnalysisListBean;
import com.dalrotia.learningpackage.beans.analysis.AnalysisSubjectBean;
import com.dalrotia.learningpackage.constant.NwnConstants;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.utils.StringLabelFixUtils;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class NwnBaseAnalysisFragment extends NwnBaseFragment {

    private NwnAnalysisListAdapter analysisListAdapter;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced.
     */
    public List<AnalysisChoiceBean> mChoicesList = new ArrayList<>();

    /**
     * Filled by initData; subclasses read it only after calling super.initData.
     */
    protected AnalysisListBean analysisListBeans;

    private NwnAnalysisKnowledgeAdapter analysisKnowledgeAdapter;
    private NwnAnswerHintAdapter answerHintAdapter;
    /**
     * Holds this fragment as the EventBus subscriber for both register and unregister.
     */
    private WeakReference<Fragment> fragmentWeakReference;
    protected int mPosition;
    /**
     * Copied from the host activity. "nwn_channel", "tiku_channel" or an empty value select the
     * footer variant in showFootData.
     */
    private String parentChannel;

    private TextView tvKnowledge;
    private RecyclerView rvKnowledge;
    private RecyclerView rvAnswerHint;
    private TextView tvAnswerHintDes;
    private  TextView tvCorrectAnswerDes;
    private TextView tvYourAnswerDes;
    private TextView tvExerciseTitle;
    private TextView tvStem;
    //footView
    private TextView tvTotalCostTime;
    private TextView tvAnswerDes;
    private TextView tvTotalcorrentRate;
    private TextView tvQuestionAnalysis;
    private TextView tvCorrentAnswer;
    private TextView tvYourAnswer;
    private TextView tvScoreFrom;
    private TextView tvAnalysises;
    private TextView tvFormDes;


    /**
     * Package-private so the subclass can swap it with its error view.
     */
    RecyclerView recyclerview;
    protected View headerView;
    protected View footerView;

    @Override
    protected void initView() {
        // Set here so initListener and onDestroy, which both read it, never see a null field.
        fragmentWeakReference = new WeakReference<>(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        analysisListAdapter = new NwnAnalysisListAdapter(R.layout.learn_layout_analysis_list_item, mChoicesList);
        recyclerview.setAdapter(analysisListAdapter);
        // The header and footer views must exist before initData and setTextSize touch their
        // TextViews.
        initHeaderView();
        initFootView();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bundle must carry a bean under "question_analysis", as the subclass's
            // newInstance puts it.
            analysisListBeans = (AnalysisListBean) bundle.getSerializable("question_analysis");
            mPosition = bundle.getInt("position");

            int form = analysisListBeans.getForm();
            String stem = analysisListBeans.getStem();
            int type = analysisListBeans.getType();
            // Type 4 hides the time-cost text and re-lays out the accuracy text, vertically
            // centred with a 15dp left margin. Every other type keeps the inflated layout.
            switch (type){
                case 4:
                    tvTotalCostTime.setVisibility(View.GONE);
                    tvTotalcorrentRate.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil.dp2px(15),0,0,0);
                    tvTotalcorrentRate.setLayoutParams(layoutParams);
                    break;
                default:break;
            }
            List<AnalysisChoiceBean> choices = analysisListBeans.getChoices();
            // With no choices, mChoicesList stays empty and the list shows only the header and
            // footer.
            if (!ListUtils.isEmpty(choices)) {
                checkChoiceList(analysisListBeans, choices);
            }

            // The host must be an ErrorAnalysisPageActivity, or this cast throws.
            parentChannel = ((ErrorAnalysisPageActivity)getActivity()).channel;
            // Form 1 gets the single-option title. Any other value, including 0, gets the
            // multi-option title.
            if (1 == form) {
                tvExerciseTitle.setText(getString(R.string.single_option_exercise));

            } else {
                tvExerciseTitle.setText(getString(R.string.multi_option_exercise));
            }

            NwnRichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem), tvStem, null);
            // Must come after checkChoiceList, because both answer strings are built from
            // mChoicesList.
            showFootData(analysisListBeans);
        }

    }

    @Override
    protected void initListener() {
        // Guarded so that a repeated initListener call does not register twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(fragmentWeakReference.get())) {
            EventBus.getDefault().register(fragmentWeakReference.get());
        }
        setTextSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While onDestroy is running, this fragment is still strongly reachable, so the reference
        // still resolves to it.
        Fragment fragment = fragmentWeakReference.get();
        if (fragment != null) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
        }
    }

    private void initFootView() {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it as the footer.
        footerView = getLayoutInflater().inflate(R.layout.learn_layout_exercise_footer, (ViewGroup) recyclerview.getParent(), false);
        analysisListAdapter.addFooterView(footerView);
        tvTotalCostTime = (TextView) footerView.findViewById(R.id.tv_total_time_cost);
        tvAnswerDes = (TextView) footerView.findViewById(R.id.tv_answer_des);
        tvTotalcorrentRate = (TextView) footerView.findViewById(R.id.tv_total_corrent_rate);
        tvQuestionAnalysis = (TextView) footerView.findViewById(R.id.tv_question_analysis);
        tvCorrentAnswer = (TextView) footerView.findViewById(R.id.tv_corrent_answer);
        tvYourAnswer = (TextView) footerView.findViewById(R.id.tv_your_answer);
        rvKnowledge = (RecyclerView) footerView.findViewById(R.id.rv_knowledge);
        tvScoreFrom = (TextView) footerView.findViewById(R.id.tv_score_from);
        tvKnowledge = (TextView) footerView.findViewById(R.id.tv_knowledge);
        tvFormDes = (TextView) footerView.findViewById(R.id.tv_form_des);
        tvAnalysises = (TextView) footerView.findViewById(R.id.tv_analysis_des);
        tvCorrectAnswerDes = (TextView) footerView.findViewById(R.id.tv_correct_answer_des);
        tvYourAnswerDes = (TextView) footerView.findViewById(R.id.tv_your_answer_des);
        tvAnswerHintDes = (TextView) footerView.findViewById(R.id.tv_answer_hint_des);
        rvAnswerHint = (RecyclerView) footerView.findViewById(R.id.rv_answer_hint);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.learn_layout_exercise_header, (ViewGroup) recyclerview.getParent(), false);
        analysisListAdapter.addHeaderView(headerView);
        tvExerciseTitle = (TextView) headerView.findViewById(R.id.tv_exercise_title);
        tvStem = (TextView) headerView.findViewById(R.id.tv_stem);
    }

    private void showFootData(AnalysisListBean analysisListBean) {
        String explanation = analysisListBean.getExplanation();
        String duration = analysisListBean.getDuration();
        String accuracy = analysisListBean.getAccuracy();
        // Null when mChoicesList is empty. checkAnswers then also returns an empty string, so the
        // no-answer branch below is taken.
        String correntAnswer = checkCurrentAnswers();
        String userAnswer = checkAnswers(analysisListBean.getUser_answer());
        String stemSource = analysisListBean.getStem_source();
        List<String> tip = analysisListBean.getTip();
        // A null string shows as empty text.
        tvCorrentAnswer.setText(correntAnswer);
        // An empty answer shows the no-answer text in grey. Otherwise the colour depends on an
        // exact string match with the correct labels, so both are built in choice order: "c3,c1"
        // yields options[0]+options[2], as the correct string does.
        if (TextUtils.isEmpty(userAnswer)) {
            tvYourAnswer.setText(getString(R.string.no_answer));
            tvYourAnswer.setTextColor(getResources().getColor(R.color.c8c92ab));
        } else {
            tvYourAnswer.setText(userAnswer);
            if (userAnswer.equals(correntAnswer)) {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.c6494fe));
            } else {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.cfb6d71));
            }
        }
        // Stops the nested hint list from scrolling on its own inside the outer list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //NWN
        if("nwn_channel".equals(parentChannel)){
            // The nwn channel hides the hint section and uses its own accuracy string. A missing
            // accuracy shows a dash.
            tvAnswerHintDes.setVisibility(View.GONE);
            rvAnswerHint.setVisibility(View.GONE);
            if(TextUtils.isEmpty(accuracy)){
                tvTotalcorrentRate.setText(getString(R.string.nwn_mypaper_corrent_rate, "—"));
            }else{
                tvTotalcorrentRate.setText(getString(R.string.nwn_mypaper_corrent_rate, accuracy));
            }
        }else if("tiku_channel".equals(parentChannel) || TextUtils.isEmpty(parentChannel)){
            // The tiku channel, or an empty channel, shows the hints only when the tip list is
            // non-empty. Any other channel value leaves the hints and accuracy text as inflated.
            tvAnswerHintDes.setVisibility(View.VISIBLE);
            rvAnswerHint.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(accuracy)){
                tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate, "—"));
            }else{
                tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate, accuracy));
            }
            if (!ListUtils.isEmpty(tip)) {
                rvAnswerHint.setLayoutManager(mLinearLayoutManager);
                answerHintAdapter = new NwnAnswerHintAdapter(R.layout.learn_layout_answer_hint_item, tip);
                rvAnswerHint.setAdapter(answerHintAdapter);
            }else{
                tvAnswerHintDes.setVisibility(View.GONE);
                rvAnswerHint.setVisibility(View.GONE);
            }
        }

        // The source label and the source text are shown or hidden together, depending on whether
        // stem_source is empty.
        if (!TextUtils.isEmpty(stemSource)) {
            tvFormDes.setVisibility(View.VISIBLE);
            tvScoreFrom.setVisibility(View.VISIBLE);
            NwnRichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(stemSource), tvScoreFrom, UIUtils.dip2px(22), null);
        } else {
            tvScoreFrom.setVisibility(View.GONE);
            tvFormDes.setVisibility(View.GONE);
        }

        // duration is used as given with "s" appended, so "35" shows as 35s.
        tvTotalCostTime.setText(getString(R.string.mypaper_costtime, duration + "s"));
        // The explanation label and body are shown only when there is explanation text.
        if(!TextUtils.isEmpty(explanation)){
            tvAnalysises.setVisibility(View.VISIBLE);
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
            NwnRichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(explanation), tvQuestionAnalysis, UIUtils.dip2px(22), null);
        }else{
            tvAnalysises.setVisibility(View.GONE);
            tvQuestionAnalysis.setVisibility(View.GONE);
        }
        // A second manager is needed because one LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvKnowledge.setLayoutManager(linearLayoutManager);
        List<AnalysisSubjectBean> subject = analysisListBean.getSubject();
        // The knowledge heading is hidden when the subject list is empty, and then no adapter is
        // created.
        if(!ListUtils.isEmpty(subject)){
            tvKnowledge.setVisibility(View.VISIBLE);
            analysisKnowledgeAdapter = new NwnAnalysisKnowledgeAdapter(R.layout.learn_layout_mypaper_analysis_point, subject,parentChannel);
            rvKnowledge.setAdapter(analysisKnowledgeAdapter);
            rvKnowledge.setFocusableInTouchMode(false);
            rvKnowledge.requestFocus();
        }else{
            tvKnowledge.setVisibility(View.GONE);
        }
    }


    /**
     * 根据Choice_Id获取用户的回答答案
     */
    private String checkAnswers(String user_answer) {
        // user_answer holds comma-separated choice ids. Each id appends the label at its matching
        // choice's index, in choice order. Unknown ids add nothing, and repeated ids repeat the
        // label. Example: "c2,c1" gives options[0]+options[1]. Every index must fall within
        // NwnConstants.options.
        StringBuilder answerBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(user_answer)){
            String[] split = user_answer.split(",");
            for(int j=0;j<mChoicesList.size();j++){
                for(int i=0;i<split.length;i++){
                    String s = split[i];
                    String choiceId = mChoicesList.get(j).getChoice_id();
                    if (s.equals(choiceId)) {
                        String option = NwnConstants.options[j];
                        answerBuilder.append(option);
                    }
                }
            }
            return answerBuilder.toString();
        }
        return "";
    }


    /**
     * Joins the labels of the choices whose is_correct is 1, in list order. Flags at indices 1 and
     * 3 give options[1]+options[3]. Returns null for an empty list and "" when no choice is
     * flagged.
     */
    private String checkCurrentAnswers() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(mChoicesList)) {
            for (int i = 0; i < mChoicesList.size(); i++) {
                int isCorrect = mChoicesList.get(i).getIs_correct();
                if (1 == isCorrect) {
                    String option = NwnConstants.options[i];
                    stringBuilder.append(option);
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Marks each choice the user picked and names it by its index. mChoicesList is cleared
     * first, so a second call does not duplicate the options.
     */
    private void checkChoiceList(AnalysisListBean errorExercise, List<AnalysisChoiceBean> choices) {
        String userAnswer = errorExercise.getUser_answer();
        // Each choice's label comes from its position in the list, so the row at index i shows
        // options[i].
        for (int i = 0; i < choices.size(); i++) {
            if(!TextUtils.isEmpty(userAnswer)){
                // The ids are compared exactly, so a space after a comma prevents a match. Choices
                // are only ever set to chosen here, never cleared.
                String[] split = userAnswer.split(",");
                for(int j=0;j<split.length;j++){
                    String s = split[j];
                    if(s.equals(choices.get(i).getChoice_id())){
                        choices.get(i).setChoosed(true);
                    }
                }
            }
            choices.get(i).setChoiceName(NwnConstants.options[i]);
        }
        mChoicesList.clear();
        mChoicesList.addAll(choices);
        // The adapter reads mChoicesList directly, so this notification is enough to redraw the
        // rows.
        analysisListAdapter.notifyDataSetChanged();
    }

    protected void setTextSize() {
        // The stored size defaults to the MIDDLE size. Half of it is passed to setTextSize, which
        // takes sp, so a stored 32 gives 16sp.
        int font_size = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px);
        int textSize = font_size / 2;
        tvExerciseTitle.setTextSize(textSize);
        tvTotalCostTime.setTextSize(textSize);
        tvTotalcorrentRate.setTextSize(textSize);
        tvQuestionAnalysis.setTextSize(textSize);
        tvCorrentAnswer.setTextSize(textSize);
        tvYourAnswer.setTextSize(textSize);
        tvScoreFrom.setTextSize(textSize);
        tvAnswerDes.setTextSize(textSize);
        tvStem.setTextSize(textSize);
        tvCorrectAnswerDes.setTextSize(textSize);
        tvYourAnswerDes.setTextSize(textSize);
        tvKnowledge.setTextSize(textSize);
        tvAnalysises.setTextSize(textSize);
        tvFormDes.setTextSize(textSize);
        tvAnswerHintDes.setTextSize(textSize);
        // The adapters are refreshed so their rows pick up the new size. The hint and knowledge
        // adapters stay null until showFootData creates them.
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
     * 接收字体大小改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        // Runs on the main thread, so it can update the views directly.
        setTextSize();
    }

}
