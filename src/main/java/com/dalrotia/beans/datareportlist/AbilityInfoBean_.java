/*
 * Describes the AbilityInfoBean entity to ObjectBox, with entity id 23 and two properties: the
 * Long id and the String preScore. The EntityInfo methods return these static values, and
 * AbilityInfoBeanCursor reads preScore's id and __ID_GETTER from here. Static fields initialise in
 * declaration order, so __INSTANCE comes before the properties built with it. The property array,
 * the position numbers and the property ids must stay consistent with the cursor's put.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AbilityInfoBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AbilityInfoBean_ implements EntityInfo<AbilityInfoBean> {

    public static final String __DB_NAME = "AbilityInfoBean";

    /**
     * getEntityId returns the literal 23 instead of this constant, so both must change together.
     */
    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "AbilityInfoBean";

    public static final Class<AbilityInfoBean> __ENTITY_CLASS = AbilityInfoBean.class;

    public static final CursorFactory<AbilityInfoBean> __CURSOR_FACTORY = new AbilityInfoBeanCursor.Factory();

    @Internal
    static final AbilityInfoBeanIdGetter __ID_GETTER = new AbilityInfoBeanIdGetter();

    /**
     * Must stay above the Property fields, whose constructors take this instance while the class
     * initialises.
     */
    public final static AbilityInfoBean_ __INSTANCE = new AbilityInfoBean_();

    public final static Property<AbilityInfoBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * preScore is at position 1 with property id 4; the cursor sends the 4.
     */
    public final static Property<AbilityInfoBean> preScore = new Property<>(__INSTANCE, 1, 4, String.class, "preScore");

    @SuppressWarnings("unchecked")
    public final static Property<AbilityInfoBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        preScore
    };

    public final static Property<AbilityInfoBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the same value as __ENTITY_ID, written as a literal.
        return 23;
    }

    @Override
    public Class<AbilityInfoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AbilityInfoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AbilityInfoBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AbilityInfoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AbilityInfoBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AbilityInfoBeanIdGetter implements IdGetter<AbilityInfoBean> {
        @Override
        public long getId(AbilityInfoBean object) {
            // A null id means the object was never stored; 0 lets the cursor request a fresh id.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
