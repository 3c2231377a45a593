/*
 * Lets a fragment take part in HandleBackUtil's back-key dispatch.
 */
package com.quanoto.base.util;

/**
 * fragment处理返回键：返回true表示已消费
 */
public interface HandleBackInterface {
    boolean onBackPressed();
}
