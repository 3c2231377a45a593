/*
 * Describes the AiExerciseListBeanDB entity to ObjectBox: its names, entity id, one Property per
 * field, and the helpers that read ids and create cursors. The interface methods below only return
 * these static fields. The cursor class reads its property ids from the Property objects here, so
 * both must agree with the stored model.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AiExerciseListBeanDB". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AiExerciseListBeanDB_ implements EntityInfo<AiExerciseListBeanDB> {

    public static final String __DB_NAME = "AiExerciseListBeanDB";

    /**
     * Must stay equal to the id the store's model records for this entity.
     */
    public static final int __ENTITY_ID = 43;

    public static final String __ENTITY_NAME = "AiExerciseListBeanDB";

    public static final Class<AiExerciseListBeanDB> __ENTITY_CLASS = AiExerciseListBeanDB.class;

    public static final CursorFactory<AiExerciseListBeanDB> __CURSOR_FACTORY = new AiExerciseListBeanDBCursor.Factory();

    @Internal
    static final AiExerciseListBeanDBIdGetter __ID_GETTER = new AiExerciseListBeanDBIdGetter();


    /**
     * Declared before the Property fields because static fields initialize in textual order;
     * placed after them, each Property would be built with a null entity.
     */
    public final static AiExerciseListBeanDB_ __INSTANCE = new AiExerciseListBeanDB_();

    /**
     * The arguments are ordinal, property id, type, name, an id flag set only here, and database
     * name. For example, practice_id has ordinal 1 and property id 2, and the cursor writes with
     * the 2.
     */
    public final static Property<AiExerciseListBeanDB> id = new Property<>(__INSTANCE,
            0, 1, long.class, "id", true,
            "id");
    public final static Property<AiExerciseListBeanDB> practice_id = new Property<>(__INSTANCE,
            1, 2, String.class, "practice_id");
    public final static Property<AiExerciseListBeanDB> smartListData = new Property<>(__INSTANCE,
            2, 3, String.class, "smartListData");
    public final static Property<AiExerciseListBeanDB> record_id = new Property<>(__INSTANCE,
            3, 4, String.class, "record_id");
    public final static Property<AiExerciseListBeanDB> totalCount = new Property<>(__INSTANCE,
            4, 5, int.class, "totalCount");

    /**
     * Listed in ordinal order, 0 through 4.
     */
    public final static Property<AiExerciseListBeanDB>[] __ALL_PROPERTIES = new Property[]{
            id,
            practice_id,
            smartListData,
            record_id,
            totalCount
    };

    public final static Property<AiExerciseListBeanDB> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AiExerciseListBeanDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AiExerciseListBeanDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AiExerciseListBeanDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AiExerciseListBeanDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AiExerciseListBeanDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, so it returns 0 for an object not yet put.
     */
    @Internal
    static final class AiExerciseListBeanDBIdGetter implements IdGetter<AiExerciseListBeanDB> {
        @Override
        public long getId(AiExerciseListBeanDB object) {
            return object.id;
        }
    }

}
