/*
 * Supplies one ViewPager page per wrong-answer record, each a fragment that gets its record as a
 * Serializable argument under "error_record". A record with a non-empty material id gets the
 * material-exercise fragment and every other record gets the plain one. FragmentStatePagerAdapter
 * calls getItem only when a page is first needed or rebuilt after its saved state was dropped.
 */
package com.dalrotia.adapters.exerciserecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordListBean;
import com.dalrotia.view.fragment.exerciserecord.ErrorExerciseFragment;
import com.dalrotia.view.fragment.exerciserecord.ErrorMaterialExerciseFragment;

import java.util.List;

public class ErrorExerciseRecordDetialPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the caller's own list, not a copy. getCount reads its size directly, so the pager
     * must be notified after the list changes.
     */
    private List<ErrorExerciseRecordListBean> mWrongRecordList;

    public ErrorExerciseRecordDetialPagerAdapter(FragmentManager fm, List<ErrorExerciseRecordListBean> wrongRecordList) {
        super(fm);
        mWrongRecordList = wrongRecordList;
    }

    @Override
    public Fragment getItem(int position) {
        ErrorExerciseRecordListBean errorExerciseRecordListBean=mWrongRecordList.get(position);
        Bundle bundle=new Bundle();
        bundle.putSerializable("error_record",errorExerciseRecordListBean);

        String material_id=errorExerciseRecordListBean.getMaterial_id();
        // TextUtils.isEmpty is true for both null and "", so a record with no material id at all
        // falls through to ErrorExerciseFragment.
        if (!TextUtils.isEmpty(material_id)){
            ErrorMaterialExerciseFragment fragment=new ErrorMaterialExerciseFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        ErrorExerciseFragment fragment=new ErrorExerciseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return mWrongRecordList == null ? 0 : mWrongRecordList.size();
    }
}
