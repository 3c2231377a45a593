/*
 * Loads the paged list of mock contests the current user has joined, using
 * getHistoryPartMockExams, into historyExamAdapter. fetchData resets to page 1 on refresh, asks
 * for ten items, appends them to historyMockList and sets the adapter's data. A failed call or an
 * empty list leads to showError, which stops load-more and shows the no-joined-contest empty view
 * with a retry. A MockJoinedExamEvent reloads the list on the main thread.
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
 * 参与过的模考大赛
 */
public class JoinedMockExam extends BaseHistoryMockFragment {
    /**
     * Holds every page fetched since the last good refresh; the adapter is built over this list.
     */
    private List<HistotyMockListResponseBean.MockBean> historyMockList = new ArrayList<>();
    private HistoryExamAdapter historyExamAdapter;


    public static Fragment newInstance() {
        return new JoinedMockExam();
    }

    @Override
    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyExamAdapter = new HistoryExamAdapter(R.layout.mock_history_list_item_layout, historyMockList);
        recyclerView.setAdapter(historyExamAdapter);
    }

    /**
     * Posted when the user joins a contest, so the joined list is fetched again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MockJoinedExamEvent mockJoinedExamEvent) {
        fetchData(true);
    }

    @Override
    public void fetchData(final boolean isRefresh) {
        // The page size must match the literal 10 in the request so page counting in the base
        // class agrees with what the server returns.
        defaultPageCount = 10;
        if (isRefresh) {
            currentPage = 1;
        }
        // Load-more is switched back on here because showError turns it off.
        refreshLayout.setEnableLoadMore(true);
        Call<String> call = getPelvavexApi().getHistoryPartMockExams(LoginUtils.getUserExamId(),LoginUtils.getLoginUserId(), currentPage, 10);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    // The list is cleared only inside the success branch, so a bad response during
                    // refresh leaves earlier items in place.
                    if (isRefresh) {
                        historyMockList.clear();
                    }
                    HistotyMockListResponseBean histotyMockListResponseBean = JsonTool.Gson2Bean(responseData, HistotyMockListResponseBean.class);
                    if (histotyMockListResponseBean != null) {
                        List<HistotyMockListResponseBean.MockBean> mock = histotyMockListResponseBean.getMock();
                        historyMockList.addAll(mock);
                    }
                }
                // When no items exist after this response, code 3 goes to showError; otherwise the
                // full list size, not the page size, is reported.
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
     * Ends refreshing with a count of zero, disables load-more and sets a new empty view whose
     * retry calls requestData(true). Adapter data is set to null before the empty view is
     * attached.
     */
    protected void showError(int errorCode) {
        finishRefreshA(0);
        refreshLayout.setEnableLoadMore(false);
        ViewErrorView errorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.old_exam_empty)
                .setEmptyString(R.string.no_join_mock_competeion)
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
