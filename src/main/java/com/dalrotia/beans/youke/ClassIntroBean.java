/*
 * Pairs intro content with its template type string; both are plain fields, null until set, with
 * no checks or conversion.
 */
package com.dalrotia.beans.youke;

public class ClassIntroBean {

    private String content;
    private String tpl_type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(String tpl_type) {
        this.tpl_type = tpl_type;
    }
}
