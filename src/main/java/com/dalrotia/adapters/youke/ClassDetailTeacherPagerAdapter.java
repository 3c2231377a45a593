/*
 * Pages through a course's teachers, one ClassDetailTeacherFragment per teacher, built on demand
 * from the bean at that position.
 */
package com.dalrotia.adapters.youke;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.view.fragment.youke.ClassDetailTeacherFragment;

import java.util.List;

public class ClassDetailTeacherPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, not copied. A null list yields zero pages, so getItem is not asked for
     * any position.
     */
    private List<TeachersBean> teacherList;

    public ClassDetailTeacherPagerAdapter(FragmentManager fm, List<TeachersBean> teacherList) {
        super(fm);
        this.teacherList = teacherList;
    }

    @Override
    public Fragment getItem(int position) {
        TeachersBean teachersBean = teacherList.get(position);
        return ClassDetailTeacherFragment.newInstance(teachersBean);
    }

    @Override
    public int getCount() {
        return teacherList == null ? 0 : teacherList.size();
    }
}
