/*
 * Runs the home screen, which hosts a HomeContentFragment under a pull-to-refresh layout and a
 * drop-down title bar listing the user's exams, and keeps that exam selection in step with the
 * server. initData decides from cached page data whether the first refresh shows the spinner,
 * embeds the content fragment, checks the server's exam and city state, and loads the exam list
 * when none is stored locally. A refresh can come from a swipe, from refreshData or from a
 * RefreshAllExercise event, and each one is passed to the content fragment; a HomeRefreshDone
 * event stops the spinner. The title bar's menu sends delete, set-default and list requests, and
 * the "more" popup leads to scanning, a learn-code page, or taking or picking a photo that is then
 * cropped. The fragment is registered on the default EventBus from onCreate to onDestroy.
 */
package com.dalrotia.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.beans.indexbean.CityOutResponseBean;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.beans.mainpagelist.MainPageBeanDb;
import com.dalrotia.events.HomeRefreshDone;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.events.UpdateUserSelectExam;
import com.dalrotia.events.UserMainTitleBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.activitys.GetLearnCodeActivity;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.CaptureActivity;
import com.dalrotia.view.activity.search.SearchCropImageActivity;
import com.dalrotia.view.widget.DropDownMenuTitleBar;
import com.dalrotia.view.widget.HomeTabPopupDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.sentry.Sentry;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class HomePageFragment extends BaseImmersionBarFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used only as the log tag when printing the device's push tags.
     */
    private final String TAG = HomePageFragment.class.getSimpleName();

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.drop_down_menu_title_bar)
    DropDownMenuTitleBar dropDownMenuTitleBar;

    private HomeContentFragment homeContentFragment;
    /**
     * Tells requestData whether to show the swipe spinner itself. It is reset to false as soon as
     * the spinner has been shown once, so only the next request uses it.
     */
    private boolean needShowLoading = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with unregister in onDestroy, and every @Subscribe method below receives
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setColorSchemeColors(UIUtils.getColor(R.color.c6494fe));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_main_page;
    }

    @Override
    protected void initView() {
        initRefreshView();
        // The drop-down menu gets the screen height minus 48dp and 55dp. For example, a 1920 px
        // screen at density 3 gives 1920 - 144 - 165 = 1611 px.
        int height = mContext.getResources().getDisplayMetrics().heightPixels - UIUtils.dip2px(48) -
                UIUtils.dip2px(55);
        dropDownMenuTitleBar.setMenuAdapter(height);
        dropDownMenuTitleBar.setTitle(LoginUtils.getUserExamArea());

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        // If no page data is cached, nothing is on screen yet, so the first refresh should show
        // the spinner.
        MainPageBeanDb mainPageDb = BoxStoreManager.getInstance().queryObject(MainPageBeanDb.class);
        if (null == mainPageDb) {
            needShowLoading = true;
        }
        homeContentFragment = new HomeContentFragment();
        // The content fragment must exist before any refresh, because requestData sends every
        // refresh to it and skips the refresh while it is null.
        loadRootFragment(R.id.fl_home_content, homeContentFragment);
        // Both calls are asynchronous or store-based and do not wait for the content fragment to
        // load.
        getCityStates();
        getExamData();
    }

    @Override
    public void refreshData() {
        // This refresh is started by code, so it runs without a spinner even if the flag was set
        // before.
        needShowLoading = false;
        requestData();
    }

    @Override
    public void onRefresh() {
        // A user swipe asks for the spinner, which stays on until a HomeRefreshDone event arrives.
        needShowLoading = true;
        requestData();
    }

    private void requestData() {
        // The flag is used up here, so later requests do not turn the spinner on again until
        // something sets it.
        if (needShowLoading) {
            mSwipeRefreshLayout.setRefreshing(true);
            needShowLoading = false;
        }
        // A null refresh layout is the sign this class uses to mean its views are no longer bound;
        // the event handlers below make the same check.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (homeContentFragment != null) {
            homeContentFragment.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RefreshAllExercise event) {
        // Events can arrive while the view is gone, and then the refresh is skipped.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOver(HomeRefreshDone refreshDone) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // This stops the spinner whether a swipe or requestData started it.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * 设置用户选择考试
     *
     * @param mainTitleBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserExam(MainTitleBean mainTitleBean) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // Any MainTitleBean event reloads the whole exam list from the server instead of using the
        // event's own data.
        getUserSelectExamList();
    }


    /**
     * 设置用户选择默认考试
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserExam(UserMainTitleBean event) {
        // A null event or a null bean is ignored; otherwise the bean is sent to the server as the
        // new default exam.
        if (event == null) {
            return;
        }
        MainTitleBean mainTitleBean = event.getMainTitleBean();
        if (mainTitleBean == null) {
            return;
        }
        setUserDefaultExam(mainTitleBean);
    }

    @Override
    protected void initListener() {
        // Each title-bar menu action becomes one server request, and the bar is updated from that
        // request's callback.
        dropDownMenuTitleBar.setDropMenuListener(new DropDownMenuTitleBar.DropMenuListener() {
            @Override
            public void onDelete(MainTitleBean mMainTitleBean) {
                deleteUserExam(mMainTitleBean);
            }

            @Override
            public void getUserArea() {
                getUserSelectExamList();
            }

            @Override
            public void setDefaultExam(MainTitleBean mMainTitleBean) {
                setUserDefaultExam(mMainTitleBean);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        dropDownMenuTitleBar.setTitle(LoginUtils.getUserExamArea());
        dropDownMenuTitleBar.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "more" while the drop-down is open only closes it and does not open the
                // popup.
                if (dropDownMenuTitleBar.isShowing()) {
                    dropDownMenuTitleBar.closeDropMenu();
                    return;
                }
                HomeTabPopupDialog mHomeDialog = new HomeTabPopupDialog();
                mHomeDialog.setOnItemClick(new HomeTabPopupDialog.ItemClick() {
                    @Override
                    public void onScanClick() {
                        // Scanning needs a data connection, so without one the user sees a toast
                        // and no permission request is made.
                        if (!NetUtils.hasDataConnection(UIUtils.getContext())) {
                            ToastUtils.showLovelyToast(UIUtils.getContext(), getString(R.string.check_net_work));
                            return;
                        }
                        toScanPage();
                        umengEvent(getString(R.string.home_sacn_click));

                    }

                    @Override
                    public void onAcquireCodeClick() {
                        toNextActivity(getActivity(), GetLearnCodeActivity.class);
                    }

                    @Override
                    public void toTakePhoto() {
                        showSelectDialog();
                    }
                });
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                Bundle mBundle = new Bundle();
                // The popup receives the bottom edge of the title bar, in pixels, under the key
                // "showYPosition".
                mBundle.putInt("showYPosition", dropDownMenuTitleBar.getDropTitleBar().getBottom());
                mHomeDialog.setArguments(mBundle);
                mHomeDialog.show(transaction, "HomeTabPopupDialog");
            }
        });
    }


    private void showSelectDialog() {
        // A bottom sheet with camera, album and cancel choices; it closes when touched outside.
        // Each button logs an event and dismisses the sheet before anything else happens.
        final CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .view(R.layout.layout_header_select)
                .style(R.style.ActionSheetDialogStyle)
                .gravityType(Gravity.BOTTOM)
                .cancelTouchout(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        TextView tvPlayPhoto = commonDialog.getTextView(R.id.tv_play_photo);
        TextView tv_album_select = commonDialog.getTextView(R.id.tv_album_select);
        TextView tv_cancel = commonDialog.getTextView(R.id.tv_cancel);

        tvPlayPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengEvent(getString(R.string.user_information_play_photo_update_header_click));
                commonDialog.dismiss();
                // Closing the sheet first keeps it from staying on screen under the permission
                // request or the camera.
                toTakePhotoPage();
            }
        });

        tv_album_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengEvent(getString(R.string.user_information_album_select_update_header_click));
                commonDialog.dismiss();
                toPickImagePage();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengEvent(getString(R.string.user_information_update_header_cancel_click));
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    private void toScanPage() {
        // With camera permission granted, this opens CaptureActivity. If it is denied and the user
        // chose never to be asked again, a dialog built from the permission names joined with no
        // separator is shown; an ordinary denial shows nothing.
        AndPermission.with(mContext).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> toNextActivity(mContext, CaptureActivity.class))
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        List<String> mNames = Permission.transformText(mContext, permissions);
                        String message = mContext.getString(R.string.message_permission_rationale, TextUtils.join("", mNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, getActivity());
                    }
                }).start();
    }

    private void getCityStates() {
        // If the request succeeds with error code 0 and the server returns both an edit exam id
        // and name, the user's exam has been changed: the id, type and name are saved, the title
        // is updated, UpdateUserSelectExam is posted and the offline notice is shown. If there is
        // no such exam and if_exist and count are both 0, the user is sent to choose an exam. Any
        // other error code is ignored.
        callEnqueue(
                getPelvavexApi().getCityStates(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String errorMsg, String bodyData) {
                        if (errorCode == 0) {
                            CityOutResponseBean mCityResponseBean = JsonTool.Gson2Bean(bodyData, CityOutResponseBean.class);
                            // A body that cannot be parsed leaves everything unchanged.
                            if (mCityResponseBean == null) return;
                            if (!TextUtils.isEmpty(mCityResponseBean.getEdit_exam_id()) && !TextUtils.isEmpty(mCityResponseBean.getEdit_exam_name())) {
                                LoginUtils.saveUserExamId(mCityResponseBean.getEdit_exam_id());
                                LoginUtils.saveUserExamType(mCityResponseBean.getExam_type());
                                LoginUtils.saveUserExamArea(mCityResponseBean.getEdit_exam_name());
                                // The response can arrive after the view is gone, so the saved
                                // values are kept but the title update is skipped.
                                if (dropDownMenuTitleBar != null) {
                                    dropDownMenuTitleBar.setTitle(LoginUtils.getUserExamArea());
                                }
                                EventBus.getDefault().post(new UpdateUserSelectExam());
                                showExamOfflineDialog();
                            } else if (mCityResponseBean
                                    .getIf_exist() == 0 && mCityResponseBean.getCount() == 0) {
                                jumpChooseExam();
                            }
                        }
                    }
                });
    }

    /**
     * This path is set when the camera is launched and read back in onActivityResult. It is kept
     * in a field because the file has to outlive the lambda that starts the camera.
     */
    String imgPath;

    private void jumpChooseExam() {
        AddExamArgument arg = new AddExamArgument();
        // These arguments describe the flow as starting from a created main activity with no exam
        // chosen and no default set.
        arg.setHaveSetDefaultExam(false);
        arg.setMainActivityCreated(true);
        arg.setSelectExamEmpty(true);
        ActionUtil.addExam(getContext(), arg);

    }

    private void showExamOfflineDialog() {

        // The user cannot cancel this dialog; only tapping the button row closes it.
        CommonDialog voiceDialog = new CommonDialog.Builder(getContext())
                .view(R.layout.dialog_voice_tip)
                .setCancelable(false)
                .style(R.style.Dialog)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravityType(Gravity.CENTER)
                .setTitle(R.id.tv_dialog_title, mContext.getResources().getString(R.string.exam_is_offline))
                .setMsg(R.id.tv_dialog_msg, mContext.getResources().getString(R.string.exam_is_offline_message))
                .build();

        voiceDialog.getTextView(R.id.tv_ok).setText(R.string.tv_guide_know);
        RelativeLayout rl_btn = (RelativeLayout) voiceDialog.findDialogViewById(R.id.rl_btn);
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceDialog.dismiss();
            }
        });
        voiceDialog.show();
    }

    private void deleteUserExam(MainTitleBean mainTitleBean) {
        // The loading dialog is closed on success and on failure, and the title bar removes the
        // entry only when the error code is 0.
        showLoadingDialog();
        String toDeleteId = mainTitleBean.getUserAreaId();
        callEnqueue(
                getPelvavexApi().deleteUserExam(LoginUtils.getLoginUserId(), toDeleteId),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String errorMsg, String bodyData) {
                        dismissLoadingDialog();
                        if (errorCode == 0) {
                            // The view may be gone by the time the response arrives, so the dialog
                            // is still closed but the bar is not touched.
                            if (dropDownMenuTitleBar == null) {
                                return;
                            }
                            dropDownMenuTitleBar.deleteIsOk(mainTitleBean);
                        } else {
                            // If the server rejects the request, its own message is shown and the
                            // entry stays in the list.
                            ToastUtils.showLovelyToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(errorMsg);
                    }
                });
    }

    /**
     * 设置默认考试
     *
     * @param mainTitleBean
     */
    public void setUserDefaultExam(MainTitleBean mainTitleBean) {
        // This uses the same pattern as delete: a loading dialog that both paths close, and a
        // title-bar change only when the error code is 0.
        showLoadingDialog();
        callEnqueue(
                getPelvavexApi().setDefaultExam(LoginUtils.getLoginUserId(), mainTitleBean.getUserAreaId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String errorMsg, String bodyData) {
                        dismissLoadingDialog();
                        if (errorCode == 0) {
                            if (dropDownMenuTitleBar == null) {
                                return;
                            }
                            dropDownMenuTitleBar.setDefaultExamOk(mainTitleBean);
                        } else {
                            ToastUtils.showLovelyToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(errorMsg);
                    }
                });
    }

    /**
     * One tag is built per exam as "tiku_exam_" plus its exam id, then joined with commas and
     * split back into an array. For example, exam ids 3 and 7 give "tiku_exam_3,tiku_exam_7",
     * which becomes ["tiku_exam_3", "tiku_exam_7"]. An empty or null list returns before anything
     * is bound.
     */
    private void setPushTags(List<MainTitleBean> titleBeans) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        StringBuilder builder = new StringBuilder();
        if (ListUtils.isEmpty(titleBeans)) {
            return;
        }
        for (int i = 0; i < titleBeans.size(); i++) {
            // Only entries after the first get a comma in front, so the string has no empty tag at
            // either end.
            if (i >= 1) {
                builder.append(",");
                builder.append("tiku_exam_");
                builder.append(titleBeans.get(i).getExamId());
            } else {
                builder.append("tiku_exam_");
                builder.append(titleBeans.get(i).getExamId());
            }
        }
        String[] tags = builder.toString().split(",");
        // tags保存需要指定的TAG列表
        pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                pushService.listTags(CloudPushService.DEVICE_TARGET, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "onSuccess: " + s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }


    private void getExamData() {
        List<MainTitleBean> dbData = BoxStoreManager.getInstance().selectAll(MainTitleBean.class);
        // The server is asked only when the local store holds no exam titles; otherwise no list
        // request is made here.
        if (ListUtils.isEmpty(dbData)) {
            getUserSelectExamList();
        }
    }

    /**
     * 获取用户选择的所有考试
     */
    private void getUserSelectExamList() {
        callEnqueue(
                getPelvavexApi().getUserArea(LoginUtils.getLoginUserId()),
                new SimpleCallBackA("exam") {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String errorMsg, String bodyData) {

                        if (errorCode == 0) {
                            if (dropDownMenuTitleBar == null) {
                                return;
                            }
                            // An empty body leaves the title bar and the push tags as they are.
                            if (!TextUtils.isEmpty(bodyData)) {
                                List<MainTitleBean> data = JsonTool.Gson2List(bodyData, MainTitleBean.class);
                                dropDownMenuTitleBar.getUserAreaOk(data);
                                setPushTags(data);
                            }
                        } else {
                            ToastUtils.showLovelyToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // A failure only closes any loading dialog and shows no message, unlike
                        // the delete and set-default requests.
                        super.onFailed(errorCode, errorMsg);
                        dismissLoadingDialog();
                    }
                });
    }


    private void toTakePhotoPage() {
        AndPermission.with(mContext).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                        com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    // The photo file goes in the app cache directory, named with the current
                    // milliseconds, as <cache>/<millis>.jpg, so each shot gets a new name.
                    imgPath = SystemUtils.getCachePath(getContext()) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    // The camera result comes back to this fragment's onActivityResult, where the
                    // branch for request 10001 reads imgPath.
                    ActionUtil.startSystemCamera(this, imgPath);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        List<String> mNames = Permission.transformText(mContext, permissions);
                        String message = mContext.getString(R.string.message_permission_rationale, TextUtils.join("", mNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, getActivity());
                    }
                }).start();

    }


    private void toPickImagePage() {
        AndPermission.with(mContext).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> ActionUtil.pickFromGallery(this))
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        List<String> mNames = Permission.transformText(mContext, permissions);
                        String message = mContext.getString(R.string.message_permission_rationale, TextUtils.join("", mNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, getActivity());
                    }
                }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each branch runs only on RESULT_OK; cancelled results do nothing. For 10001, the
            // file at imgPath is cropped with SearchCropImageActivity and announced to the
            // gallery. For 10003, the returned uri is cropped, and for 10002 it is announced to
            // the gallery.
            if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
                File file = new File(imgPath);
                Uri source = Uri.fromFile(file);
                ActionUtil.crop(source, this, SearchCropImageActivity.class);
                ActionUtil.notifySystemGallery(getContext(), source);
            } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    ActionUtil.crop(data.getData(), this, SearchCropImageActivity.class);
                } else {
                    // If no uri was returned, that case is reported to Sentry instead of being
                    // passed to crop.
                    Sentry.capture("homefragment_获取图片数据失败A");
                }
            } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    ActionUtil.notifySystemGallery(getContext(), data.getData());
                } else {
                    Sentry.capture("homefragment_获取图片数据失败B");
                }
            }
        } catch (Exception e) {
            Sentry.capture("please ignore this event-Home-onActivityResult:" + e.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration from onCreate, so events stop reaching this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
