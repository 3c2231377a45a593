/*
 * Shows one question page where the user enters a self-assessed score. The question stem and
 * reference answer are shown as rich text, and the typed score is capped at the question's total
 * score and written back into the question bean. Arguments from newInstance feed initData, which
 * fills the views. initListener wires taps, the score field's watcher and EventBus registration,
 * and onDestroy undoes that registration. Two subscriptions react to font-size changes and to
 * moves to the next exercise.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.events.evaluate.ChangeSpliteHightEvent;
import com.dalrotia.events.evaluate.InsideViewPagerNextExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.event.SoftKeyBoardShowEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;
import com.dalrotia.view.widget.AmountEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProposalQuestionFragment extends BaseFragment {


    @BindView(R.id.tv_estimate_question)
    TextView tvEstimateQuestion;
    @BindView(R.id.total_score)
    TextView tvTotalScore;
    @BindView(R.id.user_score)
    AmountEditText etInput;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_poistion)
    TextView tvPosition;
    @BindView(R.id.tv_question_answer)
    TextView tvQuestionAnswer;
    @BindView(R.id.tv_position_des)
    TextView tvPositionDes;
    @BindView(R.id.tv_reference_version)
    TextView tvReferenceVersion;
    @BindView(butterknife.R.id.title)
    TextView tvMyScore;
    @BindView(R.id.input_desc1)
    TextView tvQuestionFillScore;
    @BindView(R.id.input_desc2)
    TextView tvQuestionFillScoreDes;
    @BindView(R.id.input_desc3)
    TextView tvScore;





    /**
     * Question's maximum score as a string. It caps the typed score, so it must parse as a float
     * once the user types a number.
     */
    private String totalscore;


    /**
     * Zero-based page index, displayed one-based.
     */
    private int position;
    /**
     * Question bean whose user score is overwritten on every change to the score field.
     */
    private QuestionBean exerRecodeBean;




    /**
     * Stores the question and its index under the keys initData reads back. Creating the fragment
     * any other way leaves initData with no arguments to read.
     */
    public static Fragment newInstance(QuestionBean bean, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("estimate_question", bean);
        bundle.putInt("position", position);
        ProposalQuestionFragment proposalQuestionFragment = new ProposalQuestionFragment();
        proposalQuestionFragment.setArguments(bundle);
        return proposalQuestionFragment;
    }
    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        position = arguments.getInt("position");
        exerRecodeBean = (QuestionBean) arguments.getSerializable("estimate_question");
        totalscore = exerRecodeBean.getScore();
        String userScore = exerRecodeBean.getUserScore();
        String stem = exerRecodeBean.getStem();
        List<String> answers = exerRecodeBean.getAnswer();
        // Index 0 is displayed as "1." followed by the exercise label.
        tvPosition.setText(position+1+"."+getString(R.string.subject_exercise));
        tvTotalScore.setText(totalscore);
        // Reference answer parts are joined with no separator. A null or empty list leaves the
        // answer empty.
        StringBuilder htmlAnswer = new StringBuilder();
        if (!ListUtils.isEmpty(answers)){
            for (String answer:answers){
                htmlAnswer.append(answer);
            }
        }
        // Restores a saved score. A null or empty one leaves the field blank.
        if (!TextUtils.isEmpty(userScore)){
            etInput.setText(userScore);
        }
        RichTextUtil.load(mContext, StringLabelFixUtils.getStem(stem),tvEstimateQuestion);
        RichTextUtil.load(mContext, StringLabelFixUtils.getStem(htmlAnswer.toString()),tvQuestionAnswer);
    }

    @Override
    protected void initListener() {
        // EventBus rejects a second registration of the same subscriber, so this check stops a
        // repeated call from throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // A tap on the page, stem or answer outside the score field closes the keyboard and
        // reports a tap outside the option area.
        root.setOnClickListener(v->{
            hideSoftInput();
            ActionUtil.onNotOptionAreaClick();
        });
        tvEstimateQuestion.setOnClickListener(v->{
                hideSoftInput();
                ActionUtil.onNotOptionAreaClick();
        });
        tvQuestionAnswer.setOnClickListener(v->{
                hideSoftInput();
                ActionUtil.onNotOptionAreaClick();
        });

        // A tap and gaining focus post the same two events, so listeners can adjust the split
        // height and react to the keyboard. Only gaining focus also makes the cursor visible.
        etInput.setOnClickListener(v->{
            ChangeSpliteHightEvent changeSpliteHightEvent = new ChangeSpliteHightEvent();
            EventBus.getDefault().post(changeSpliteHightEvent);
            EventBus.getDefault().post(new SoftKeyBoardShowEvent());
        });
        etInput.setOnFocusChangeListener((view,hasFocus)->{
            if (hasFocus) {
                ChangeSpliteHightEvent changeSpliteHightEvent = new ChangeSpliteHightEvent();
                EventBus.getDefault().post(changeSpliteHightEvent);
                EventBus.getDefault().post(new SoftKeyBoardShowEvent());
                etInput.setCursorVisible(true);
            }
        });


        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInputScore = s.toString();
                // Empty text or a lone "." skips validation and is stored as typed, so input such
                // as ".5" can be built up one character at a time.
                if (!TextUtils.isEmpty(userInputScore)&&!".".equals(userInputScore)){
                if (NumberUtil.isNumerFirstWitch(userInputScore)) {
                    // Clamp example: with totalscore "10", typing "12" gives 12.0 > 10.0, so the
                    // field becomes "10" with the cursor at its end and "10" is saved. setText
                    // re-enters this watcher, but that pass sees 10.0, which is not greater than
                    // 10.0, so it stops.
                    if (Float.valueOf(userInputScore)>Float.valueOf(totalscore)) {
                        userInputScore = totalscore;
                        etInput.setText(userInputScore);
                        if (userInputScore.endsWith(".")){
                            userInputScore = userInputScore+"0";
                        }
                        etInput.setSelection(userInputScore.length());
                    }
                } else {
                    // Text the number check rejects is wiped. The nested setText("") re-enters
                    // with empty text, which only stores "".
                    etInput.setText("");
                    userInputScore = "";
                }
                }
                // Runs on every change, including the re-entrant passes triggered by setText
                // above, so the bean holds the last text this watcher processed.
                exerRecodeBean.setUserScore(TextUtils.isEmpty(userInputScore)?"":userInputScore);
            }
        });

        etInput.setOnEditorActionListener((v,actionId,event)-> {
            // Done with a non-empty score asks for the next exercise. Done is consumed either way,
            // so the default Done handling does not run, while other actions fall through to it.
            if (actionId == EditorInfo.IME_ACTION_DONE){
                if (!TextUtils.isEmpty(etInput.getText())){
                    EventBus.getDefault().post(new InsideViewPagerNextExerciseEvent());
                }
                return true;
            }

            return false;
        });
    }



    @Override
    protected int getLayout() {
        // Makes the window resize rather than pan when the soft keyboard opens.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.fragment_proposal_question;
    }

    @Override
    protected void initView() {
        setTextSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener. Without it the bus would keep a reference
        // to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFontSize(FontSizeChangeEvent event) {
        setTextSize();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextPaper(InsideViewPagerNextExerciseEvent event){
        etInput.requestFocus();
    }

    private void setTextSize(){
        // The stored pixel size is halved with integer division and then applied as sp. For
        // example, both 30 and 31 give 15.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2;

        tvQuestionAnswer.setTextSize(textSize);
        tvEstimateQuestion.setTextSize(textSize);
        tvPosition.setTextSize(textSize);
        tvPositionDes.setTextSize(textSize);
        tvQuestionFillScore.setTextSize(textSize);
        tvQuestionFillScoreDes.setTextSize(textSize);
        tvScore.setTextSize(textSize);
        tvTotalScore.setTextSize(textSize);
        etInput.setTextSize(textSize);
        tvMyScore.setTextSize(textSize);
        tvReferenceVersion.setTextSize(textSize);
    }
}
