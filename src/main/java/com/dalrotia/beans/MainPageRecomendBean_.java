/*
 * ObjectBox metadata for MainPageRecomendBean. Static constants hold its name, model entity id,
 * class and cursor factory, plus eight Property descriptors. The EntityInfo overrides simply
 * return those constants. MainPageRecomendBeanCursor reads the property ids from here on every
 * put, and queries can use the Property fields as conditions. The id getter and __ID_PROPERTY both
 * point at sqlid, which makes it the key.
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
public final class MainPageRecomendBean_ implements EntityInfo<MainPageRecomendBean> {
    public static final String __DB_NAME = "MainPageRecomendBean";
    /**
     * Entity id in the ObjectBox model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "MainPageRecomendBean";
    public static final Class<MainPageRecomendBean> __ENTITY_CLASS = MainPageRecomendBean.class;
    /**
     * Used by the store to create a MainPageRecomendBeanCursor per transaction.
     */
    public static final CursorFactory<MainPageRecomendBean> __CURSOR_FACTORY = new MainPageRecomendBeanCursor.Factory();
    @Internal
    static final MainPageRecomendBeanIdGetter __ID_GETTER = new MainPageRecomendBeanIdGetter();
    /**
     * Created before the Property fields that reference it; static initializers run in textual
     * order, so placing it later would give them a null entity.
     */
    public static final MainPageRecomendBean_ __INSTANCE = new MainPageRecomendBean_();
    /**
     * Primitive long id property, marked by the true flag; it is 0 on an object that was never
     * put.
     */
    public final static Property<MainPageRecomendBean> sqlid = new Property<>(__INSTANCE, 0, 1, long.class, "sqlid", true, "sqlid");
    public final static Property<MainPageRecomendBean> desc = new Property<>(__INSTANCE, 1, 4, String.class, "desc");
    /**
     * Ordinary String column despite its name; it is not the key.
     */
    public final static Property<MainPageRecomendBean> id = new Property<>(__INSTANCE, 2, 5, String.class, "id");
    public final static Property<MainPageRecomendBean> pic = new Property<>(__INSTANCE, 3, 6, String.class, "pic");
    public final static Property<MainPageRecomendBean> url = new Property<>(__INSTANCE, 4, 7, String.class, "url");
    /**
     * Second argument is the ordinal, matching the position in __ALL_PROPERTIES; third is the
     * model property id, which need not follow that order, as course_type 11 and use_id 9 show.
     */
    public final static Property<MainPageRecomendBean> content_id = new Property<>(__INSTANCE, 5, 10, String.class, "content_id");
    public final static Property<MainPageRecomendBean> course_type = new Property<>(__INSTANCE, 6, 11, int.class, "course_type");
    public final static Property<MainPageRecomendBean> use_id = new Property<>(__INSTANCE, 7, 9, int.class, "use_id");
    @SuppressWarnings("unchecked")
    public final static Property<MainPageRecomendBean>[] __ALL_PROPERTIES = new Property[]{
            sqlid,
            desc,
            id,
            pic,
            url,
            content_id,
            course_type,
            use_id
    };
    /**
     * Makes sqlid the key the store uses for this entity.
     */
    public final static Property<MainPageRecomendBean> __ID_PROPERTY = sqlid;
    @Override

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageRecomendBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageRecomendBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageRecomendBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageRecomendBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageRecomendBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal usage only.
     */
    @Internal
    static final class MainPageRecomendBeanIdGetter implements IdGetter<MainPageRecomendBean> {
        @Override
        public long getId(MainPageRecomendBean object) {
            // Returns the primitive sqlid directly, so there is no null case; unsaved objects
            // report 0.
            return object.getSqlid();
        }
    }

}
