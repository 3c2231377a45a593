/*
 * Lets the user edit an existing delivery address and save it through the YouKe API. initData
 * copies the passed AddressBean into fields, initListener fills the inherited form widgets from
 * them, and the save button validates the form before sending the update. The province, city and
 * area names are inherited fields shared by initData, the city picker callback and the save
 * request. A successful save posts RefreshAddressListEvent and closes the screen.
 */
package com.dalrotia.view.activity.youke;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.events.youke.RefreshAddressListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.PhoneNumberUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.jdcitypicker.Interface.OnCityItemClickListener;
import com.dalrotia.view.widget.jdcitypicker.bean.CityBean;
import com.dalrotia.view.widget.jdcitypicker.bean.DistrictBean;
import com.dalrotia.view.widget.jdcitypicker.bean.ProvinceBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditAddressActivity extends BaseAddAddressActivity {

    /**
     * Filled once in initData; addressId identifies the record to update, and isDefault is later
     * overwritten from the switch before saving.
     */
    private String addressId;
    private String receiver;
    private String phone;
    private String detailAddress;
    private int isDefault;

    @Override
    protected void initData() {
        // The launching intent must carry a Serializable AddressBean under "address"; the
        // inherited provinceName, cityName and areaName are seeded here so a save without
        // reopening the picker resends the original region.
        AddressBean address = (AddressBean) getIntent().getSerializableExtra("address");
        addressId = address.getAddress_id();
        receiver = address.getReceiver();
        phone = address.getPhone();
        provinceName = address.getProvince();
        cityName = address.getCity();
        areaName = address.getArea();
        detailAddress = address.getDetail_address();
        isDefault = address.getIs_default();
    }

    @Override
    protected void initView() {
        super.initView();
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setMiddleText(getResources().getString(R.string.edit_address));
        commonTitle.setLeftClick(v -> finish());
    }

    @Override
    protected void initListener() {
        // Depends on initData having already populated the fields, since the form is filled from
        // them rather than from the intent.
        receiveName.setText(receiver);
        receivePhone.setText(phone);
        receiveAddress.setText(provinceName + cityName + areaName);
        receiveAddressDetail.setText(detailAddress);
        // Only the value 1 turns the switch on; 0 or any other value leaves it off.
        if (1 == isDefault) {
            sbBtn.setIsOpen(true);
        } else {
            sbBtn.setIsOpen(false);
        }

        //选择省市区
        receiveAddress.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mActivity);
            showAddress();
        });

        jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // These overwrite the shared names that the save sends, so the request uses the
                // picker's choice rather than the text shown in receiveAddress.
                provinceName = province.getName();
                cityName = city.getName();
                areaName = district.getName();
                // The region is shown as plain concatenation with no separators, for example
                // province "A", city "B", area "C" gives "ABC".
                receiveAddress.setText(provinceName + cityName + areaName);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

        btnSave.setOnClickListener(v -> {
            // Inputs are trimmed, so whitespace-only entries count as empty.
            String editReceice = receiveName.getText().toString().trim();
            String editPhone = receivePhone.getText().toString().trim();
            String editAddress = receiveAddress.getText().toString().trim();
            String editDetailAddress = receiveAddressDetail.getText().toString().trim();
            // Checks run in order and the first failure shows its message and returns, so no
            // request is sent.
            if (TextUtils.isEmpty(editReceice)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_name_not_empty));
                return;
            }
            if (!PhoneNumberUtils.checkPhoneNumber(editPhone)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_phone_famat));
                return;
            }
            if (TextUtils.isEmpty(editPhone)) {
                ToastUtils.showLovelyToast(getString(R.string.receiver_phone_not_empty));
                return;
            }
            // Only checks that some region text is shown; the values sent are the separate name
            // fields.
            if (TextUtils.isEmpty(editAddress)) {
                ToastUtils.showLovelyToast(getString(R.string.area_not_empty));
                return;
            }
            if (TextUtils.isEmpty(editDetailAddress)) {
                ToastUtils.showLovelyToast(getString(R.string.detail_address_not_empty));
                return;
            }
            // Maps the switch to the 1/0 flag that saveEditAddress reads from the field.
            boolean isOpen = sbBtn.getIsOpen();
            if (isOpen) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
            // The country is always sent as the same fixed string.
            saveEditAddress(editReceice, editPhone, "中国", provinceName, cityName, areaName, editDetailAddress);
        });
    }
    private void showAddress() {
        jdCityPicker.showCityPicker();
    }

    //保存修改地址
    private void saveEditAddress(String receice, String phone, String country, String province1, String city1, String area, String editDetailAddress) {
        // Sends the stored addressId with the validated values so the existing record is updated.
        callEnqueue(
                getYouKeApi().editAddress(addressId, receice, phone, country, province1, city1, area, editDetailAddress, isDefault)
                , new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        // Only code 0 refreshes the list and closes the screen; the server message
                        // is shown as a toast either way.
                        if (code == 0) {
                            EventBus.getDefault().post(new RefreshAddressListEvent());
                            finish();
                        }
                        ToastUtils.showLovelyToast(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Leaves failure handling to SimpleCallBackA, and the screen stays open.
                        super.onFailed(code, msg);
                    }
                });
    }

}
