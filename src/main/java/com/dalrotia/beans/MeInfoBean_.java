/*
 * Describes the MeInfoBean entity to ObjectBox: its names, entity id, class and five properties,
 * which one is the key, how to read the key and how to build a cursor. Each getter returns one of
 * the static fields, so the store and every caller share the same objects. __INSTANCE must stay
 * above the Property fields. Each Property is built with it, and static fields initialize in
 * source order, so moving it lower would hand them null.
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
public final class MeInfoBean_ implements EntityInfo<MeInfoBean> {

    public static final String __DB_NAME = "MeInfoBean";

    public static final int __ENTITY_ID = 34;

    public static final String __ENTITY_NAME = "MeInfoBean";

    public static final Class<MeInfoBean> __ENTITY_CLASS = MeInfoBean.class;

    public static final CursorFactory<MeInfoBean> __CURSOR_FACTORY = new MeInfoBeanCursor.Factory();

    @Internal
    static final MeInfoBeanIdGetter __ID_GETTER = new MeInfoBeanIdGetter();

    public final static MeInfoBean_ __INSTANCE = new MeInfoBean_();

    /**
     * Arguments are ordinal, property id, type, name, a key flag and the database name. The key is
     * a boxed Long, so it may be null before the object is first put.
     */
    public final static Property<MeInfoBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<MeInfoBean> nickname = new Property<>(__INSTANCE, 1, 2, String.class, "nickname");

    public final static Property<MeInfoBean> user_id = new Property<>(__INSTANCE, 2, 3, int.class, "user_id");

    public final static Property<MeInfoBean> avatar = new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<MeInfoBean> notebook_num = new Property<>(__INSTANCE, 4, 5, int.class, "notebook_num");

    @SuppressWarnings("unchecked")
    public final static Property<MeInfoBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            nickname,
            user_id,
            avatar,
            notebook_num
    };

    public final static Property<MeInfoBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MeInfoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MeInfoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MeInfoBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MeInfoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MeInfoBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MeInfoBeanIdGetter implements IdGetter<MeInfoBean> {
        @Override
        public long getId(MeInfoBean object) {
            // An object with a null id is reported as 0, the same value put sends for a new
            // object.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
