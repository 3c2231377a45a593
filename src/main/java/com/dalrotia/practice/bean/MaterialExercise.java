/*
 * Groups several Exercise items under one shared material, holding the material's id, content and
 * number type, plus the multi-material list and ids.
 */
package com.dalrotia.practice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialExercise extends BaseExercise implements Serializable {
    public ArrayList<Exercise> exercises;

    public long materialId;
    /**
     * 料理内容
     */
    public String materialContent;


    public String materialNumType;
    /**
     * 新标准化试卷料理集合
     */
    public List<MaterialContentBean> multiMaterialContent;

    /**
     * 料理id集合
     */
    public String multiMaterialId;
}
