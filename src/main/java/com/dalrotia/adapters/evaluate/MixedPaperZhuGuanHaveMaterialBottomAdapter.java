/*
 * Feeds a RecyclerView seven fixed rows for one subjective question of a mixed paper: title,
 * choose-question tip, content, reference answer, explanation, self-score input and a trailing
 * placeholder. The question comes from the inherited exercise field. Rows whose data is missing
 * are collapsed to zero height instead of being removed, so positions and view types stay
 * constant. The score row writes the typed score back into exercise.userScore, clamped to
 * exercise.score, and records the question in PracticeManager's zhuGuanCountPool. On the
 * keyboard's Done action it posts a next-exercise event chosen by usedFor. Title, content and
 * placeholder binding come from the superclass.
 */
package com.dalrotia.adapters.evaluate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.events.evaluate.ChangeSpliteHightEvent;
import com.dalrotia.events.evaluate.InsideViewPagerNextExerciseEvent;
import com.dalrotia.events.evaluate.OutSideViewPagerNextExerciseEvent;
import com.dalrotia.practice.adapter.SubjectMaterialBottomAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.SoftKeyBoardShowEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.fragment.practice.SingleOptionFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 综合类型卷子的一道主观题 复合题目
 */

public class MixedPaperZhuGuanHaveMaterialBottomAdapter extends SubjectMaterialBottomAdapter {

    /**
     * View types 5 to 8 are the rows this class adds; types 0, 1 and 4 map to the title, content
     * and placeholder holders from SingleOptionFragment.
     */
    public static final int ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG = 5;
    public static final int ITEM_VIEW_TYPE_CAN_KAO_DA_AN = 6;
    public static final int ITEM_VIEW_TYPE_JIE_XI = 7;
    public static final int ITEM_VIEW_TYPE_INPUT_SCORE = 8;


    /**
     * Values for usedFor. They pick which next-exercise event the Done action posts; any other
     * value makes Done post nothing.
     */
    public static final int USED_FOR_OUT_SIDE_VIEW_PAGER = 10;
    public static final int USED_FOR_IN_SIDE_VIEW_PAGER = 11;
    public int usedFor;

    /**
     * The second argument becomes usedFor; only the two USED_FOR constants lead Done to post an
     * event.
     */
    public MixedPaperZhuGuanHaveMaterialBottomAdapter(Exercise exercise, int userFor) {
        super(exercise);
        this.usedFor = userFor;
    }

