/*
 * Groups three lists, offices, departments and positions, all of the same OfficesBean element
 * type, behind plain accessors.
 */
package com.dalrotia.beans;

import java.util.List;

public class HireOrganizationBean {

    /**
     * Setters keep the caller's list reference and getters return it as is, so changes through
     * either side are seen by both, and a list that was never set reads as null.
     */
    private List<OfficesBean> offices;
    private List<OfficesBean> departments;
    private List<OfficesBean> positions;

    public List<OfficesBean> getOffices() {
        return offices;
    }

    public void setOffices(List<OfficesBean> offices) {
        this.offices = offices;
    }

    public List<OfficesBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<OfficesBean> departments) {
        this.departments = departments;
    }

    public List<OfficesBean> getPositions() {
        return positions;
    }

    public void setPositions(List<OfficesBean> positions) {
        this.positions = positions;
    }
}
