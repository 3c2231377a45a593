/*
 * Shows one category's classes as a paged, refreshable list, driven by the categoryId and
 * categoryName extras in the starting Intent. initView reads the extras and builds the adapter
 * over mMoreClassList; initListener needs those values set first. requestData calls the class-list
 * endpoint with the inherited currentPage and defaultPageCount; a successful reply is parsed into
 * the shared list and the adapter is told to redraw, while a failure swaps the list for a
 * retryable error view. Tapping a row opens LiveClassDetailsActivity for that row's goods_id. A
 * RefreshOrderFragmentEvent posted on the EventBus reloads the list.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.MoreClassAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.youke.MoreClassBean;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * des: 更多
 */
public class MoreClassActivity extends BaseRefreshActivity {


    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitle;
    @BindView(R.id.tv_class_subject_name)
    TextView tvClassSubjectName;
    @BindView(R.id.rv_more_list)
    RecyclerView rvMoreList;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    /**
     * The adapter is built over this list, and parseMoreClassData changes it in place before
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<MoreClassBean> mMoreClassList = new ArrayList<>();
    private MoreClassAdapter moreClassAdapter;
    /**
     * Query key for getCategoryList; it is null if the Intent carried no "categoryId" extra.
     */
    private String categoryId;
    private String categoryName;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        categoryName = intent.getStringExtra("categoryName");
        // The left text is set to the public-class string here, and the category name only appears
        // in the middle once the app bar collapses.
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setLeftText(getString(R.string.public_class));
        commonTitle.setleftTextSmall();
        commonTitle.setLeftClick(v ->
                finish()
        );
        rvMoreList.setLayoutManager(new LinearLayoutManager((this)));
        moreClassAdapter = new MoreClassAdapter(R.layout.layout_more_class_list_item, mMoreClassList);
        rvMoreList.setAdapter(moreClassAdapter);
    }

    /**
     * 请求数据
     *
     * @param isRefresh：是否是刷新
     */
    @Override
    protected void requestData(boolean isRefresh) {
        // Refresh and load-more both go through the same request; isRefresh only decides later
        // whether the old rows are cleared.
        getCategoryList(isRefresh);
    }

    @Override
    protected void initListener() {
        // The isRegistered check stops a second register call if this hook runs again; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvClassSubjectName.setText(categoryName);

        // Expanded hides the middle title because the large subject name is on screen; collapsed
        // shows it fully, and partly scrolled shows it at 0.2 alpha.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        commonTitle.setMiddleText("");
                        break;
                    case COLLAPSED:
                        commonTitle.setMiddleText(categoryName);
                        commonTitle.getMiddleTextView().setAlpha(1.0f);
                        break;
                    case IDLE:
                        commonTitle.setMiddleText(categoryName);
                        commonTitle.getMiddleTextView().setAlpha(0.2f);
                        break;
                }
            }
        });
        moreClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is used directly as an index into mMoreClassList, so it must match the
            // list the adapter shows.
            MoreClassBean moreClassBean = mMoreClassList.get(position);
            String goodsId = moreClassBean.getGoods_id();
            Bundle bundle = new Bundle();
            bundle.putString("class_type", "public_type");
            bundle.putString("goods_id", goodsId);
            toNextActivity(mActivity, LiveClassDetailsActivity.class, bundle);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_class;
    }

    /**
     * 获取列表
     */
    private void getCategoryList(boolean isRefresh) {
        // The page number sent is whatever currentPage the base class holds when the request is
        // made.
        callEnqueue(getYoukeApi().getCategoryList(categoryId, currentPage, defaultPageCount), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // Only response code 0 counts as success; any other code shows the error view with
                // code 3 and leaves the list unchanged.
                if (responseCode == 0) {
                    rvMoreList.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    // The list is shown and the error view hidden before parsing, which undoes an
                    // earlier showErrorView.
                    parseMoreClassData(responseData, isRefresh);
                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The base handling runs first, then the transport error code goes to the error
                // view.
                super.onFailed(errorCode, message);
                showErrorView(errorCode);
            }
        });
    }

    /**
     * Turns the JSON reply into beans and merges them into the list. For example, a refresh that
     * returns 10 items clears the list, adds the 10 and passes 10 to finishRefreshA; a load-more
     * that returns nothing keeps the old rows and passes 0.
     */
    private void parseMoreClassData(String responseData, boolean isRefresh) {
        List<MoreClassBean> moreClassBeans = JsonTool.Gson2List(responseData, MoreClassBean.class);
        if (isRefresh) {
            mMoreClassList.clear();
        }
        // ListUtils.isEmpty guards against a null or empty parse result, so addAll only runs on
        // real data.
        if (!ListUtils.isEmpty(moreClassBeans)) {
            mMoreClassList.addAll(moreClassBeans);
            finishRefreshA(moreClassBeans.size());
        } else {
            finishRefreshA(0);
        }
        moreClassAdapter.notifyDataSetChanged();
    }

    /**
     * The error view gets the error code and a retry button that starts a refresh. That refresh
     * comes back through requestData, and on success the list is shown again.
     */
    private void showErrorView(int errorCode) {
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    refreshLayout.autoRefresh();
                });
        errorView.setConfig(builder.build());
        errorView.setVisibility(View.VISIBLE);
        rvMoreList.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinishRefresh(RefreshOrderFragmentEvent orderFragmentEvent) {
        // Any non-null event of this type triggers a full refresh; the event's contents are not
        // read.
        if (orderFragmentEvent != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
