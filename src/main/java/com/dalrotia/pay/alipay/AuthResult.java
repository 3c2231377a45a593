/*
 * Reads an auth result map. resultStatus comes straight from the map, and result_code is pulled
 * out of the "result" string, which holds key=value items joined by "&". When the map is null, or
 * has no "result" key, the fields that were not found stay null.
 */
package com.dalrotia.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果, resultStatus 来自返回表, result_code 从 result 串里的 key=value 项中取
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                // Matched by exact key. Keys other than resultStatus and result are ignored.
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Every item is checked, so if result_code appears more than once the last one wins. With
        // no such item resultCode stays null.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                resultCode = getValue("result_code=", item, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // With removeBrackets, a value of "\"abc\"" becomes "abc". The length check stops a single
        // quote character, which both starts and ends with a quote, from reaching substring(1, 0).
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
