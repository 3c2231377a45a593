/*
 * Serializable answer choice tied to a question by id, with its label, text, and correct, selected
 * and excluded markers.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.io.Serializable;

public class Option implements Serializable {
    public long question_id;
    public long choice_id;
    public String index;
    public String choice;
    public int is_correct;
    public int is_selected;
    public boolean is_excluded;

}
