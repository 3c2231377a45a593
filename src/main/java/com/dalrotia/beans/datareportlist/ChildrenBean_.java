/*
 * Describes the ChildrenBean entity to ObjectBox: its name, model entity id, cursor factory, id
 * getter and one Property per stored field. The store reaches this metadata through the EntityInfo
 * getters, which only hand back the static fields, while query code uses the public Property
 * constants directly. Static initialisation order matters here: __INSTANCE is created before the
 * Property fields because each Property is built with it as its owner, and a Property declared
 * above it would receive null.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChildrenBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ChildrenBean_ implements EntityInfo<ChildrenBean> {

    public static final String __ENTITY_NAME = "ChildrenBean";

    public static final String __DB_NAME = "ChildrenBean";

    /**
     * Model id of this entity as returned by getEntityId; DatainfoBean_ uses 29, so each entity
     * keeps its own number.
     */
    public static final int __ENTITY_ID = 30;

    public static final Class<ChildrenBean> __ENTITY_CLASS = ChildrenBean.class;

    public static final CursorFactory<ChildrenBean> __CURSOR_FACTORY = new ChildrenBeanCursor.Factory();

    @Internal
    static final ChildrenBeanIdGetter __ID_GETTER = new ChildrenBeanIdGetter();

    public final static ChildrenBean_ __INSTANCE = new ChildrenBean_();

    /**
     * Arguments are the owning EntityInfo, the position in __ALL_PROPERTIES (0), the model
     * property id (1), the Java type, the field name, the flag marking this as the id property,
     * and the column name.
     */
    public final static Property<ChildrenBean> id =
            new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<ChildrenBean> cate_id =
            new Property<>(__INSTANCE, 1, 2, String.class, "cate_id");

    public final static Property<ChildrenBean> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<ChildrenBean> user_correct_num =
            new Property<>(__INSTANCE, 3, 4, float.class, "user_correct_num");

    public final static Property<ChildrenBean> user_num =
            new Property<>(__INSTANCE, 4, 5, float.class, "user_num");

    public final static Property<ChildrenBean> stats =
            new Property<>(__INSTANCE, 5, 6, float.class, "stats");

    /**
     * Entries follow the position argument of each Property, 0 through 5, so the array index and
     * that argument agree.
     */
    public final static Property<ChildrenBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            cate_id,
            name,
            user_correct_num,
            user_num,
            stats
    };

    public final static Property<ChildrenBean> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<ChildrenBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChildrenBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChildrenBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChildrenBean> getCursorFactory() {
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
    public Class<ChildrenBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class ChildrenBeanIdGetter implements IdGetter<ChildrenBean> {
        @Override
        public long getId(ChildrenBean object) {
            Long id = object.getId();
            // A null Long id, as on an object never stored, is reported as 0, which ObjectBox
            // treats as an object without an assigned id.
            return id != null ? id : 0;
        }
    }

}
