/*
 * Plain ObjectBox entity that stores a saved subject as an id string and a name, keyed by a
 * database id.
 */
package com.dalrotia.beans.youke;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SaveOpenClassSubjectBean {

    /**
     * A boxed Long, so an unsaved object can hold null; the cursor treats null as 0 and writes the
     * assigned id back here.
     */
    @Id
    private Long dbId;
    private String saveSubjectId;
    private String saveSubjectName;

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getSaveSubjectId() {
        return saveSubjectId;
    }

    public void setSaveSubjectId(String saveSubjectId) {
        this.saveSubjectId = saveSubjectId;
    }

    public String getSaveSubjectName() {
        return saveSubjectName;
    }

    public void setSaveSubjectName(String saveSubjectName) {
        this.saveSubjectName = saveSubjectName;
    }
}
