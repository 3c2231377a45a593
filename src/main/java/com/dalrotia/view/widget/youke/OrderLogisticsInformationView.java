/*
 * Shows the courier details of an order in one of three forms: one shipment's delivery time,
 * courier company and number; a more-logistics hint with an arrow; or a waiting message when there
 * is nothing to show. setData picks among the three from the whole order and returns true only for
 * the hint. setShipmentData forces the waiting message, and setMailingData shows one given
 * shipment. The copy button copies whatever courier number the view is showing and then shows a
 * toast.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.youke.OrderDetailBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.TextZeroUtils;

public class OrderLogisticsInformationView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Delivery time, courier company and courier number are filled only when one shipment's
	 * express data is shown; rlLogisticsInformation holds them.
	 */
	TextView tvDeliveryTime;
	TextView tvCourierCompany;
	TextView tvCourierNum;
	TextView tvMoreLogisticsInformationTip, tvCopy;
	RelativeLayout rlLogisticsInformation;
	ImageView      ivMoreLogisticsInformation;

	public OrderLogisticsInformationView(Context context) {
		super(context);
		initView();
	}

	public OrderLogisticsInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OrderLogisticsInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.order_logistics_information, this);
		tvDeliveryTime = (TextView) view.findViewById(R.id.tv_delivery_time);
		tvCourierCompany = (TextView) view.findViewById(R.id.tv_courier_company);
		tvCourierNum = (TextView) view.findViewById(R.id.tv_courier_num);
		tvMoreLogisticsInformationTip = (TextView) view.findViewById(R.id.tv_more_logistics_information_tip);
		ivMoreLogisticsInformation = (ImageView) view.findViewById(R.id.iv_more_logistics_information);
		rlLogisticsInformation = (RelativeLayout) view.findViewById(R.id.rl_logistics_information);
		tvCopy = (TextView) view.findViewById(R.id.tv_copy);
		tvCopy.setOnClickListener(this);
	}


	/**
	 * @param data 订单详情
	 * @return true :多个物流， false :单个物流，或者无物流
	 */
	public boolean setData(OrderDetailBean data) {
		// 已有物流且还有待发货，或每本书各有一条物流时，显示更多物流信息
		if ((!ListUtils.isEmpty(data.getMail_data()) && data.getMail_data().size() > 0 && data.getUn_mail_book()
				!= null && data.getUn_mail_book().length > 0) || (!ListUtils.isEmpty(data.getMail_data()) && data
				.getAll_mail_book() != null && data.getMail_data().size() > 1
				&& data.getAll_mail_book().length == data.getMail_data().size())) {
			// This branch does not set the tip text, so it shows the layout text or the waiting
			// text left by an earlier call. The second condition needs more than one shipment.
			// For example, one shipment with an all_mail_book of length 1 goes to the branch
			// below.
			tvMoreLogisticsInformationTip.setVisibility(VISIBLE);
			ivMoreLogisticsInformation.setVisibility(VISIBLE);
			rlLogisticsInformation.setVisibility(GONE);
			return true;
			// 当前物流只有一个,没有待发货,直接显示当前物流信息
		} else if (!ListUtils.isEmpty(data.getMail_data()) && data.getMail_data().size() == 1
				&& data.getMail_data().get(0).getExpress_data() != null) {
			// Reached only when the first test failed and there is exactly one shipment with
			// express data, for example one shipment, no unmailed books and no all_mail_book
			// array.
			OrderDetailBean.MainData mailingData = data.getMail_data().get(0);
			tvMoreLogisticsInformationTip.setVisibility(GONE);
			ivMoreLogisticsInformation.setVisibility(GONE);
			rlLogisticsInformation.setVisibility(VISIBLE);
			tvDeliveryTime.setText(mailingData.getExpress_data().getDelivery_time());
			tvCourierCompany.setText(mailingData.getExpress_data().getLogistics_compa());
			tvCourierNum.setText(mailingData.getExpress_data().getCourier_number());
			return false;
		} else {  //当前物流没有物流信息，提示物流信息在等待中
			// Example: two shipments, an all_mail_book of three titles and no unmailed books. The
			// first test fails because three is not two, and the single-shipment test fails
			// because there are two shipments, so the order lands here.
			tvMoreLogisticsInformationTip.setText(getContext().getString(R.string.logistics_information_wait_tip));
			ivMoreLogisticsInformation.setVisibility(GONE);
			rlLogisticsInformation.setVisibility(GONE);
			tvMoreLogisticsInformationTip.setVisibility(VISIBLE);
			return false;
		}
	}

	/**
	 * 显示物流信息等待中提示
	 */
	public void setShipmentData() {
		// Gives the same display as the waiting branch of setData without reading any order data.
		tvMoreLogisticsInformationTip.setText(getContext().getString(R.string.logistics_information_wait_tip));
		ivMoreLogisticsInformation.setVisibility(GONE);
		rlLogisticsInformation.setVisibility(GONE);
		tvMoreLogisticsInformationTip.setVisibility(VISIBLE);

	}

	/**
	 * 根据单个物流
	 */
	public void setMailingData(OrderDetailBean.MainData mailingData) {
		// mailingData must not be null. A null express record gives the waiting message instead of
		// empty fields.
		OrderDetailBean.ExpressData expressData = mailingData.getExpress_data();
		if (expressData != null) {
			tvMoreLogisticsInformationTip.setVisibility(GONE);
			ivMoreLogisticsInformation.setVisibility(GONE);
			rlLogisticsInformation.setVisibility(VISIBLE);
			tvDeliveryTime.setText(expressData.getDelivery_time());
			tvCourierCompany.setText(expressData.getLogistics_compa());
			tvCourierNum.setText(expressData.getCourier_number());
		}else{
			tvMoreLogisticsInformationTip.setText(getContext().getString(R.string.logistics_information_wait_tip));
			ivMoreLogisticsInformation.setVisibility(GONE);
			rlLogisticsInformation.setVisibility(GONE);
			tvMoreLogisticsInformationTip.setVisibility(VISIBLE);
		}
	}

	/**
	 * 获取快递号
	 */
	public String getCourierNum() {
		// Reads back from the text view, so it returns the number last displayed, or the layout's
		// text if none has been set, trimmed of surrounding whitespace.
		return tvCourierNum.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_copy:
				// The success toast follows the copy whatever text was copied, including an empty
				// number.
				TextZeroUtils.copy(getCourierNum(), getContext());
				ToastUtils.showLovelyToast(getContext().getString(R.string.str_copy_success));
				break;
		}
	}
}
