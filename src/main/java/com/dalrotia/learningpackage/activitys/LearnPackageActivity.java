/*
 * Shows the logged-in user's learning packages as a paged list and opens a package only after the
 * server confirms it is still valid. At start-up, readCacheInfo draws the list from the JSON
 * cached for the current user. A refresh then asks the server for the first page, replaces the
 * list and rewrites the cache. The scan button opens a dialog with two choices: the camera
 * scanner, which needs a network connection and camera permission, or the code-entry screen, whose
 * result triggers a fresh reload. The EventBus registration made in initListener is undone in
 * onDestroy.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.NwnTextUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnPackageListAdapter;
import com.dalrotia.learningpackage.base.NwnBaseRefreshActivity;
import com.dalrotia.learningpackage.beans.LearnPackageListBean;
import com.dalrotia.learningpackage.beans.NwnPackageBean;
import com.dalrotia.learningpackage.event.LearnPackageListEvent;
import com.dalrotia.learningpackage.fragments.PackageErrorTipDialogFragment;
import com.dalrotia.learningpackage.fragments.SelectLoadLearnPackageDialogFragment;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnBoxStoreManager;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.ui.libui.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPackageActivity extends NwnBaseRefreshActivity {

    /**
     * Built in initView and used by initListener, so initView must run before initListener or the
     * listener setup fails on null.
     */
    private LearnPackageListAdapter learnPackageListAdapter;
    private ViewErrorView viewErrorView;
    /**
     * Set only by readCacheInfo: true once a cached row exists for this user, even if its JSON is
     * empty. A failed network request checks this flag and skips the error view, so the cached
     * list stays on screen.
     */
    private boolean hasCache = false;
    private AppBarLayout appBarLayout;
    /**
     * This same list object is handed to the adapter and read by item clicks. It is always cleared
     * and appended in place, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<LearnPackageListBean> packageLearnList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.learn_layout_common_recycleview;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView collapseTitle = findViewById(R.id.collapse_title);
        appBarLayout = findViewById(R.id.app_bar_layout);
        commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_TEXT, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.ICON_SCAN);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setMiddleText(getString(R.string.learn_package_title));
        collapseTitle.setText(getString(R.string.learn_package_title));
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setRightVisible(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        learnPackageListAdapter = new LearnPackageListAdapter(R.layout.learn_layout_item_card_package, packageLearnList);
        recyclerView.setAdapter(learnPackageListAdapter);
        // Draws any cached list before the first server response arrives.
        readCacheInfo();
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // currentPage and defaultPageCount are the paging fields inherited from the refresh base
        // class; the phone number selects whose packages are returned.
        getLearnPackageInfo(isRefresh, currentPage, defaultPageCount, NwnConfig.getLoginPhone());
    }

    @Override
    protected void initListener() {

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initListener call from failing.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        commonTitleBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SelectLoadLearnPackageDialogFragment selectLoadLearnPackageDialogFragment = new SelectLoadLearnPackageDialogFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                Bundle bundle = new Bundle();
                // Passes the title bar's bottom edge to the dialog under the key showYPosition.
                bundle.putInt("showYPosition", commonTitleBar.getBottom());
                selectLoadLearnPackageDialogFragment.setArguments(bundle);
                selectLoadLearnPackageDialogFragment.show(ft, "selectLoadLearnPackageDialogFragment");
                // The scan and code listeners are attached to the dialog right after show is
                // requested.
                selectLoadLearnPackage(selectLoadLearnPackageDialogFragment);
            }
        });

        learnPackageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes packageLearnList directly, since that list is the adapter's
                // data.
                LearnPackageListBean learnPackageListBean = packageLearnList.get(position);
                if (learnPackageListBean == null) {
                    ToastUtils.showLovelyToast(getString(R.string.no_message));
                    return;
                }

                judgePackageIsValid(learnPackageListBean);
            }
        });
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    /**
     * The id, name and intro flag are captured before the asynchronous call. Code 0 with non-empty
     * data opens the detail screen. Any other answer shows the error dialog, and its acknowledge
     * button reloads page one. A transport failure only hides the loading dialog.
     */
    public void judgePackageIsValid(final LearnPackageListBean learnPackageListBean) {
        showLoadingDialog();
        final int learnPackageId = learnPackageListBean.getId();
        final String packName = learnPackageListBean.getPack_name();
        // An empty intro gives false; the detail screen then drops its introduction tab and hides
        // the tab strip.
        final boolean hasDetail = !NwnTextUtils.isEmpty(learnPackageListBean.getIntro());
        callEnqueue(getLearnPackageInfoApi().judgeLearnPackageIsValid(learnPackageId), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("learn_package_id", learnPackageId);
                    bundle.putString("learn_package_name", packName);
                    bundle.putBoolean("learn_package_has_detail", hasDetail);
                    toNextActivity(mActivity, LearnPackageDetailActivity.class, bundle);

                } else {
                    PackageErrorTipDialogFragment packageErrorTipDialogFragment = new PackageErrorTipDialogFragment();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    packageErrorTipDialogFragment.show(ft, "packageErrorTipDialogFragment");
                    packageErrorTipDialogFragment.setOnIKnowListener(new PackageErrorTipDialogFragment.OnIKnowListener() {
                        @Override
                        public void onKnow() {
                            requestData(true);
                            showLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });
    }

    private void selectLoadLearnPackage(SelectLoadLearnPackageDialogFragment selectLoadLearnPackageDialogFragment) {
        selectLoadLearnPackageDialogFragment.setOnScanListener(new SelectLoadLearnPackageDialogFragment.OnScanListener() {
            @Override
            public void onClick() {
                // The network is checked before the camera permission is requested, so without a
                // connection only a toast appears.
                if (NetUtils.hasDataConnection(mActivity)) {
                    showScanView();
                } else {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.check_net_work));
                }
            }
        });

        selectLoadLearnPackageDialogFragment.setOnGetLearnCodeListener(new SelectLoadLearnPackageDialogFragment.OnGetLearnCodeListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mActivity, GetLearnCodeActivity.class);
                // Request code 1004 is matched again in onActivityResult.
                startActivityForResult(intent, 1004);
            }
        });
    }

    private void showScanView() {
        toScanPage();
    }

    private void toScanPage() {
        // The camera permission group is requested with a rationale. When granted, the capture
        // screen opens. When refused, the settings dialog appears only if the permission was
        // permanently denied; an ordinary denial does nothing.
        AndPermission.with(mActivity).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA).rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    toNextActivity(mActivity, NwnCaptureActivity.class);
                })
                .onDenied(permissions -> {
                    // 点击了不再提醒
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        // The permission names are joined with no separator into the rationale
                        // text.
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                }).start();

    }
    /**
     * With code 0 and non-empty data, the response is parsed, and only a refresh (page one) is
     * written to the cache, so the cache holds at most the first page. With any other answer, a
     * refresh also empties the list, clears the cache and shows error code 3, while a load-more
     * just stops with a count of 0.
     */
    private void getLearnPackageInfo(boolean isRefresh, int currentPage, int defaultPageCount, String phone) {
        callEnqueue(getLearnPackageInfoApi().getLearnPackageInfo(currentPage, defaultPageCount, phone), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseLearnPackageInfo(responseData, isRefresh);
                    if (isRefresh) {
                        writeCache(responseData);
                    }
                } else {
                    if (isRefresh) {
                        packageLearnList.clear();
                        learnPackageListAdapter.notifyDataSetChanged();
                        // The empty string takes writeCache's delete branch.
                        writeCache("");
                        showErrorView(3);
                    }
                    finishRefreshA(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                finishRefreshA(0);
                if (!hasCache) {
                    showErrorView(errorCode);
                }
            }
        });
    }

    /**
     * Non-empty JSON is stored as a row holding the current user id and the raw response through
     * saveOrUpdate. An empty string instead calls deleteAll for the whole NwnPackageBean class.
     */
    private void writeCache(String responseData) {
        if (!TextUtils.isEmpty(responseData)) {
            NwnPackageBean learnPackageJsonBean = new NwnPackageBean();
            learnPackageJsonBean.setUserId(NwnConfig.getLoginUserId());
            learnPackageJsonBean.setLearnPackageStr(responseData);
            NwnBoxStoreManager.getInstance().saveOrUpdate(NwnPackageBean.class, learnPackageJsonBean);
        } else {
            NwnBoxStoreManager.getInstance().deleteAll(NwnPackageBean.class);
        }
    }

    /**
     * Uses the first stored row of the current user. A missing row, a null row or an empty string
     * all show error 3.
     */
    private void readCacheInfo() {
        List<NwnPackageBean> allPackageJsonBeans = NwnBoxStoreManager.getInstance().selectAll(NwnPackageBean.class);
        List<NwnPackageBean> learnPackageJsonBeans = new ArrayList<>();
        if (allPackageJsonBeans != null) {
            // Both ids go through String.valueOf, so the comparison holds whatever numeric or
            // boxed types getUserId and getLoginUserId return.
            String loginUserId = String.valueOf(NwnConfig.getLoginUserId());
            for (NwnPackageBean bean : allPackageJsonBeans) {
                if (bean != null && loginUserId.equals(String.valueOf(bean.getUserId()))) {
                    learnPackageJsonBeans.add(bean);
                }
            }
        }
        if (ListUtils.isEmpty(learnPackageJsonBeans)) {
            showErrorView(3);
            return;
        }
        NwnPackageBean learnPackageJsonBean = learnPackageJsonBeans.get(0);
        if (learnPackageJsonBean == null) {
            hasCache = false;
            showErrorView(3);
            return;
        }
        hasCache = true;
        String learnPackageStr = learnPackageJsonBean.getLearnPackageStr();
        if (!TextUtils.isEmpty(learnPackageStr)) {

            // Passes false so the cached items are appended to the still-empty list; the next
            // refresh clears them before adding server data.
            parseLearnPackageInfo(learnPackageStr, false);
        } else {
            showErrorView(3);
        }
    }

    /**
     * Gson2List turns the JSON array into beans. A non-empty result replaces the list on refresh
     * or appends on load-more. An empty result keeps the current items and shows error code 1. The
     * parsed count is always passed to finishRefreshA.
     */
    private void parseLearnPackageInfo(String responseData, boolean isRefresh) {
        List<LearnPackageListBean> learnPackageListBeans = JsonTool.Gson2List(responseData, LearnPackageListBean.class);
        if (!ListUtils.isEmpty(learnPackageListBeans)) {
            if (isRefresh) {
                packageLearnList.clear();
            }
            packageLearnList.addAll(learnPackageListBeans);
            learnPackageListAdapter.notifyDataSetChanged();
        } else {
            showErrorView(1);
        }
        finishRefreshA(learnPackageListBeans.size());
    }

    /**
     * Fades the small title against the collapsing header, which shows the same string. Expanded
     * hides it, collapsed shows it at full opacity, and the in-between state only lowers alpha to
     * 0.2 and leaves visibility as the last full state set it.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (state == AppBarStateChangeListener.State.EXPANDED) {
                //展开状态
                commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
            } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                //折叠状态
                commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                commonTitleBar.getMiddleTextView().setAlpha(1);
            } else {
                //中间状态
                commonTitleBar.getMiddleTextView().setAlpha(0.2f);
            }
        }
    };

    /**
     * Runs on the main thread because it drives the refresh layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLearnPackageList(LearnPackageListEvent learnPackageListEvent) {
        refreshLayout.autoRefresh();

    }

    /**
     * One ViewErrorView is created lazily and reused; each call rebuilds its config with the given
     * error code. Its retry button starts the same refresh as a pull.
     */
    private void showErrorView(int errorCode) {
        if (viewErrorView == null) {
            viewErrorView = new ViewErrorView(mActivity);
        }
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setEmptyString(R.string.learn_package_empty)
                .setShowImageId(R.mipmap.icon_empty_booklist)
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
        viewErrorView.setConfig(builder.build());
        learnPackageListAdapter.setEmptyView(viewErrorView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same value serves as both request and result code, so only a result of 1004 from the
        // code-entry screen reloads page one.
        int hadGetLearnCode = 1004;
        if (requestCode == hadGetLearnCode && resultCode == hadGetLearnCode) {
            requestData(true);
            showLoadingDialog();
        }
    }
}
