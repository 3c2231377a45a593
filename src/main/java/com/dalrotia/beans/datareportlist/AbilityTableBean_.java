/*
 * Describes the AbilityTableBean entity to ObjectBox, with entity id 31 and two properties: the
 * Long id and the String abilityData. The EntityInfo methods return these static fields, and
 * AbilityTableBeanCursor takes abilityData's id and __ID_GETTER from here. Because static fields
 * initialise in order, __INSTANCE is created before the properties that reference it. The position
 * numbers, the property ids and the array order must stay consistent with the cursor's put.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AbilityTableBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AbilityTableBean_ implements EntityInfo<AbilityTableBean> {

    public static final String __DB_NAME = "AbilityTableBean";

    /**
     * getEntityId returns the literal 31, so this constant and that method must change together.
     */
    public static final int __ENTITY_ID = 31;

    public static final String __ENTITY_NAME = "AbilityTableBean";

    public static final Class<AbilityTableBean> __ENTITY_CLASS = AbilityTableBean.class;

    public static final CursorFactory<AbilityTableBean> __CURSOR_FACTORY = new AbilityTableBeanCursor.Factory();

    @Internal
    static final AbilityTableBeanIdGetter __ID_GETTER = new AbilityTableBeanIdGetter();

    /**
     * Kept above the Property fields, whose constructors take this instance during class
     * initialisation.
     */
    public final static AbilityTableBean_ __INSTANCE = new AbilityTableBean_();

    public final static Property<AbilityTableBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * abilityData is at position 1 with property id 2.
     */
    public final static Property<AbilityTableBean> abilityData = new Property<>(__INSTANCE, 1, 2, String.class, "abilityData");

    /**
     * The array order follows the position numbers 0 and 1 given to the properties.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AbilityTableBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        abilityData
    };

    public final static Property<AbilityTableBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return 31;
    }

    @Override
    public Class<AbilityTableBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AbilityTableBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AbilityTableBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AbilityTableBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AbilityTableBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AbilityTableBeanIdGetter implements IdGetter<AbilityTableBean> {
        @Override
        public long getId(AbilityTableBean object) {
            // An unsaved object has a null id, reported as 0 so the store assigns a new one.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
