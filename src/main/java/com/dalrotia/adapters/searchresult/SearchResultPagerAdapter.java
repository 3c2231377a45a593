/*
 * Pages through a list of SearchResultBean, making one fragment per result. An entry with a
 * non-empty material id opens a MaterialSearchResultFragment, and any other entry opens a
 * SearchResultFragment. Either fragment receives the bean serialized in its arguments under
 * "search_results".
 */
package com.dalrotia.adapters.searchresult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.view.fragment.searchresult.MaterialSearchResultFragment;
import com.dalrotia.view.fragment.searchresult.SearchResultFragment;

import java.util.List;

public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list itself, not a copy, so changes to it show only after the pager is
     * notified.
     */
    private List<SearchResultBean> mSearchResult;

    public SearchResultPagerAdapter(FragmentManager fm, List<SearchResultBean> wrongRecordList) {
        super(fm);

        mSearchResult = wrongRecordList;
    }

    @Override
    public Fragment getItem(int position) {

        SearchResultBean searchResultBean = mSearchResult.get(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("search_results", searchResultBean);

        String materialId = searchResultBean.getMaterial_id();

        if (!TextUtils.isEmpty(materialId)){
            MaterialSearchResultFragment materialPractiseResultFragment = new MaterialSearchResultFragment();
            materialPractiseResultFragment.setArguments(bundle);
            return materialPractiseResultFragment;
        }else{

            SearchResultFragment searchResultFragment = new SearchResultFragment();
            searchResultFragment.setArguments(bundle);
            return searchResultFragment;
        }


    }

    @Override
    public int getCount() {

        // A null list gives zero pages, so getItem, which reads the list without a null check, is
        // not asked for any.
        return mSearchResult == null ? 0 : mSearchResult.size();
    }
}
