/*
 * Shows one question from a paper as a list: the header holds the numbered title and stem, the
 * rows are the answer choices, and the footer holds the submit button and the result analysis.
 * initData reads the question bean and position from the arguments and builds the header, the
 * adapter and the footer in that order. It then applies the stored font size and lets the subclass
 * fill its own views. Tapping a choice toggles it. A single-select question submits on the first
 * tap, other forms wait for the submit button, and either path runs showFooterData, which marks
 * the question done so later taps are ignored.
 */
package com.dalrotia.view.fragment.mypaper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.mypaperlist.MyPaperKnowledgeAdapter;
import com.dalrotia.adapters.mypaperlist.MyPaperListDetailAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMyPaperExerciseFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextView paperDetialTitle, paperDetialStem;
    private MyPaperListDetailAdapter myPaperListDetailAdapter;
    private MyPaperKnowledgeAdapter myPaperKnowledgeAdapter;
    private AnswerHintAdapter answerHintAdapter;
    /**
     * Question form taken from the bean, where 1 means single-select. The default of 1 only holds
     * until initData overwrites it with dataDetail.getForm().
     */
    protected int questionType = 1;
    protected View footerView;

    private TextView tvSubmitAnswer,
            tvTotalCostTime,
            tvTotalCorrectRate,
            tvQuestionAnalysis,
            tvCorrectAnswer,
            tvYourAnswer,
            tvAnswerDes;//footerview用
    private TextView  tvScoreFrom,        //来源
            tvKnowledge,         //知识点
            tvFormDes,
            tvAnalysis,          //解析
            tvCorrectAnswerDes,  //正确答案
            tvYourAnswerDes,  //你的答案
            tvAnswerHintDes;  //答案提示

    private LinearLayout llSubmitAnlysis;
    private RecyclerView errorAnlysis;
    private RecyclerView rvAnswerHint;
    /**
     * Replaced in initData by the bean's own choice list, so toggling a choice changes the bean
     * itself, and getMyAnswer and isDone-based checks see those changes.
     */
    List<MyPaperDataChoices> choices=new ArrayList<>();
    /**
     * Zero-based index of the question in the paper; it is shown one-based in the header title.
     */
    private int mPosition;

    protected MyPaperNoLevelListDataDetail dataDetail;

    @Override
    protected void initData() {
        // Both keys are written by the subclasses' newInstance. The bean must be present, because
        // questionType and choices are read from it straight away.
        dataDetail = (MyPaperNoLevelListDataDetail) getArguments().get("mypaper_exercise_detial");
        mPosition = getArguments().getInt("position");
        questionType = dataDetail.getForm();
        choices = dataDetail.getChoices();
        // Labels each choice by its index, so there must be no more choices than
        // IConstants.options has entries. Index 0 gets options[0], index 1 gets options[1], and so
        // on.
        for (int i = 0; i < choices.size(); i++) {
            choices.get(i).setChoiceName(IConstants.options[i]);
        }
        // The adapter must exist before initFootView runs, because a question that is already done
        // calls setSubmit on it there.
        myPaperListDetailAdapter = new MyPaperListDetailAdapter(R.layout.item_recycle_mypaper_doexercise, choices);
        // The header is built before initTextSize, which resizes paperDetialTitle and
        // paperDetialStem, so those fields are set by then.
        View headerView = addHeadView();//标题
        myPaperListDetailAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(myPaperListDetailAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The footer fields must be filled before initTextSize, which resizes them without null
        // checks.
        initFootView();
        myPaperListDetailAdapter.addFooterView(footerView);
        initTextSize();
        // true asks the subclass to load its content once; font-size changes pass false instead.
        initDefaultView(true);
    }

    protected boolean isSingleSelect() {
        return questionType == 1;
    }

    //创建底部view
    private void initFootView() {
        // Inflated against the list's parent only to resolve layout params, not attached; the
        // adapter adds it as a footer afterwards.
        footerView = getLayoutInflater().inflate(R.layout.fragment_mypaper_analyze_footer, (ViewGroup) recyclerView.getParent(), false);
        tvSubmitAnswer = footerView.findViewById(R.id.tv_submit_answer);
        tvTotalCostTime = footerView.findViewById(R.id.tv_total_time_cost);
        tvTotalCorrectRate = footerView.findViewById(R.id.tv_total_corrent_rate);
        tvQuestionAnalysis = footerView.findViewById(R.id.tv_question_analysis);
        tvAnswerDes = footerView.findViewById(R.id.tv_answer_describle);
        tvCorrectAnswer = footerView.findViewById(R.id.tv_corrent_answer);
        tvYourAnswer = footerView.findViewById(R.id.tv_your_answer);
        errorAnlysis = footerView.findViewById(R.id.rcy_mypaper_question);
        llSubmitAnlysis = footerView.findViewById(R.id.ll_submit_anlysis);
        tvScoreFrom = footerView.findViewById(R.id.tv_score_from);
        tvKnowledge = footerView.findViewById(R.id.tv_knowledge);
        tvFormDes = footerView.findViewById(R.id.tv_form_des);
        tvAnalysis = footerView.findViewById(R.id.tv_analysis_des);
        tvCorrectAnswerDes = footerView.findViewById(R.id.tv_correct_answer_des);
        tvYourAnswerDes = footerView.findViewById(R.id.tv_your_answer_des);
        tvAnswerHintDes = footerView.findViewById(R.id.tv_answer_hint_des);
        rvAnswerHint = footerView.findViewById(R.id.rv_answer_hint);

        //未作答
        if (!dataDetail.isDone()) {
            // Single-select questions hide the button because a tap on a choice already submits;
            // the other forms need the button to finish.
            if(isSingleSelect()){
                tvSubmitAnswer.setVisibility(View.GONE);
            }else{
                tvSubmitAnswer.setVisibility(View.VISIBLE);
            }
        } else {//已作答
            // A bean already marked done opens straight in result mode, with the choices locked
            // and the footer filled.
            myPaperListDetailAdapter.setSubmit(true);
            showFooterData();
        }
        // Submitting with nothing chosen is allowed, and the footer then shows the no-answer text.
        // The refresh redraws the choices in their submitted state.
        tvSubmitAnswer.setOnClickListener(v -> {  //提交答案
            myPaperListDetailAdapter.setSubmit(true);
            showFooterData();
            myPaperListDetailAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Sets done first, which blocks every later toggle in the click listeners. Each call rebuilds
     * the footer text and the nested adapters from the bean.
     */
    private void showFooterData(){
        dataDetail.setDone(true);
        tvSubmitAnswer.setVisibility(View.GONE);
        llSubmitAnlysis.setVisibility(View.VISIBLE);
        tvTotalCostTime.setText(getString(R.string.mypaper_costtime, dataDetail.getDuration() + "s"));
        // Truncates the ratio to a whole percent: 0.756 times 100 is 75.6, which floors to 75 and
        // is shown as 75%.
        int radioRate = (int) Math.floor((dataDetail.getCorrect_radio() * 100));
        tvTotalCorrectRate.setText(getString(R.string.mypaper_corrent_rate, radioRate + "%"));
        String correctAnswer = getCorrectAnswer();
        String myAnswer = getMyAnswer();
        // An empty answer gets the muted color and the no-answer string instead of a comparison.
        if (TextUtils.isEmpty(myAnswer)) {
            tvYourAnswer.setTextColor(getResources().getColor(R.color.c8c92ab));
            tvYourAnswer.setText(getString(R.string.no_answer));
        } else {
            tvYourAnswer.setText(myAnswer);
            // Both strings join option names in list order, so with distinct names they are equal
            // only when the chosen set matches the correct set. For example, if choices 0 and 2
            // are correct but only 0 is chosen, options[0] is compared with options[0]+options[2]
            // and gets the mismatch color.
            if (correctAnswer.equals(myAnswer)) {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.c6494fe));
            } else {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.cfe6464));
            }
        }
        tvCorrectAnswer.setText(correctAnswer);

        List<String> tip = dataDetail.getTip();
        // Vertical scrolling is disabled so the nested list lays out all of its rows inside the
        // footer, leaving the scrolling to the outer list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        if (!ListUtils.isEmpty(tip)) {
            tvAnswerHintDes.setVisibility(View.VISIBLE);
            rvAnswerHint.setLayoutManager(mLinearLayoutManager);
            answerHintAdapter = new AnswerHintAdapter(R.layout.layout_answer_hint_item, tip);
            rvAnswerHint.setAdapter(answerHintAdapter);
            rvAnswerHint.setFocusableInTouchMode(false);
            rvAnswerHint.requestFocus();
        }else{
            tvAnswerHintDes.setVisibility(View.GONE);
        }

        //显示试题解析
        String explanation = dataDetail.getExplanation();
        // The label and the text are shown or hidden together, so an empty explanation leaves no
        // bare heading.
        if (!TextUtils.isEmpty(explanation)) {
            tvAnalysis.setVisibility(View.VISIBLE);
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(explanation), tvQuestionAnalysis, UIUtils.dip2px(22), null);
        } else {
            tvAnalysis.setVisibility(View.GONE);
            tvQuestionAnalysis.setVisibility(View.GONE);
        }
        //来源
        String stem_source = dataDetail.getStem_source();
        // The source line follows the same rule: its label and its text are hidden together when
        // the source is empty.
        if (!TextUtils.isEmpty(stem_source)) {
            tvFormDes.setVisibility(View.VISIBLE);
            tvScoreFrom.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(stem_source), tvScoreFrom, UIUtils.dip2px(22), null);
        } else {
            tvFormDes.setVisibility(View.GONE);
            tvScoreFrom.setVisibility(View.GONE);
        }
        //知识点解析
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        errorAnlysis.setLayoutManager(linearLayoutManager);
        List<MyPaperErrorAnalysisData> subject = dataDetail.getSubject();
        // The knowledge list shows only when the first entry has a first_name. If that entry lacks
        // one, the whole list stays hidden even if later entries have names.
        if (!ListUtils.isEmpty(subject)) {
            errorAnlysis.setVisibility(View.VISIBLE);
            tvKnowledge.setVisibility(View.VISIBLE);
            MyPaperErrorAnalysisData myPaperErrorAnalysisData = subject.get(0);
            String first_name = myPaperErrorAnalysisData.getFirst_name();
            if (!TextUtils.isEmpty(first_name)) {
                tvKnowledge.setVisibility(View.VISIBLE);
                myPaperKnowledgeAdapter = new MyPaperKnowledgeAdapter(R.layout.layout_mypaper_analysis_point, subject);
                errorAnlysis.setAdapter(myPaperKnowledgeAdapter);
                errorAnlysis.setFocusableInTouchMode(false);
                errorAnlysis.requestFocus();
            } else {
                errorAnlysis.setVisibility(View.GONE);
                tvKnowledge.setVisibility(View.GONE);
            }

        } else {
            errorAnlysis.setVisibility(View.GONE);
            tvKnowledge.setVisibility(View.GONE);
        }
    }
    /**
     * Halves the stored font value, defaulting to the medium size, and passes the result as the
     * text size; a stored 36 gives 18. Subclasses extend this to size their own views.
     */
    protected void initTextSize() {
        int fontsize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;

        tvAnswerDes.setTextSize(fontsize);
        tvTotalCostTime.setTextSize(fontsize);
        tvSubmitAnswer.setTextSize(fontsize);
        tvTotalCorrectRate.setTextSize(fontsize);
        tvQuestionAnalysis.setTextSize(fontsize);
        tvCorrectAnswer.setTextSize(fontsize);
        tvYourAnswer.setTextSize(fontsize);

        tvScoreFrom.setTextSize(fontsize);
        paperDetialStem.setTextSize(fontsize);
        paperDetialTitle.setTextSize(fontsize);
        tvCorrectAnswerDes.setTextSize(fontsize);

        tvKnowledge.setTextSize(fontsize);
        tvAnalysis.setTextSize(fontsize);
        tvYourAnswerDes.setTextSize(fontsize);
        tvAnswerHintDes.setTextSize(fontsize);

        // The hint and knowledge adapters are created only in showFooterData, so they stay null
        // until the question has been answered once.
        if (myPaperListDetailAdapter != null) {
            myPaperListDetailAdapter.notifyDataSetChanged();
        }
        if(answerHintAdapter!=null){
            answerHintAdapter.notifyDataSetChanged();
        }
        if (myPaperKnowledgeAdapter != null) {
            myPaperKnowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the names of every choice flagged is_correct == 1, in list order. The result is empty
     * if none are flagged.
     */
    private String getCorrectAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        for (MyPaperDataChoices dataChoices : choices) {
            if (dataChoices.getIs_correct() == 1) {
                stringBuilder.append(dataChoices.getChoiceName());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Walks the choices in the same order, picking the selected ones; an empty result means
     * nothing was chosen.
     */
    private String getMyAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        for (MyPaperDataChoices dataChoices : choices) {
            if (dataChoices.isChoosed()) {
                stringBuilder.append(dataChoices.getChoiceName());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 顶部view
     */
    private View addHeadView() {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_mypaper_exercise_detial, (ViewGroup) recyclerView.getParent(), false);
        paperDetialTitle = inflate.findViewById(R.id.tv_mypaper_exercise_title);
        // Prefixes the one-based number, so position 0 gives "1." plus the type label. Form 6 and
        // any unlisted value leave the title text as the layout has it.
        switch (questionType) {
            case 1:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.single_option_exercise));
                break;
            case 2:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.indefinite_option_exercise));
                break;
            case 3:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.true_or_false_question));
                break;
            case 4:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.subject_exercise));
                break;
            case 5:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.multi_option_exercise));
                break;
            case 7:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.fill_blanks_question));
                break;
            case 8:
                paperDetialTitle.setText((mPosition + 1) + "." + getString(R.string.connection_question));
                break;
            default:
                break;
        }
        paperDetialStem = inflate.findViewById(R.id.tv_mypaper_detial_stem);
        String questionContent = dataDetail.getStem();
        // The stem is loaded as rich text into the header view that initTextSize resizes later.
        RichTextUtil.load(mContext, questionContent, paperDetialStem);

        return inflate;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so events are received for the whole fragment
        // lifetime rather than only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        // The position is used directly as an index into choices. A choice can be toggled any
        // number of times until the question is done. A single-select question is submitted on its
        // first toggle, so it ends with exactly one chosen choice.
        myPaperListDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!dataDetail.isDone()) {
                MyPaperDataChoices outerDataChoices = choices.get(position);
                if (outerDataChoices.isChoosed()) {
                    outerDataChoices.setChoosed(false);
                } else {
                    outerDataChoices.setChoosed(true);
                }
                //选完为单选，数据通知
                if(isSingleSelect()){
                    myPaperListDetailAdapter.setSubmit(true);
                    showFooterData();
                }
                myPaperListDetailAdapter.notifyDataSetChanged();
            }
        });
        // Clicks on child views inside a row get the same toggle-and-submit handling as a tap on
        // the row itself.
        myPaperListDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!dataDetail.isDone()) {
                MyPaperDataChoices outerDataChoices = choices.get(position);
                if (outerDataChoices.isChoosed()) {
                    outerDataChoices.setChoosed(false);
                } else {
                    outerDataChoices.setChoosed(true);
                }
                //选完为单选，数据通知
                if(isSingleSelect()){
                    myPaperListDetailAdapter.setSubmit(true);
                    showFooterData();
                }
                myPaperListDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        initTextSize();
        initDefaultView(false);
    }

    /**
     * Returns true for the fragment that shows material text and false for the plain question
     * fragment.
     */
    protected abstract boolean isMaterial();

    /**
     * Called with true once from initData after the base views are set up, and with false on each
     * font-size change.
     */
    public abstract void initDefaultView(boolean showContentOrNot);
}
