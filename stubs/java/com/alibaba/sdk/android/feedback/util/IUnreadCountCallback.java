// Stand-in for Alibaba feedback's IUnreadCountCallback (com.alibaba.sdk.android.feedback.util).
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
