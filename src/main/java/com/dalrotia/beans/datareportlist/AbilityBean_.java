/*
 * Describes the AbilityBean entity to ObjectBox: its name, entity id 28, one Property per stored
 * field, the id getter and the cursor factory. Each EntityInfo method just returns one of these
 * static values, which the library uses to build queries and open AbilityBeanCursor. The static
 * fields depend on initialisation order, because every Property is built with __INSTANCE and the
 * cursor class reads the property ids and __ID_GETTER from here. The property array, the id
 * property and the property ids must stay consistent with the put method in AbilityBeanCursor.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AbilityBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AbilityBean_ implements EntityInfo<AbilityBean> {

    public static final String __DB_NAME = "AbilityBean";

    /**
     * getEntityId returns the literal 28 instead of this constant, so changing the id means
     * changing both places.
     */
    public static final int __ENTITY_ID = 28;

    public static final String __ENTITY_NAME = "AbilityBean";

    public static final Class<AbilityBean> __ENTITY_CLASS = AbilityBean.class;

    public static final CursorFactory<AbilityBean> __CURSOR_FACTORY = new AbilityBeanCursor.Factory();

    @Internal
    static final AbilityBeanIdGetter __ID_GETTER = new AbilityBeanIdGetter();

    /**
     * Declared before the Property fields because each Property constructor receives __INSTANCE
     * and static fields initialise top to bottom; moved lower, they would receive null.
     */
    public final static AbilityBean_ __INSTANCE = new AbilityBean_();

    /**
     * For each Property the first number is its position in __ALL_PROPERTIES and the second its
     * property id; the trailing true and "id" mark this one as the id property.
     */
    public final static Property<AbilityBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<AbilityBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<AbilityBean> total_correct_num = new Property<>(__INSTANCE, 2, 3, int.class, "total_correct_num");

    /**
     * Positions run 0 to 6 while ids are 1, 2, 3, 8, 5, 6, 9, so code must use .id and never
     * assume the two match.
     */
    public final static Property<AbilityBean> total_num = new Property<>(__INSTANCE, 3, 8, int.class, "total_num");

    public final static Property<AbilityBean> user_correct_num = new Property<>(__INSTANCE, 4, 5, int.class, "user_correct_num");

    public final static Property<AbilityBean> user_num = new Property<>(__INSTANCE, 5, 6, int.class, "user_num");

    public final static Property<AbilityBean> stats = new Property<>(__INSTANCE, 6, 9, int.class, "stats");

    /**
     * The order here must follow the position numbers given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AbilityBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        total_correct_num,
        total_num,
        user_correct_num,
        user_num,
        stats
    };

    public final static Property<AbilityBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return 28;
    }

    @Override
    public Class<AbilityBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AbilityBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AbilityBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AbilityBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AbilityBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AbilityBeanIdGetter implements IdGetter<AbilityBean> {
        /**
         * An object not yet stored has a null id; returning 0 is how the cursor tells the store to
         * assign a new one.
         */
        @Override
        public long getId(AbilityBean object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
