/*
 * Keeps one static list of search result beans, shared by the whole process and starting empty.
 */
package com.dalrotia.beans.searchresult;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
    public static List<SearchResultBean> searchResultList=new ArrayList<>();
}
