/*
 * Loads the paged list of every past mock contest for the current exam and user into
 * historyExamAdapter. fetchData resets the page on refresh, requests ten items, appends them to
 * historyMockList, and pushes the list to the adapter. An empty result or failed call goes to
 * showError, which turns off load-more and sets an empty view with retry. Any MockJoinedExamEvent
 * posted on the bus reloads the list from page 1 on the main thread.
 */
package com.dalrotia.view.fragment.mockexam;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.adapters.HistoryExamAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.mockExam.HistotyMockListResponseBean;
import com.dalrotia.events.MockJoinedExamEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 全部模考大赛
 */
public class AllHistoryMockExam extends BaseHistoryMockFragment {

    /**
     * Grows across pages; it is cleared only when a refresh succeeds, then refilled.
     */
    private List<HistotyMockListResponseBean.MockBean> historyMockList = new ArrayList<>();
    private HistoryExamAdapter historyExamAdapter;


    public static Fragment newInstance() {
        return new AllHistoryMockExam();
    }

    @Override
    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyExamAdapter = new HistoryExamAdapter(R.layout.mock_history_list_item_layout, historyMockList);
        recyclerView.setAdapter(historyExamAdapter);
    }

    /**
     * Joining a contest elsewhere changes this list, so the whole list is reloaded from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MockJoinedExamEvent mockJoinedExamEvent) {
        fetchData(true);
    }

    @Override
    public void fetchData(final boolean isRefresh) {
        // The page size is set to 10 here and passed as a literal 10 below; the two must stay
        // equal for the base class's page counting to match.
        defaultPageCount = 10;
        if (isRefresh) {
            currentPage = 1;
        }
        // Load-more is enabled again because an earlier showError may have disabled it.
        refreshLayout.setEnableLoadMore(true);
        Call<String> call = getPelvavexApi().getHistoryMockExams(LoginUtils.getUserExamId(), LoginUtils.getLoginUserId(), currentPage, 10);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    // Old items are removed only after a good response, so a refresh with a bad
                    // code keeps them.
                    if (isRefresh) {
                        historyMockList.clear();
                    }
                    HistotyMockListResponseBean histotyMockListResponseBean = JsonTool.Gson2Bean(responseData, HistotyMockListResponseBean.class);
                    if (histotyMockListResponseBean != null) {
                        List<HistotyMockListResponseBean.MockBean> mock = histotyMockListResponseBean.getMock();
                        historyMockList.addAll(mock);
                    }
                }
                // An empty list after merging, on first load or after a refresh, shows the empty
                // view with code 3; otherwise the total list size is reported.
                if (ListUtils.isEmpty(historyMockList)) {
                    showError(3);
                } else {
                    finishRefreshA(historyMockList.size());
                }
                historyExamAdapter.setNewData(historyMockList);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                showError(errorCode);
            }
        });
    }

    /**
     * Builds a fresh ViewErrorView on each call, clears the adapter's data and uses the new view
     * as its empty view. Retry calls requestData(true), reloading from page 1.
     */
    protected void showError(int errorCode) {
        finishRefreshA(0);
        refreshLayout.setEnableLoadMore(false);
        ViewErrorView errorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.old_exam_empty)
                .setEmptyString(R.string.no_mock_competeion)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData(true);
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
        historyExamAdapter.setNewData(null);
        historyExamAdapter.setEmptyView(errorView);
    }

}
