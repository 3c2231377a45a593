/*
 * Event with no fields, so posting it acts purely as a signal.
 */
package com.dalrotia.learningpackage.event;

/**
 * 保存答题记录
 */

public class NwnSaveRecordEvent {

    public NwnSaveRecordEvent() {
    }
}
