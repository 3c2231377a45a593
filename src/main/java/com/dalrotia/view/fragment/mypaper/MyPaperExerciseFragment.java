/*
 * Shows a plain question with no material text. It relies entirely on the base class's header,
 * choice list and footer, inside its own layout.
 */
package com.dalrotia.view.fragment.mypaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.questions.R;

public class MyPaperExerciseFragment extends BaseMyPaperExerciseFragment {

    /**
     * Packs the bean and the zero-based position under the keys that initData expects.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail paperDetailBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mypaper_exercise_detial", paperDetailBean);
        bundle.putInt("position", position);
        MyPaperExerciseFragment paperExerciseFragment = new MyPaperExerciseFragment();
        paperExerciseFragment.setArguments(bundle);
        return paperExerciseFragment;
    }

    /**
     * Has nothing extra to show, so font changes only touch the base views.
     */
    @Override
    public void initDefaultView(boolean showContentOrNot) {

    }


    @Override
    protected boolean isMaterial() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_paper_exercise;
    }

    @Override
    protected void initView() {

    }
}
