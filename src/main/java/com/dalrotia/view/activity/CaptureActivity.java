/*
 * Hosts a QR scanner and an album-image path that both send decoded text to one handler, which
 * asks the server what the code refers to and opens the matching screen. The camera path decodes
 * through analyzeCallback directly. The album path first asks for storage permission, picks an
 * image with Crop and crops it square into the cache directory, then decodes the crop through the
 * same callback. handScanResult posts the text with the logged-in user's id and phone, and
 * parseData dispatches on the reply's type and subType, writing ids into the PracticeManager
 * singleton before starting the next activity. The activity finishes after every server reply,
 * whether it succeeds or fails.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ShowTextLoadingUtil;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.zxbean.ZxResponseBean;
import com.dalrotia.events.LearnPackageListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.learningpackage.activitys.LearnPackageInvalidActivity;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.MockExamScoreReportActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.soundcloud.android.crop.Crop;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 二维码扫描页面
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    LinearLayout btnBack;

    @BindView(R.id.title_textView)
    TextView titleTextView;

    @BindView(R.id.addDefine)
    TextView addDefine;

    //加载
    private ShowTextLoadingUtil showTextLoadingUtil = new ShowTextLoadingUtil();


    @Override
    protected void initView() {
        // The analyze callback is attached before the commit, so every camera decode from this
        // fragment is routed to handScanResult.
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        // The right-hand title button is relabelled as the album entry; its click handler is set
        // in initListener.
        addDefine.setText(getString(R.string.album));
        titleTextView.setText(getString(R.string.scan_zxing));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar()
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

        addDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission must be granted before the picker opens; on grant,
                // Crop.pickImage starts the picker, whose result comes back in onActivityResult
                // with Crop.REQUEST_PICK.
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .rationale(new RuntimeRationale())//添加rationale用来显示获取权限的原因

                        .onGranted(permissions -> {
                            Crop.pickImage(mActivity);
                        })
                        .onDenied(permissions -> {
                            // A dialog appears only when a permission is permanently denied, with
                            // the localized permission names joined without a separator into the
                            // rationale string; an ordinary denial does nothing.
                            if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {

                                List<String> permissionNames = Permission.transformText(mActivity, permissions);
                                String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                                PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                            }
                        })
                        .start();

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.camera;
    }


    /**
     * Shared by camera and album decoding; on success the bitmap is ignored and only the text goes
     * on to the server.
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
     * An empty result returns before any dialog or request. Once shown, the loading dialog stays
     * up until one of the callbacks dismisses it; onDestroy also dismisses it if the activity goes
     * away while the request is pending.
     */
    private void handScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        showTextLoadingUtil.showLoadingDialog(mActivity, getString(R.string.already_scan_working));
        callEnqueue(getPelvavexApi().zxingScan(LoginUtils.getLoginUserId(), result, LoginUtils.getLoginPhone())
                , new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {

                        showTextLoadingUtil.dismissLoadingDialog();
                        // Code 0 means the server recognised the scan; any other code opens
                        // ZxEmptyActivity. finish runs after the next screen is started in both
                        // branches, so the scanner leaves the back stack.
                        if (responseCode == 0) {
                            parseData(resposeData);
                        } else {
                            toNextActivity(mActivity, ZxEmptyActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // super.onFailed runs first, then the dialog is closed; the server message
                        // is toasted only when non-empty, and the scanner closes either way.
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
     * An empty body is treated like an unrecognised code and goes to ZxEmptyActivity, but a body
     * that fails to parse or lacks param just returns. Because the caller finishes afterwards, the
     * scanner then closes with no further screen. Example: type 1, subType 1, paper_id "p1" opens
     * WriteAnswerSheetActivity with origin 1.
     */
    private void parseData(String resposeData) {
        if (TextUtils.isEmpty(resposeData)) {
            toNextActivity(mActivity, ZxEmptyActivity.class);
            return;
        }
        ZxResponseBean zxResponseBean = JsonTool.Gson2Bean(resposeData, ZxResponseBean.class);
        if (zxResponseBean == null) {
            return;
        }
        ZxResponseBean.ParamBean param = zxResponseBean.getParam();
        if (param == null) {
            return;
        }
        // type picks the area (1 paper, 2 mock exam, 3 web page, 4 learning package, per the case
        // comments) and subType the action within it; unlisted values open nothing.
        int type = param.getType();
        int subType = param.getSubType();
        switch (type) {
            //试卷
            case 1:
                switch (subType) {
                    //答题卡
                    case 1: {
                        final String paper_id = param.getPaper_id();
                        param.getOrigin();
                        // The paper id and origin 1 are stored in PracticeManager even when
                        // paper_id is empty, but the answer sheet opens only when it is non-empty;
                        // the same values also travel in the bundle.
                        PracticeManager.getInstance().setPaperId(paper_id);
                        PracticeManager.getInstance().setOrigin(1);
                        if (!TextUtils.isEmpty(paper_id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("paper_id", paper_id);
                            bundle.putInt("origin", 1);
                            bundle.putString("mock_subject_id", param.getMock_subject_id());
                            bundle.putString("mock_id", param.getMock_id());
                            toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle);
                        }
                        break;
                    }

                    //成绩
                    case 2:
                        // The score report gets no bundle, so it depends on the PracticeManager
                        // values written just before it starts.
                        PracticeManager.getInstance().setPaperId(param.getPaper_id());
                        PracticeManager.getInstance().setOrigin(1);
                        toNextActivity(mActivity, OldPaperScoreReportActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            //模考
            case 2:
                switch (subType) {
                    case 1: {
                        // SubTypes 1, 2, 11 and 12 all show the same tip, open MainActivity with
                        // mIndex 1, and ask the mock index page to refresh.
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_to_exam_tip));
                        Bundle bundleMain = new Bundle();
                        bundleMain.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundleMain);
                        //刷新模拟考试页面
                        ActionUtil.refreshMockIndexPage();
                        break;
                    }
                    case 2:
                    case 11:
                    case 12: {
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_to_exam_tip));
                        Bundle bundle = new Bundle();
                        bundle.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle);
                        ActionUtil.refreshMockIndexPage();
                        break;
                    }
                    case 3:
                    case 13: {
                        // SubTypes 3, 13 and 4 use origin 3, where the paper path uses 1. When
                        // paper_id is empty the method returns after the PracticeManager writes,
                        // so no screen opens and no refresh is sent.
                        PracticeManager.getInstance().setPaperId(param.getPaper_id());
                        PracticeManager.getInstance().setOrigin(3);
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        if (TextUtils.isEmpty(param.getPaper_id())) {
                            return;
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("paper_id", param.getPaper_id());
                        bundle3.putInt("origin", 3);
                        bundle3.putString("mock_subject_id", param.getMock_subject_id());

                        bundle3.putString("mock_id", param.getMock_id());
                        toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle3);
                        ActionUtil.refreshMockIndexPage();
                        break;
                    }
                    case 4: {
                        PracticeManager.getInstance().setPaperId(param.getPaper_id());
                        PracticeManager.getInstance().setOrigin(3);
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        if (TextUtils.isEmpty(param.getPaper_id())) {
                            return;
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("paper_id", param.getPaper_id());
                        bundle3.putInt("origin", 3);
                        bundle3.putString("mock_subject_id", param.getMock_subject_id());
                        bundle3.putString("mock_id", param.getMock_id());
                        toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle3);
                        ActionUtil.refreshMockIndexPage();
                        break;
                    }
                    case 5: {
                        // SubTypes 5 to 8 only toast and return to MainActivity with mIndex 1,
                        // without refreshing: 5 and 6 use the finished-exam tip, 7 and 8 the
                        // calculating tip.
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle1);
                        break;
                    }
                    case 6: {
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        Bundle bundle6 = new Bundle();
                        bundle6.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle6);
                        break;
                    }
                    case 7: {
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_exam_calculating_tip));
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle2);
                        break;
                    }
                    case 8: {
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_exam_calculating_tip));
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle3);
                        break;
                    }
                    case 9:
                        // SubTypes 9 and 10 also store the record sub id;
                        // MockExamScoreReportActivity gets no bundle, so everything it needs comes
                        // from PracticeManager.
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        PracticeManager.getInstance().setPaperId(param.getPaper_id());
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        PracticeManager.getInstance().setOrigin(3);
                        PracticeManager.getInstance().setRecordSubId(param.getRecord_sub_id());
                        toNextActivity(mActivity, MockExamScoreReportActivity.class);
                        break;
                    case 10:
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        PracticeManager.getInstance().setPaperId(param.getPaper_id());
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        PracticeManager.getInstance().setOrigin(3);
                        PracticeManager.getInstance().setRecordSubId(param.getRecord_sub_id());
                        toNextActivity(mActivity, MockExamScoreReportActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            //webview
            case 3:
                // The URL travels under the key "to_web_rul"; an empty URL opens nothing.
                if (!TextUtils.isEmpty(param.getUrl())) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("to_web_rul", param.getUrl());
                    toNextActivity(mActivity, NormalWebActivity.class, bundle4);
                }
                break;
            case 4:
                //学习包过期
                if (subType == 2) {
                    toNextActivity(mActivity, LearnPackageInvalidActivity.class);
                }else {
                    int packageId = param.getPackage_id();
                    Bundle bundle = new Bundle();
                    bundle.putInt("learn_package_id", packageId);
                    LearnPackageListEvent learnPackageListEvent = new LearnPackageListEvent();
                    EventBus.getDefault().post(learnPackageListEvent);
                    toNextActivity(mActivity,LearnPackageDetailActivity.class,bundle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A pick result is acted on only when it is RESULT_OK, while a crop result is always
        // forwarded and handleCrop checks its code itself.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    private void beginCrop(Uri source) {
        // Every crop is written to the same "cropped" file in the cache directory, so each new
        // crop replaces the previous one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            // The crop's URI is turned into a file path for CodeUtils. Because analyzeBitmap
            // reports through analyzeCallback, an album image follows the same server path as a
            // camera scan. Exceptions from decoding are only logged.
            String path = FileTool.getRealFilePath(mActivity, uri);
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
        // Closes the dialog if a request was still pending when the activity was destroyed, since
        // the callbacks may never get to dismiss it.
        if (showTextLoadingUtil.mProgressDialog != null && showTextLoadingUtil.mProgressDialog.isShowing()) {
            showTextLoadingUtil.mProgressDialog.dismiss();
        }
    }


}
