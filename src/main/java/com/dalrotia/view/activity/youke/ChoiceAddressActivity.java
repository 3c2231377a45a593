/*
 * Lists the user's addresses for picking one, or, when the tag extra is set, under a management
 * title. initData sets the title and calls getAddressList. On success that call refills the shared
 * addressList in place and refreshes the adapter; on failure or empty data it shows the error view
 * with a retry. In picking mode a row click posts ReceiveDefaultAddress on EventBus and closes the
 * screen, and the right title action opens AddressManagerActivity. The activity stays on EventBus
 * until onDestroy and reloads whenever RefreshAddressListEvent arrives.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.adapters.youke.ChoiceAddressAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.events.youke.ReceiveDefaultAddress;
import com.dalrotia.events.youke.RefreshAddressListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Describe:地址管理
 */
public class ChoiceAddressActivity extends BaseAddressActivity {

    private ChoiceAddressAdapter choiceAddressAdapter;

    /**
     * The adapter is built on this same list object, so reloads clear and refill it in place; a
     * reassigned list would never reach the adapter.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    @Override
    protected void initView() {
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setMiddleText(getResources().getString(R.string.choice_address));
        commonTitle.setRightText(getString(R.string.manager));
        commonTitle.setLeftClick(v -> finish());
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        choiceAddressAdapter = new ChoiceAddressAdapter(R.layout.layout_choice_address_list_item, addressList);
        rvAddressList.setAdapter(choiceAddressAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A non-empty tag only changes the title here; the same list is loaded in both modes.
        if (!TextUtils.isEmpty(tag)) {
            commonTitle.setMiddleText(getResources().getString(R.string.main_address_manager));
        }else {
            commonTitle.setMiddleText(getResources().getString(R.string.choice_address));
        }
        getAddressList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The check avoids a second register if initListener runs again, because EventBus throws
        // when a subscriber registers twice. The adapter must already exist from initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //没有tag时为选择地址模式，点击后回传所选地址并关闭
        choiceAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With a tag set, row clicks do nothing.
            if (TextUtils.isEmpty(tag)) {
                // position indexes addressList directly, which is valid because the adapter shows
                // this same list.
                AddressBean addressBean = addressList.get(position);
                EventBus.getDefault().post(new ReceiveDefaultAddress(addressBean));
                finish();
            }
        });
        commonTitle.setRightClick(v -> {
            Bundle bundle = new Bundle();
            // The manager screen gets a fixed tag value plus this screen's own origin.
            bundle.putString("address_tag", "choice_address_from");
            bundle.putString("from", fromWhere);
            toNextActivity(mActivity, AddressManagerActivity.class, bundle);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }

    /**
     * 地址列表
     */
    private void getAddressList(){
        showLoadingDialog();
        callEnqueue(getYouKeApi().getAddressList(), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errCode, String msg, String data) {
                dismissLoadingDialog();
                // A success with errCode 0 but empty data is not treated as an empty list; it goes
                // to the error view with code 3.
                if (errCode == 0 && !TextUtils.isEmpty(data)) {
                    // The list is shown and the error view hidden before parsing, so a successful
                    // retry after an error brings the list back.
                    rvAddressList.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    parseAddressData(data);
                }else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
                // Both callbacks dismiss the loading dialog that getAddressList opened, so it
                // never stays up after a reply.
                dismissLoadingDialog();
                showErrorView(errCode);
            }
        });
    }

    private void parseAddressData(String data) {
        List<AddressBean> addressBeans = JsonTool.Gson2List(data, AddressBean.class);
        // Clearing before addAll makes a reload replace the old addresses rather than append to
        // them.
        if (!ListUtils.isEmpty(addressList)) {
            addressList.clear();
        }
        addressList.addAll(addressBeans);
        // The count is kept for the base class's add button.
        mSize = addressList.size();
        // The adapter gets the address id from the launching Intent before it redraws.
        choiceAddressAdapter.setAddressId(addressId);
        choiceAddressAdapter.notifyDataSetChanged();
    }

    private void showErrorView(int errCode) {
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errCode)
                .setEmptyString(R.string.not_address)
                .setShowImageId(R.mipmap.icon_examcompany)
                .setRetryClickListener(v -> getAddressList());
        errorView.setConfig(builder.build());

        errorView.setVisibility(View.VISIBLE);
    }
    /**
     * Runs on the main thread, so it can open the dialog and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshAddressListEvent event) {
        getAddressList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so the finished activity stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
