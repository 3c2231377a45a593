/*
 * Gives ObjectBox the metadata of SaveLiveClassShopBean: database and entity names, entity id 49,
 * and three properties. The Long id property is the id, and parentId and classShop are strings. It
 * also holds the id getter and the cursor factory. Each interface method returns one of these
 * static constants. The matching cursor takes its property ids and id getter from this class.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SaveLiveClassShopBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SaveLiveClassShopBean_ implements EntityInfo<SaveLiveClassShopBean> {

    public static final String __DB_NAME = "SaveLiveClassShopBean";

    /**
     * Kept distinct from the entity ids 48 and 50 used by the other entity infos in this package.
     */
    public static final int __ENTITY_ID = 49;

    public static final String __ENTITY_NAME = "SaveLiveClassShopBean";

    public static final Class<SaveLiveClassShopBean> __ENTITY_CLASS = SaveLiveClassShopBean.class;

    public static final CursorFactory<SaveLiveClassShopBean> __CURSOR_FACTORY = new SaveLiveClassShopBeanCursor.Factory();
    
@Internal
    static final SaveLiveClassShopBeanIdGetter __ID_GETTER = new SaveLiveClassShopBeanIdGetter();

    /**
     * Must stay above the Property fields, since static initializers run top to bottom and each
     * Property receives this instance.
     */
    public final static SaveLiveClassShopBean_ __INSTANCE = new SaveLiveClassShopBean_();

    /**
     * Ordinal 0 and property id 1; the true flag marks id as this entity's id property, the same
     * one __ID_PROPERTY names.
     */
    public final static Property<SaveLiveClassShopBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SaveLiveClassShopBean> parentId = new Property<>(__INSTANCE, 1, 2, String.class, "parentId");

    public final static Property<SaveLiveClassShopBean> classShop = new Property<>(__INSTANCE, 2, 3, String.class, "classShop");

    /**
     * Ordinals 0, 1 and 2 match the positions in this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SaveLiveClassShopBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            parentId,
            classShop
    };
    
    public final static Property<SaveLiveClassShopBean> __ID_PROPERTY = id;

@Override
    public Property<SaveLiveClassShopBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SaveLiveClassShopBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SaveLiveClassShopBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
@Override
    public IdGetter<SaveLiveClassShopBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SaveLiveClassShopBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
/** (Internal) Reads the ID property of the entity, 0 if unset. */
@Internal
    static final class SaveLiveClassShopBeanIdGetter implements IdGetter<SaveLiveClassShopBean> {
        @Override
        public long getId(SaveLiveClassShopBean object) {
            // Returns 0 for a null id, the same value the cursor sends for an object that has no
            // id yet.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
    
}
