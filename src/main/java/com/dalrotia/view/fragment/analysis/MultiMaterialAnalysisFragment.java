/*
 * Fragment that only inflates fragment_multi_material_analysis. Its lifecycle hooks are all empty,
 * so it never reads the arguments that newInstance stores.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.questions.R;

public class MultiMaterialAnalysisFragment extends BaseFragment {

    /**
     * The argument keys "subjective" and "position" match the ones BaseSubjectiveFragment reads,
     * but this class does not extend it and nothing here reads them.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail data, int position) {
        Bundle args = new Bundle();
        args.putSerializable("subjective", data);
        args.putInt("position", position);
        MultiMaterialAnalysisFragment fragment = new MultiMaterialAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_multi_material_analysis;
    }

    @Override
    protected void initView() {

    }
}
