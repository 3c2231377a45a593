/*
 * Abstract activity base that checks and requests Android runtime permissions for camera, storage
 * and phone state. Each request method uses a fixed code from 60001 to 60004.
 * onRequestPermissionsResult maps that code either to a PermissionSkipUtils denial dialog or to
 * the subclass's requestPermissionAllow with the same code. On ROMs flagged by RomUtils, camera
 * access is also probed through CheckCameraUtils, both before asking and after a grant.
 * showAlertDialog keeps its dialog in a field so onStop can dismiss it.
 */
package com.dalrotia.architecture.bases;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.dalrotia.architecture.permission.PermissionInterface;
import com.dalrotia.architecture.utils.CheckCameraUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RomUtils;
import com.dalrotia.learningpackage.R;

public abstract class BasePermisionActivity extends HttpCompatActivity implements PermissionInterface {
    //动态申请权限失败，提示的dialog
    private AlertDialog mPermissionAlertDialog;

    /**
     * Dismisses a dialog opened by showAlertDialog when the activity stops, so it is not left
     * showing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mPermissionAlertDialog != null && mPermissionAlertDialog.isShowing()) {
            mPermissionAlertDialog.dismiss();
        }
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkPermission(String perm) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime grants exist only from API 23 (M); below that level the method reports true
            // without asking the system.
            return ContextCompat.checkSelfPermission(this, perm) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkCameraPermission(String perm) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On ROMs flagged by RomUtils the result comes from CheckCameraUtils rather than the
            // system: the camera must be usable and its permission reported present. perm is not
            // consulted on this path, and any exception from the probes counts as not granted.
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                try {
                    if (!CheckCameraUtils.isCameraCanUse()) {
                        return false;
                    }
                    if (!CheckCameraUtils.isHasCameraPermission()) {
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return ContextCompat.checkSelfPermission(this, perm) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkCameraPermissions(@NonNull String[] permissions) {
        // A null array yields false before any probe, despite the @NonNull annotation.
        if (permissions == null) {
            return false;
        }
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Here the ROM probe can only veto: if it passes, control falls through to the
            // per-permission loop instead of returning true.
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                try {
                    if (!CheckCameraUtils.isCameraCanUse()) {
                        return false;
                    }
                    if (!CheckCameraUtils.isHasCameraPermission()) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // This loop runs on every API level, unlike checkPermission's API 23 guard. It stops at
        // the first permission not granted, and an empty array returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkPermissions(@NonNull String[] permissions) {
        // There is no null or API-level guard: a null array throws NullPointerException and an
        // empty array returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermission(String perm, @StringRes int rationaleId, int requestCode) {
        // Resolves the rationale resource to text and delegates to the String overload.
        reqPermission(perm, getString(rationaleId), requestCode);
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermission(String perm, String rationaleId, int requestCode) {
        // 进行权限请求
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                perm)) {
            // The outcome of this request arrives in onRequestPermissionsResult under requestCode.
            ActivityCompat.requestPermissions(this,
                    new String[]{perm},
                    requestCode);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{perm},
                    requestCode);
        }
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermissions(String[] permissions, int requestCode) {
        // All permissions go into one prompt, and grantResults comes back in the same order as the
        // array, which the 60004 branch relies on.
        ActivityCompat.requestPermissions(this,
                permissions,
                requestCode);
    }

    /**
     * Shows a two-button dialog and stores it in mPermissionAlertDialog, replacing any earlier
     * reference, so onStop can dismiss it. A null listener makes that button simply close the
     * dialog.
     */
    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                 @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                 @NonNull String positiveText,
                                 @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                 @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        mPermissionAlertDialog = builder.show();

    }

    /**
     * Checks CAMERA through the ROM-aware single-permission path.
     */
    @Override
    public boolean checkCameraPermission() {
        return checkCameraPermission(Manifest.permission.CAMERA);
    }

    /**
     * Uses the API-23-guarded single check for READ_PHONE_STATE.
     */
    public boolean checkPhoneStatePermission() {
        return checkPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Needs the camera permission plus both storage permissions; on flagged ROMs the camera probe
     * must also pass first.
     */
    public boolean checkStorageAndCameraPermission() {
        String[] array = new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE};
        return checkCameraPermissions(array);
    }

    @Override
    public boolean checkAcessFilePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestCameraPermission() {
        // Code 60001 is what onRequestPermissionsResult treats as the camera result.
        reqPermission(Manifest.permission.CAMERA, R.string.request_camera_permission, 60001);
    }

    @Override
    public void requestCameraAndStoragePermissions() {
        // Code 60004; the order CAMERA, WRITE, READ matches indices 0 to 2, which the 60004 branch
        // reads from grantResults.
        reqPermissions(new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
        }, 60004);
    }


    @Override
    public void requestAcessFilePermission() {
        // Code 60002 selects the storage branch of onRequestPermissionsResult.
        reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_require_storage, 60002);
    }

    @Override
    public void requestPhoneStatePermission() {
        // Code 60003 selects the phone-state branch; the rationale is resolved here and passed as
        // text.
        reqPermission(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_read_phone_state), 60003);
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only CAMERA was requested under this code, so only grantResults[0] is inspected.
            case 60001:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), this);
                    return;
                } else {

                    // On flagged ROMs a system grant is double-checked with CheckCameraUtils. If
                    // the camera is reported unusable or the probe finds no permission, the denial
                    // dialog shows instead of calling requestPermissionAllow.
                    if (RomUtils.isOppo() || RomUtils.isVivo()) {
                        boolean isGet = true;
                        if (!CheckCameraUtils.isCameraCanUse()) {
                            isGet = false;
                        } else if (!CheckCameraUtils.isHasCameraPermission()) {
                            isGet = false;
                        }
                        if (!isGet) {
                            PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), this);
                            return;
                        }

                    }


                    // 获得权限
                    requestPermissionAllow(60001);
                }
                break;
            // Storage request: a grant needs no ROM probe.
            case 60002:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_storage), this);
                    return;
                } else {
                    // 获得权限
                    requestPermissionAllow(60002);
                }
                break;
            // Phone-state request, handled like storage with its own denial message.
            case 60003:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_phone), this);
                    return;
                } else {
                    // 获得权限
                    requestPermissionAllow(60003);
                }
                break;
            // Three results are checked because requestCameraAndStoragePermissions asks for three;
            // any single denial shows the combined camera-and-storage message.
            case 60004:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 &&
                        (grantResults[0] == PackageManager.PERMISSION_DENIED
                                || grantResults[1] == PackageManager.PERMISSION_DENIED
                                || grantResults[2] == PackageManager.PERMISSION_DENIED)
                        ) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera_storage), this);
                    return;
                } else {
                    // After a full grant the same ROM camera probe runs, but its failure shows the
                    // camera-only message.
                    if (RomUtils.isOppo() || RomUtils.isVivo()) {
                        boolean isGet = true;
                        if (!CheckCameraUtils.isCameraCanUse()) {
                            isGet = false;
                        } else if (!CheckCameraUtils.isHasCameraPermission()) {
                            isGet = false;
                        }
                        if (!isGet) {
                            PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), this);
                            return;
                        }

                    }
                    // 获得权限
                    requestPermissionAllow(60004);
                }
                break;
            default:
                // Codes this class does not issue are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Called only once a result passes the checks above, with the original request code so
     * subclasses can tell which feature to continue.
     */
    protected abstract void requestPermissionAllow(int what);
}
