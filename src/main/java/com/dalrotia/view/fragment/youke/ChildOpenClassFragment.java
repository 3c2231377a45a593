/*
 * Shows the public classes for one subject id taken from a SubjectIndicatorBean argument, loaded
 * in a single request with no paging. initData first shows any cached JSON stored in the object
 * box for that id. Each successful request writes its body to the same cache and replaces the
 * whole list. Empty data or a failure shows the error view, whose retry starts a pull refresh, and
 * a RefreshOrderFragmentEvent starts one the same way. This fragment sets no item click listener.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.youke.OpenClassShopAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.base.BaseLazyRefreshFragment;
import com.dalrotia.beans.youke.OpenClassShopBean;
import com.dalrotia.beans.youke.SaveOpenClassShopBean;
import com.dalrotia.beans.youke.SaveOpenClassShopBean_;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 公开课的详细
 */
public class ChildOpenClassFragment extends BaseLazyRefreshFragment {
    /**
     * Bound from fragment_child_live_class, the same layout the live list uses.
     */
    @BindView(R.id.rv_child_live_class)
    RecyclerView rvChildLiveClass;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    private OpenClassShopAdapter openClassShopAdapter;
    /**
     * Backs openClassShopAdapter; every non-empty result replaces its contents.
     */
    private List<OpenClassShopBean> mClassShopList = new ArrayList<>();
    /**
     * Key for both the request and the cached row; it stays null when no argument bean was given.
     */
    private String parentId;

    public static Fragment newInstance(SubjectIndicatorBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject_bean", dataBean);
        ChildOpenClassFragment childOpenClassFragment = new ChildOpenClassFragment();
        childOpenClassFragment.setArguments(bundle);
        return childOpenClassFragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            SubjectIndicatorBean subjectBean = (SubjectIndicatorBean) arguments.getSerializable("subject_bean");
            if (subjectBean != null) {
                parentId = subjectBean.getId();
                // The cached list is shown before any request is made.
                readOpenClassShopCache(parentId);
            }
        }
    }

    private void getOpenClassShopList(String parentId, boolean isRefresh) {
        // Only parentId is sent, with no page or size, so the whole list arrives in one response.
        Call<String> openClassShopListCall = getYouKeApi().getOpenClassShopList(parentId);
        callEnqueue(openClassShopListCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // A null errorView means the views are unbound, and the whole response is then
                // ignored.
                if (errorView != null) {
                    // An empty body is handled like a non-zero code: the error view appears with
                    // code 3.
                    if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                        if (errorView == null) return;
                        errorView.setVisibility(View.GONE);
                        // The cache is written before parsing, so it keeps the raw body even when
                        // it parses to no items.
                        writeOpenClassShopCache(responseData);
                        paseClassShopData(responseData, isRefresh);
                    } else {
                        showErrorView(3);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                if (errorView == null) return;
                showErrorView(errorCode);
                // On success the refresh layout is settled only through finishWithNoLoadMore in
                // paseClassShopData.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void readOpenClassShopCache(String parentId) {
        // A null result means nothing is cached for this id, and the list stays empty.
        SaveOpenClassShopBean openClassShopBean = BoxStoreManager.getInstance().queryIfObject(SaveOpenClassShopBean.class, SaveOpenClassShopBean_.parentId, parentId);
        if (openClassShopBean != null) {
            String classShop = openClassShopBean.getClassShop();
            paseClassShopData(classShop, false);
        }
    }

    private void writeOpenClassShopCache(String responseData) {
        SaveOpenClassShopBean saveOpenClassShopBean = new SaveOpenClassShopBean();
        saveOpenClassShopBean.setParentId(parentId);
        saveOpenClassShopBean.setClassShop(responseData);
        BoxStoreManager.getInstance().saveOrUpdate(SaveOpenClassShopBean.class, saveOpenClassShopBean);
    }

    @Override
    protected void initListener() {
        // Checked first because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_child_live_class;
    }

    @Override
    protected void initView() {
        showErrorView(3);
        rvChildLiveClass.setLayoutManager(new LinearLayoutManager(mContext));
        openClassShopAdapter = new OpenClassShopAdapter(R.layout.layout_open_class_item, mClassShopList);
        rvChildLiveClass.setAdapter(openClassShopAdapter);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        getOpenClassShopList(parentId, isRefresh);
    }

    /**
     * Any non-empty result replaces the whole list; for example, 5 cached items followed by a
     * server list of 8 leaves 8. An empty result keeps the current items and shows the error view
     * with code 1.
     */
    private void paseClassShopData(String responseData, boolean isRefresh) {
        List<OpenClassShopBean> openClassShopBeans = JsonTool.Gson2List(responseData, OpenClassShopBean.class);
        finishWithNoLoadMore();
        if (!ListUtils.isEmpty(openClassShopBeans)) {
            if (!ListUtils.isEmpty(mClassShopList)) mClassShopList.clear();
            mClassShopList.addAll(openClassShopBeans);
        } else {
            showErrorView(1);
        }

        // The adapter is notified in both branches, including when the list did not change.
        openClassShopAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinishRefresh(RefreshOrderFragmentEvent event) {
        // A null list view means the views are unbound, so no refresh is started.
        if (event != null && rvChildLiveClass != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events can still arrive while views are unbound.
        EventBus.getDefault().unregister(this);
    }

    private void showErrorView(int errorCode) {
        // Load-more is turned off each time the error view appears, and the retry goes through
        // autoRefresh on the refresh layout.
        finishWithNoLoadMore();
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_error_no_course)
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_open_class)
                .setRetryClickListener(v -> refreshLayout.autoRefresh());
        errorView.setConfig(builder.build());
        // The list view stays visible behind the error view; only a successful response hides the
        // error view.
        errorView.setVisibility(View.VISIBLE);
    }
}
