/*
 * Metadata ObjectBox uses to store and query MainPageBeanNet: names, entity id, the id and
 * mainListData Property descriptors, the cursor factory and an id getter. Each is kept in a static
 * field that the interface method of the same purpose returns. Query conditions on mainListData go
 * through the Property field.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MainPageBeanNet_ implements EntityInfo<MainPageBeanNet> {

    public static final String __DB_NAME = "MainPageBeanNet";

    public static final int __ENTITY_ID = 38;

    public static final String __ENTITY_NAME = "MainPageBeanNet";

    public static final Class<MainPageBeanNet> __ENTITY_CLASS = MainPageBeanNet.class;

    public static final CursorFactory<MainPageBeanNet> __CURSOR_FACTORY = new MainPageBeanNetCursor.Factory();

    @Internal
    static final MainPageBeanNetIdGetter __ID_GETTER = new MainPageBeanNetIdGetter();

    /**
     * Declared before the Property fields, which pass it as their owner; static fields initialize
     * in textual order, so placing it after them would give them null.
     */
    public final static MainPageBeanNet_ __INSTANCE = new MainPageBeanNet_();

    public final static Property<MainPageBeanNet> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 in __ALL_PROPERTIES with property id 2; unlike id, it carries no flag marking it
     * as the id property.
     */
    public final static Property<MainPageBeanNet> mainListData = new Property<>(__INSTANCE, 1, 2, String.class, "mainListData");

    public final static Property<MainPageBeanNet>[] __ALL_PROPERTIES = new Property[]{
            id,
            mainListData
    };

    public final static Property<MainPageBeanNet> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageBeanNet> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageBeanNet>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageBeanNet> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageBeanNet> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageBeanNet> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MainPageBeanNetIdGetter implements IdGetter<MainPageBeanNet> {
        /**
         * Returns the public id field directly, so that field must stay accessible here.
         */
        @Override
        public long getId(MainPageBeanNet object) {
            return object.id;
        }
    }

}
