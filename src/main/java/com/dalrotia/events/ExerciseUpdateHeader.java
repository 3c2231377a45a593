/*
 * Carries one int status, fixed by the constructor and exposed read-only through its getter.
 */
package com.dalrotia.events;

public class ExerciseUpdateHeader {
    private int headStatus;

    public ExerciseUpdateHeader(int headStatus) {
        this.headStatus = headStatus;
    }

    public int getHeadStatus() {
        return headStatus;
    }
}
