/*
 * Stores one exercise book category selection, made of three string ids, as an ObjectBox entity.
 * It has only the implicit no-argument constructor, so new instances start with id 0 and null ids.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 习题本分类本地保存的bean
 */
@Entity
public class ExerciseBookShelfDB {

    /**
     * Package-private with no accessors; the cursor and id getter in this package read and set it
     * directly.
     */
    @Id
    long id;
    /**
     * 记录该bean的classId
     */
    private String  examId;
    /**
     * 记录该bean的levelOneId
     */
    private String  levelOneId;
    /**
     * 记录该bean的levelSecondId
     */
    private String levelSecondId;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getLevelOneId() {
        return levelOneId;
    }

    public void setLevelOneId(String levelOneId) {
        this.levelOneId = levelOneId;
    }

    public String getLevelSecondId() {
        return levelSecondId;
    }

    public void setLevelSecondId(String levelSecondId) {
        this.levelSecondId = levelSecondId;
    }
}
