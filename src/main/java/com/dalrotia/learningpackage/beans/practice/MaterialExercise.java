/*
 * Serializable carrier grouping several Exercise questions under one shared material, with the
 * material text and id.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用于一个资料下面多个题目的载体
 */

public class MaterialExercise extends BaseExercise implements Serializable {


    public String materialContent;//资料内容
    public long materialId;//资料id
    public ArrayList<Exercise> exercises;
}
