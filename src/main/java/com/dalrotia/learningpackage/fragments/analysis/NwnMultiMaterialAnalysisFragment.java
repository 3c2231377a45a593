/*
 * Looks up a title indicator, two NwnViewPagerFixed pagers and a NwnCircleIndicator from its
 * layout and does nothing else with them. initData and initListener have empty bodies, so this
 * class attaches no adapter, page content or listener.
 */
package com.dalrotia.learningpackage.fragments.analysis;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.widget.NwnCircleIndicator;
import com.dalrotia.learningpackage.widget.NwnViewPagerFixed;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

/**
 * Description: 多题材料解析
 */
public class NwnMultiMaterialAnalysisFragment extends NwnBaseFragment {
    private DalrotiaMagicIndicator materialTitleIndicator;
    private NwnViewPagerFixed materialViewPager;
    private NwnViewPagerFixed questionViewPager;
    private NwnCircleIndicator questionIndicator;

    @Override
    protected int getLayout() {
        return R.layout.fragment_multi_material_analysis_nwn;
    }

    @Override
    protected void initView() {
        // Each lookup assumes the layout holds this id with this view type; a mismatch fails at
        // the cast when the views are built.
        materialTitleIndicator = (DalrotiaMagicIndicator) findViewById(R.id.material_title_indicator);
        materialViewPager = (NwnViewPagerFixed) findViewById(R.id.material_viewpager);
        questionViewPager = (NwnViewPagerFixed) findViewById(R.id.question_viewpager);
        questionIndicator = (NwnCircleIndicator) findViewById(R.id.question_indicator);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
