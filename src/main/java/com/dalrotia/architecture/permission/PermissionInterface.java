package com.dalrotia.architecture.permission;

/**
 * Request codes 60001 to 60004 are distinct so a permission result can be matched to its request;
 * new codes must not reuse them.
 */
public interface PermissionInterface {

    /**
     * 返回false, 不会申请权限
     * 返回true, 则会申请, 申请完成后回调方法
     */
    boolean checkAcessFilePermission();

    /**
     * 申请权限的code
     */
    int PERMISSION_REQ_CODE_ACCESS_FILE = 60002;

    /**
     * 申请权限
     */
    void requestAcessFilePermission();

    /**
     * 返回false, 不会申请权限
     * 返回true, 则会申请, 申请完成后回调方法
     */
    boolean checkCameraPermission();

    /**
     * 申请权限的code
     */
    int PERMISSION_REQ_CODE_CAMERA = 60001;

    /**
     * 申请权限
     */
    void requestCameraPermission();

    /**
     * 申请权限的code
     */
    int PERMISSION_REQ_CODE_PHONE_STATE_FILE = 60003;

    /**
     * 申请权限
     */
    void requestPhoneStatePermission();

    /**
     * 申请权限
     */
    void requestCameraAndStoragePermissions();

    /**
     * 申请权限的code
     */
    int PERMISSION_REQ_CODE_CAMERA_STORAGE = 60004;
}
