/*
 * Second-level tab pager: every node becomes an OldExamFragmentContent page told only the node's
 * id under exam_tab_id. The node list is a private copy swapped by setData. Since getItemPosition
 * returns POSITION_NONE, every setData drops and rebuilds all pages, so a page never keeps the id
 * of a node from the old list.
 */
package com.dalrotia.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.oldexambean.ExamPaperBean;
import com.dalrotia.view.fragment.oldexam.OldExamFragmentContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题的二级tab : 每个节点一页试卷列表 OldExamFragmentContent
 */
public class OldPagerTabListAdapter extends FragmentStatePagerAdapter {

    private List<ExamPaperBean> list = new ArrayList<>();

    public OldPagerTabListAdapter(FragmentManager fm, List<ExamPaperBean> list) {
        super(fm);
        if (list != null) {
            this.list = new ArrayList<>(list);
        }
    }

    public void setData(List<ExamPaperBean> list) {
        // A null list clears the tabs instead of failing; the copy keeps later edits to the
        // caller's list out.
        this.list = list == null ? new ArrayList<ExamPaperBean>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("exam_tab_id", list.get(position).getId());
        return OldExamFragmentContent.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone, so notifyDataSetChanged rebuilds all of them against the new
        // list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
