/*
 * Pairs a String refresh type with a String subject id, each set separately through its setter.
 * With no constructor, either one stays null until its setter is called.
 */
package com.dalrotia.events;

public class MockJoinedExamEvent {
    private String mockRefreshType;
    private String mockSubjectId;

    public String getMockRefreshType() {
        return mockRefreshType;
    }

    public void setMockRefreshType(String mockRefreshType) {
        this.mockRefreshType = mockRefreshType;
    }

    public String getMockSubjectId() {
        return mockSubjectId;
    }

    public void setMockSubjectId(String mockSubjectId) {
        this.mockSubjectId = mockSubjectId;
    }
}
