/*
 * Two public String fields, both null until a caller assigns them.
 */
package com.dalrotia.events;

public class JobSelectEvent {

    public String jobName;
    public String jobCode;
}
