/*
 * Shows one searched question as a scrolling list: a header with the question type and stem, one
 * row per answer choice, and a footer with the correct answer, the user's answer, source, time,
 * correct rate, explanation, hints, knowledge points and a satisfied/unsatisfied prompt. initView
 * builds the adapter, header and footer and sizes the text. initData reads a SearchResultBean from
 * the "search_results" argument and fills them, and initListener wires the clicks, so both need
 * initView to have run first. Content clicks post a DoExerciseEvent through sendEvent, and font
 * changes arrive over EventBus and reapply setTextSize. Subclasses supply getLayout and may add
 * views.
 */
package com.dalrotia.view.fragment.searchresult;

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

import com.dalrotia.adapters.searchresult.AnswerHintAdapter;
import com.dalrotia.adapters.searchresult.SearchResultAdapter;
import com.dalrotia.adapters.searchresult.SearchResultKnowledgeAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.searchresult.ChoicesBean;
import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.beans.searchresult.SubjectBean;
import com.dalrotia.constants.IConstants;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public abstract class BaseSearchResultFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    /**
     * Both are inflated in initView and handed to the adapter, which places them before and after
     * the choice rows; every footer field below is looked up inside footerView.
     */
    protected View headerView, footerView;
    private TextView paperDetialTitle, paperDetialStem;
    /**
     * Loaded from the fragment arguments in initData; the feedback buttons write the chosen
     * verdict back into this same object.
     */
    protected SearchResultBean searchResultBean;

    /**
     * Backs searchResultAdapter. It is refilled in checkChoiceList. A choice's index also
     * picks its letter from IConstants.options.
     */
    public List<ChoicesBean> mChoicesList = new ArrayList<>();

    private TextView tvAnswerDes, tvSubmitAnswer, tvTotalCostTime, tvTotalcorrentRate;
    private TextView tvQuestionAnalysis, tvCurrentAnswer, tvYourAnswer, tvScoreFrom, tvKnowledge, tvFormDes;
    private TextView tvAnalysises;
    private TextView tvCorrectAnswerDes, tvYourAnswerDes;
    private SearchResultAdapter searchResultAdapter;
    private SearchResultKnowledgeAdapter searchResultKnowledgeAdapter;
    private RecyclerView errorAnlysis;
    private LinearLayout llSubmitAnlysis;
    private RelativeLayout rlSearchResult, rlSearchResultMsg;
    private ImageView ivUnseclect, ivSeclect;
    private TextView tvEureka, tvUneureka;

    /**
     * Values of feedBackType; any other value leaves the feedback prompt visible in initListener.
     */
    public static final int SATISFACTION = 1; //满意
    public static final int UNSATISFACTION = 0; //不满意
    //答题提示
    private TextView tvAnswerHintDes;
    private RecyclerView rvAnswerHint;
    private AnswerHintAdapter answerHintAdapter;

    /**
     * imageId and questionId identify the result in the feedback request; feedBackType decides
     * whether the prompt or a verdict label is shown at start.
     */
    private String imageId;
    private String questionId;
    private int feedBackType;

    @Override
    protected void initData() {
        searchResultBean = (SearchResultBean) getArguments().getSerializable("search_results");
        // When the argument is missing nothing is filled, and the header and footer keep their
        // layout defaults.
        if (searchResultBean != null) {
            imageId = searchResultBean.getImage_id();
            questionId = searchResultBean.getQuestion_id();
            feedBackType = searchResultBean.getFeedBackType();
            String name = searchResultBean.getName();
            String stem = searchResultBean.getStem();
            List<ChoicesBean> choices = searchResultBean.getChoices();

            // Choices must be marked and loaded before showFootData, because checkCorrentAnswers
            // and checkAnswers read mChoicesList to turn choice ids into letters.
            checkChoiceList(searchResultBean, choices);

            // A name X is shown as 【X题】.
            paperDetialTitle.setText("【" + name + "题】");
            RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem), paperDetialStem);
            //footer数据
            showFootData(searchResultBean);

        }
    }

    @Override
    protected void initListener() {
        // The check stops a second call from registering this instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The stem, the choice rows, the whole footer and the explanation all post the same event.
        this.paperDetialStem.setOnClickListener((v) -> {
            sendEvent();
        });
        this.searchResultAdapter.setOnItemClickListener(((adapter, view, position) -> {
            sendEvent();
        }));
        this.footerView.setOnClickListener((v) -> {
            sendEvent();
        });
        this.tvQuestionAnalysis.setOnClickListener(v -> {
            sendEvent();
        });

        //是否准确
        if (feedBackType == UNSATISFACTION) { //不满意
            tvUneureka.setVisibility(View.VISIBLE);
            rlSearchResultMsg.setVisibility(View.GONE);
        } else if (SATISFACTION == feedBackType) {//满意
            tvEureka.setVisibility(View.VISIBLE);
            rlSearchResultMsg.setVisibility(View.GONE);
        }

        // Choosing a verdict updates the bean, swaps the prompt for its label and reports it to
        // the server; the other button does the same with the opposite value.
        this.ivSeclect.setOnClickListener(view -> {
            searchResultBean.setFeedBackType(SATISFACTION);
            rlSearchResultMsg.setVisibility(View.GONE);
            tvEureka.setVisibility(View.VISIBLE);
            satisfactionDegree(SATISFACTION);
        });

        this.ivUnseclect.setOnClickListener(view -> {
            searchResultBean.setFeedBackType(UNSATISFACTION);
            rlSearchResultMsg.setVisibility(View.GONE);
            tvUneureka.setVisibility(View.VISIBLE);
            satisfactionDegree(UNSATISFACTION);
        });
    }

    // 反馈理想结果
    private void satisfactionDegree(int satisfactionDegree) {
        // Sends the logged-in user id, imageId, questionId and the verdict. Success does nothing
        // and failure falls back to SimpleCallBackA's handling, so the label stays shown even if
        // the request fails.
        callEnqueue(getPelvavexApi().postSearchResult(LoginUtils.getLoginUserId(), imageId, questionId, satisfactionDegree), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {

            }

            @Override
            public void onFailed(int code, String errorInfo) {
                super.onFailed(code, errorInfo);
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter holds mChoicesList itself, so checkChoiceList updates the rows by refilling
        // that list and notifying.
        searchResultAdapter = new SearchResultAdapter(R.layout.item_recycle_mypaper_doexercise, mChoicesList);
        recyclerview.setAdapter(searchResultAdapter);

        initHeaderView();
        initFootView();

        // setTextSize touches header and footer views, so it must come after initHeaderView and
        // initFootView.
        setTextSize();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        EventBus.getDefault().unregister(this);
    }

    // 初始化footview数据
    private void initFootView() {
        // The list's parent supplies layout params without attaching the view; addFooterView does
        // the attaching.
        footerView = getLayoutInflater().inflate(R.layout.fragment_mypaper_analyze_footer, (ViewGroup) recyclerview.getParent(), false);
        searchResultAdapter.addFooterView(footerView);

        tvAnswerDes = (TextView) footerView.findViewById(R.id.tv_answer_describle);
        tvSubmitAnswer = (TextView) footerView.findViewById(R.id.tv_submit_answer);
        tvTotalCostTime = (TextView) footerView.findViewById(R.id.tv_total_time_cost);
        tvTotalcorrentRate = (TextView) footerView.findViewById(R.id.tv_total_corrent_rate);
        tvQuestionAnalysis = (TextView) footerView.findViewById(R.id.tv_question_analysis);
        tvCurrentAnswer = (TextView) footerView.findViewById(R.id.tv_corrent_answer);
        tvYourAnswer = (TextView) footerView.findViewById(R.id.tv_your_answer);
        errorAnlysis = (RecyclerView) footerView.findViewById(R.id.rcy_mypaper_question);
        llSubmitAnlysis = (LinearLayout) footerView.findViewById(R.id.ll_submit_anlysis);
        tvScoreFrom = (TextView) footerView.findViewById(R.id.tv_score_from);
        tvKnowledge = (TextView) footerView.findViewById(R.id.tv_knowledge);
        tvFormDes = (TextView) footerView.findViewById(R.id.tv_form_des);
        tvAnalysises = (TextView) footerView.findViewById(R.id.tv_analysis_des);
        tvCorrectAnswerDes = (TextView) footerView.findViewById(R.id.tv_correct_answer_des);
        tvYourAnswerDes = (TextView) footerView.findViewById(R.id.tv_your_answer_des);
        rlSearchResult = (RelativeLayout) footerView.findViewById(R.id.rl_search_result);
        rlSearchResultMsg = (RelativeLayout) footerView.findViewById(R.id.rl_search_result_msg);
        ivUnseclect = (ImageView) footerView.findViewById(R.id.iv_unseclect);
        ivSeclect = (ImageView) footerView.findViewById(R.id.iv_seclect);
        tvEureka = (TextView) footerView.findViewById(R.id.tv_eureka);
        tvUneureka = (TextView) footerView.findViewById(R.id.tv_uneureka);

        //答题提示
        tvAnswerHintDes= (TextView) footerView.findViewById(R.id.tv_answer_hint_des);
        rvAnswerHint= (RecyclerView) footerView.findViewById(R.id.rv_answer_hint);

        //隐藏提交答案
        tvSubmitAnswer.setVisibility(View.GONE);
        llSubmitAnlysis.setVisibility(View.VISIBLE);
        rlSearchResult.setVisibility(View.VISIBLE);

    }

    // 初始化HeaderView
    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.fragment_mypaper_exercise_detial, (ViewGroup) recyclerview.getParent(), false);
        searchResultAdapter.addHeaderView(headerView);
        paperDetialTitle = (TextView) headerView.findViewById(R.id.tv_mypaper_exercise_title);
        paperDetialStem = (TextView) headerView.findViewById(R.id.tv_mypaper_detial_stem);
    }

    // 根据数据展示界面
    private void showFootData(SearchResultBean errorExercise) {
        String explanation = errorExercise.getExplanation();
        String duration = errorExercise.getDuration();
        float correctRadio = errorExercise.getCorrect_radio();
        // The result is null when there are no choices; the user answer is then "" too, so the
        // empty branch runs and equals is never reached.
        String correntAnswer = checkCorrentAnswers();
        String userAnswer = errorExercise.getUser_answer();
        String answer = checkAnswers(userAnswer);
        String stemSource = errorExercise.getStem_source();
        List<String> tip = errorExercise.getTip(); //答题提示
        boolean question_done = errorExercise.getQuestion_done();

        tvCurrentAnswer.setText(correntAnswer);
        // An empty answer shows the no_answer text if the question was done, or a dash if not. A
        // non-empty answer is colored by whether it matches; both strings are built in choice
        // order, so "12,15" and "15,12" give the same letters.
        if (TextUtils.isEmpty(answer)) {
            tvYourAnswer.setTextColor(getResources().getColor(R.color.c8c92ab));
            if (question_done) {
                tvYourAnswer.setText(getString(R.string.no_answer));
            } else {
                tvYourAnswer.setText("—");
            }
        } else {
            tvYourAnswer.setText(answer);
            if (correntAnswer.equals(answer)) {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.c6494fe));
            } else {
                tvYourAnswer.setTextColor(getResources().getColor(R.color.cfb6d71));
            }
        }

        //设置来源
        if (!TextUtils.isEmpty(stemSource)) {
            tvFormDes.setVisibility(View.VISIBLE);
            tvScoreFrom.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext,
                    StringLabelFixUtils.getStem(stemSource), tvScoreFrom, UIUtils.dip2px(22), null);
        } else {
            tvScoreFrom.setVisibility(View.GONE);
            tvFormDes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(duration)) {
            // For example, duration "12" is shown as "12s" inside the mypaper_costtime format, and
            // an empty or null duration is shown as a dash.
            tvTotalCostTime.setText(getString(R.string.mypaper_costtime, duration + "s"));
        } else {
            tvTotalCostTime.setText(getString(R.string.mypaper_costtime, "—"));
        }
        // Rounds down: 0.756 becomes 75.6, then 75, shown as "75%".
        int radioRate = (int) Math.floor(correctRadio * 100);

        tvTotalcorrentRate.setText(getString(R.string.mypaper_corrent_rate, radioRate + "%"));

        //判断是否有解析

        if (!TextUtils.isEmpty(explanation)) {
            tvAnalysises.setVisibility(View.VISIBLE);
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
            RichTextUtil.load_matchHeight(mContext,
                    StringLabelFixUtils.getStem(explanation), tvQuestionAnalysis, UIUtils.dip2px(22), null);
        } else {
            tvAnalysises.setVisibility(View.GONE);
            tvQuestionAnalysis.setVisibility(View.GONE);
        }
        //答题提示
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The hint label and list show only when tips exist; the adapter is created only here, so
        // answerHintAdapter stays null otherwise and setTextSize skips it.
        if (!ListUtils.isEmpty(tip)) {
            tvAnswerHintDes.setVisibility(View.VISIBLE);
            rvAnswerHint.setLayoutManager(mLinearLayoutManager);
            answerHintAdapter = new AnswerHintAdapter(R.layout.layout_answer_hint_item,tip);
            rvAnswerHint.setAdapter(answerHintAdapter);
            answerHintAdapter.setOnItemClickListener(((adapter, view, position) -> {
                sendEvent();
            }));
        }else {
            tvAnswerHintDes.setVisibility(View.GONE);
        }

        //考点
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        errorAnlysis.setLayoutManager(linearLayoutManager);
        List<SubjectBean> subject = errorExercise.getSubject();
        // Knowledge points follow the same rule: a null or empty list hides the label and creates
        // no adapter.
        if (subject != null && subject.size() > 0) {
            tvKnowledge.setVisibility(View.VISIBLE);
            searchResultKnowledgeAdapter = new SearchResultKnowledgeAdapter(R.layout.layout_mypaper_analysis_point, subject);
            errorAnlysis.setAdapter(searchResultKnowledgeAdapter);
            errorAnlysis.setFocusableInTouchMode(false);
            errorAnlysis.requestFocus();
            searchResultKnowledgeAdapter.setOnItemClickListener(((adapter, view, position) -> {
                sendEvent();
            }));
        } else {
            tvKnowledge.setVisibility(View.GONE);
        }
    }

    // 展示你所选的答案
    private String checkAnswers(String userAnswer) {
        StringBuilder answerBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userAnswer)) {
            String[] split = userAnswer.split(",");
            for (int j = 0; j < mChoicesList.size(); j++) {
                for (int i = 0; i < split.length; i++) {
                    String answer = split[i];
                    String choiceId = mChoicesList.get(j).getChoice_id();
                    if (answer.equals(choiceId)) {
                        String option = IConstants.options[j];
                        answerBuilder.append(option);
                    }
                }
            }
            return answerBuilder.toString();
        }
        return "";
    }

    // 获取正确答案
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


    // 将该题数据初始化到选项列表
    private void checkChoiceList(SearchResultBean errorExercise, List<ChoicesBean> choices) {
        String userAnswer = errorExercise.getUser_answer();
        for (int i = 0; i < choices.size(); i++) {
            if (!TextUtils.isEmpty(userAnswer)) {
                String[] userAnswerSplit = userAnswer.split(",");
                for (int j = 0; j < userAnswerSplit.length; j++) {
                    String answer = userAnswerSplit[j];
                    if (answer.equals(choices.get(i).getChoice_id())) {
                        choices.get(i).setChoiced(true);
                    }
                }
            }
            choices.get(i).setChoiceName(IConstants.options[i]);
        }
        mChoicesList.clear();
        mChoicesList.addAll(choices);
        // Needed because the adapter reads mChoicesList directly and is not told about the refill
        // otherwise.
        searchResultAdapter.notifyDataSetChanged();
    }

    protected void sendEvent() {
        DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
        // Every listener in this class sends type 0.
        doExerciseEvent.type = 0;
        EventBus.getDefault().post(doExerciseEvent);
    }

    protected void setTextSize() {
        // The stored size is halved by integer division, so 33 becomes 16; with nothing stored,
        // MIDDLE's size_px is halved. The int overload of setTextSize uses sp units.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvTotalCostTime.setTextSize(textSize);
        tvSubmitAnswer.setTextSize(textSize);
        tvTotalcorrentRate.setTextSize(textSize);
        tvQuestionAnalysis.setTextSize(textSize);
        tvAnalysises.setTextSize(textSize);
        tvFormDes.setTextSize(textSize);
        tvCurrentAnswer.setTextSize(textSize);
        tvYourAnswer.setTextSize(textSize);
        tvScoreFrom.setTextSize(textSize);
        paperDetialStem.setTextSize(textSize);
        paperDetialTitle.setTextSize(textSize);
        tvCorrectAnswerDes.setTextSize(textSize);
        tvYourAnswerDes.setTextSize(textSize);
        tvKnowledge.setTextSize(textSize);
        tvAnswerDes.setTextSize(textSize);
        tvAnswerHintDes.setTextSize(textSize);
        // Rows are rebound so the adapters' item views pick up the size. The null checks matter
        // because the hint and knowledge adapters exist only when their data was present, and the
        // first call comes from initView, before any data.
        if (searchResultAdapter != null) {
            searchResultAdapter.notifyDataSetChanged();
        }
        if (answerHintAdapter!=null){
            answerHintAdapter.notifyDataSetChanged();
        }
        if (searchResultKnowledgeAdapter != null) {
            searchResultKnowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        setTextSize();
    }
}
