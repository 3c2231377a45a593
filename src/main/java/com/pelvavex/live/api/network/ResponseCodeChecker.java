/*
 * Returns true only for two specific response codes; BaseResponseObserver treats those as
 * session-invalid and shows nothing.
 */
package com.pelvavex.live.api.network;

import android.support.annotation.NonNull;

class ResponseCodeChecker {

    static <T> boolean isSessionInvalid(@NonNull ResponseBean<T> responseBean) {
        if (responseBean.code == 400001045) {
            return true;
        }
        if (responseBean.code == 400009000) {
            return true;
        }
        return false;
    }
}
