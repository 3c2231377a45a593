/*
 * Serializable question model with public fields for stem, choices, analysis and status flags,
 * plus transient drawing strokes.
 */
package com.dalrotia.learningpackage.beans.practice;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import java.util.ArrayList;

public class Exercise extends BaseExercise {
    public static final int TYPE_SINGLE_OPTION = 1;
    public static final int TYPE_MULTI_OPTION = 2;

    public String stem;
    /**
     * Transient, so strokes are not serialized; after Java deserialization these two lists are
     * null, because field initializers of a Serializable class do not run then.
     */
    public transient ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    public transient ArrayList<Pair<Path, Paint>> undoPaths = new ArrayList<>();
    public String material_content;
    public int is_correct;
    public ArrayList<Option> choices;
    public String analysis;
    public int type;
    public int form;

    public String title;
    public int question_number;
    public int is_hf;
    public int is_signed;
    public int is_note;

    public boolean analysisVisible; // 是否显示解析

    public String rubric;
    public long question_id;
    public long material_id;
    public String block_id;
    public String block_name;
    public long duration;
}
