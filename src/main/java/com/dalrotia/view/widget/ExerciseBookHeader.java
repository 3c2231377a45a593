/*
 * A header card for an exercise book. It inflates its layout into itself, finds the cover, title,
 * description and statistics views, and wires the click on the change button. Either of two update
 * methods fills the same views from a different bean. Each update stores a done flag in
 * isStudyDone and then calls changeBtn, which shows or hides the button from that flag. The click
 * listener reads the same flag, so the button only reports clicks while the book is marked done.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.beans.exercisebook.ExerciseDetailHead;
import com.dalrotia.beans.exercisebook.MyExerciseSection;
import com.dalrotia.beans.exercisebook.TeacherRecommendBean;
import com.dalrotia.questions.R;

/**
 * All three constructors keep the context and call initView, so every inflation path ends up with
 * the same child references and listener.
 */
public class ExerciseBookHeader extends FrameLayout {
    public ExerciseBookHeader(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ExerciseBookHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ExerciseBookHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // returned view is this widget and every lookup below searches its own children.
        View view = inflater.inflate(R.layout.layout_exercise_detial_header, this);
        rlBookCover = (RelativeLayout) view.findViewById(R.id.rl_book_cover);
        tvBookCoverTinyTitle = (TextView) view.findViewById(R.id.tv_cover_tiny_title);
        tvBookCoverTitle = (TextView) view.findViewById(R.id.tv_cover_title);
        tvBookTitle = (TextView) view.findViewById(R.id.tv_book_title);
        tvBookDescribe = (TextView) view.findViewById(R.id.tv_book_describe);
        tvExerciseFinished = (TextView) view.findViewById(R.id.tv_exercise_finished);
        tvExerciseDifficulty = (TextView) view.findViewById(R.id.tv_exercise_difficulty);
        tvExerciseCorrectRate = (TextView) view.findViewById(R.id.tv_exercise_correct_rate);
        shapeBackGroundView = (ShapeBackGroundView) view.findViewById(R.id.shape_btn_change);
        tvBookListSelect = (TextView) view.findViewById(R.id.tv_book_list_select);
        ivShapeView = (ImageView) view.findViewById(R.id.iv_shape_view);
        // This must run after the lookups, because it sets a listener on shapeBackGroundView,
        // which is null until the line above assigns it.
        initListener();
    }

