/*
 * Shows the analysis page for one question: its number, stem, total score, the user's score, the
 * reference answer and the explanation. newInstance packs the question and its position into the
 * arguments, and initData reads them back to fill the bound views. initListener subscribes to
 * EventBus and onDestroy unsubscribes. In between, every FontSizeChangeEvent resizes all ten text
 * views through setTextSize.
 */
package com.dalrotia.view.fragment.evaluate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.evaluate.ParseAnswerBean;
import com.dalrotia.beans.evaluate.ParseQuestionBean;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SLQAnalysisFragment extends BaseFragment {


    @BindView(R.id.tv_question_des)
    TextView tvQuestionDes;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_total_score_text)
    TextView tvTotalScoreText;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_user_score_text)
    TextView tvUserScoreText;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_reference_version)
    TextView tvReferenceVersion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_parse)
    TextView tvParse;
    @BindView(R.id.tv_parse_content)
    TextView tvParseContent;

    /**
     * Stores the question under "parse_question_list" and its zero-based position under
     * "position", the two keys initData reads back.
     */
    public static Fragment newInstance(ParseQuestionBean parseQuestionBean, int position){
        Bundle bundle = new Bundle();
        bundle.putSerializable("parse_question_list",parseQuestionBean);
        bundle.putInt("position",position);
        Fragment fragment = new SLQAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments or a question bean the views keep their layout defaults; the question
     * number is set as soon as arguments exist.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null){
            int mPosition = arguments.getInt("position");
            // Position is zero-based, so position 0 is shown with the prefix "1.".
            tvQuestionDes.setText((mPosition + 1) + "." +getString(R.string.subject_exercise));
            ParseQuestionBean parseQuestionBean = (ParseQuestionBean) arguments.getSerializable("parse_question_list");
            if (parseQuestionBean!=null){
                String paseNote = parseQuestionBean.getNote();
                String score = parseQuestionBean.getScore();
                String stem = parseQuestionBean.getStem();
                String htmlStem = StringLabelFixUtils.getStem(stem);
                String userScore = parseQuestionBean.getUser_score();
                String explain = parseQuestionBean.getExplain();
                tvTotalScore.setText(""+score);
                // An empty user score is treated as unanswered. Otherwise the user score is
                // compared with the total as exact strings: total "10" with user "10" gets the
                // first colour, and user "8" gets the second.
                if (!TextUtils.isEmpty(userScore)) {
                    if (userScore.equals(score)){
                        tvUserScore.setTextColor(getResources().getColor(R.color.c6494fe));
                    }else {

                        tvUserScore.setTextColor(getResources().getColor(R.color.cfe6464));
                    }
                    tvUserScore.setText(userScore);
                } else {
                    tvUserScore.setTextColor(getResources().getColor(R.color.c8c92ab));
                    tvUserScore.setText(getString(R.string.no_answer));
                }
                // Whether the parse label and content are shown depends only on explain, even
                // though the note is loaded into the same content view further down.
                if (TextUtils.isEmpty(explain)) {
                    tvParse.setVisibility(View.GONE);
                    tvParseContent.setVisibility(View.GONE);
                } else {
                    tvParse.setVisibility(View.VISIBLE);
                    tvParseContent.setVisibility(View.VISIBLE);
                    tvParseContent.setText(explain);
                }
                // Answer fragments are joined in list order with no separator. A null or empty
                // list leaves the builder empty, so an empty string is loaded into the answer
                // view.
                List<ParseAnswerBean> answers = parseQuestionBean.getAnswer();
                StringBuilder htmlParseAnswer = new StringBuilder();
                if (!ListUtils.isEmpty(answers)){
                    for (ParseAnswerBean answer:answers){
                        String answerStr = answer.getAnswer();
                        htmlParseAnswer.append(answerStr);
                    }
                }

                // The stem and the joined answer both go through StringLabelFixUtils.getStem
                // before RichTextUtil renders them; the note is rendered as given.
                RichTextUtil.load(mContext,htmlStem,tvQuestion);
                RichTextUtil.load(mContext, StringLabelFixUtils.getStem(htmlParseAnswer.toString()),tvAnswer);
                RichTextUtil.load(mContext, paseNote,tvParseContent);
            }
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Registers only when not already registered, because EventBus throws if the same subscriber
     * is registered twice; the stored font size is then applied once so the page starts at the
     * chosen size.
     */
    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setTextSize();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_estimate_question_parse_answer;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initListener so the bus stops delivering font events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread because it changes view properties.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFontSize(FontSizeChangeEvent event){
        setTextSize();
    }
    private void setTextSize(){
        // The stored "font" value, or the middle preset when none is stored, is halved and applied
        // in sp: a stored 32 gives 16sp on every text view below.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2;
        tvUserScore.setTextSize(textSize);
        tvAnswer.setTextSize(textSize);
        tvTotalScore.setTextSize(textSize);
        tvQuestion.setTextSize(textSize);
        tvTotalScoreText.setTextSize(textSize);
        tvUserScoreText.setTextSize(textSize);
        tvQuestionDes.setTextSize(textSize);
        tvReferenceVersion.setTextSize(textSize);
        tvParse.setTextSize(textSize);
        tvParseContent.setTextSize(textSize);

    }
}
