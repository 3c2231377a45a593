/*
 * Wraps one String subject id fixed at construction; there is no setter.
 */
package com.dalrotia.events;

public class SelectProjectEvent {
    private String subjectId;//项目id
    public SelectProjectEvent(String subjectId) {
        this.subjectId = subjectId;
    }
    public String getSubjectId() {
        return subjectId;
    }
}
