/*
 * Serializable item with content and score section ids, a section name, content text and a public
 * selected flag that starts false.
 */
package com.dalrotia.beans.shenlun;

import java.io.Serializable;

public class ShenLunHFJGItem implements Serializable{
    public String content_section_id;
    public String score_section_id;
    public String score_section_name;
    public String content;
    public boolean selected;
}
