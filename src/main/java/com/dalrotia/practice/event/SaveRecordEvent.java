package com.dalrotia.practice.event;

/**
 * 保存答题记录
 */
public class SaveRecordEvent {
}
