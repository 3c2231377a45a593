/*
 * Shows a paged list of orders whose type comes from the fragment's "order_type" argument.
 * BaseRefreshFragment calls requestData for refresh and load-more, and each page is appended to
 * `orderList`, the same list OrderAdapter displays. The error view appears only when the list ends
 * up empty, with a retry that reloads from scratch. A `RefreshOrderFragmentEvent` makes the list
 * refresh itself, and tapping an order opens either the payment confirmation screen or the order
 * detail screen, depending on its pay status.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.youke.OrderAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.youke.OrderBean;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.activity.youke.OrderConfirmActivity;
import com.dalrotia.view.activity.youke.OrderDetailActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OrderFragment extends BaseRefreshFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    private OrderAdapter orderAdapter;

    private List<OrderBean> orderList = new ArrayList<>();

    private int orderType;


    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // Reads the type from the arguments; if the key is absent, Bundle.getInt yields 0.
        orderType = getArguments().getInt("order_type");
        orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);
        // Registration is guarded so a repeated initView does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // isRefresh is passed through so showData knows whether to replace or append rows.
        getAllOrder(isRefresh);
    }

    @Override
    protected void initListener() {
        orderAdapter.setOnToDetailListener(new OrderAdapter.ToDetailListener() {
            @Override
            public void onDetail(int paystatus, int position) {
                // Pay status 1 opens confirmation with the order's goods_id and order_sn; any
                // other status opens the detail screen, with the status passed under "order_type".
                if (paystatus == 1) {//去支付订单   OrderConfirmActivity
                    OrderBean orderBean = orderList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", orderBean.getGoods_id());
                    bundle.putString("order_sn",orderBean.getOrder_sn());
                    toNextActivity(getContext(), OrderConfirmActivity.class,bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderList.get(position).getOrder_id());
                    bundle.putInt("order_type", paystatus);
                    toNextActivity(mContext, OrderDetailActivity.class, bundle);
                }
            }
        });
    }

    private void getAllOrder(final boolean refresh) {
        // currentPage and defaultPageCount come from the base class and select which page is
        // requested.
        callEnqueue(getYouKeApi().getOrderList(orderType, currentPage, defaultPageCount), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                if (code == 0) {
                    showData(data, refresh);
                } else {
                    ToastUtils.showLovelyToast(msg);
                    showError(code);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showLovelyToast(msg);
                showError(code);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinishRefresh(RefreshOrderFragmentEvent event) {
        if (event != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void showData(String data, boolean refresh) {
        List<OrderBean> tempOrderList = JsonTool.Gson2List(data, OrderBean.class);
        // A refresh drops the old rows and hides the error view; a load-more appends, so 10 shown
        // plus 10 loaded gives 20.
        if (refresh) {
            orderList.clear();
            errorView.setVisibility(View.GONE);
        }
        orderList.addAll(tempOrderList);
        // An empty list after merging shows the error view with code 3; otherwise the refresh is
        // finished with the size of the new page.
        if (ListUtils.isEmpty(orderList)) {
            showError(3);
        } else {
            finishRefreshA(tempOrderList.size());
        }
        // Rebinds the adapter to the same list instance so the merged rows are shown.
        orderAdapter.setNewData(orderList);
    }

    private void showError(int code) {
        // Always ends the refresh first. If rows are already on screen, they stay and the error
        // view is not shown.
        finishRefreshA(0);
        if (orderList.size() > 0) {
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_empty_order)
                .setErrorCode(code)
                .setEmptyString(R.string.string_have_not_order)
                .setRetryClickListener(v -> getAllOrder(true));
        errorView.setConfig(builder.build());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