    private void initListener() {
        shapeBackGroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped unless the last update or setIsStudyDone left the flag at
                // exactly 1 and a listener has been registered.
                if (isStudyDone == 1 && onChangeClickListener != null) {
                    onChangeClickListener.onBtnChanged();
                }

            }
        });

    }

    /**
     * 更新头部 header
     *
     * @param exerciseSection
     * @param imageId
     */
    public void updateHead(MyExerciseSection exerciseSection, int imageId) {
        // An imageId of -1 keeps whatever cover background is already set; any other value is used
        // directly as a drawable resource.
        if (imageId != -1) {
            rlBookCover.setBackgroundResource(imageId);
        }

        TeacherRecommendBean exerciseBookBean = exerciseSection.t;
        tvBookCoverTitle.setText(exerciseBookBean.getTitle());
        tvBookCoverTinyTitle.setText(exerciseBookBean.getTiny_title());
        // The middle title joins the two cover strings with no separator, so "Math" and "Vol.1"
        // appear as "MathVol.1".
        String currentBookName = exerciseBookBean.getTitle() + exerciseBookBean.getTiny_title();
        tvBookTitle.setText(currentBookName);
        //当描述为空时 隐藏
        String briefDes = exerciseBookBean.getBrief_desc();
        if (TextUtils.isEmpty(briefDes)) {
            tvBookDescribe.setVisibility(View.GONE);
        } else {
            tvBookDescribe.setText(exerciseBookBean.getBrief_desc());
        }
        int doneCount = exerciseBookBean.getDone_count();
        int totalNum = exerciseBookBean.getTotal_count();
        // The finished label is formatted with the raw done count, before the clamp below changes
        // the local copy.
        tvExerciseFinished.setText(mContext.getString(R.string.main_current_total, exerciseBookBean.getDone_count(), totalNum));
        int correctNum = exerciseBookBean.getCorrect_count();
        // Clamping to 1 avoids dividing by zero. With nothing done and 0 correct the rate shows as
        // 0%.
        if (doneCount <= 0) {
            doneCount = 1;
        }
        // The rate is a percentage rounded to the nearest integer. For example, 7 correct out of 9
        // done gives 77.78, which shows as "78%".
        float correctRate = correctNum * 100f / doneCount;
        int correctInt = Math.round(correctRate);
        tvExerciseCorrectRate.setText(mContext.getString(R.string.main_correct_rate, correctInt + "%"));
        // The raw is_done value is stored unchanged, so only the value 1 enables the button in
        // changeBtn and in the click listener.
        isStudyDone = exerciseBookBean.getIs_done();
        tvExerciseDifficulty.setText(mContext.getString(R.string.difficulty_desc, exerciseBookBean.getPractice_difficulty_correct
                ()));
        changeBtn();

    }

    public void changeBtn() {
        // When the flag is 1, both shape colours are set to the same blue, the extra image is
        // hidden and the label text turns white. Any other value makes the button INVISIBLE, which
        // keeps its layout space but blocks touches.
        if (isStudyDone == 1) {
            shapeBackGroundView.setVisibility(VISIBLE);
            tvBookListSelect.setText(mContext.getText(R.string.exercise_book_learn_again));
            shapeBackGroundView.setShapeBackGround(
                    getResources().getColor(R.color.c6494fe), getResources().getColor(R
                    .color.c6494fe));
            ivShapeView.setVisibility(View.GONE);
            tvBookListSelect.setTextColor(getResources().getColor(R.color.white));
        } else {
            shapeBackGroundView.setVisibility(INVISIBLE);
        }
    }


    public void updateHeadHeader(ExerciseDetailHead practiceMsg) {
        //题库封面颜色
        int imagePosition = practiceMsg.getPractice_cover_color();
        if (imagePosition != -1) {
            // A colour index of -1 leaves the cover unchanged. Other values wrap through the
            // twelve images with a modulo, so an index of 14 selects workbook_number_2.
            rlBookCover.setBackgroundResource(images[imagePosition % images.length]);
        }
        //大标题： 小标题：
        tvBookCoverTitle.setText(practiceMsg.getBig_title());
        tvBookCoverTinyTitle.setText(practiceMsg.getSmall_title());
        //中间 : 读取题库：
        String currentBookName = practiceMsg.getBig_title() + practiceMsg.getSmall_title();
        tvBookTitle.setText(currentBookName);
        //当描述为空时 隐藏
        String briefDes = practiceMsg.getBrief_desc();
        if (TextUtils.isEmpty(briefDes)) {
            tvBookDescribe.setVisibility(View.GONE);
        } else {
            tvBookDescribe.setText(briefDes);
        }
        //已做题数
        tvExerciseFinished.setText(mContext.getString(R.string.main_current_total, practiceMsg.getDone_count(), practiceMsg
                .getTotal_number()));
        //正确率
        int doneCount = practiceMsg.getDone_count();
        int correntNum = practiceMsg.getCorrect_count();
        int isDone = practiceMsg.getIs_done();
        // Unlike updateHead, this method shows a separate "no rate" string when nothing has been
        // done, rather than computing 0%.
        if (doneCount == 0) {
            tvExerciseCorrectRate.setText(mContext.getString(R.string.main_correct_no_rate));
        } else {
            float correctRate = correntNum * 100f / doneCount;
            int correctInt = Math.round(correctRate);
            tvExerciseCorrectRate.setText(mContext.getString(R.string.main_correct_rate, correctInt + "%"));
        }
        //难度
        tvExerciseDifficulty.setText(mContext.getString(R.string.difficulty_desc, practiceMsg.getPractice_difficulty()));

        // Any is_done value other than 1 is stored as 0, so the flag holds only 0 or 1 after this
        // method.
        if (isDone == 1) {
            isStudyDone = 1;
        } else {
            isStudyDone = 0;
        }
        changeBtn();
    }

    /**
     * This only stores the flag. The button's look changes on the next changeBtn call, while
     * clicks are gated by the new value at once.
     */
    public void setIsStudyDone(int isStudyDone) {
        this.isStudyDone = isStudyDone;
    }

    RelativeLayout rlBookCover;
    TextView tvBookCoverTitle;
    TextView tvBookCoverTinyTitle;
    TextView tvBookTitle;
    TextView tvBookDescribe;
    TextView tvExerciseFinished;
    TextView tvExerciseDifficulty;
    TextView tvExerciseCorrectRate;
    ShapeBackGroundView shapeBackGroundView;
    TextView tvBookListSelect;
    ImageView ivShapeView;
    private Context mContext;

    /**
     * These are the twelve cover backgrounds, indexed by the cover colour value in
     * updateHeadHeader.
     */
    private int[] images = {R.mipmap.workbook_number_0, R.mipmap.workbook_number_1, R
            .mipmap.workbook_number_2, R.mipmap.workbook_number_3, R.mipmap
            .workbook_number_4, R.mipmap.workbook_number_5, R.mipmap.workbook_number_6, R
            .mipmap.workbook_number_7, R.mipmap.workbook_number_8, R.mipmap
            .workbook_number_9, R.mipmap.workbook_number_10, R.mipmap.workbook_number_11,};
    /**
     * A value of 1 means the book is done. It controls both the button's visibility and whether
     * its clicks are forwarded.
     */
    private int isStudyDone;
    public HeaderChangeListener onChangeClickListener;

    public void setOnChangeClickListener(HeaderChangeListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }

    /**
     * This is called from the change button's click handler, only while the done flag is 1.
     */
    public interface HeaderChangeListener {
        public void onBtnChanged();
    }
}
