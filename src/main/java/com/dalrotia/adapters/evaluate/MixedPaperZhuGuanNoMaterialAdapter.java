/*
 * Seven-row subjective-question adapter for questions without material, fixed to outside-pager
 * mode so Done posts OutSideViewPagerNextExerciseEvent.
 */
package com.dalrotia.adapters.evaluate;

import com.dalrotia.practice.bean.Exercise;

/**
 * 综合类型卷子的一道主观题 没有材料的那种
 */

public class MixedPaperZhuGuanNoMaterialAdapter extends MixedPaperZhuGuanHaveMaterialBottomAdapter {

    public MixedPaperZhuGuanNoMaterialAdapter(Exercise exercise) {
        super(exercise, MixedPaperZhuGuanHaveMaterialBottomAdapter.USED_FOR_OUT_SIDE_VIEW_PAGER);
    }
}
