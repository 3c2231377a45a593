/*
 * ObjectBox metadata for LearnHistoryBean. Static constants hold the entity's name, model id and
 * class, Property descriptors for id and resposeData, and the cursor factory. The EntityInfo
 * overrides only return those constants. The store reads this class to build queries and to create
 * the LearnHistoryBeanCursor that writes the entity.
 */
package com.dalrotia.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties. Can be used, for example, in {@link QueryBuilder.StringOrder}
 * and in {@link QueryBuilder} conditions. Also used internally for {@link Cursor}s.
 */
public final class LearnHistoryBean_ implements EntityInfo<LearnHistoryBean> {
    public static final String __DB_NAME = "LearnHistoryBean";
    /**
     * Returned by getEntityId as this entity's id in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 32;
    public static final String __ENTITY_NAME = "LearnHistoryBean";
    public static final Class<LearnHistoryBean> __ENTITY_CLASS = LearnHistoryBean.class;
    /**
     * The store calls this factory to create a LearnHistoryBeanCursor for a transaction.
     */
    public static final CursorFactory<LearnHistoryBean> __CURSOR_FACTORY = new LearnHistoryBeanCursor.Factory();
    @Internal
    static final LearnHistoryBeanIdGetter __ID_GETTER = new LearnHistoryBeanIdGetter();
    /**
     * Must be initialized before the Property fields below, which pass __INSTANCE to their
     * constructors; static fields initialize in textual order, so moving this line lower would
     * hand them null.
     */
    public static final LearnHistoryBean_ __INSTANCE = new LearnHistoryBean_();
    /**
     * Arguments are ordinal 0, property id 1, type Long and name; the true flag marks this as the
     * id property.
     */
    public final static Property<LearnHistoryBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<LearnHistoryBean> resposeData = new Property<>(__INSTANCE, 1, 2, String.class, "resposeData");
    @SuppressWarnings("unchecked")
    public final static Property<LearnHistoryBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            resposeData
    };
    /**
     * Returned by getIdProperty, so the store keys this entity on id.
     */
    public final static Property<LearnHistoryBean> __ID_PROPERTY = id;
    @Override

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LearnHistoryBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LearnHistoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LearnHistoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LearnHistoryBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LearnHistoryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal usage only.
     */
    @Internal
    static final class LearnHistoryBeanIdGetter implements IdGetter<LearnHistoryBean> {
        @Override
        public long getId(LearnHistoryBean object) {
            Long id = object.getId();
            // An unsaved object has a null id and is reported as 0, which the store treats as new
            // and gives a fresh id on put.
            return id != null ? id : 0;
        }
    }

}
