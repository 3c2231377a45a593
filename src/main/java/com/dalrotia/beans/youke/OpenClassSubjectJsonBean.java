/*
 * ObjectBox entity holding one string, subjectBean, keyed by a Long id that stays null until it is
 * set or a cursor put writes back the assigned id.
 */
package com.dalrotia.beans.youke;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OpenClassSubjectJsonBean {

    @Id
    private Long id;

    private String subjectBean;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubjectBean() {
        return this.subjectBean;
    }

    public void setSubjectBean(String subjectBean) {
        this.subjectBean = subjectBean;
    }

}
