/*
 * Wraps a single auth code string and has no setter.
 */
package com.dalrotia.beans.youke;

/**
 * 优课接口的授权码
 */
public class AuthBean {

    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }
}
