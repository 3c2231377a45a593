/*
 * Supplies ObjectBox with what it needs about PushMessageBean: names, entity id, class, four
 * properties, the key property, a key reader and a cursor factory. Each getter returns one of
 * these from a static field. The key is _id, while id is an ordinary int column. Code that wants
 * the stored key must therefore use _id or this class's id getter. __INSTANCE must stay above the
 * Property fields, which are built with it during static initialization in source order.
 */
package com.dalrotia.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Can be used to reference entity properties and meta info.
 */
public final class PushMessageBean_ implements EntityInfo<PushMessageBean> {

    public static final String __DB_NAME = "PushMessageBean";

    public static final int __ENTITY_ID = 33;

    public static final String __ENTITY_NAME = "PushMessageBean";

    public static final Class<PushMessageBean> __ENTITY_CLASS = PushMessageBean.class;

    public static final CursorFactory<PushMessageBean> __CURSOR_FACTORY = new PushMessageBeanCursor.Factory();

    @Internal
    static final PushMessageBeanIdGetter __ID_GETTER = new PushMessageBeanIdGetter();

    public final static PushMessageBean_ __INSTANCE = new PushMessageBean_();

    /**
     * Ordinal 0, property id 1, boxed Long, flagged as the key. It may be null before the first
     * put.
     */
    public final static Property<PushMessageBean> _id = new Property<>(__INSTANCE, 0, 1, Long.class, "_id", true, "_id");

    public final static Property<PushMessageBean> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<PushMessageBean> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    public final static Property<PushMessageBean> url = new Property<>(__INSTANCE, 3, 4, String.class, "url");

    @SuppressWarnings("unchecked")
    public final static Property<PushMessageBean>[] __ALL_PROPERTIES = new Property[]{
            _id,
            id,
            type,
            url
    };

    public final static Property<PushMessageBean> __ID_PROPERTY = _id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PushMessageBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PushMessageBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PushMessageBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PushMessageBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PushMessageBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class PushMessageBeanIdGetter implements IdGetter<PushMessageBean> {
        @Override
        public long getId(PushMessageBean object) {
            // A null _id is reported as 0, matching the value put sends for a new object.
            Long id = object.get_id();
            return id != null ? id : 0;
        }
    }

}
