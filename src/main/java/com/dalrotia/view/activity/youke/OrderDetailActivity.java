/*
 * Shows one order's details, fetched by the order id and type passed in the starting intent.
 * initData hides the content and calls getOrderDetail, which shows a loading dialog and enqueues
 * the request. On a zero code with parseable data, showData fills the header, receiver, goods,
 * time and price views; otherwise showError shows an error view whose retry calls getOrderDetail
 * again. The isPartShipment flag set in showData drives both the title from getOrderTitle and
 * whether tapping the logistics row opens MailingDetailActivity. The app bar listener swaps the
 * title bar's middle text between blank and the order title as the bar expands or collapses.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.OrderDetailBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.youke.OrderDetailBookLogisticsView;
import com.dalrotia.view.widget.youke.OrderLogisticsInformationView;

import retrofit2.Call;

/**
 * @Description: 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    private final String TAG = OrderDetailActivity.class.getSimpleName();
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_order_detail_title)
    TextView tvTitle;
    @BindView(R.id.view_line_1)
    View viewLine;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    @BindView(R.id.rl_information)
    RelativeLayout rlLogisticsInformation;
    @BindView(R.id.rl_receiving_information)
    RelativeLayout rlReceivingInformation;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.order_logistics_information)
    OrderLogisticsInformationView orderLogisticsInformationView;
    @BindView(R.id.order_detail_book_logistics)
    OrderDetailBookLogisticsView orderDetailBookLogisticsView;
    @BindView(R.id.tv_time_section)
    TextView tvTimeSection;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_detail_address)
    TextView tvReceiverDetailAddress;
    @BindView(R.id.tv_more_package_tip)
    TextView tvMorePackageTip;
    /**
     * Read from the "order_id" extra and sent as the only argument of the order detail request,
     * including on each retry.
     */
    private String orderId;
    /**
     * Read from the "order_type" extra, -1 when absent; getOrderTitle maps 1 to 4 to their own
     * titles and any other value, including -1, to the generic my-order title.
     */
    private int orderType;
    /**
     * Null until a request succeeds with parseable data; showData reads it, and the logistics row
     * click passes it on as a Serializable.
     */
    private OrderDetailBean orderDetailBean;

    /**
     * Result of the logistics view's setData; stays false until showData runs, so before data
     * arrives the logistics row click does nothing and the title never reads as part of shipment.
     */
    private boolean isPartShipment;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_my_order));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(android.graphics.Color.WHITE);
        // The back icon and its text both just close this screen.
        commonTitleBar.setLeftClick(view -> finish());
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getIntExtra("order_type", -1);
        // Content stays hidden until showData makes it visible, so a failed or empty response
        // shows only the error view.
        llContent.setVisibility(View.GONE);
        getOrderDetail();
    }

    @Override
    protected void initListener() {
        // Expanded clears the bar's middle text; collapsed puts the order title there at full
        // opacity; any state between the two only dims the existing text to 0.2 alpha, so the
        // title set at the last collapse stays, faded.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.setMiddleText(getOrderTitle());
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
    }

    /**
     * 获取订单标题
     */
    private String getOrderTitle() {
        // Part shipment overrides the title only for type 2; for example type 3 with
        // isPartShipment true still returns the shipped title.
        if (isPartShipment && 2 == orderType) {
            return getResources().getString(R.string.part_of_shipment);
        }
        switch (orderType) {
            case 1:
                // Besides returning the title, type 1 hides the logistics row; because showData
                // sets that row's visibility first and calls this afterwards, a type 1 order ends
                // with the row hidden even when it has a book.
                rlLogisticsInformation.setVisibility(View.GONE);
                return getResources().getString(R.string.payment_order);
            case 2:
                return getResources().getString(R.string.shipments_order);
            case 3:
                return getResources().getString(R.string.has_been_shipped_order);
            case 4:
                return getResources().getString(R.string.complete_order);
        }
        return getResources().getString(R.string.main_my_order);
    }

    private void getOrderDetail() {

        showLoadingDialog();
        callEnqueue(getYouKeApi().getYouKeOrderDetail(orderId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                dismissLoadingDialog();
                // A nonzero code shows the error view with code 1 and a toast of the server
                // message, and skips parsing.
                if (code != 0) {//错误处理
                    showError(1);
                    ToastUtils.showLovelyToast(msg);
                    return;
                }

                // A null parse result is handled like an error code: the content is hidden and the
                // error view shows code 1.
                orderDetailBean = JsonTool.Gson2Bean(data, OrderDetailBean.class);
                if (null != orderDetailBean) {
                    errorView.setVisibility(View.GONE);
                    showData();
                } else {
                    llContent.setVisibility(View.GONE);
                    showError(1);

                }

            }

            @Override
            public void onFailed(int ex_code, String ex_msg) {
                // The transport error code goes into the error view's config and its message into
                // a toast.
                super.onFailed(ex_code, ex_msg);
                ToastUtils.showLovelyToast(ex_msg);
                showError(ex_code);
            }
        });

    }

    /**
     * Called only from the success path after the null check, so orderDetailBean is non-null here.
     */
    private void showData() {
        // A has_book value of 1 shows both the logistics and receiving rows; any other value hides
        // them.
        if (orderDetailBean.getHas_book() == 1) {
            rlLogisticsInformation.setVisibility(View.VISIBLE);
            rlReceivingInformation.setVisibility(View.VISIBLE);
        } else {
            rlLogisticsInformation.setVisibility(View.GONE);
            rlReceivingInformation.setVisibility(View.GONE);
        }

        llContent.setVisibility(View.VISIBLE);
        tvCreateTime.setText(getString(R.string.order_create_time) + orderDetailBean.getCreate_time());
        // The returned flag is kept for the title and the row click; the more-package tip follows
        // the result of a further setData call with the same bean.
        isPartShipment = orderLogisticsInformationView.setData(orderDetailBean);
        if (orderLogisticsInformationView.setData(orderDetailBean)) {
            tvMorePackageTip.setVisibility(View.VISIBLE);
        } else {
            tvMorePackageTip.setVisibility(View.GONE);
        }
        // Set after isPartShipment so a part-shipped type 2 order reads as part of shipment.
        tvTitle.setText(getOrderTitle());
        tvReceiverName.setText(orderDetailBean.getReceiver());
        tvReceiverPhone.setText(orderDetailBean.getPhone());
        tvReceiverDetailAddress.setText(orderDetailBean.getAddress());
        tvCommodityName.setText(orderDetailBean.getGoods_name());
        // Without a time section only the class count is shown; with section S and 12 chapters the
        // text is S, three spaces, then class_times formatted with 12.
        if (TextUtils.isEmpty(orderDetailBean.getTime_section())) {
            tvTimeSection.setText(String.format(getString(R.string.class_times), orderDetailBean.getChapter_num()));
        } else {
            tvTimeSection.setText(orderDetailBean.getTime_section() + "   " + String.format(getString(R.string.class_times), orderDetailBean.getChapter_num()));
        }

        tvPrice.setText(orderDetailBean.getPrice());
        // At a count of zero the book logistics view is removed and the separator made invisible
        // but kept in layout; nothing here shows them again for a nonzero count.
        int size = orderDetailBookLogisticsView.setData(orderDetailBean, -1);
        if (0 == size) {
            orderDetailBookLogisticsView.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The logistics row opens mailing details, with the whole order bean, only for a part
     * shipment; otherwise the tap is ignored.
     */
    @OnClick({R.id.rl_information})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_information:
                if (isPartShipment) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_detail_bean", orderDetailBean);
                    toNextActivity(mActivity, MailingDetailActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * Each call builds a fresh config with the empty-order image and text; retry reruns
     * getOrderDetail, which shows the loading dialog again.
     */
    private void showError(int ex_code) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_empty_order)
                .setErrorCode(ex_code)
                .setEmptyString(R.string.string_have_not_order)
                .setRetryClickListener(v -> getOrderDetail());

        errorView.setConfig(emptyViewConfig.build());
    }
}
