/*
 * Shows and edits the signed-in user's profile: nickname, avatar, current exam area and chosen
 * job. initData asks the server for job info and uses its status code to pick between the job
 * panel and the "no info" text, while initListener sets up the title bar, the links to other pages
 * and the avatar dialog. An avatar change runs camera or gallery (after runtime permissions), then
 * onActivityResult, a square crop, Luban compression, a multipart upload and a Glide reload that
 * also saves the new URL and posts an UpdateUserInfoEvent. The activity is on the default EventBus
 * from onCreate to onDestroy, so a JobSelectEvent posted meanwhile updates the job line.
 */
package com.dalrotia.view.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.UploadUserAvator;
import com.dalrotia.beans.UserJobInfoBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.events.JobSelectEvent;
import com.dalrotia.events.UpdateUserInfoEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class UserInformationActivity extends BaseActivity {
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_current_test)
    TextView tvCurrentTest;
    @BindView(R.id.tv_job_vacancy)
    TextView tvJobVacancy;

    @BindView(R.id.rl_job_vacancy)
    RelativeLayout rlJobVacancy;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    /**
     * Read from LoginUtils in initListener and used only for the first avatar load; later uploads
     * load the returned URL directly.
     */
    private String headerUrl;

    /**
     * Refreshed from LoginUtils in every onResume.
     */
    private String nickname;
    @BindView(R.id.rl_detail_job)
    RelativeLayout rlDetailJob;
    @BindView(R.id.tv_detail_job)
    TextView tvDetailJob;
    @BindView(R.id.ll_job_info)
    LinearLayout llJobInfo;
    @BindView(R.id.tv_no_job_info)
    TextView tvNoJobInfo;
    /**
     * Kept as a field so the three button callbacks built inside the dialog can dismiss it; a
     * fresh dialog replaces it on each tap of the avatar row.
     */
    CommonDialog commonDialog;

    /**
     * Taken from the "pager_title" extra in initData and shown as the title bar's left text in
     * initListener; it stays null when the intent has no extras.
     */
    private String pagerTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default EventBus rejects a second registration of the same subscriber, so the check
        // keeps a repeated onCreate harmless.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on each resume makes a name changed in NicknameActivity appear when the user
        // comes back to this page.
        nickname = LoginUtils.getLoginNickName();
        tvNickName.setText(nickname);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pagerTitle = extras.getString("pager_title");
        }

        // Both onSuccess and onFailed dismiss this dialog, so it closes whichever way the request
        // ends.
        showLoadingDialog();
        callEnqueue(
                getPelvavexApi().getUserJobInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int errorCode, String suc, String resposeData) {
                        dismissLoadingDialog();
                        // errorCode 0 is success; then status 0 hides the panel and shows the
                        // no-info text, 1 shows the panel without a detail job, and 2 also fills
                        // in the job. Any other status, or a body that does not parse, leaves the
                        // views unchanged.
                        if (errorCode == 0) {
                            UserJobInfoBean userJobInfoBean = JsonTool.Gson2Bean(resposeData, UserJobInfoBean.class);
                            if (userJobInfoBean != null) {
                                int status = userJobInfoBean.getStatus();
                                if (0 == status) {//无任何信息
                                    llJobInfo.setVisibility(View.GONE);
                                    tvNoJobInfo.setVisibility(View.VISIBLE);
                                } else if (1 == status) {//只有当前备考
                                    llJobInfo.setVisibility(View.VISIBLE);
                                    tvNoJobInfo.setVisibility(View.GONE);
                                } else if (2 == status) {//有职业信息
                                    llJobInfo.setVisibility(View.VISIBLE);
                                    tvNoJobInfo.setVisibility(View.GONE);
                                    String jobCode = userJobInfoBean.getJob_code();
                                    String officename = userJobInfoBean.getOffice_name();
                                    String departmentName = userJobInfoBean.getDepartment_name();
                                    String positionName = userJobInfoBean.getPosition_name();
                                    // For office "A", department "B" and position "C" this gives
                                    // "A/B/C"; a missing part becomes the text "null".
                                    String jobName = officename + "/" + departmentName + "/" + positionName;
                                    setDetailJobAndJobCode(jobCode, jobName);
                                }
                            }
                        } else {
                            // A nonzero error code still shows the panel without detail, the same
                            // layout as status 1.
                            llJobInfo.setVisibility(View.VISIBLE);
                            tvNoJobInfo.setVisibility(View.GONE);
                        }
                        LogUtils.d(resposeData);
                    }

                    @Override
                    public void onFailed(int errorCode, String resposeData) {
                        super.onFailed(errorCode, resposeData);
                        dismissLoadingDialog();
                    }
                }
        );
    }

    @Override
    protected void initListener() {
        // Left is back icon plus text, right is text, and the page name goes in the middle text.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(pagerTitle);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setMiddleText(getString(R.string.personal_information_string));

        commonTitleBar.setLeftClick(v -> {
            finish();
        });

        //修改昵称
        rlNickName.setOnClickListener(v -> {
            // Opening the nickname page returns nothing here; the new name is picked up in
            // onResume.
            umengEvent(getString(R.string.user_information_update_nickname_click));
            toNextActivity(mActivity, NicknameActivity.class);
        });

        //修改用户头像
        rlHeader.setOnClickListener(v -> {
            umengEvent(getString(R.string.user_information_update_header_click));
            // A bottom sheet with three buttons; each one dismisses the sheet first, so the
            // permission request or picker opens over the plain page.
            commonDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.layout_header_select)
                    .style(R.style.ActionSheetDialogStyle)
                    .gravityType(Gravity.BOTTOM)
                    .cancelTouchout(true)
                    .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .addViewOnclick(R.id.tv_play_photo, getString(R.string.play_photo), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            umengEvent(getString(R.string.user_information_play_photo_update_header_click));
                            commonDialog.dismiss();
                            toTakePhotoPage();
                        }
                    })
                    .addViewOnclick(R.id.tv_album_select, getString(R.string.album_select), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            umengEvent(getString(R.string.user_information_album_select_update_header_click));
                            commonDialog.dismiss();
                            toPickImagePage();
                        }
                    })
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            umengEvent(getString(R.string.user_information_update_header_cancel_click));
                            commonDialog.dismiss();
                        }
                    })
                    .build();
            commonDialog.show();
        });

        //当前备考
        String currentExamArea = LoginUtils.getUserExamArea();
        tvCurrentTest.setText(currentExamArea);

        //修改招录信息
        rlJobVacancy.setOnClickListener(v -> {
            // The chosen job reaches this page only through updateDetailJobinfo when a
            // JobSelectEvent is posted.
            toNextActivity(mActivity, HireOrganizationActivity.class);
        });

        headerUrl = LoginUtils.getLoginUserHead();
        // The placeholder shows until the stored avatar URL loads.
        GlideApp.with(getApplicationContext()).load(headerUrl).placeholder(R.mipmap.my_head_normal).into(civHeader);

    }

    /**
     * Camera output path, written by startCamera and read back in onActivityResult for request
     * code 10001.
     */
    String imgPath;

    private void startCamera() {

        // The name is the current time in milliseconds, such as "<millis>.jpg", in the external
        // storage root, so each shot gets a new file.
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri imgUri;
        File file = new File(imgPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUri = Uri.fromFile(file);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            imgUri = mActivity.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // 10001 is the code onActivityResult matches to treat the photo as taken.
        mActivity.startActivityForResult(intent, 10001);


    }

    final void toTakePhotoPage() {
        // The camera needs both the camera and storage groups, because the photo is written to
        // external storage.
        AndPermission.with(mActivity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                        com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    startCamera();
                })
                .onDenied(permissions -> {
                    // The settings dialog appears only for permanent denials; an ordinary denial
                    // just returns without action.
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        // The permission names are joined with no separator into the rationale
                        // message.
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                }).start();
    }

    final void toPickImagePage() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    // Crop.pickImage opens the picker under Crop.REQUEST_PICK, which
                    // onActivityResult sends on to the crop step.
                    Crop.pickImage(mActivity);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                        List<String> permissionNames = Permission.transformText(mActivity, permissions);
                        String message = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                    }
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        try {
            // A picked image is cropped only if the picker returned RESULT_OK with data.
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                if (result == null) {
                    return;
                }
                beginCrop(result.getData());
            } else if (Crop.REQUEST_CROP == requestCode) {
                if (result == null) {
                    return;
                }
                handleCrop(resultCode, result);
            } else if (requestCode == 10001) {
                // The camera wrote to imgPath, so a file Uri is rebuilt from that path to use as
                // the crop source.
                final File mInputFile = new File(imgPath);
                Uri mOutputUri = Uri.fromFile(mInputFile);
                beginCrop(mOutputUri);
            }
        } catch (Exception e) {
        }
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same "cropped" file in the cache directory, replacing the last
        // one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // Luban skips files under 100 KB (ignoreBy), skips empty paths and GIFs via the filter,
        // writes output to getPath() and hands each result to uploadUserPath.
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            Luban.with(this).
                    load(uri).
                    ignoreBy(100).
                    setTargetDir(getPath()).
                    filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).
                    setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            try {
                                MessageDigest md = MessageDigest.getInstance("MD5");
                                md.update(filePath.getBytes());
                                // The signum 1 makes the 128-bit digest positive, and base 32 uses
                                // the digits 0-9 and a-v. Leading zeros drop, so the name is at
                                // most 26 characters, and the same input path always gives the
                                // same name.
                                return new BigInteger(1, md.digest()).toString(32);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    uploadUserPath(file);
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        }
    }

    private String getPath() {
        String path = FileConstants.PHOTO_IMG_PATH;
        File file = new File(path);
        // mkdirs creates the folder when it is missing; the same path is returned either way.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void uploadUserPath(File file) {
        showLoadingDialog();

        String userId = LoginUtils.getLoginUserId();

        Map paramsMap = new HashMap();
        paramsMap.put("user_id", userId);
        // The signature covers only user_id; appid, version and platform are sent but are not in
        // the signed map.
        String signValue = MD5Utils.sortMap(paramsMap);

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("user_id", userId)
                .addFormDataPart("appid", "APP_ID_PLACEHOLDER")
                .addFormDataPart("sign", signValue)
                .addFormDataPart("version", AppUtils.getAppVersion())
                .addFormDataPart("platform", "Android");

        // The compressed file becomes the "image" part, named after the file.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("image", file.getName(), imageBody);
        // uploadFile takes the list of parts rather than the built body, so the parts are taken
        // out of the multipart body.
        List<MultipartBody.Part> parts = builder.build().parts();

        callEnqueue(getPelvavexApi().uploadFile(parts), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String suc, String resposeData) {

                dismissLoadingDialog();
                // On success the returned URL is shown, saved through LoginUtils, and announced
                // with an UpdateUserInfoEvent of type 1 so other screens can refresh.
                if (0 == errorCode) {
                    UploadUserAvator uploadUserAvator = JsonTool.Gson2Bean(resposeData, UploadUserAvator.class);
                    if (uploadUserAvator != null) {
                        //加载图片
                        GlideApp.with(getApplicationContext()).load(uploadUserAvator.getImg_url()).into(civHeader);
                        //保存图片地址
                        LoginUtils.setUserHead(uploadUserAvator.getImg_url());

                        //通知用户信息已更新
                        UpdateUserInfoEvent updateNickNameEvent = new UpdateUserInfoEvent(1);
                        EventBus.getDefault().post(updateNickNameEvent);
                    }
                } else {
                    // A failed upload shows a toast with the server's message, if it sent one.
                    if (!TextUtils.isEmpty(suc)) {
                        ToastUtils.showLovelyToast(getApplicationContext(), suc);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String resposeData) {
                super.onFailed(errorCode, resposeData);
                dismissLoadingDialog();
                // On a transport failure, the response data is shown in a toast.
                ToastUtils.showLovelyToast(getApplicationContext(), resposeData);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the view updates below run there
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetailJobinfo(JobSelectEvent jobSelectEvent) {
        if (jobSelectEvent != null) {
            String jobCode = jobSelectEvent.jobCode;
            String jobName = jobSelectEvent.jobName;
            //选择职位后清除原选中的数据
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_capability", -1);
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_learningPath", -1);
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_mock", -1);
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_mockExamScoreReport", -1);
            setDetailJobAndJobCode(jobCode, jobName);
        }
    }

    /**
     * This runs for both a loaded status-2 job and a JobSelectEvent. Only a JobSelectEvent resets
     * the four keys first; for user "123" and exam "45", the first key is "123_45_capability", set
     * to -1.
     */
    private void setDetailJobAndJobCode(String jobCode, String jobName) {
        // Shows the detail row, hides the vacancy text and formats "name(code)": job "A/B/C" with
        // code "101" shows "A/B/C(101)".
        rlDetailJob.setVisibility(View.VISIBLE);
        tvJobVacancy.setVisibility(View.GONE);
        tvDetailJob.setText(jobName + "(" + jobCode + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this page after it is
        // destroyed.
        EventBus.getDefault().unregister(mActivity);
    }
}
