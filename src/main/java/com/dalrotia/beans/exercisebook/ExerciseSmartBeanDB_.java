/*
 * Static metadata that describes ExerciseSmartBeanDB to ObjectBox: names, entity id, class,
 * properties, id getter and cursor factory. One shared __INSTANCE is passed to every Property.
 * ExerciseSmartBeanDBCursor reads the property ids and the id getter from these static fields. The
 * interface methods only return these constants.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ExerciseSmartBeanDB_ implements EntityInfo<ExerciseSmartBeanDB> {

    public static final String __DB_NAME = "ExerciseSmartBeanDB";

    public static final int __ENTITY_ID = 42;

    public static final String __ENTITY_NAME = "ExerciseSmartBeanDB";

    public static final Class<ExerciseSmartBeanDB> __ENTITY_CLASS = ExerciseSmartBeanDB.class;

    public static final CursorFactory<ExerciseSmartBeanDB> __CURSOR_FACTORY = new ExerciseSmartBeanDBCursor.Factory();

    @Internal
    static final ExerciseSmartBeanDBIdGetter __ID_GETTER = new ExerciseSmartBeanDBIdGetter();

    //标识
    public final static ExerciseSmartBeanDB_ __INSTANCE = new ExerciseSmartBeanDB_();

    //id
    public final static Property<ExerciseSmartBeanDB> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    //考试标识
    public final static Property<ExerciseSmartBeanDB> exam_id = new Property<>(__INSTANCE, 1, 2, String.class, "exam_id");
    /**
     * Property arguments are the owning info, the ordinal, the property id, the type and the name.
     * smartListData has ordinal 2 and id 3, and the cursor copies that id into __ID_smartListData.
     */
    public final static Property<ExerciseSmartBeanDB> smartListData = new Property<>(__INSTANCE, 2, 3, String.class, "smartListData");

    /**
     * Static fields initialize in text order, so this array and __ID_PROPERTY must stay below the
     * property fields or they would hold nulls. The array order follows the ordinals 0, 1, 2.
     */
    public final static Property<ExerciseSmartBeanDB>[] __ALL_PROPERTIES = new Property[]{
            id, exam_id, smartListData
    };
    /**
     * The id property, built with the extra true flag, is also what getIdProperty returns.
     */
    public final static Property<ExerciseSmartBeanDB> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ExerciseSmartBeanDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ExerciseSmartBeanDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ExerciseSmartBeanDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExerciseSmartBeanDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExerciseSmartBeanDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly; the cursor calls it through ID_GETTER.
     */
    @Internal
    static final class ExerciseSmartBeanDBIdGetter implements IdGetter<ExerciseSmartBeanDB> {
        @Override
        public long getId(ExerciseSmartBeanDB object) {
            return object.id;
        }
    }

}
