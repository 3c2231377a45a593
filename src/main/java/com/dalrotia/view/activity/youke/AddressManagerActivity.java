/*
 * Lists the user's saved addresses and lets each one be deleted after a confirmation dialog.
 * initView attaches an adapter built over addressList, initData fetches the list, and initListener
 * registers with EventBus and wires the delete callback. A successful delete posts
 * RefreshAddressListEvent, which reaches refreshData on the main thread and reloads from the
 * server. The add-address screen posts the same event, so new entries also trigger a reload.
 * Failed requests and empty results hide the list behind an error view whose retry reloads.
 */
package com.dalrotia.view.activity.youke;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.adapters.youke.AddressManagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.events.youke.DeleteAddressMsgEvent;
import com.dalrotia.events.youke.RefreshAddressListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AddressManagerActivity extends BaseAddressActivity {

    /**
     * Passed to the adapter at construction, then only cleared and refilled in place, never
     * reassigned, before each notifyDataSetChanged.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressManagerAdapter addressManagerAdapter;

    @Override
    protected void initView() {
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setMiddleText(getResources().getString(R.string.main_address_manager));
        // Default right-hand label; initData swaps it when tag marks arrival from the choice
        // screen, and in either case the right click only finishes.
        commonTitle.setRightText(getString(R.string.manager));
        commonTitle.setLeftClick(v -> AddressManagerActivity.this.finish());

        rvAddressList.setLayoutManager(new LinearLayoutManager(this));//竖向布局
        addressManagerAdapter = new AddressManagerAdapter(R.layout.layout_address_manager_list_item, addressList);
        rvAddressList.setAdapter(addressManagerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        //从ChoiceAddressActivity过来的
        if ("choice_address_from".equals(tag)) {
            commonTitle.setRightText(getString(R.string.login_right_btn_finish));
        }
        getAddressList();
    }

    /*
     获取地址列表数据
     */
    private void getAddressList() {
        // The loading dialog shown here is dismissed first in every callback path.
        showLoadingDialog();

        callEnqueue(getYouKeApi().getAddressList(),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String data) {
                        dismissLoadingDialog();
                        // Only code 0 with a non-empty body shows the list; a non-zero code or an
                        // empty body passes 3 to showErrorView.
                        if (code == 0) {
                            if (!TextUtils.isEmpty(data)) {
                                errorView.setVisibility(View.GONE);
                                rvAddressList.setVisibility(View.VISIBLE);
                                parseAddressData(data);
                            } else {
                                showErrorView(3);
                            }
                        } else {
                            showErrorView(3);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        //请求失败一定要做的事情
                        super.onFailed(code, message);
                        dismissLoadingDialog();
                        // Failures pass the callback's own code to the error view instead of 3.
                        showErrorView(code);
                    }
                });
    }

    private void parseAddressData(String data) {
        // Contents are replaced only when the parsed list is non-empty; an empty result leaves the
        // old entries in addressList but shows the error view, and the adapter is notified either
        // way.
        List<AddressBean> addressBeans = JsonTool.Gson2List(data, AddressBean.class);
        if (!ListUtils.isEmpty(addressBeans)) {
            if (!ListUtils.isEmpty(addressList)) {
                addressList.clear();
            }

            addressList.addAll(addressBeans);
            // mSize is assigned only here, so it keeps the count from the last non-empty load.
            mSize = addressList.size();
        } else {
            showErrorView(3);
        }
        addressManagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        commonTitle.setRightClick(v -> {
            //处理点击事件
            AddressManagerActivity.this.finish();
        });
        //地址列表适配器监听事件
        addressManagerAdapter.setOnDeleteAddressLisenter(addressId -> showOpenDialog(addressId));
    }

    /**
     * 删除地址
     */
    private void showOpenDialog(final String addressId) {
        // Only rightClick acts; the cancel callback is empty.
        showCustomDialog(getString(R.string.delete_address), "", getString(R.string.cancel), getString(R.string.dialog_confirm), new CustomDialogInterface() {
            @Override
            public void leftClick() {
                //取消按钮
            }

            @Override
            public void rightClick() {
                //确认按钮
                deleteAddress(addressId);
            }
        });
    }

    private void deleteAddress(final String addressId) {
        showLoadingDialog();

        callEnqueue(getYouKeApi().deleteAddress(addressId),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String data) {
                        dismissLoadingDialog();
                        // The list is not edited locally: RefreshAddressListEvent comes back to
                        // refreshData and reloads from the server, while DeleteAddressMsgEvent
                        // carries the removed id to other subscribers. A non-zero code only
                        // dismisses the dialog, with no message.
                        if (code == 0) {
                            ToastUtils.showLovelyToast(message);
                            EventBus.getDefault().post(new DeleteAddressMsgEvent(addressId));
                            EventBus.getDefault().post(new RefreshAddressListEvent());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        //请求失败一定要做的事情
                        super.onFailed(code, message);
                        dismissLoadingDialog();
                        showErrorView(code);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }

    /*
      网络错误加载失败，或者数据为空时，展示的页面
       */
    private void showErrorView(int code) {
        // The config is rebuilt on every call, so its error code is the latest one; retry calls
        // getAddressList, which shows the loading dialog again.
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder();
        builder.setEmptyString(R.string.not_address);
        builder.setShowImageId(R.mipmap.icon_examcompany);
        builder.setErrorCode(code);
        builder.setRetryClickListener(v -> getAddressList());
        errorView.setConfig(builder.build());
        rvAddressList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * MAIN thread mode lets this touch dialogs and views even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshAddressListEvent event) {
        getAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initListener, so a destroyed instance stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
