/*
 * Receives the overall outcome of a PermissionManager request; exactly one method runs per
 * request.
 */
package com.quanoto.base.permission;

/**
 * 权限请求结果
 */
public interface RequestPermissionCallback {
    void onGranted();

    void onDenied();
}
