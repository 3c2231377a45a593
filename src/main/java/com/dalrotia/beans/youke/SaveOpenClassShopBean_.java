/*
 * Metadata ObjectBox uses for SaveOpenClassShopBean: names, entity id 50, and three properties,
 * with id as the id property. It also holds the id getter and the cursor factory. The interface
 * methods just return these static constants. SaveOpenClassShopBeanCursor takes its property ids
 * and id getter from here.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SaveOpenClassShopBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SaveOpenClassShopBean_ implements EntityInfo<SaveOpenClassShopBean> {

    public static final String __DB_NAME = "SaveOpenClassShopBean";

    /**
     * Differs from the entity ids 48 and 49 used elsewhere in this package.
     */
    public static final int __ENTITY_ID = 50;

    public static final String __ENTITY_NAME = "SaveOpenClassShopBean";

    public static final Class<SaveOpenClassShopBean> __ENTITY_CLASS = SaveOpenClassShopBean.class;

    public static final CursorFactory<SaveOpenClassShopBean> __CURSOR_FACTORY = new SaveOpenClassShopBeanCursor.Factory();

@Internal
    static final SaveOpenClassShopBeanIdGetter __ID_GETTER = new SaveOpenClassShopBeanIdGetter();

    /**
     * Has to precede the Property fields, because fields initialize in source order and each
     * Property is constructed with this instance.
     */
    public final static SaveOpenClassShopBean_ __INSTANCE = new SaveOpenClassShopBean_();

    /**
     * Arguments are the entity info, ordinal 0, property id 1, type, name, the id flag set to
     * true, and the database name.
     */
    public final static Property<SaveOpenClassShopBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SaveOpenClassShopBean> parentId = new Property<>(__INSTANCE, 1, 2, String.class, "parentId");

    public final static Property<SaveOpenClassShopBean> classShop = new Property<>(__INSTANCE, 2, 3, String.class, "classShop");

    /**
     * Holds the three properties in ordinal order 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SaveOpenClassShopBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            parentId,
            classShop
    };

    public final static Property<SaveOpenClassShopBean> __ID_PROPERTY = id;

@Override
    public Property<SaveOpenClassShopBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SaveOpenClassShopBean> getIdProperty() {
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
    public Class<SaveOpenClassShopBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

@Override
    public IdGetter<SaveOpenClassShopBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SaveOpenClassShopBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

/** (Internal) Reads the ID property of the entity, 0 if unset. */
@Internal
    static final class SaveOpenClassShopBeanIdGetter implements IdGetter<SaveOpenClassShopBean> {
        @Override
        public long getId(SaveOpenClassShopBean object) {
            // A null id, as on an object never given one, reads as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
