/*
 * Header for a mock exam detail page. It inflates its layout, exposes the name, time, participant,
 * score and comparison views as public fields for the page to fill, and creates a province popup
 * on construction. Two 180-degree rotations are built once for the comparison arrow on
 * tv_show_compare. When the province popup starts to close, its listener plays the rotation back
 * to 0. OnCompareListener is stored for callers through its getter and setter.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.TitleListBean;
import com.dalrotia.view.widget.mockExam.MockExamProvincePopup;
import com.dalrotia.view.widget.mockExam.ScoreView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MockExamDetailHead extends RelativeLayout {

    /**
     * Turns the arrow from 0 to 180 degrees about its centre; built once and reused.
     */
    public RotateAnimation showArrowAnimation;
    /**
     * Turns the arrow back from 180 to 0 degrees.
     */
    public RotateAnimation dismissArrowAnimation;
    public Context mContext;
    public ImpactTextView averageScore;
    public LinearLayout llCompareTarget;
    public ImpactTextView highScore;
    public TextView tv_mock_name;
    public TextView tv_mock_time;
    public TextView tv_mock_join_number;
    public TextView tv_total_score;
    public ShapeTextView shape_tv_province;
    public ShapeTextView shape_btn_join;
    public LinearLayout llHeadCard;
    public ImpactTextView itvBeatRate;
    public TextView tv_show_compare;
    public ScoreView mock_exam_score;
    private OnCompareListener compareListener;
    /**
     * Created in initListener with an empty province list and the dismiss listener below.
     */
    public MockExamProvincePopup provincePopup;

    public MockExamDetailHead(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
        initDefault();
    }

    public MockExamDetailHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initDefault();
    }

    public MockExamDetailHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        // Every constructor builds the arrow animations.
        initDefault();
    }

    /**
     * Inflating with this as root adds the layout's children directly to this RelativeLayout;
     * initListener runs last, after every view field is set.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_mock_detail_head, this);
        averageScore = view.findViewById(R.id.itv_average_score);
        llCompareTarget = view.findViewById(R.id.ll_compare_target);
        llHeadCard = view.findViewById(R.id.ll_main_mock_head);
        highScore = view.findViewById(R.id.itv_high_score);
        itvBeatRate = view.findViewById(R.id.itv_beat_rate);
        tv_mock_name = view.findViewById(R.id.tv_mock_name);
        tv_mock_time = view.findViewById(R.id.tv_mock_time);
        tv_mock_join_number = view.findViewById(R.id.tv_mock_join_number);
        tv_total_score = view.findViewById(R.id.tv_total_score);
        shape_tv_province = view.findViewById(R.id.shape_tv_province);
        shape_btn_join = view.findViewById(R.id.shape_btn_join);
        mock_exam_score = view.findViewById(R.id.mock_exam_score);
        tv_show_compare = view.findViewById(R.id.tv_show_compare);
        initListener();
    }


    private void initDefault() {
        buildShowArrowAnima();
        buildDismissArrowAnima();
    }

    /**
     * Returns early when the animation exists, so repeated calls keep one instance. It lasts 450
     * ms, eases in and out, and fillAfter holds the final 180-degree angle after it ends instead
     * of snapping back.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnimation != null) {
            return;
        }
        showArrowAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnimation.setDuration(450);
        showArrowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnimation.setFillAfter(true);
    }

    /**
     * Mirror of the show animation with the same pivot, timing and fill, running from 180 to 0.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnimation != null) {
            return;
        }
        dismissArrowAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnimation.setDuration(450);
        dismissArrowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnimation.setFillAfter(true);
    }


    private void initListener() {
        // The popup starts with no provinces.
        List<TitleListBean> dataList = new ArrayList<>();
        provincePopup = new MockExamProvincePopup(mContext, dataList);
        // onDismissListener is already set here, because field initializers run before the
        // constructor body that calls initView, so the popup never receives null.
        provincePopup.setOnDismissListener(onDismissListener);
    }


    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Clears any running rotation before starting the new one; the null check and the catch leave
     * the arrow unchanged when the view is missing or starting fails.
     */
    private void startShowArrowAnima() {
        if (tv_show_compare == null) {
            return;
        }
        try {
            tv_show_compare.clearAnimation();
            tv_show_compare.startAnimation(showArrowAnimation);
        } catch (Exception e) {

        }
    }

    /**
     * Same guards as the show method, but plays the return rotation.
     */
    private void startDismissArrowAnima() {
        if (tv_show_compare == null) {
            return;
        }
        try {
            tv_show_compare.clearAnimation();
            tv_show_compare.startAnimation(dismissArrowAnimation);
        } catch (Exception e) {

        }
    }


    public OnCompareListener getCompareListener() {
        return compareListener;
    }

    public void setCompareListener(OnCompareListener compareListener) {
        this.compareListener = compareListener;
    }

    /**
     * Implemented by the page to receive province comparison requests; stored via
     * setCompareListener.
     */
    public interface OnCompareListener {
        void onProvinceCompare();
    }
}
