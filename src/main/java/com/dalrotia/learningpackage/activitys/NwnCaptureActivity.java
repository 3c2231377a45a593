/*
 * QR-code scanning screen that embeds a zxing CaptureFragment and reports whatever it decodes to
 * the server. Codes reach one analyze callback from two sources: the live camera, and album images
 * that are picked with storage permission, cropped square and then decoded. The callback passes
 * the text to handScanResult, which shows a loading dialog, sends the request and closes the
 * screen. parseData then routes the response to the empty, expired or package-detail screen. The
 * loading dialog is shared state, dismissed in the request callbacks and again in onDestroy.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ShowTextLoadingUtil;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.ZxResponseBean;
import com.dalrotia.learningpackage.event.LearnPackageListEvent;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.soundcloud.android.crop.Crop;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码扫描界面
 */

public class NwnCaptureActivity extends NwnBaseActivity {


    LinearLayout btnBack;
    TextView addDefine;
    TextView titleTextView;
    /**
     * Shared by the request callbacks and onDestroy, so a dialog still showing when the activity
     * is destroyed mid-request gets dismissed.
     */
    private ShowTextLoadingUtil showTextLoadingUtil = new ShowTextLoadingUtil();


    @Override
    protected void initView() {

        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        addDefine = (TextView) findViewById(R.id.addDefine);
        titleTextView = (TextView) findViewById(R.id.title_textView);

        // The callback is set before the commit so camera decodes go to handScanResult; replace
        // swaps out anything already in the container.
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        addDefine.setText(getString(R.string.album));
        titleTextView.setText(getString(R.string.scan_zxing));

    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The album button asks for the storage permission group first; only on grant does the
        // image picker open, and its result returns through onActivityResult with
        // Crop.REQUEST_PICK.
        addDefine.setOnClickListener(v -> AndPermission.with(mActivity).runtime().
                permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).rationale(new RuntimeRationale()).
                onGranted(permissions -> {

                    Crop.pickImage(mActivity);

                }).onDenied(permissions -> {

            // The settings dialog appears only for permanent denial; an ordinary denial does
            // nothing, so the user can tap the button again.
            if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                // These permissions are denied permanently, you can open the AppInfo to land intent.
                List<String> permissionNames =
                        Permission.transformText(mActivity, permissions);
                // Permission names are joined with no separator into the rationale message.
                String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
            }

        }).start());
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_activity__scan_camera;
    }


    /**
     * Used by both the camera fragment and handleCrop's analyzeBitmap, so camera and album results
     * follow the same path.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            handScanResult(result);

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showLovelyToast(UIUtils.getContext(), getString(R.string.zx_empty));
        }
    };

    /**
     * 处理扫描结果
     *
     * @param string 二维码解析得到的字符串
     */
    private void handScanResult(String string) {

        // Empty decoded text is ignored without a request, and the scanner stays open.
        if (TextUtils.isEmpty(string)) {
            return;
        }

        showTextLoadingUtil.showLoadingDialog(mActivity, getString(R.string.already_scan_working));
        //报告服务器扫描结果
        callEnqueue(getTiKuApi().zxingScan(NwnConfig.getLoginUserId(), string, NwnConfig.getLoginPhone()), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String resposeData) {
                showTextLoadingUtil.dismissLoadingDialog();
                // Only code 0 leads to parsing; any other code opens the empty-result page, and
                // the scanner finishes in both cases.
                if (responseCode == 0) {
                    //解析data中的数据
                    parseData(resposeData);
                } else {
                    toNextActivity(mActivity, ZxEmptyActivity.class);
                }
                finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // On failure the server message is toasted only if non-empty, then the scanner
                // closes.
                super.onFailed(errorCode, message);
                showTextLoadingUtil.dismissLoadingDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
                finish();
            }
        });
    }


    /**
     * Empty data opens the empty page; a null bean or param returns without navigating, though the
     * caller still finishes the scanner.
     */
    private void parseData(String resposeData) {
        //如果无数据则显示无数据页面
        if (TextUtils.isEmpty(resposeData)) {
            toNextActivity(mActivity, ZxEmptyActivity.class);
        } else {
            //如果有数据，首先解析数据
            ZxResponseBean zxResponseBean = JsonTool.Gson2Bean(resposeData, ZxResponseBean.class);
            if (zxResponseBean == null) {
                return;
            }
            ZxResponseBean.ParamBean param = zxResponseBean.getParam();
            if (param == null) {
                return;
            }

            int type = param.getType();
            int subType = param.getSubType();

            //如果type =  4
            if (type == 4) {

                // For type 4, subType 2 opens the expired page; any other subType, for example 1,
                // refreshes the list and opens the detail page. Types other than 4 open nothing.
                if (subType == 2) {
                    //过期
                    toNextActivity(mActivity, LearnPackageInvalidActivity.class);
                } else {

                    int packageId = param.getPackage_id();
                    Bundle bundle = new Bundle();
                    // The detail screen receives the package id under the key "learn_package_id".
                    bundle.putInt("learn_package_id", packageId);

                    //发送列表刷新事件
                    LearnPackageListEvent learnPackageListEvent = new LearnPackageListEvent();
                    // The refresh event is posted before navigating so list subscribers update
                    // while the detail screen opens.
                    EventBus.getDefault().post(learnPackageListEvent);
                    //跳转到详情
                    toNextActivity(mActivity, LearnPackageDetailActivity.class, bundle);
                }

            }


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // A pick result is used only with RESULT_OK, while a crop result is always forwarded
        // because handleCrop checks the code itself.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }

    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same cache file "cropped", overwriting the previous image.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            // The output Uri is turned into a file path because analyzeBitmap takes a path.
            String path = FileTool.getRealFilePath(mActivity, uri);
            // Decode exceptions are only printed, so the user sees nothing beyond what the
            // callback reports.
            try {
                CodeUtils.analyzeBitmap(path, analyzeCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog left open if the activity is destroyed before the request callback
        // runs.
        if (showTextLoadingUtil.mProgressDialog != null && showTextLoadingUtil.mProgressDialog.isShowing()) {
            showTextLoadingUtil.mProgressDialog.dismiss();
        }
    }
}
