/*
 * Shows one wrongly answered question from an exercise record: a header with the question type and
 * rich-text stem, the list of choices, and a footer with the correct and user answers, time spent,
 * correct rate, source, hints, explanation and knowledge points. initView sets up the list,
 * inflates the header and footer and caches their child views. initData then reads the question
 * from the arguments, marks the chosen options into mChoicesList and fills the footer.
 * initListener registers with EventBus and applies the saved font size. initData and initListener
 * both use the views cached by initView, so it must run first. A FontSizeChangeEvent reapplies the
 * font size to the cached text views.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.exerciserecord.ErrorRecordDetialAdapter;
import com.dalrotia.adapters.mypaperlist.MyPaperKnowledgeAdapter;
import com.dalrotia.adapters.searchresult.AnswerHintAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordListBean;
import com.dalrotia.beans.exerciserecord.ErrorRecordChoiceBean;
import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;
import com.dalrotia.constants.IConstants;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract: subclasses only supply the layout, which must contain a RecyclerView with id
 * recyclerView.
 */
public abstract class BaseErrorRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private RecyclerView errorAnlysis;
    private RecyclerView rvAnswerHint;
    private LinearLayout llSubmitAnlysis;
    /**
     * The same list instance is handed to errorRecordDetialAdapter in initView, so it is refilled
     * in place with clear/addAll rather than replaced. Without that, the adapter would keep
     * showing the old list.
     */
    public List<ErrorRecordChoiceBean> mChoicesList = new ArrayList<>();//选项
    private RelativeLayout rlSearchResult;
    private RelativeLayout rlSearchResultMsg;
    private TextView tvAnswerHintDes;

    /**
     * Question read from the "error_record" argument. It stays null if none was passed, and then
     * nothing is filled in.
     */
    protected ErrorExerciseRecordListBean errorExercise;
    private TextView tvSubmitAnswer;
    private TextView tvTotalCostTime;
    private TextView tvAnswerDes;
    private TextView tvTotalcorrentRate;
    private TextView tvQuestionAnalysis;
    private TextView tvCurrentAnswer;
    private TextView tvYourAnswer;
    protected View footerView;
    private TextView tvKnowledge;
    protected View headerView;
    private TextView paperDetialTitle;
    private TextView tvYourAnswerDes;
    private TextView tvScoreFrom;
    private TextView paperDetialStem;
    private TextView tvAnalysises;
    private TextView tvCorrectAnswerDes;
    private TextView tvFormDes;
    private MyPaperKnowledgeAdapter myPaperKnowledgeAdapter;
    private ErrorRecordDetialAdapter errorRecordDetialAdapter;
    private ImageView ivUnseclect;
    private ImageView ivSeclect;
    private TextView tvEureka;
    private TextView tvUneureka;
    private AnswerHintAdapter answerHintAdapter;

    @Override
    protected void initData() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        errorExercise = (ErrorExerciseRecordListBean) getArguments().getSerializable("error_record");
        if (errorExercise != null) {
            String name = errorExercise.getName();
            String stem = errorExercise.getStem();
            List<ErrorRecordChoiceBean> choices = errorExercise.getChoices();
            // With no choices, mChoicesList stays empty. showFootData then gets null for the
            // correct answer and "" for the user answer.
            if (!ListUtils.isEmpty(choices)) {
                // This must run before showFootData, because the two answer strings are built from
                // mChoicesList, which only this call fills.
                checkChoiceList(errorExercise, choices);
            }
            // For example, a name of X gives the title 【X题】.
            paperDetialTitle.setText("【" + name + "题】");
            RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem), paperDetialStem);
            showFootData(errorExercise);
        }
    }

    @Override
    protected void initListener() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initListener from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sizes the footer and header text views, so initView must already have looked them up.
        setTextSize();
        // Both icons hide the message row; this one shows tvEureka and the other shows tvUneureka.
        ivSeclect.setOnClickListener(v -> {
            rlSearchResultMsg.setVisibility(View.GONE);
            tvEureka.setVisibility(View.VISIBLE);
        });
        ivUnseclect.setOnClickListener(v -> {
            rlSearchResultMsg.setVisibility(View.GONE);
            tvUneureka.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        errorRecordDetialAdapter = new ErrorRecordDetialAdapter(R.layout.item_recycle_mypaper_doexercise, mChoicesList);
        recyclerview.setAdapter(errorRecordDetialAdapter);
        // The header is added before the footer. Both need errorRecordDetialAdapter, which is
        // created just above.
        initHeaderView();
        initFootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        EventBus.getDefault().unregister(this);
    }

    private void initFootView() {
        // Passing the list's parent with attachToRoot false gives the footer layout params without
        // adding it to that parent; the adapter adds it instead.
        footerView = getLayoutInflater().inflate(R.layout.fragment_mypaper_analyze_footer, (ViewGroup) recyclerview.getParent(), false);
        errorRecordDetialAdapter.addFooterView(footerView);
        tvSubmitAnswer = footerView.findViewById(R.id.tv_submit_answer);
        tvTotalCostTime = footerView.findViewById(R.id.tv_total_time_cost);
        tvAnswerDes = footerView.findViewById(R.id.tv_answer_describle);
        tvTotalcorrentRate = footerView.findViewById(R.id.tv_total_corrent_rate);
        tvQuestionAnalysis = footerView.findViewById(R.id.tv_question_analysis);
        tvCurrentAnswer = footerView.findViewById(R.id.tv_corrent_answer);
        tvYourAnswer = footerView.findViewById(R.id.tv_your_answer);
        errorAnlysis = footerView.findViewById(R.id.rcy_mypaper_question);
        llSubmitAnlysis = footerView.findViewById(R.id.ll_submit_anlysis);
        tvScoreFrom = footerView.findViewById(R.id.tv_score_from);
        tvKnowledge = footerView.findViewById(R.id.tv_knowledge);
        tvFormDes = footerView.findViewById(R.id.tv_form_des);
        tvAnalysises = footerView.findViewById(R.id.tv_analysis_des);
        tvCorrectAnswerDes = footerView.findViewById(R.id.tv_correct_answer_des);
        tvYourAnswerDes = footerView.findViewById(R.id.tv_your_answer_des);
        rlSearchResult = footerView.findViewById(R.id.rl_search_result);
        rlSearchResultMsg = footerView.findViewById(R.id.rl_search_result_msg);
        ivUnseclect = footerView.findViewById(R.id.iv_unseclect);
        ivSeclect = footerView.findViewById(R.id.iv_seclect);
        tvEureka = footerView.findViewById(R.id.tv_eureka);
        tvUneureka = footerView.findViewById(R.id.tv_uneureka);
        tvAnswerHintDes = footerView.findViewById(R.id.tv_answer_hint_des);
        rvAnswerHint = footerView.findViewById(R.id.rv_answer_hint);
        // In this screen the footer shows the finished analysis, not the submit button.
        tvSubmitAnswer.setVisibility(View.GONE);
        llSubmitAnlysis.setVisibility(View.VISIBLE);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.fragment_mypaper_exercise_detial, (ViewGroup) recyclerview.getParent(), false);
        errorRecordDetialAdapter.addHeaderView(headerView);
        paperDetialTitle = headerView.findViewById(R.id.tv_mypaper_exercise_title);
        paperDetialStem = headerView.findViewById(R.id.tv_mypaper_detial_stem);
    }

    /**
     * Fills the footer from the question. Each optional section (hints, source, explanation,
     * knowledge points) is shown with its label only when its data is non-empty, and hidden
     * otherwise.
     */
    private void showFootData(ErrorExerciseRecordListBean errorExercise) {
        String explanation = errorExercise.getExplanation();
        String duration = errorExercise.getDuration();
        float correctRadio = errorExercise.getCorrect_radio();
        String correntAnswer = checkCorrentAnswers();
        String userAnswer = checkAnswers(errorExercise.getUser_answer());
        String stemSource = errorExercise.getStem_source();
        List<String> tip = errorExercise.getTip();
        tvCurrentAnswer.setText(correntAnswer);
        tvYourAnswer.setText(userAnswer);
        // Vertical scrolling is turned off because this list sits inside the outer list's footer,
        // and the outer list scrolls. A second, separate manager is built below, since a
        // LayoutManager can be attached to only one RecyclerView.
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
        } else {
            tvAnswerHintDes.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(stemSource)) {
            tvFormDes.setVisibility(View.VISIBLE);
            tvScoreFrom.setVisibility(View.VISIBLE);
            // The source is rich text, rendered through StringLabelFixUtils.getStem. The 22dp
            // value is converted to pixels before it is passed.
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(stemSource), tvScoreFrom, UIUtils.dip2px(22f), null);
        } else {
            tvScoreFrom.setVisibility(View.GONE);
            tvFormDes.setVisibility(View.GONE);
        }
        // The rate is a fraction that is floored to a whole percent. For example, 0.756 becomes
        // 75.6, floors to 75 and shows as "75%".
        int radioRate = (int) Math.floor(correctRadio * 100);
        tvTotalCostTime.setText(getString(R.string.mypaper_costtime, duration + "s"));
        tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate, radioRate + "%"));

        if (!TextUtils.isEmpty(explanation)) {
            tvAnalysises.setVisibility(View.VISIBLE);
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(explanation), tvQuestionAnalysis, UIUtils.dip2px(22f), null);
        } else {
            tvAnalysises.setVisibility(View.GONE);
            tvQuestionAnalysis.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        errorAnlysis.setLayoutManager(linearLayoutManager);
        List<MyPaperErrorAnalysisData> subject = errorExercise.getSubject();
        // The knowledge adapter is only created when there are subjects, so
        // myPaperKnowledgeAdapter can stay null. setTextSize checks for that.
        if (subject != null && subject.size() > 0) {
            tvKnowledge.setVisibility(View.VISIBLE);
            myPaperKnowledgeAdapter = new MyPaperKnowledgeAdapter(R.layout.layout_mypaper_analysis_point, subject);
            errorAnlysis.setAdapter(myPaperKnowledgeAdapter);
            errorAnlysis.setFocusableInTouchMode(false);
            errorAnlysis.requestFocus();
        } else {
            tvKnowledge.setVisibility(View.GONE);
        }
    }
    /*
     * 处理用户答案
     * */

    private String checkAnswers(String userAnswer) {
        StringBuilder answerBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userAnswer)) {
            String[] split = userAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                String userAnswerId = split[i];
                for (int j = 0; j < mChoicesList.size(); j++) {
                    String choiceId = mChoicesList.get(j).getChoice_id();
                    if (userAnswerId.equals(choiceId)) {
                        String option = IConstants.options[j];
                        answerBuilder.append(option);
                    }
                }
            }
            return answerBuilder.toString();
        }
        return "";
    }


    /*
     *处理正确答案
     * */
    private String checkCorrentAnswers() {
        StringBuilder stringBuilder = new StringBuilder();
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

    /*
     *标记用户选中的选项并设置选项名
     * */
    private void checkChoiceList(ErrorExerciseRecordListBean errorExercise, List<ErrorRecordChoiceBean> choices) {
        String userAnswer = errorExercise.getUser_answer();
        for (int i = 0; i < choices.size(); i++) {
            // The user answer is split again for every choice. An empty answer marks nothing but
            // still names every choice.
            if (!TextUtils.isEmpty(userAnswer)) {
                String[] userAnswerSplit = userAnswer.split(",");
                for (int j = 0; j < userAnswerSplit.length; j++) {
                    String answer = userAnswerSplit[j];
                    if (answer.equals(choices.get(i).getChoice_id())) {
                        choices.get(i).setChoosed(true);
                    }
                }
            }
            choices.get(i).setChoiceName(IConstants.options[i]);
        }
        mChoicesList.clear();
        mChoicesList.addAll(choices);
        errorRecordDetialAdapter.notifyDataSetChanged();
    }

    protected void setTextSize() {
        // The stored value is halved and applied in sp units. For example, a stored 32 gives 16sp.
        // The default comes from FontSizeDialog's middle size.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvTotalCostTime.setTextSize(textSize);
        tvSubmitAnswer.setTextSize(textSize);
        tvTotalcorrentRate.setTextSize(textSize);
        tvQuestionAnalysis.setTextSize(textSize);
        tvCurrentAnswer.setTextSize(textSize);
        tvYourAnswer.setTextSize(textSize);
        tvScoreFrom.setTextSize(textSize);
        paperDetialStem.setTextSize(textSize);
        paperDetialTitle.setTextSize(textSize);
        tvCorrectAnswerDes.setTextSize(textSize);
        tvYourAnswerDes.setTextSize(textSize);
        tvAnalysises.setTextSize(textSize);
        tvFormDes.setTextSize(textSize);
        tvKnowledge.setTextSize(textSize);
        tvAnswerDes.setTextSize(textSize);
        tvAnswerHintDes.setTextSize(textSize);
        // The adapters are notified so their existing rows rebind. The null checks cover adapters
        // that were never created, such as the hint and knowledge adapters when their data was
        // empty.
        if (errorRecordDetialAdapter != null) {
            errorRecordDetialAdapter.notifyDataSetChanged();
        }
        if (answerHintAdapter != null) {
            answerHintAdapter.notifyDataSetChanged();
        }
        if (myPaperKnowledgeAdapter != null) {
            myPaperKnowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, because setTextSize touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        setTextSize();
    }


}
