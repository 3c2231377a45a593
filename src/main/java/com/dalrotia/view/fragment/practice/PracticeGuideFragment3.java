/*
 * Third practice guide page. It binds three highlighted areas and, in initData, hides them when
 * the host PracticeGuideActivity's isXingCeEvaluate flag is set. Its i_known and jump_guide
 * buttons advance the host's ViewPager by one page or finish the activity, as on the earlier
 * pages.
 */
package com.dalrotia.view.fragment.practice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PracticeGuideActivity;

public class PracticeGuideFragment3 extends BaseFragment{

    @BindView(R.id.total_count_ll) LinearLayout totalCountLl;
    @BindView(R.id.collectRl) RelativeLayout collectRl;
    @BindView(R.id.per_exercise_count_up_rl) RelativeLayout perExerciseCountRl;
    @Override
    protected int getLayout() {
        return R.layout.fragment_3_practice_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // INVISIBLE rather than GONE keeps each view's space, so the remaining guide graphics stay
        // where the layout placed them. The bound views must already be set when this runs, and
        // the host must be PracticeGuideActivity.
        totalCountLl.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
        collectRl.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
        perExerciseCountRl.setVisibility(((PracticeGuideActivity)getActivity()).isXingCeEvaluate ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.jump_guide, R.id.i_known})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.i_known:
                ViewPager viewPager = ((PracticeGuideActivity)getActivity()).viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.jump_guide:
                getActivity().finish();
                break;
        }
    }
}
