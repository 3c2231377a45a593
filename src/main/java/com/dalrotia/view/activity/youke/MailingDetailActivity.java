/*
 * Shows one order's mailing details: goods name, creation time, a list of mail records, and an
 * optional shipment header above that list. initData() reads the "order_detail_bean" extra and
 * builds the adapter and header only when the extra is present. The same bean supplies the
 * collapsed title.
 */
package com.dalrotia.view.activity.youke;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.MailingDetailAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.OrderDetailBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.youke.OrderDetailBookLogisticsView;
import com.dalrotia.view.widget.youke.OrderLogisticsInformationView;

/**
 * @description: 邮寄详情页
 */

public class MailingDetailActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    //物流信息
    OrderDetailBookLogisticsView ovShipmentsOrder;
    /**
     * Unlike the bound fields, these two are looked up in the inflated header view inside
     * initData(). They stay null until then, and stay null when the bean is missing.
     */
    OrderLogisticsInformationView olvShipmentsOrder;

    //订单信息
    @BindView(R.id.tv_mailing_detail_title)
    TextView tvMailingDetailTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MailingDetailAdapter detailAdapter;
    private OrderDetailBean orderDetailBean;

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_my_order));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        // Caps the middle title at 8 ems; it later shows the goods name when collapsed.
        commonTitleBar.setMiddleTextMaxEms(8);
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    protected void initData() {
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("order_detail_bean");
        if (null != orderDetailBean) {
            // Inflated without a parent, so no layout params come from a root; WRAP_CONTENT params
            // with a 10 dp top margin are set explicitly below.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_mailing_detail_item, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dp2px(10), 0, 0);
            view.setLayoutParams(layoutParams);

            ovShipmentsOrder = view.findViewById(R.id.ov_has_been_shipped_order);
            olvShipmentsOrder = view.findViewById(R.id.olv_has_been_shipped_order);

            tvMailingDetailTitle.setText(orderDetailBean.getGoods_name());
            // The label is joined to the time by plain concatenation, so any separator must be
            // part of the label string.
            tvCreateTime.setText(getString(R.string.order_create_time) + orderDetailBean.getCreate_time());

            detailAdapter = new MailingDetailAdapter(R.layout.layout_mailing_detail_item, orderDetailBean.getMail_data());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(detailAdapter);

            //判断是否有寄件信息
            if (ovShipmentsOrder.setData(orderDetailBean, 2) > 0) {
                // Reached only when setData, called with the bean and 2, returns more than zero;
                // otherwise the header is never added and only the mail_data rows show.
                olvShipmentsOrder.setShipmentData();
                detailAdapter.addHeaderView(view);
            }
        }
    }

    @Override
    protected void initListener() {
        //监听父布局滚动状态，设置标题变化
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The collapsed branch also needs a bean: with a null bean, a collapsed state
                // falls into the else branch and only dims the middle text to 0.2.
                if (state == State.EXPANDED) { //展开状态
                    //开始展开
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED && orderDetailBean != null) { //折叠状态
                    commonTitleBar.setMiddleText(orderDetailBean.getGoods_name());
                    commonTitleBar.getMiddleTextView().setAlpha(1);
                } else { //中间状态
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);

                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mailing_detail;
    }
}
