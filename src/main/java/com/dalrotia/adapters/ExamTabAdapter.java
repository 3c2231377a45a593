/*
 * Builds each tab page from a private copy of the exam node list, so later changes to the caller's
 * list have no effect until setData is called again. setData also replaces the saved selections,
 * which every type-0 page receives in full along with its own index. Since every page reports
 * POSITION_NONE, each setData makes the pager rebuild all pages from the new lists.
 */
package com.dalrotia.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.oldexambean.ExamPaperBean;
import com.dalrotia.beans.oldexambean.PaperTabSelectBean;
import com.dalrotia.view.fragment.ExamTabFragment;
import com.dalrotia.view.fragment.oldexam.AllOldExamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题的一级tab : 每个考试节点一页 ExamTabFragment , 带上该tab保存的下拉选择 ; type 不为 0 的节点是"全部"页 AllOldExamFragment
 */
public class ExamTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Private copy, never the caller's list; starts empty so getCount works before any data
     * arrives.
     */
    private List<ExamPaperBean> list = new ArrayList<>();
    private ArrayList<PaperTabSelectBean> selectList = new ArrayList<>();

    public ExamTabAdapter(FragmentManager fm, List<ExamPaperBean> list) {
        super(fm);
        if (list != null) {
            this.list = new ArrayList<>(list);
        }
    }

    public void setData(List<ExamPaperBean> list, List<PaperTabSelectBean> selectList) {
        // A null list clears all tabs instead of failing; either list is copied so the caller may
        // reuse its own.
        this.list = list == null ? new ArrayList<ExamPaperBean>() : new ArrayList<>(list);
        this.selectList = selectList == null ? new ArrayList<PaperTabSelectBean>() : new ArrayList<>(selectList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The type picks the page kind: a node of type 2, for example, gets an AllOldExamFragment
        // with exam_all_type 2 and no selections.
        if (list.get(position).getType() != 0) {
            bundle.putInt("exam_all_type", list.get(position).getType());
            return AllOldExamFragment.getInstance(bundle);
        }
        bundle.putParcelable("exam", list.get(position));
        bundle.putInt("position", position);
        // The whole selection list goes to every exam page, beside that page's index.
        bundle.putParcelableArrayList("select_list", selectList);
        return ExamTabFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever setData gives new tabs.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
