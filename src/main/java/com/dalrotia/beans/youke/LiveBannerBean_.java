/*
 * Describes the LiveBannerBean entity to ObjectBox through static constants: its names, entity id,
 * two properties (id and banner), ID getter and cursor factory. Each EntityInfo getter returns one
 * of these unchanged. LiveBannerBeanCursor reads banner's property id and the ID getter from here.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LiveBannerBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LiveBannerBean_ implements EntityInfo<LiveBannerBean> {

    public static final String __DB_NAME = "LiveBannerBean";

    /**
     * Differs from the 45, 46 and 47 that the other descriptors here use.
     */
    public static final int __ENTITY_ID = 44;

    public static final String __ENTITY_NAME = "LiveBannerBean";

    public static final Class<LiveBannerBean> __ENTITY_CLASS = LiveBannerBean.class;

    public static final CursorFactory<LiveBannerBean> __CURSOR_FACTORY = new LiveBannerBeanCursor.Factory();

    @Internal
    static final LiveBannerBeanIdGetter __ID_GETTER = new LiveBannerBeanIdGetter();

    /**
     * Declared before id and banner because their constructors take __INSTANCE. Java runs static
     * initializers in text order, so moving this line below them would hand them null.
     */
    public final static LiveBannerBean_ __INSTANCE = new LiveBannerBean_();

    public final static Property<LiveBannerBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Its third argument, 2, is the id that LiveBannerBeanCursor reads as __ID_banner.
     */
    public final static Property<LiveBannerBean> banner = new Property<>(__INSTANCE, 1, 2, String.class, "banner");

    /**
     * Listed in ordinal order, with id at 0 and banner at 1.
     */
    public final static Property<LiveBannerBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            banner,
    };

    public final static Property<LiveBannerBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LiveBannerBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveBannerBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveBannerBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveBannerBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveBannerBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class LiveBannerBeanIdGetter implements IdGetter<LiveBannerBean> {
        @Override
        public long getId(LiveBannerBean object) {
            Long id = object.getId();
            // A null id is returned as 0 instead of failing on unboxing.
            return id != null ? id : 0;
        }
    }

}
