/*
 * Describes the ExerciseBookShelfDB entity to ObjectBox: names, entity id, one Property per field,
 * and the helpers for reading ids and making cursors. Every interface method returns one of these
 * static fields. ExerciseBookShelfDBCursor takes its property ids from the Property objects here.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ExerciseBookShelfDB". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ExerciseBookShelfDB_ implements EntityInfo<ExerciseBookShelfDB> {

    public static final String __DB_NAME = "ExerciseBookShelfDB";

    /**
     * Must equal the id the store's model records for this entity, distinct from the 43 used by
     * AiExerciseListBeanDB_.
     */
    public static final int __ENTITY_ID = 56;

    public static final String __ENTITY_NAME = "ExerciseBookShelfDB";

    public static final Class<ExerciseBookShelfDB> __ENTITY_CLASS = ExerciseBookShelfDB.class;

    public static final CursorFactory<ExerciseBookShelfDB> __CURSOR_FACTORY = new ExerciseBookShelfDBCursor.Factory();

    @Internal
    static final ExerciseBookShelfDBIdGetter __ID_GETTER = new ExerciseBookShelfDBIdGetter();


    /**
     * Declared before the Property fields because static fields initialize in textual order;
     * placed after them, each Property would receive a null entity.
     */
    public final static ExerciseBookShelfDB_ __INSTANCE = new ExerciseBookShelfDB_();

    /**
     * The arguments are ordinal, property id, type, name, an id flag given only here, and database
     * name. For example, levelSecondId has ordinal 3 and property id 4, and the cursor writes with
     * the 4.
     */
    public final static Property<ExerciseBookShelfDB> id = new Property<>(__INSTANCE,
            0, 1, long.class, "id", true,
            "id");
    public final static Property<ExerciseBookShelfDB> examId = new Property<>(__INSTANCE,
            1, 2, String.class, "examId");
    public final static Property<ExerciseBookShelfDB> levelOneId = new Property<>(__INSTANCE,
            2, 3, String.class, "levelOneId");
    public final static Property<ExerciseBookShelfDB> levelSecondId = new Property<>(__INSTANCE,
            3, 4, String.class, "levelSecondId");

    /**
     * Kept in ordinal order, 0 through 3.
     */
    public final static Property<ExerciseBookShelfDB>[] __ALL_PROPERTIES = new Property[]{
            id,
            examId,
            levelOneId,
            levelSecondId
    };

    public final static Property<ExerciseBookShelfDB> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ExerciseBookShelfDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ExerciseBookShelfDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ExerciseBookShelfDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExerciseBookShelfDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExerciseBookShelfDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id field, returning 0 for an object never put.
     */
    @Internal
    static final class ExerciseBookShelfDBIdGetter implements IdGetter<ExerciseBookShelfDB> {
        @Override
        public long getId(ExerciseBookShelfDB object) {
            return object.id;
        }
    }

}
