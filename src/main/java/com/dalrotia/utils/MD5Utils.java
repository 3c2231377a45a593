/*
 * Builds lowercase hex MD5 digests and a request signature from parameters sorted by key.
 */
package com.dalrotia.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * MD5 与请求签名
 */
public class MD5Utils {

    /**
     * 字符串的MD5 (32位小写) , null 当作 ""
     */
    public static String getStringMD5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8, so non-ASCII input gives the same digest on every
            // device.
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xff stops sign extension. Byte -1 gives "ff" and not "ffffffff", and a
                // value such as 0x0f is padded to "0f", so the result is always 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            // On any failure the result is "", not null.
            return "";
        }
    }

    /**
     * 签名 : 参数按键名排序 , 拼成 key=value&key=value , 再取MD5
     */
    public static String sortMap(Map<String, Object> params) {
        // params must not be null. An empty map hashes the empty string.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended with String.valueOf, so a null value becomes the text "null".
            // For example, {b=2, a=1} gives "a=1&b=2" before hashing.
            sb.append(key).append('=').append(params.get(key));
        }
        return getStringMD5(sb.toString());
    }
}
