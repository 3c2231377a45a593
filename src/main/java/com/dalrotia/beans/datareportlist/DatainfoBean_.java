/*
 * Describes the DatainfoBean entity to ObjectBox with the same pattern as ChildrenBean_: a static
 * name, model id 29, cursor factory, id getter and one Property per stored field, all handed out
 * by the EntityInfo getters. DatainfoBeanCursor reads the id getter and the ids of name, total and
 * user from here, so changing a property id here changes what its put writes. __INSTANCE is
 * declared before the Property fields because each Property is built with it as owner.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DatainfoBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DatainfoBean_ implements EntityInfo<DatainfoBean> {

    public static final String __ENTITY_NAME = "DatainfoBean";

    public static final String __DB_NAME = "DatainfoBean";

    public static final int __ENTITY_ID = 29;

    public static final Class<DatainfoBean> __ENTITY_CLASS = DatainfoBean.class;

    public static final CursorFactory<DatainfoBean> __CURSOR_FACTORY = new DatainfoBeanCursor.Factory();

    @Internal
    static final DatainfoBeanIdGetter __ID_GETTER = new DatainfoBeanIdGetter();

    public final static DatainfoBean_ __INSTANCE = new DatainfoBean_();

    public final static Property<DatainfoBean> id =
            new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<DatainfoBean> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * Model property ids jump from 2 to 5 while the position argument goes on from 1 to 2; the
     * cursor reads the id, not the position.
     */
    public final static Property<DatainfoBean> total =
            new Property<>(__INSTANCE, 2, 5, int.class, "total");

    public final static Property<DatainfoBean> user =
            new Property<>(__INSTANCE, 3, 6, int.class, "user");

    /**
     * Order follows the position argument of each Property, 0 through 3.
     */
    public final static Property<DatainfoBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            total,
            user
    };

    public final static Property<DatainfoBean> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<DatainfoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DatainfoBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DatainfoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DatainfoBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DatainfoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class DatainfoBeanIdGetter implements IdGetter<DatainfoBean> {
        @Override
        public long getId(DatainfoBean object) {
            Long id = object.getId();
            // A null id becomes 0, the same value DatainfoBeanCursor.put passes for an object not
            // yet stored.
            return id != null ? id : 0;
        }
    }

}
