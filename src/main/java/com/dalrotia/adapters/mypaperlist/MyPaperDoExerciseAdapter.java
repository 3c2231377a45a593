/*
 * Pages through the questions of a paper being answered, creating a fragment for each position.
 * Form code and material fields choose the fragment type, and every fragment receives the question
 * bean and its position. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes
 * the ViewPager drop and recreate every page instead of keeping existing fragments.
 */
package com.dalrotia.adapters.mypaperlist;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.view.fragment.analysis.MultiMaterialAnalysisFragment;
import com.dalrotia.view.fragment.analysis.SingleMaterialAnalysisFragment;
import com.dalrotia.view.fragment.analysis.SubjectiveAnalysisFragment;
import com.dalrotia.view.fragment.mypaper.MyPaperDetailMaterialsFragment;
import com.dalrotia.view.fragment.mypaper.MyPaperExerciseFragment;

import java.util.List;

public class MyPaperDoExerciseAdapter extends FragmentStatePagerAdapter {
    private List<MyPaperNoLevelListDataDetail> listDataDetials;

    public MyPaperDoExerciseAdapter(FragmentManager fm, List<MyPaperNoLevelListDataDetail> paperDetialBeans) {
        super(fm);
        this.listDataDetials = paperDetialBeans;
    }

    @Override
    public Fragment getItem(int position) {
        MyPaperNoLevelListDataDetail paperDetialBean = listDataDetials.get(position);
        int from = paperDetialBean.getForm();
        String materialContent = paperDetialBean.getMaterial_content();
        int material_num_type = paperDetialBean.getMaterial_num_type();
        // Forms 1, 2, 3, 5, 7 and 8 share one rule. With no material content they get
        // MyPaperExerciseFragment, otherwise MyPaperDetailMaterialsFragment.
        switch (from) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                if (TextUtils.isEmpty(materialContent)) {
                    return MyPaperExerciseFragment.newInstance(paperDetialBean, position);
                }
                return MyPaperDetailMaterialsFragment.newInstance(paperDetialBean, position);
            // Form 4 is chosen by material_num_type: 0 is subjective, 1 is single material and 2
            // is multi material. Any other value matches no branch, returns nothing and falls
            // through into default.
            case 4:
                //主观题
                if (material_num_type == 0) {
                    return SubjectiveAnalysisFragment.newInstance(paperDetialBean, position);
                } else if (1 == material_num_type) {
                    return SingleMaterialAnalysisFragment.newInstance(paperDetialBean, position);
                } else if (2 == material_num_type) {
                    return MultiMaterialAnalysisFragment.newInstance(paperDetialBean, position);
                }
            // Reached by unlisted form codes such as 6, and by form 4 with an unmatched
            // material_num_type. Both get MyPaperExerciseFragment.
            default:
                return MyPaperExerciseFragment.newInstance(paperDetialBean, position);
        }
    }

    @Override
    public int getCount() {
        // The list has no null check here, so it must be non-null when the pager asks for its
        // count.
        return listDataDetials.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every fragment as gone forces getItem to run again after notifyDataSetChanged,
        // so pages reflect list edits. The cost is that all live pages are recreated each time.
        return POSITION_NONE;
    }
}
