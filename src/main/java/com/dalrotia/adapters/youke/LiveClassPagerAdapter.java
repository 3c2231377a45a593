/*
 * Builds one page fragment per SubjectIndicatorBean, choosing a live class or open class fragment
 * by the tag given at construction. notifyDataSetChanged and getItemPosition work as a pair: the
 * first records the page count, and the second uses up that count so the pager drops its kept
 * fragments and rebuilds them from the current list.
 */
package com.dalrotia.adapters.youke;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.view.fragment.youke.ChildLiveClassFragment;
import com.dalrotia.view.fragment.youke.ChildOpenClassFragment;

import java.util.List;

public class LiveClassPagerAdapter extends FragmentStatePagerAdapter {
    private List<SubjectIndicatorBean> mList;
    /**
     * Number of getItemPosition calls still due to report POSITION_NONE since the last
     * notifyDataSetChanged.
     */
    private int mTag;
    private int mChildCount;

    public LiveClassPagerAdapter(FragmentManager fm, List<SubjectIndicatorBean> list, int tag) {
        super(fm);
        this.mList = list;
        this.mTag = tag;
    }

    @Override
    public Fragment getItem(int position) {
    	SubjectIndicatorBean subjectIndicatorBean = mList.get(position);
        // tag 100: live class list, otherwise open class list
        if (100 == mTag) {
            return ChildLiveClassFragment.newInstance(subjectIndicatorBean);
        }
        return ChildOpenClassFragment.newInstance(subjectIndicatorBean);
    }

    @Override
    public int getCount() {
        return mList == null? 0: mList.size();
    }
    
    @Override
    public void notifyDataSetChanged() {
    	mChildCount = getCount();
    	super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
    	// Each call uses up one of the recorded count. With 3 pages, the first 3 calls after a
    	// refresh return POSITION_NONE, so the pager destroys and recreates those fragments; later
    	// calls fall back to the default answer.
    	if (mChildCount > 0) {
    		mChildCount--;
    		return POSITION_NONE;
    	}
    	return super.getItemPosition(object);
    }
}
