package com.dalrotia.events.youke;

/**
 * 下载服务回调通知
 */

public class ZGLDownServiceEvent {
}
