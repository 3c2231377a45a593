/*
 * Serializable holder for one material passage.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;

/**
 * 测评题目的一段材料 , content 为html
 */
public class MaterialBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Raw HTML, so it should be rendered as markup, not shown as plain text.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
