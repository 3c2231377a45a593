package com.dalrotia.events.youke;

/**
 * 刷新验证码
 */

public class RefreshAuthCodeEvent {
}
