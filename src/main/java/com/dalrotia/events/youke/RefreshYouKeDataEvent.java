package com.dalrotia.events.youke;

/**
 * 刷新优课页面的数据
 */

public class RefreshYouKeDataEvent {
}
