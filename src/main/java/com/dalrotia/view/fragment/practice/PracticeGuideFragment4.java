/*
 * Final practice guide page. Like the third page, it hides highlighted areas with INVISIBLE when
 * the host PracticeGuideActivity reports isXingCeEvaluate. It has no skip or next button: its only
 * action, begin_practice, finishes the activity and so ends the guide.
 */
package com.dalrotia.view.fragment.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PracticeGuideActivity;

public class PracticeGuideFragment4 extends BaseFragment{

    @BindView(R.id.anchor_top) LinearLayout anchorTop;
    @BindView(R.id.anchor_top_desc) ImageView anchorTopDesc;
    @BindView(R.id.collectRl) RelativeLayout collectRl;
    @BindView(R.id.anchor_bottom) LinearLayout anchorBottom;
    @BindView(R.id.per_exercise_count_up_rl) RelativeLayout perExerciseCountRl;
    @Override
    protected int getLayout() {
        return R.layout.fragment_4_practice_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The flag is read from the host on each line, so the host must be PracticeGuideActivity
        // and these views must already be bound.
        anchorTop.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
        anchorTopDesc.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
        collectRl.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
        perExerciseCountRl.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.begin_practice})
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the last page, so there is no pager step here; finishing the activity is the
            // only way forward.
            case R.id.begin_practice:
                getActivity().finish();
                break;
        }
    }
}
