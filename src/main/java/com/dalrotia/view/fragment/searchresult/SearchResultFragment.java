/*
 * The plain search-result screen: it takes all behaviour from the base fragment and chooses only
 * the layout.
 */
package com.dalrotia.view.fragment.searchresult;

import com.dalrotia.questions.R;

/**
 * 题目解析
 */

public class SearchResultFragment extends BaseSearchResultFragment{

    @Override
    protected int getLayout() {
        return R.layout.fragment_error_exercise;
    }
}
