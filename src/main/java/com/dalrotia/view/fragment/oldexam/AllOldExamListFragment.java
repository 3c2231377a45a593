/*
 * Paged list of past exam papers for one exam tab, built on OldExamFragmentContent, which supplies
 * the list, paging counters, adapter, views and showError. getBundle reads the exam id and tab id
 * from the host activity's intent. getData requests the current page and appends it through
 * addData. On refresh, getData first resets to page 1 and clears the accumulated list.
 */
package com.dalrotia.view.fragment.oldexam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.utils.LoginUtils;

import retrofit2.Call;

/**
 * 全部（真题） fragment
 */

public class AllOldExamListFragment extends OldExamFragmentContent {

    private String examId;
    @Override
    protected void getBundle() {

        // Reads the host activity's intent extras rather than fragment arguments, so the activity
        // must be started with "exam_id" and "exam_tab_id".
        Bundle bundle = mContext.getIntent().getExtras();
        examId = bundle.getString("exam_id");
        examTabId = bundle.getInt("exam_tab_id");
    }

    @Override
    protected void getData() {


        // A refresh restarts at page 1 and re-enables loading more; a load-more keeps currentPage
        // as the base class left it.
        if (isOnRefresh) {
            currentPage=1;
            refreshLayout.setNoMoreData(false);
        }

        callEnqueue(getPelvavexApi().getPagerNewList(
                examId,
                LoginUtils.getLoginUserId(),
                examTabId,
                currentPage,
                defaultPageCount),new SimpleCallBackA(){

            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {

                if (adapter == null || mExamPagerListRecycler == null)
                    return;

                mExamPagerListRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                if (responseCode == 0) {

                    if (isOnRefresh) {

                        // Only a refresh drops earlier pages; a load-more keeps them so the new
                        // page is appended.
                        list.clear();
                    }


                    if (!TextUtils.isEmpty(responseData)) {

                        //请求到的数据
                        partData = JsonTool.Gson2List(responseData, OldExamListItemBean.class);
                        //更新数据
                        addData();
                        //结束刷新
                        if (partData == null || partData.size() == 0) {


                            // An empty page goes to showError(3) instead of finishRefreshA, so the
                            // refresh or load-more is ended by showError's handling.
                            showError(3);

                        } else {

                            // Passes the number of items received on this page, not the
                            // accumulated total.
                            finishRefreshA(partData.size());
                        }

                    } else {


                        showError(3);

                    }


                } else {

                    showError(1);

                }


                // Runs on every success path, so the adapter always gets the whole accumulated
                // list together with the tab id.
                adapter.setItems(list, examTabId);

            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);

                // Failures only call showError; the list and currentPage stay as they were.
                showError(errorCode);
            }
        });
    }
}
