/*
 * Shows the full list of past exam papers for the logged-in user's exam and an exam type read from
 * the fragment arguments. The refresh base class calls requestData, which always reloads the whole
 * list through fetchData. On success the JSON body is parsed into allExamListBeans and handed to
 * the adapter. An empty body, an empty list, a non-zero response code or a failed request goes to
 * showError. showError hides the list and shows the empty view with a retry button, but only while
 * no items are held.
 */
package com.dalrotia.view.fragment.oldexam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.AllOldExamListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.oldexambean.AllExamListResponseBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 全部历年真题列表
 */

public class AllOldExamFragment extends BaseRefreshFragment {

    @BindView(R.id.all_exam_list_recycler)
    RecyclerView allExamListRecycler;

    @BindView(R.id.empty_view)
    ViewErrorView emptyView;

    /**
     * Holds the items last shown. It is cleared and then replaced by the parsed list on each
     * successful response. showError reads its size to decide whether the empty view is shown.
     */
    private List<AllExamListResponseBean> allExamListBeans = new ArrayList<>();

    private int examType;
    private AllOldExamListAdapter adapter;

    public static Fragment getInstance(Bundle bundle) {

        AllOldExamFragment allOldExamFragment = new AllOldExamFragment();
        allOldExamFragment.setArguments(bundle);
        return allOldExamFragment;
    }

    @Override
    protected void initView() {


        // Falls back to 0 when the "exam_all_type" key is absent; the value goes unchanged into
        // every list request.
        examType = getArguments().getInt("exam_all_type", 0);

        adapter = new AllOldExamListAdapter(mContext);
        allExamListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        allExamListRecycler.setAdapter(adapter);
    }


    @Override
    protected void requestData(boolean isRefresh) {

        // isRefresh is ignored, so a pull-to-refresh and any other trigger both reload the
        // complete list.
        fetchData();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_old_exam_list_layout;
    }

    private void fetchData(){

        callEnqueue(getPelvavexApi().getAllOldExamPaperList(LoginUtils.getUserExamId(),examType),new SimpleCallBackA(){


            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {


                // Runs before the view check below, so the refresh layout is finished even when
                // the callback returns early.
                if (refreshLayout != null)
                    finishwithNoLoadMore();


                // The views can be null once the fragment's views are gone by the time the
                // response arrives; nothing is touched then.
                if (adapter == null || allExamListRecycler == null)
                    return;


                // Shows the list by default. showError below may hide it again when there is
                // nothing to show.
                allExamListRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);


                if (responseCode == 0) {


                    // Clears first, so a successful but empty body leaves the list empty and
                    // showError(3) shows the empty view instead of stale rows.
                    allExamListBeans.clear();

                    if (!TextUtils.isEmpty(responseData)) {


                        // Replaces the field with a new parsed list rather than filling the old
                        // one; the result can be null, hence the checks here and before setItems.
                        allExamListBeans = JsonTool.Gson2List(responseData, AllExamListResponseBean.class);
                        if (allExamListBeans == null || allExamListBeans.size() == 0) {

                            showError(3);

                        }


                    } else {

                        showError(3);

                    }


                } else {

                    // A non-zero response code does not clear the list, so previously loaded rows
                    // stay on screen and showError changes nothing.
                    showError(1);

                }

                if (allExamListBeans != null) {

                    adapter.setItems(allExamListBeans);

                }

            }


            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);


                if (refreshLayout != null)
                    finishwithNoLoadMore();

                // The failure's own error code is passed to the empty view unchanged, unlike the
                // fixed codes used in onSuccess.
                showError(errorCode);

            }
        });

    }


    private void showError(int errorCode) {


        // Does nothing while items exist, so an error after a good load keeps the old list
        // visible.
        if (allExamListBeans.size() == 0) {


            allExamListRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                    .setErrorCode(errorCode)
                    .setShowImageId(R.mipmap.old_exam_empty)
                    .setEmptyString(R.string.have_no_exam)
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the same request with the same exam id and type.
                            fetchData();

                        }
                    });


            emptyView.setConfig(emptyViewConfig.build());

        }


    }
}
