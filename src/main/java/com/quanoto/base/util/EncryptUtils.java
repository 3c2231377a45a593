/*
 * Base64-encodes the UTF-8 bytes of a string as a single line, since NO_WRAP suppresses line
 * breaks; null input returns null.
 */
package com.quanoto.base.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 编码工具
 */
public class EncryptUtils {

    public static String encodeBase64(String data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
