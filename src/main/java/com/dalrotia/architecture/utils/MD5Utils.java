package com.dalrotia.architecture.utils;

/**
 * 同 {@link com.dalrotia.utils.MD5Utils}
 */
public class MD5Utils extends com.dalrotia.utils.MD5Utils {
}
