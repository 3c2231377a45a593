/*
 * ObjectBox metadata for the SaveOpenClassSubjectBean entity, used to build queries and to map the
 * entity to its database names. The static Property constants describe the three stored fields,
 * and __ALL_PROPERTIES and __ID_PROPERTY group them. Each EntityInfo getter just returns one of
 * the static constants, so one shared instance serves every caller. The nested id getter reads
 * dbId from an object and reports a null id as 0.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SaveOpenClassSubjectBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SaveOpenClassSubjectBean_ implements EntityInfo<SaveOpenClassSubjectBean> {

    /**
     * Must stay above the Property constants: static fields initialize in textual order, and each
     * Property passes __INSTANCE, which would still be null if this line moved below them.
     */
    public final static SaveOpenClassSubjectBean_ __INSTANCE = new SaveOpenClassSubjectBean_();

    // Constants for accessing properties in a type-safe way:
    public final static Property<SaveOpenClassSubjectBean> dbId = new Property<>(__INSTANCE,
            0, 1, Long.class,
            "dbId", true, "dbId");
    public final static Property<SaveOpenClassSubjectBean> saveSubjectId = new Property<>(__INSTANCE,
            1, 2, String.class,
            "saveSubjectId");
    public final static Property<SaveOpenClassSubjectBean> saveSubjectName = new Property<>(__INSTANCE,
            2, 3, String.class,
            "saveSubjectName");

    /**
     * Array order follows the ordinals 0, 1, 2 given to the properties above.
     */
    public final static Property<SaveOpenClassSubjectBean>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            saveSubjectId,
            saveSubjectName
    };
    public final static Property<SaveOpenClassSubjectBean> __ID_PROPERTY = dbId;
    @Internal
    static final SaveOpenClassSubjectBeanIdGetter __ID_GETTER = new SaveOpenClassSubjectBeanIdGetter();
    public final static Class<SaveOpenClassSubjectBean> __ENTITY_CLASS = SaveOpenClassSubjectBean.class;
    public final static CursorFactory<SaveOpenClassSubjectBean> __CURSOR_FACTORY = new SaveOpenClassSubjectBeanCursor.Factory();
    public final static String __DB_NAME = "SaveOpenClassSubjectBean";
    public final static String __ENTITY_NAME = "SaveOpenClassSubjectBean";
    public final static int __ENTITY_ID = 51;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SaveOpenClassSubjectBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SaveOpenClassSubjectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SaveOpenClassSubjectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SaveOpenClassSubjectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SaveOpenClassSubjectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SaveOpenClassSubjectBeanIdGetter implements IdGetter<SaveOpenClassSubjectBean> {
        @Override
        public long getId(SaveOpenClassSubjectBean object) {
            // getDbId returns a boxed Long, so a null id is turned into 0 here instead of failing
            // on unboxing.
            Long id = object.getDbId();
            return id != null ? id : 0;
        }
    }
}
