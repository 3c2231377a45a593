/*
 * Describes the RankBean entity to ObjectBox: its name, entity id 27, its seven properties, its id
 * getter and its cursor factory. RankBeanCursor reads its property ids from the Property constants
 * here, and put uses the id getter. __INSTANCE is built before the properties because each
 * Property refers to it.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RankBean_ implements EntityInfo<RankBean> {

    public static final String __DB_NAME = "RankBean";

    /**
     * getEntityId returns the literal 27 instead of this constant, so the two must be kept equal.
     */
    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "RankBean";

    public static final Class<RankBean> __ENTITY_CLASS = RankBean.class;

    public static final CursorFactory<RankBean> __CURSOR_FACTORY = new RankBeanCursor.Factory();

    /**
     * Also used directly by RankBeanCursor as its ID_GETTER.
     */
    @Internal
    static final RankBeanIdGetter __ID_GETTER = new RankBeanIdGetter();

    // Must be initialized before the properties, which reference it
    @SuppressWarnings("unchecked")
    public static final RankBean_ __INSTANCE = new RankBean_();

    // Properties for referencing properties in QueryBuilder
    public static final Property<RankBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id",
            true, "id");

    /**
     * The arguments are the ordinal, then the model property id. They differ later on: item_name
     * is ordinal 3 but id 7, so the cached ids in RankBeanCursor are not array positions.
     */
    public static final Property<RankBean> below_num = new Property<>(__INSTANCE, 1, 2, float.class, "below_num");

    public static final Property<RankBean> total_num = new Property<>(__INSTANCE, 2, 3, float.class, "total_num");

    public static final Property<RankBean> item_name = new Property<>(__INSTANCE, 3, 7, String.class, "item_name");

    /**
     * is_position and user_position_id are written through integer slots in RankBeanCursor.put,
     * and the two float counts through its float slots.
     */
    public static final Property<RankBean> is_position = new Property<>(__INSTANCE, 4, 4, int.class, "is_position");

    public static final Property<RankBean> position_name = new Property<>(__INSTANCE, 5, 5, String.class, "position_name");

    public static final Property<RankBean> user_position_id = new Property<>(__INSTANCE, 6, 6, int.class, "user_position_id");

    /**
     * The order must match ordinals 0 to 6, since each property's ordinal is its index in this
     * array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RankBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            below_num,
            total_num,
            item_name,
            is_position,
            position_name,
            user_position_id
    };

    public static final Property<RankBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "RankBean";
    }

    @Override
    public int getEntityId() {
        return 27;
    }

    @Override
    public Class<RankBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME, repeated as a literal. The two must agree.
        return "RankBean";
    }

    @Override
    public Property<RankBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RankBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RankBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RankBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class RankBeanIdGetter implements IdGetter<RankBean> {
        @Override
        public long getId(RankBean object) {
            Long id = object.getId();
            // A null id becomes 0. RankBeanCursor.getId relies on this, and 0 marks an object that
            // has not been stored yet.
            return id != null ? id : 0;
        }
    }
}
