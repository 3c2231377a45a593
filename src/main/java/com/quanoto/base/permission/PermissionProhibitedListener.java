/*
 * Called with the first denied permission for which the system will no longer prompt.
 */
package com.quanoto.base.permission;

/**
 * 权限被永久拒绝（不再询问）
 */
public interface PermissionProhibitedListener {
    void onProhibited(String permission);
}
