/*
 * Collects a new address from a form, validates it and sends it to the server's create call. The
 * form has name, phone, a region chosen in a city picker, street detail and a default switch.
 * Subclasses supply the title bar. initView creates the picker and initData reads the "from" and
 * "address_size" extras; both must run before initListener, which uses them to set the switch and
 * wire the picker and save button. On success it posts events for default-address subscribers and
 * the address list, then finishes, and when "from" is non-empty it also asks for the choice and
 * manager screens to close.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.events.youke.ReceiveDefaultAddress;
import com.dalrotia.events.youke.RefreshAddressListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.PhoneNumberUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.SwitchButton;
import com.dalrotia.view.widget.jdcitypicker.Interface.OnCityItemClickListener;
import com.dalrotia.view.widget.jdcitypicker.JDCityPicker;
import com.dalrotia.view.widget.jdcitypicker.bean.CityBean;
import com.dalrotia.view.widget.jdcitypicker.bean.DistrictBean;
import com.dalrotia.view.widget.jdcitypicker.bean.ProvinceBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public abstract class BaseAddAddressActivity extends BaseActivity {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitle;
    @BindView(R.id.edit_receive_name)
    EditText receiveName;
    @BindView(R.id.edit_receive_phone)
    EditText receivePhone;
    @BindView(R.id.edit_receive_address_detail)
    EditText receiveAddressDetail;
    @BindView(R.id.shape_btn_save)
    ShapeTextView btnSave;
    @BindView(R.id.edit_receive_address)
    TextView receiveAddress;
    @BindView(R.id.sb_btn)
    SwitchButton sbBtn;

    /**
     * Kept if already set when initView runs, otherwise created there; init is called on it on
     * every initView.
     */
    protected JDCityPicker jdCityPicker;
    private String fromWhere;
    private int isDefault;

    /**
     * Set only in the picker's onSelected, so they stay null until a region has been picked.
     */
    protected String provinceName;
    protected String cityName;
    protected String areaName;
    private int addressSize;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        if (jdCityPicker == null) {
            jdCityPicker = new JDCityPicker();
        }
        jdCityPicker.init(mActivity);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("from");
        // Defaults to 0 when the caller passes no size, which turns the default switch on.
        addressSize = intent.getIntExtra("address_size", 0);
    }

    @Override
    protected void initListener() {
        //该地址列表为空，则设置为默认地址
        if (addressSize == 0) {
            sbBtn.setIsOpen(true);
        } else {
            sbBtn.setIsOpen(false);
        }
        jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The label joins the three names with no separator, e.g. A, B and C display as
                // ABC; the request sends the separate names, not this label.
                provinceName = province.getName();
                cityName = city.getName();
                areaName = district.getName();
                receiveAddress.setText(provinceName + cityName + areaName);
            }
        });

        receiveAddress.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mActivity);//隐藏键盘
            showAddressList();//选择地址
        });

        btnSave.setOnClickListener(v -> {
            // All four inputs are trimmed, so text made only of spaces counts as empty.
            String name = receiveName.getText().toString().trim();
            String phone = receivePhone.getText().toString().trim();
            String receiveAdress = receiveAddress.getText().toString().trim();
            String adressDetail = receiveAddressDetail.getText().toString().trim();

            // Checks run in order and stop at the first failure with a single toast, so only the
            // first problem is reported.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_name_not_empty));
                return;
            }

            if (!PhoneNumberUtils.checkPhoneNumber(phone)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_phone_famat));
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_phone_not_empty));
                return;
            }

            // The region check reads the label text set by onSelected, not the three name fields.
            if (TextUtils.isEmpty(receiveAdress)) {
                ToastUtils.showLovelyToast(getString(R.string.area_not_empty));
                return;
            }

            if (TextUtils.isEmpty(adressDetail)) {
                ToastUtils.showLovelyToast(getString(R.string.detail_address_not_empty));
                return;
            }

//               获取sb_btn是否选中 ， 返回true为选中       0不选中    =》isDefault：0 非默认区, 1: 默认区
            boolean isOpen = sbBtn.getIsOpen();
            if (isOpen) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }

            // The country argument is the same fixed literal on every save; the region parts come
            // from the picker fields.
            createAddress(name, phone, "中国", provinceName, cityName, areaName, adressDetail, isDefault);
        });
    }

    /*
    创建地址
     */
    private void createAddress(String name, String phone, String country, String provinceName, String cityName, String areaName,
                               String adressDetail, int isDefault) {
        showLoadingDialog();
        callEnqueue(getYouKeApi().createAddress(name, phone, country, provinceName, cityName, areaName, adressDetail, isDefault),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String data) {
                        dismissLoadingDialog();
                        if (code == 0) {
                            // If code is 0 but the body does not yield an AddressBean, nothing
                            // more happens: no events, no toast, and the form stays open.
                            AddressBean addressBean = JsonTool.Gson2Bean(data, AddressBean.class);
                            if (addressBean != null) {
                                //默认地址更新
                                ReceiveDefaultAddress defaultAddress = new ReceiveDefaultAddress(addressBean);
                                // Posted for every created address whatever isDefault was,
                                // carrying the bean from the response.
                                EventBus.getDefault().post(defaultAddress);

                                //刷新AddressMangerActivity
                                EventBus.getDefault().post(new RefreshAddressListEvent());

                                //请求新增地址有返回参数 fromWhere是前面一个activity传过来的值
                                if (!TextUtils.isEmpty(fromWhere)) {
                                    // ActivityTools is asked to close the choice and manager
                                    // screens as well as this one.
                                    ActivityTools.finishActivity(ChoiceAddressActivity.class);
                                    ActivityTools.finishActivity(AddressManagerActivity.class);
                                    finish();
                                } else {
                                    BaseAddAddressActivity.this.finish();
                                }
                                // The toast still appears because finish only schedules the
                                // activity's closing.
                                ToastUtils.showLovelyToast(getString(R.string.add_address_success));
                            }

                        } else {
                            // A non-zero code shows the server's message and leaves the form
                            // filled for another attempt.
                            ToastUtils.showLovelyToast(message);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        //请求失败一定要做的事情
                        super.onFailed(code, message);
                        dismissLoadingDialog();
                    }
                });
    }

    /*
      选择地址列表
       */
    private void showAddressList() {
        jdCityPicker.showCityPicker();
    }
}
