/*
 * Metadata ObjectBox reads to store and query MainPageBeanDb: its names, entity id, the two
 * Property descriptors, the cursor factory and an id getter, all held in static fields that the
 * interface methods simply return. The Property fields also serve in query conditions on that
 * entity.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MainPageBeanDb_ implements EntityInfo<MainPageBeanDb> {

    public static final String __DB_NAME = "MainPageBeanDb";

    public static final int __ENTITY_ID = 55;

    public static final String __ENTITY_NAME = "MainPageBeanDb";

    public static final Class<MainPageBeanDb> __ENTITY_CLASS = MainPageBeanDb.class;

    public static final CursorFactory<MainPageBeanDb> __CURSOR_FACTORY = new MainPageBeanDbCursor.Factory();

    @Internal
    static final MainPageBeanDbIdGetter __ID_GETTER = new MainPageBeanDbIdGetter();

    /**
     * Declared before the Property fields, which pass it as their owner; static fields initialize
     * in textual order, so placing it after them would give them null.
     */
    public final static MainPageBeanDb_ __INSTANCE = new MainPageBeanDb_();

    /**
     * Arguments: owner, position 0 in __ALL_PROPERTIES, property id 1, Java type, field name, a
     * true flag marking the id property, and the database name.
     */
    public final static Property<MainPageBeanDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MainPageBeanDb> mainpagedata = new Property<>(__INSTANCE, 1, 2, String.class, "mainpagedata");

    public final static Property<MainPageBeanDb>[] __ALL_PROPERTIES = new Property[]{
            id,
            mainpagedata
    };

    public final static Property<MainPageBeanDb> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageBeanDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageBeanDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageBeanDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageBeanDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageBeanDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MainPageBeanDbIdGetter implements IdGetter<MainPageBeanDb> {
        /**
         * Reads the id field directly, so that field must stay reachable from this package.
         */
        @Override
        public long getId(MainPageBeanDb object) {
            return object.id;
        }
    }

}
