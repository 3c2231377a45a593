/*
 * Supplies one analysis page per question to a ViewPager and picks the fragment class from the
 * question's form and material fields. Forms 1, 2, 3, 5, 7 and 8 get a material page when material
 * content is non-empty, and the plain analysis page otherwise. Form 4 gets a subjective,
 * single-material or multi-material page, chosen by material_num_type. All other cases fall back
 * to the plain page.
 */
package com.dalrotia.adapters.analysis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;

import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.view.fragment.analysis.AnalysisFragment;
import com.dalrotia.view.fragment.analysis.MaterialsAnalysisFragment;
import com.dalrotia.view.fragment.analysis.MultiMaterialAnalysisFragment;
import com.dalrotia.view.fragment.analysis.SingleMaterialAnalysisFragment;
import com.dalrotia.view.fragment.analysis.SubjectiveAnalysisFragment;

import java.util.List;

public class AnalysisAdapter extends FragmentStatePagerAdapter {

    private final List<MyPaperNoLevelListDataDetail> mItems;

    public AnalysisAdapter(FragmentManager fm, List<MyPaperNoLevelListDataDetail> analysisBeans) {
        super(fm);
        this.mItems = analysisBeans;
    }

    @Override
    public Fragment getItem(int position) {
        MyPaperNoLevelListDataDetail analysisBean = mItems.get(position);

        int form = analysisBean.getForm();
        int materialNumType = analysisBean.getMaterial_num_type();
        String materialContent = analysisBean.getMaterial_content();

        switch (form) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                if (!TextUtils.isEmpty(materialContent)) {
                    return MaterialsAnalysisFragment.newInstance(analysisBean, position);
                }

                return AnalysisFragment.newInstance(analysisBean, position);

            case 4:
                // Form 4 with a material_num_type outside 0 to 2 leaves the switch and reaches the
                // fallback below. For example, type 3 gets AnalysisFragment.
                if (materialNumType == 0) {
                    return SubjectiveAnalysisFragment.newInstance(analysisBean, position);
                } else if (1 == materialNumType) {
                    return SingleMaterialAnalysisFragment.newInstance(analysisBean, position);
                } else if (2 == materialNumType) {
                    return MultiMaterialAnalysisFragment.newInstance(analysisBean, position);
                }
        }

        return AnalysisFragment.newInstance(analysisBean, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild its pages on notifyDataSetChanged, so
        // each page is chosen again from the current list.
        return PagerAdapter.POSITION_NONE;
    }
}
