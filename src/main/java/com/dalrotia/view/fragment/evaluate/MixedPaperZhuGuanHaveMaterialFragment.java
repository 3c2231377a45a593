/*
 * Shows one material exercise whose sub-questions sit in an inner pager inherited from
 * SubjectSingleMaterialFragent, and reacts to two bus events. A split-height event pins the top
 * pane of the inherited split view at 300. A next-exercise event advances the inner pager, and
 * once its last page is reached it hands control to the outer pager by posting
 * OutSideViewPagerNextExerciseEvent.
 */
package com.dalrotia.view.fragment.evaluate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalrotia.adapters.evaluate.MixedPaperZhuGuanHaveMaterialPagerAdapter;
import com.dalrotia.events.evaluate.ChangeSpliteHightEvent;
import com.dalrotia.events.evaluate.InsideViewPagerNextExerciseEvent;
import com.dalrotia.events.evaluate.OutSideViewPagerNextExerciseEvent;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.fragment.SubjectSingleMaterialFragent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixedPaperZhuGuanHaveMaterialFragment extends SubjectSingleMaterialFragent {

    public static Fragment newInstance(MaterialExercise materialExercise) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("material_exercise",materialExercise);
        MixedPaperZhuGuanHaveMaterialFragment materialAnalysisFragment = new MixedPaperZhuGuanHaveMaterialFragment();
        materialAnalysisFragment.setArguments(bundle);

        return materialAnalysisFragment;
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        // The pages are built from the inherited exercises list with the child fragment manager,
        // so each page fragment is nested inside this fragment.
        return new MixedPaperZhuGuanHaveMaterialPagerAdapter(getChildFragmentManager(),exercises);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSplitHight(ChangeSpliteHightEvent event){
        split.setSplitTopHeight(300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextExerciseEvent(InsideViewPagerNextExerciseEvent event){
        // EventBus delivers the event to every subscribed instance, so only the visible one acts;
        // without this check, hidden instances would also move their pagers.
        if(!isVisibleToUser){
            return;
        }
        int count = vpPager.getAdapter().getCount();
        int currentItem = vpPager.getCurrentItem();
        // For example, with 3 sub-questions and index 2 showing, 2 < 2 fails, so the outer pager
        // is told to move on instead.
        if(currentItem < count-1){
             vpPager.setCurrentItem(currentItem + 1);
        }else {
            EventBus.getDefault().post(new OutSideViewPagerNextExerciseEvent());
        }
    }
}