    @Override
    public int getItemCount() {
        // Fixed at seven because every row is always present; missing data shrinks a row to zero
        // height instead of dropping it.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Position order is title, tip, content, reference answer, explanation, score input;
        // position 6 and anything beyond fall to the placeholder type 4.
        switch(position){
            case 0:
                return 0;
            case 1:
                return ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG;
            case 2:
                  return 1;
            case 3:
                return ITEM_VIEW_TYPE_CAN_KAO_DA_AN;
            case 4:
                return ITEM_VIEW_TYPE_JIE_XI;
            case 5:
                return ITEM_VIEW_TYPE_INPUT_SCORE;
            default:
                return 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Covers exactly the seven view types getItemViewType returns. Each case inflates its own
        // layout without attaching it to the parent, which RecyclerView does itself.
        switch(viewType){
            case 0:
                viewHolder =
                        new SingleOptionFragment.TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                break;
            case 4:
                viewHolder =
                        new SingleOptionFragment.PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_place_holder, parent, false));
                break;
            case 1:
                viewHolder =
                        new SingleOptionFragment.ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                break;
            case ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG:
                viewHolder =
                        new ChooseAbleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_choose_able_flag, parent, false));
                break;
            case ITEM_VIEW_TYPE_CAN_KAO_DA_AN:
                viewHolder =
                        new CanKaoDaAnVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_can_kao_da_an, parent, false));
                break;
            case ITEM_VIEW_TYPE_JIE_XI:
                viewHolder =
                        new JieXiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_jie_xi, parent, false));
                break;
            case ITEM_VIEW_TYPE_INPUT_SCORE:
                viewHolder =
                        new InputScoreVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_input_score, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are kept out of the recycle pool because binding leaves state behind. Collapsed
        // rows keep height 0, and bindInputScore adds a new TextWatcher on each bind, so reusing a
        // holder for another position would carry over a zero height or stack watchers.
        holder.setIsRecyclable(false);
        switch(getItemViewType(position)){
            case 0:
                bindTitle(holder);
                break;
            case 1:
                bindContent(holder);
                break;
            case 4:
                bindPlaceHolder((SingleOptionFragment.PlaceHolderVH) holder);
                break;
            case ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG:
                bindChooseAbleVH(holder);
                break;
            case ITEM_VIEW_TYPE_CAN_KAO_DA_AN:
                bindCanKaoDaAn(holder);
                break;
            case ITEM_VIEW_TYPE_JIE_XI:
                bindJieXi(holder);
                break;
            case ITEM_VIEW_TYPE_INPUT_SCORE:
                bindInputScore(holder);
                break;
        }
    }

    /** 绑定 ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG*/
    private void bindChooseAbleVH(RecyclerView.ViewHolder holder) {
        // For a choose question the tip text is shown; otherwise the row is collapsed. The shown
        // branch does not reset the height, which works only because holders are not recycled.
        if(exercise.is_choose_question) {
            ((ChooseAbleVH)holder).chooseAbleFlag.setText(exercise.choose_question_tip);
            ((ChooseAbleVH)holder).chooseAbleFlag.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtil.onNotOptionAreaClick();
                }
            });
        }else{
            // A height of 0 hides the row but keeps its position, so getItemCount can stay at
            // seven.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = 0;
            holder.itemView.setLayoutParams(lp);
        }
    }

    /** 绑定 ITEM_VIEW_TYPE_CAN_KAO_DA_AN*/
    private void bindCanKaoDaAn(RecyclerView.ViewHolder holder) {
        // An empty or null reference answer collapses the row and returns before any font size or
        // listener is set.
        if(TextUtils.isEmpty(exercise.canKaoDaAn)){
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = 0;
            holder.itemView.setLayoutParams(lp);
            return;
        }
        ((CanKaoDaAnVH)holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);

        // Rich text is loaded only while the view is blank, so rebinding the same holder does not
        // render the answer again; getQuestionNumber comes from the superclass.
        if(TextUtils.isEmpty(((CanKaoDaAnVH)holder).content.getText().toString().trim())){
            RichTextUtil.load(holder.itemView.getContext(), exercise.canKaoDaAn, ((CanKaoDaAnVH)holder).content, getQuestionNumber());
        }
        ((CanKaoDaAnVH)holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        ((CanKaoDaAnVH)holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /** 绑定 ITEM_VIEW_TYPE_JIE_XI*/
    private void bindJieXi(RecyclerView.ViewHolder holder) {
        // Same pattern as bindCanKaoDaAn, driven by explain_a: an empty value collapses the row,
        // and content is loaded only while the view is blank.
        if(TextUtils.isEmpty(exercise.explain_a)){
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = 0;
            holder.itemView.setLayoutParams(lp);
            return;
        }
        ((JieXiVH)holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);

        if(TextUtils.isEmpty(((JieXiVH)holder).content.getText().toString().trim())){
            RichTextUtil.load(holder.itemView.getContext(), exercise.explain_a, ((JieXiVH)holder).content, getQuestionNumber());
        }
        ((JieXiVH)holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        ((JieXiVH)holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /** 绑定 ITEM_VIEW_TYPE_INPUT_SCORE */
    private void bindInputScore(RecyclerView.ViewHolder holder) {
        ((InputScoreVH)holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((InputScoreVH)holder).inputDesc1.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((InputScoreVH)holder).inputDesc2.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((InputScoreVH)holder).inputDesc3.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((InputScoreVH)holder).inputDesc4.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((InputScoreVH)holder).totalScore.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);

        ((InputScoreVH)holder).totalScore.setText(exercise.score);
        ((InputScoreVH)holder).userScore.setText(exercise.userScore);

        ((InputScoreVH)holder).userScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click posts both events. The focus listener below covers the first tap, which
                // on an EditText usually takes focus without firing the click.
                EventBus.getDefault().post(new ChangeSpliteHightEvent());
                EventBus.getDefault().post(new SoftKeyBoardShowEvent());
            }
        });

        ((InputScoreVH)holder).userScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    EventBus.getDefault().post(new ChangeSpliteHightEvent());
                    EventBus.getDefault().post(new SoftKeyBoardShowEvent());
                }
            }
        });

        ((InputScoreVH)holder).userScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work. The watcher is attached after userScore is
                // filled from exercise.userScore, so that initial fill in this bind does not run
                // the clamping logic.
                afterInputScoreEditTextChange(s, ((InputScoreVH)holder));
            }
        });
        ((InputScoreVH)holder).userScore.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed (returns true) whether or not a score was typed, but the
                // next-exercise event is posted only for non-empty text. Other actions return
                // false and keep the keyboard's default handling.
                if ( actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!TextUtils.isEmpty(((InputScoreVH)holder).userScore.getText())) {
                        if (usedFor == USED_FOR_IN_SIDE_VIEW_PAGER) {
                            EventBus.getDefault().post(new InsideViewPagerNextExerciseEvent());
                        } else if (usedFor == USED_FOR_OUT_SIDE_VIEW_PAGER) {
                            EventBus.getDefault().post(new OutSideViewPagerNextExerciseEvent());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // The row root also forwards taps to ActionUtil.onNotOptionAreaClick, like the other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }
    /**
     * 主观题的自评分输入输入文本改变
     * @param s 文本改变后的文本
     * @param holder  holder
     */

    private void afterInputScoreEditTextChange(Editable s, InputScoreVH holder){
        // An empty string or a lone "." skips all checks and is stored as is.
        String userInputScore = s.toString();

        if(!TextUtils.isEmpty(userInputScore) && !".".equals(userInputScore)){
            // exercise.score must parse as a float for this comparison. Example: with score "10",
            // typing "12" compares 12 > 10, replaces the text with "10" and puts the cursor at 2.
            // That setText re-enters this method once with "10", which is not greater, so it
            // stops.
            if(NumberUtil.isNumerFirstWitch(userInputScore)){
                if(Float.valueOf(userInputScore)> Float.valueOf(exercise.score)){
                    userInputScore = exercise.score;
                    holder.userScore.setText(userInputScore);
                    if(userInputScore.endsWith(".")){
                        userInputScore += "0";
                    }
                    // The cursor moves to the end of the clamped text so further typing appends.
                    holder.userScore.setSelection(userInputScore.length());
                }
            }else{
                // Input rejected by NumberUtil.isNumerFirstWitch is wiped. The setText re-enters
                // this method with empty text, which then stores an empty score.
                userInputScore = "";
                holder.userScore.setText("");
            }
        }

        exercise.userScore = TextUtils.isEmpty(userInputScore)?"":userInputScore;
        // The question id is added on every text change, including when the score is cleared.
        PracticeManager.getInstance().zhuGuanCountPool.add(exercise.question_id);
    }

    public static class ChooseAbleVH extends RecyclerView.ViewHolder {
        public TextView chooseAbleFlag;
        public ChooseAbleVH(@NonNull View itemView) {
            super(itemView);
            chooseAbleFlag = (TextView)itemView.findViewById(R.id.choose_able_flag);
        }
    }

    /**
     * Holders for the reference-answer and explanation rows share the same title/content shape;
     * the outer adapter reads their private fields directly because the classes are nested in it.
     */
    public static class CanKaoDaAnVH extends RecyclerView.ViewHolder {
        private  TextView title,content;
        public CanKaoDaAnVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(butterknife.R.id.title);
            content = (TextView)itemView.findViewById(com.warkiz.widget.R.id.content);
        }
    }

    public static class JieXiVH extends RecyclerView.ViewHolder {
        private  TextView title,content;
        public JieXiVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(butterknife.R.id.title);
            content = (TextView)itemView.findViewById(com.warkiz.widget.R.id.content);
        }
    }

    /**
     * Holder for the score row: six text views whose sizes follow the font setting, and the
     * userScore EditText that drives afterInputScoreEditTextChange.
     */
    public static class InputScoreVH extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView inputDesc1;
        public TextView inputDesc2;
        public TextView inputDesc3;
        public TextView inputDesc4;
        public TextView totalScore;
        public EditText userScore;
        public InputScoreVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(butterknife.R.id.title);
            inputDesc1 = (TextView)itemView.findViewById(R.id.input_desc1);
            inputDesc2 = (TextView)itemView.findViewById(R.id.input_desc2);
            inputDesc3 = (TextView)itemView.findViewById(R.id.input_desc3);
            inputDesc4 = (TextView)itemView.findViewById(R.id.input_desc4);
            totalScore = (TextView)itemView.findViewById(R.id.total_score);
            userScore = (EditText) itemView.findViewById(R.id.user_score);
        }
    }
}
