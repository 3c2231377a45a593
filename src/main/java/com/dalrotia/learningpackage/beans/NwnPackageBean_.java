/*
 * Describes the NwnPackageBean entity to the store: name, entity id 4, class, cursor factory, id
 * getter and three Property descriptors. The EntityInfo methods expose each of these, and the
 * cursor reads its property ids from here.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NwnPackageBean_ implements EntityInfo<NwnPackageBean> {

    public static final String __DB_NAME = "NwnPackageBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "NwnPackageBean";

    public static final Class<NwnPackageBean> __ENTITY_CLASS = NwnPackageBean.class;

    public static final CursorFactory<NwnPackageBean> __CURSOR_FACTORY = new NwnPackageBeanCursor.Factory();

    @Internal
    static final NwnPackageBeanIdGetter __ID_GETTER = new NwnPackageBeanIdGetter();

    /**
     * __INSTANCE must come before the Property fields below, because static fields initialize in
     * textual order and each Property takes __INSTANCE. Placed after them, it would still be null
     * when they are built.
     */
    public final static NwnPackageBean_ __INSTANCE = new NwnPackageBean_();

    /**
     * Arguments are the entity, ordinal, property id, Java type, name, id flag and database name.
     * Here id 1 at ordinal 0 matches the model built in MyObjectBox.
     */
    public final static Property<NwnPackageBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<NwnPackageBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<NwnPackageBean> learnPackageStr = new Property<>(__INSTANCE, 2, 3, String.class, "learnPackageStr");

    public final static Property<NwnPackageBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            learnPackageStr
    };

    public final static Property<NwnPackageBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<NwnPackageBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NwnPackageBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NwnPackageBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NwnPackageBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NwnPackageBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class NwnPackageBeanIdGetter implements IdGetter<NwnPackageBean> {
        @Override
        public long getId(NwnPackageBean object) {
            // A null id becomes 0, the same value the cursor passes to the store when no id is
            // set.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
