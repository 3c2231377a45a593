/*
 * Describes the NwnPackageDetailCatalog entity to the store: entity id 5, its class, cursor
 * factory, id getter and four Property descriptors. NwnPackageDetailCatalogCursor reads its
 * property ids from here, and the EntityInfo methods return these values.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NwnPackageDetailCatalog_ implements EntityInfo<NwnPackageDetailCatalog> {

    public static final String __DB_NAME = "NwnPackageDetailCatalog";

    /**
     * 5 must agree with the entity id given for this entity in MyObjectBox.getModel().
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "NwnPackageDetailCatalog";

    public static final Class<NwnPackageDetailCatalog> __ENTITY_CLASS = NwnPackageDetailCatalog.class;

    public static final CursorFactory<NwnPackageDetailCatalog> __CURSOR_FACTORY = new NwnPackageDetailCatalogCursor.Factory();

    @Internal
    static final NwnPackageDetailCatalogIdGetter __ID_GETTER = new NwnPackageDetailCatalogIdGetter();

    /**
     * Declared ahead of the Property fields because Java runs static initializers in order and
     * each Property takes __INSTANCE. Placed after them, it would still be null when they are
     * built.
     */
    public final static NwnPackageDetailCatalog_ __INSTANCE = new NwnPackageDetailCatalog_();

    public final static Property<NwnPackageDetailCatalog> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<NwnPackageDetailCatalog> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    /**
     * Ordinal 2 and property id 3 mirror the model, where packageId is the third property. Its
     * int.class type has no null case, so the cursor always writes it.
     */
    public final static Property<NwnPackageDetailCatalog> packageId = new Property<>(__INSTANCE, 2, 3, int.class, "packageId");

    public final static Property<NwnPackageDetailCatalog> learnPackageDetailCatalogStr = new Property<>(__INSTANCE, 3, 4, String.class, "learnPackageDetailCatalogStr");

    /**
     * Entries follow ordinal order 0 to 3, which is also the property order in the model built by
     * MyObjectBox.
     */
    public final static Property<NwnPackageDetailCatalog>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            packageId,
            learnPackageDetailCatalogStr
    };

    public final static Property<NwnPackageDetailCatalog> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<NwnPackageDetailCatalog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NwnPackageDetailCatalog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NwnPackageDetailCatalog> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NwnPackageDetailCatalog> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NwnPackageDetailCatalog> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class NwnPackageDetailCatalogIdGetter implements IdGetter<NwnPackageDetailCatalog> {
        @Override
        public long getId(NwnPackageDetailCatalog object) {
            // A null id comes back as 0, the value the cursor passes to the store when no id is
            // set.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
