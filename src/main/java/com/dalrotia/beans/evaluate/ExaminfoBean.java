/*
 * Serializable, read-only holder for an exam's id and name.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;

/**
 * 测评报告中的考试信息 : 考试id和名称
 */
public class ExaminfoBean implements Serializable {

    /**
     * Constant version id; changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
