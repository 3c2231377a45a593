/*
 * Shows an order's confirmation details and runs its payment. initData reads goods_id and order_sn
 * from the intent extras and requests the order, and parseOrder renders it and sets hasBook,
 * addressId and hasAddress. Address screens post EventBus events that replace or clear the shown
 * receiver, so the register call in initView and the unregister call in onDestroy must bracket the
 * activity's life. The ensure button checks the address for physical orders, asks to open the
 * payment app, requests runtime permissions, fetches a signed order string and hands it to AliPay.
 * A later PayStatusEvent makes the server confirm the payment before the success screen opens.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.TeachersItemAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.beans.youke.OrderConfirmBean;
import com.dalrotia.beans.youke.PayCallBackBean;
import com.dalrotia.beans.youke.PayOrderBean;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.events.youke.DeleteAddressMsgEvent;
import com.dalrotia.events.youke.PayStatusEvent;
import com.dalrotia.events.youke.ReceiveDefaultAddress;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.pay.alipay.AliPay;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Fields marked with BindView are filled from these layout ids by OrderConfirmActivity_ViewBinding
 * and nulled again by its unbind.
 */
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.tv_order_my_name)
    TextView orderMyName;

    @BindView(R.id.tv_order_my_phone)
    TextView orderMyPhone;

    @BindView(R.id.tv_order_my_address)
    TextView orderAddress;

    @BindView(R.id.tv_my_order_label)
    ShapeTextView orderLabel;

    @BindView(R.id.tv_order_title)
    TextView orderTitle;

    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    @BindView(R.id.tv_total_money)
    TextView totalMoney;

    @BindView(R.id.rcy_teachers)
    RecyclerView reyTeacher;

    @BindView(R.id.rl_order_with_book)
    RelativeLayout orderWithBook;

    @BindView(R.id.view_divider_line)
    View dividerLine;

    @BindView(R.id.shape_btn_ensure)
    ShapeTextView btnEnsure;

    @BindView(R.id.ll_order_address_info)
    LinearLayout orderAddressInfo; //收货地址信息

    @BindView(R.id.ll_order_no_address)
    LinearLayout orderNoAddress; //暂无收货地址

    @BindView(R.id.ll_pay_bottom)
    LinearLayout llPayBottom;

    @BindView(R.id.iv_order_info)
    ImageView ivOrderInfo;

    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;

    @BindView(R.id.tv_class_time)
    TextView tvClassTime;


    /**
     * Set from the server in parseOrder: 1 means the order holds a physical item, and only then do
     * the ensure button and getOrderString demand an address.
     */
    private int hasBook;

    /**
     * Both ids come from the intent extras and must be non-empty, or initData closes the screen.
     * goods_id keys the confirm and pay-result requests, and order_sn keys the pay-string request.
     */
    private String goods_id;
    private String order_sn;

    /**
     * 0 makes the no-address row open the add screen, and any other value opens the chooser
     * instead.
     */
    private int hasAddress;
    /**
     * The selected address id starts as the server's value in parseOrder and is replaced by
     * ReceiveDefaultAddress. It is compared against deleted ids and sent with the pay-string
     * request, and may be null or empty when none is chosen.
     */
    private String addressId;

    private AliPay aliPay;

    /**
     * Both permissions are requested together in checkReadPhonePermission before the order string
     * is fetched.
     */
    String[] payPermission = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_confirm;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setLeftClick(v -> finish());
        commonTitleBar.setMiddleText(getString(R.string.order_confirm));
        // Registration here is paired with unregister in onDestroy, and it is what lets the
        // address and pay-status handlers below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        //下单点击事件
        btnEnsure.setOnClickListener(v -> {
            // The name is empty when no address was ever shown or the shown one was deleted. With
            // hasBook 1 and an empty name a toast blocks the order, while with hasBook 0 the
            // dialog opens whatever the address.
            String receiver = orderMyName.getText().toString().trim();
            //判断是不是实物课  1 查看是否有地址 2 查看是否选择了地址
            if (TextUtils.isEmpty(receiver) && hasBook == 1) {
                ToastUtils.showLovelyToast("请添加收货地址");
            } else {
                showOpenDialog();
            }

        });

        //无地址时跳转
        orderNoAddress.setOnClickListener(v -> {

            if (hasAddress == 0) { //0 无地址  1 有地址
                //到达添加新地址界面
                toNextActivity(mActivity, AddAddressActivity.class);
            } else {
                //选取新的收获地址
                Bundle bundle = new Bundle();
                // "from" tells ChoiceAddressActivity who opened it, and address_id passes the
                // current selection, which may still be null.
                bundle.putString("from", "from_order_comfirm");
                bundle.putString("address_id", addressId);
                toNextActivity(mActivity, ChoiceAddressActivity.class, bundle);
            }
        });

        //选择地址后跳转
        orderAddressInfo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "from_order_comfirm");
            bundle.putString("address_id", addressId);
            toNextActivity(mActivity, ChoiceAddressActivity.class, bundle);
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiceAddress(ReceiveDefaultAddress addressMsg) {
        // Replaces the shown receiver with the one carried by the event and makes the address
        // block visible.
        if (addressMsg != null) {
            orderNoAddress.setVisibility(View.GONE);
            orderAddressInfo.setVisibility(View.VISIBLE);
            AddressBean addressBean = addressMsg.getAddressBean();
            orderNoAddress.setVisibility(View.GONE);
            orderAddressInfo.setVisibility(View.VISIBLE);
            orderMyPhone.setText(addressBean.getPhone());
            orderMyName.setText(addressBean.getReceiver());
            String province = addressBean.getProvince();
            String city = addressBean.getCity();
            String area = addressBean.getArea();
            String detail_address = addressBean.getDetail_address();
            // The parts are joined with no separator, so province "A", city "B", area "C" and
            // detail "D" show as "ABCD".
            orderAddress.setText(province + city + area + detail_address);
            // Storing the id makes getOrderString send this address and lets deleteAddressMessage
            // recognise it later.
            addressId = addressBean.getAddress_id();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressMessage(DeleteAddressMsgEvent deleteAddress) {
        if (deleteAddress != null) {
            String del_addressId = deleteAddress.deleteAddressId;
            //如果是删除的是选中的地址
            if (addressId != null && addressId.equals(del_addressId)) {
                // Clearing the receiver name is what makes the ensure button ask for a new address
                // on physical orders.
                orderNoAddress.setVisibility(View.VISIBLE);
                orderAddressInfo.setVisibility(View.GONE);
                orderMyName.setText("");
                orderMyPhone.setText("");
                orderAddress.setText("");
            }
        }
    }


    @Override
    protected void initData() {
        // Extras are null when the screen is started without a bundle, and that case closes the
        // screen just like missing ids do.
        Bundle bundle = getIntent().getExtras();
        //实例化阿里支付
        aliPay = new AliPay(mActivity);
        if (bundle != null) {
            goods_id = bundle.getString("goods_id");
            order_sn = bundle.getString("order_sn");
            if (!TextUtils.isEmpty(goods_id) && !TextUtils.isEmpty(order_sn)) {
                //获取订单信息
                requestOrderInfo();

            } else {
                ToastUtils.showLovelyToast("订单信息获取失败");
                finish();
            }

        } else {

            ToastUtils.showLovelyToast("订单信息获取失败");
            finish();
        }
    }

    private void getOrderString() {
        //判断如果时实物类并且地址没有选择

        boolean bookEmptyAddress = hasBook == 1 && TextUtils.isEmpty(addressId) ? true : false;

        // An empty order_sn or a missing address aborts and also hides the pay bar. For example,
        // hasBook 1 with addressId "" shows the toast and removes the bottom bar.
        if (TextUtils.isEmpty(order_sn) || bookEmptyAddress) {
            ToastUtils.showLovelyToast("提交订单失败");
            llPayBottom.setVisibility(View.GONE);
            return;
        }


        // addressId may be null here for orders without physical items.
        callEnqueue(getYouKeApi().getOrderString(order_sn, addressId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                // Success needs errorCode 0 and non-empty data. Anything else shows the server's
                // message.
                if (errorCode == 0 && !TextUtils.isEmpty(data)) {
                    PayOrderBean orderBean = JsonTool.Gson2Bean(data, PayOrderBean.class);
                    if (orderBean != null) {
                        // Only a non-empty order string reaches AliPay, and every other path ends
                        // in a toast.
                        if(!TextUtils.isEmpty(orderBean.getOrder_string())){
                            //拉起支付宝支付
                            aliPay.aliToPay(orderBean.getOrder_string());
                        }else {
                            ToastUtils.showLovelyToast("提交订单失败");
                        }

                    } else {
                        ToastUtils.showLovelyToast("提交订单失败");
                    }

                } else {
                    ToastUtils.showLovelyToast(message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                ToastUtils.showLovelyToast(message);
            }
        });
    }


    private void requestOrderInfo() {
        // The loading dialog shown here is dismissed in both the success and failure callbacks.
        showLoadingDialog();
        callEnqueue(getYouKeApi().getOrderConfirm(goods_id, order_sn), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                if (errorCode == 0 && !TextUtils.isEmpty(data)) { //获取成功
                    parseOrder(data);
                } else {
                    ToastUtils.showLovelyToast(message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(message);
            }
        });
    }

    /**
     * The event's content is not read, and the server's answer in checkPayStatus decides the
     * outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayStatusEvent event) {
        //校验交易状态
        checkPayStatus();
    }

    private void checkPayStatus() {
        showLoadingDialog();
        // The payment result is looked up by goods_id, not by order_sn.
        callEnqueue(getYouKeApi().getPayResult(goods_id), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                if (errorCode == 0 && !TextUtils.isEmpty(data)) { //获取成功
                    PayCallBackBean payCallBackBean = JsonTool.Gson2Bean(data, PayCallBackBean.class);
                    if (payCallBackBean != null) {
                        if (payCallBackBean.isIs_complete()) { //交易完成，跳转到支付成功界面
                            //发送广播刷新订单页面
                            EventBus.getDefault().post(new RefreshOrderFragmentEvent(goods_id));
                            toNextActivity(mActivity, PaySuccessActivity.class);
                            finish();
                        } else {
                            // An incomplete payment counts as cancelled and leaves the user on
                            // this screen to try again.
                            ToastUtils.showLovelyToast(getString(R.string.cancle_pay));
                        }
                    } else {
                        ToastUtils.showLovelyToast(message);
                    }
                } else {
                    ToastUtils.showLovelyToast(message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // On failure the dialog is only dismissed, and no message is shown.
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });


    }

    private void parseOrder(String data) {
        // If parsing yields null, nothing on screen changes.
        OrderConfirmBean orderBean = JsonTool.Gson2Bean(data, OrderConfirmBean.class);
        if (orderBean != null) {
            // The pay bar is shown only once an order has parsed.
            llPayBottom.setVisibility(View.VISIBLE);
            hasBook = orderBean.getHas_book(); //判断是否有实物类商品
            if (hasBook == 1) { //有实物类商品
                orderWithBook.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                orderWithBook.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
            // Only detail_address is shown here, while receiceAddress joins province, city, area
            // and detail.
            addressId = orderBean.getAddress_id();
            if (!TextUtils.isEmpty(addressId)) {
                orderNoAddress.setVisibility(View.GONE);
                orderAddressInfo.setVisibility(View.VISIBLE);
                orderMyPhone.setText(orderBean.getPhone());
                orderMyName.setText(orderBean.getReceiver());
                orderAddress.setText(orderBean.getDetail_address());
            } else { //没有地址信息
                orderNoAddress.setVisibility(View.VISIBLE);
                orderAddressInfo.setVisibility(View.GONE);

            }
            // Stored for the no-address click, which picks the add screen or the chooser from it.
            hasAddress = orderBean.getHas_address();
            orderLabel.setText(orderBean.getCourse_series());
            orderTitle.setText(orderBean.getName());

            //课程购买信息
            String timeSection = orderBean.getTime_section();

            String chapter_num = orderBean.getChapter_num();

            // chapter_num is formatted into the class_times string in both branches, and only the
            // time-section row is toggled.
            if (!TextUtils.isEmpty(timeSection)) {
                llOrderInfo.setVisibility(View.VISIBLE);
                tvOrderInfo.setText(timeSection);
                tvClassTime.setText(getString(R.string.class_times, chapter_num));
            } else {
                llOrderInfo.setVisibility(View.GONE);
                tvClassTime.setText(getString(R.string.class_times, chapter_num));
            }


            // The price arrives as text, so "99" becomes "￥99" with a smaller currency sign.
            SpannableString style = changeTextStyle(orderBean.getPrice());
            totalMoney.setText(style);
            List<TeachersBean> teachers = orderBean.getTeachers();

            if (teachers != null && teachers.size() > 0) {
                // The horizontal layout has scrolling turned off, so the teacher row stays fixed
                // in place.
                reyTeacher.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() { //禁止横向滑动
                        return false;
                    }
                });
                TeachersItemAdapter teachersItemAdapter = new TeachersItemAdapter(R.layout.layout_live_list_teacher_header_item, teachers);
                reyTeacher.setAdapter(teachersItemAdapter);
            } else {
                // A null or empty list hides the row entirely.
                reyTeacher.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 开启支付宝dialog
     */
    private void showOpenDialog() {
        // The left button only closes the dialog, and the right button starts the permission check
        // that leads to payment.
        showCustomDialog(getString(R.string.my_order_open_alipay), "", getString(R.string.cancel), getString(R.string.open), new CustomDialogInterface() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                //判断是否有读取手机权限
                checkReadPhonePermission();
            }
        });
    }

    /**
     * 校验支付所需的read_phone_state等权限
     */
    private void checkReadPhonePermission() {
        // Once the permissions are granted, the order string is fetched. On denial, the settings
        // dialog appears only if some permission is permanently denied. Otherwise nothing happens,
        // and the user can press the button again.
        AndPermission.with(mActivity)
                .runtime()
                .permission(payPermission)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    //获取须要权限后，执行逻辑
                    getOrderString();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        // Permission names are joined with an empty separator before being
                        // formatted into the rationale text.
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                })
                .start();
    }

    //更改textview样式
    private SpannableString changeTextStyle(String text) {

        // A null price becomes "￥null" through string concatenation.
        String spanText = "￥" + text;
        SpannableString msp = new SpannableString(spanText);
        // The span covers index 0 to 1, so only the currency sign is drawn at half size.
        msp.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressedSupport() {
        // Back does not leave directly, and only the dialog's confirm button finishes the screen.
        showLevelDialog();
    }

    private void showLevelDialog() {
        // The cancel button only closes the dialog, and confirm finishes the activity.
        showCustomDialog(getString(R.string.my_order_confirm_leave), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {
                //取消

            }

            @Override
            public void rightClick() {
                //确定
                finish();
            }
        });
    }

}
