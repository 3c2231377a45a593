/*
 * Abstract fragment base with the same permission checks, request codes 60001 to 60004 and result
 * dispatch as the activity base. It works through getActivity() and the fragment's own
 * requestPermissions, so results return to this fragment's onRequestPermissionsResult. When the
 * system says a rationale is due, the String overload of reqPermission shows a rationale dialog
 * first, and its positive button then issues the request. Denials end in a PermissionSkipUtils
 * dialog. On ROMs flagged by RomUtils, a grant must also pass the camera probe before it reaches
 * requestPermissionAllow.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.dalrotia.architecture.permission.PermissionInterface;
import com.dalrotia.architecture.utils.CheckCameraUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RomUtils;
import com.dalrotia.learningpackage.R;

public abstract class BasePermissionFragment extends HttpCompatFragment implements PermissionInterface {
    //动态申请权限失败，提示的dialog
    private AlertDialog mPermissionAlertDialog;

    /**
     * Dismisses any still-showing rationale dialog when the fragment stops.
     */
    @Override
    public void onStop() {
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
            // Uses the host activity as the context; below API 23 the method returns true without
            // asking.
            return ContextCompat.checkSelfPermission(getActivity(), perm) ==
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
            // On flagged ROMs only the CheckCameraUtils probes decide and perm is ignored; any
            // exception they throw counts as not granted.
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
            return ContextCompat.checkSelfPermission(getActivity(), perm) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkCameraPermissions(String[] permissions) {

        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Unlike the activity version there is no null guard; the ROM probe can only veto
            // before the loop runs.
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

        // Below JELLY_BEAN the loop is skipped and true is returned; an empty array also returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查指定的权限.
     */
    protected boolean checkPermissions(String[] permissions) {
        // Same JELLY_BEAN-guarded loop without the camera probe; it returns false at the first
        // missing grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermissions(String[] permissions, int requestCode) {
        // The fragment's requestPermissions routes the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissions,
                requestCode);
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermission(String perm, @StringRes int rationaleId, int requestCode) {
        // Requests the single permission under requestCode; unlike the String overload, no dialog
        // is shown first.
        if (shouldShowRequestPermissionRationale(perm)) {
            requestPermissions(new String[]{perm},
                    requestCode);
        } else {
            requestPermissions(new String[]{perm},
                    requestCode);
        }
    }

    /**
     * 未通过权限申请，再次申请权限.
     */
    protected void reqPermission(String perm, String rationaleId, int requestCode) {
        // When a rationale is due, the request waits for the positive button of a dialog showing
        // rationaleId. Cancelling sends no request, so onRequestPermissionsResult is not called.
        // Otherwise the request is made at once.
        if (shouldShowRequestPermissionRationale(perm)) {
            showAlertDialog(getString(R.string.permission_title_reject), rationaleId,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // perm and requestCode are captured by the anonymous listener, so they
                            // must stay effectively final.
                            requestPermissions(new String[]{perm},
                                    requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{perm},
                    requestCode);
        }
    }

    /**
     * Private here; builds the dialog on the host activity and keeps it in mPermissionAlertDialog
     * for onStop.
     */
    private void showAlertDialog(@Nullable String title, @Nullable String message,
                                 @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                 @NonNull String positiveText,
                                 @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                 @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        mPermissionAlertDialog = builder.show();

    }

    /**
     * Checks CAMERA through the ROM-aware path.
     */
    @Override
    public boolean checkCameraPermission() {
        return checkCameraPermission(Manifest.permission.CAMERA);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE through the API-23-guarded single check.
     */
    @Override
    public boolean checkAcessFilePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestCameraPermission() {
        // This int overload requests directly, so no rationale dialog appears for the camera.
        reqPermission(Manifest.permission.CAMERA, R.string.request_camera_permission, 60001);
    }

    @Override
    public void requestAcessFilePermission() {
        // Storage also uses the int overload, so no rationale dialog is shown.
        reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_require_storage, 60002);
    }

    @Override
    public void requestPhoneStatePermission() {
        // Passing resolved text picks the String overload, the only path that can show the
        // rationale dialog.
        reqPermission(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_read_phone_state), 60003);
    }

    @Override
    public void requestCameraAndStoragePermissions() {

        // The array order CAMERA, WRITE, READ is what the 60004 branch indexes as 0, 1 and 2.
        reqPermissions(new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
        }, 60004);
    }

    /**
     * Requires the camera permission plus both storage permissions, with the ROM camera probe run
     * first.
     */
    protected boolean checkStorageAndCameraPermission() {
        String[] array = new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE};
        return checkCameraPermissions(array);
    }

    /**
     * Receives the request code once the result dispatch below accepts a grant.
     */
    protected abstract void requestPermissionAllow(int what);

    @Override
    @CallSuper
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // Only CAMERA was requested, so only grantResults[0] is read.
            case 60001:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), getActivity());
                    return;
                } else {
                    // On flagged ROMs the grant is rechecked with CheckCameraUtils; an unusable
                    // camera or a missing probe permission shows the denial dialog instead.
                    if (RomUtils.isOppo() || RomUtils.isVivo()) {
                        boolean isGet = true;
                        if (!CheckCameraUtils.isCameraCanUse()) {
                            isGet = false;
                        } else if (!CheckCameraUtils.isHasCameraPermission()) {
                            isGet = false;
                        }
                        if (!isGet) {
                            PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), getActivity());
                            return;
                        }

                    }

                    // 获得权限
                    requestPermissionAllow(60001);
                }
                break;
            // Storage: a grant goes straight to requestPermissionAllow.
            case 60002:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_storage), getActivity());
                    return;
                } else {
                    // 获得权限
                    requestPermissionAllow(60002);
                }
                break;
            // Phone state: handled like storage, with its own message.
            case 60003:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_phone),
                            getActivity());
                    return;
                } else {
                    // 获得权限
                    requestPermissionAllow(60003);
                }
                break;
            // A denial of any of the three results shows the combined camera-and-storage message.
            case 60004:
                // 未获得权限
                if (grantResults != null && grantResults.length > 0 &&
                        (grantResults[0] == PackageManager.PERMISSION_DENIED
                                || grantResults[1] == PackageManager.PERMISSION_DENIED
                                || grantResults[2] == PackageManager.PERMISSION_DENIED)) {
                    PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera_storage),
                            getActivity());
                    return;
                } else {
                    // After a full grant, a failed ROM camera probe shows the camera-only message.
                    if (RomUtils.isOppo() || RomUtils.isVivo()) {
                        boolean isGet = true;
                        if (!CheckCameraUtils.isCameraCanUse()) {
                            isGet = false;
                        } else if (!CheckCameraUtils.isHasCameraPermission()) {
                            isGet = false;
                        }
                        if (!isGet) {
                            PermissionSkipUtils.getSingleInstance().showPermissionDialog(getString(R.string.permission_denied_camera), getActivity());
                            return;
                        }

                    }
                    // 获得权限
                    requestPermissionAllow(60004);
                }
                break;
            default:
                // Other codes fall through to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
