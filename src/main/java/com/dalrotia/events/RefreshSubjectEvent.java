package com.dalrotia.events;

/**
 * @desc : 刷新科目列表的事件
 */

public class RefreshSubjectEvent {
}
