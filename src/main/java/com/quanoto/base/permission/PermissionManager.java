/*
 * Requests Android runtime permissions through a builder. with() captures the permission list and
 * doOnProhibited() adds an optional listener. perform() either reports success at once or asks the
 * system and parks the instance in a static map keyed by request code. The result must be passed
 * to handleCallback(), which looks the instance up, removes it, and calls exactly one of
 * onGranted, onDenied or onProhibited.
 */
package com.quanoto.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * 运行时权限：PermissionManager.with(权限).doOnProhibited(..).perform(activity, callback)，
 * 结果由BaseActivity.onRequestPermissionsResult交给handleCallback
 */
public class PermissionManager {
    /**
     * Managers waiting for a system result, keyed by request code; an entry lives from perform()
     * until handleCallback() receives that code.
     */
    private static final SparseArray<PermissionManager> PENDING = new SparseArray<>();
    /**
     * One counter shared by all instances; perform() masks it to produce the request code.
     */
    private static int nextRequestCode = 1;

    private final String[] permissions;
    private PermissionProhibitedListener prohibitedListener;
    private RequestPermissionCallback callback;

    private PermissionManager(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionManager with(String... permissions) {
        return new PermissionManager(permissions);
    }

    public PermissionManager doOnProhibited(PermissionProhibitedListener listener) {
        this.prohibitedListener = listener;
        return this;
    }

    public void perform(Activity activity, RequestPermissionCallback callback) {
        // Stored before the check so handleCallback() can reach it later through PENDING.
        this.callback = callback;
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Masking keeps the code within 0..255. The counter yields 1, 2, ... 255, then 256 & 0xff
        // = 0, so codes repeat after 256 requests, and a put with a code still pending replaces
        // that entry.
        int requestCode = nextRequestCode++ & 0xff;
        PENDING.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void handleCallback(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = PENDING.get(requestCode);
        if (manager == null) {
            return;
        }
        // Removed before any callback runs, so each request is answered once even if a callback
        // starts a new request.
        PENDING.remove(requestCode);
        // An empty result means the request ended with no answer; it counts as denied, and the
        // prohibited listener is not consulted.
        if (grantResults.length == 0) {
            if (manager.callback != null) {
                manager.callback.onDenied();
            }
            return;
        }
        // The first entry that is not granted decides the outcome and ends the method. If a
        // prohibited listener is set and the rationale flag is false after a denial, the denial is
        // read as "don't ask again" and goes to onProhibited with that permission. Otherwise it
        // goes to onDenied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (manager.prohibitedListener != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    manager.prohibitedListener.onProhibited(permissions[i]);
                } else if (manager.callback != null) {
                    manager.callback.onDenied();
                }
                return;
            }
        }
        // Reached only when every entry was granted.
        if (manager.callback != null) {
            manager.callback.onGranted();
        }
    }
}
