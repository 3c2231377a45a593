/*
 * Holds one String id, set at construction and replaceable later through the setter.
 */
package com.dalrotia.events;

public class HFJGFlagSelectedEvent{
    private String score_section_id;

    public HFJGFlagSelectedEvent(String score_section_id) {
        this.score_section_id = score_section_id;
    }

    public String getScore_section_id() {
        return score_section_id;
    }

    /**
     * Stores the argument as given with no null check, so a null id passes straight through to the
     * getter.
     */
    public void setScore_section_id(String score_section_id) {
        this.score_section_id = score_section_id;
    }
}
