/*
 * Metadata ObjectBox reads for MainPageListBean: entity names, entity id, Property descriptors for
 * id and mianlistData, the cursor factory and an id getter. Each sits in a static field returned
 * by the matching interface method. The Property fields also serve in queries on that entity.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MainPageListBean_ implements EntityInfo<MainPageListBean> {

    public static final String __DB_NAME = "MainPageListBean";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "MainPageListBean";

    public static final Class<MainPageListBean> __ENTITY_CLASS = MainPageListBean.class;

    public static final CursorFactory<MainPageListBean> __CURSOR_FACTORY = new MainPageListBeanCursor.Factory();

    @Internal
    static final MainPageListBeanIdGetter __ID_GETTER = new MainPageListBeanIdGetter();

    /**
     * Declared before the Property fields, which pass it as their owner; static fields initialize
     * in textual order, so placing it after them would give them null.
     */
    public final static MainPageListBean_ __INSTANCE = new MainPageListBean_();

    /**
     * Arguments: owner, position 0 in __ALL_PROPERTIES, property id 1, Java type, field name, a
     * true flag marking the id property, and the database name.
     */
    public final static Property<MainPageListBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MainPageListBean> mianlistData = new Property<>(__INSTANCE, 1, 2, String.class, "mianlistData");

    /**
     * Entries must sit at the positions their Property ordinals give: 0 for id and 1 for
     * mianlistData.
     */
    public final static Property<MainPageListBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            mianlistData
    };

    public final static Property<MainPageListBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageListBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageListBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageListBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageListBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageListBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MainPageListBeanIdGetter implements IdGetter<MainPageListBean> {
        @Override
        public long getId(MainPageListBean object) {
            return object.id;
        }
    }

}
