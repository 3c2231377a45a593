/*
 * Checks a trimmed string against a mainland mobile number pattern.
 */
package com.dalrotia.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneNumberUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. A number starting "12" fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 1开头的11位数字
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber != null && PHONE.matcher(phoneNumber.trim()).matches();
    }
}
