/*
 * Supplies the bottom panel of a material question with a
 * MixedPaperZhuGuanHaveMaterialBottomAdapter built from the given exercise and the fixed value 11,
 * overriding the adapter factory of SubjectMaterialBottomFragment.
 */
package com.dalrotia.view.fragment.evaluate;

import com.dalrotia.adapters.evaluate.MixedPaperZhuGuanHaveMaterialBottomAdapter;
import com.dalrotia.practice.adapter.SubjectMaterialBottomAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.fragment.SubjectMaterialBottomFragment;

public class MixedPaperZhuGuanHaveMaterialBottomFragment extends SubjectMaterialBottomFragment  {
    @Override
    public SubjectMaterialBottomAdapter getAdapter(Exercise materialExercise) {
        return  new MixedPaperZhuGuanHaveMaterialBottomAdapter(materialExercise,11);
    }
}
