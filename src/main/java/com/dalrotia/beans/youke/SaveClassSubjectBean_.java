/*
 * Describes the SaveClassSubjectBean entity to ObjectBox: its names, its numeric entity id, and
 * the three stored properties, one of them marked as the id. It also gives the getter that reads
 * that id and the factory that builds cursors. Every value is a static constant, and each
 * interface method only returns one of them. The cursor class reads its property ids and id getter
 * from here.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SaveClassSubjectBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SaveClassSubjectBean_ implements EntityInfo<SaveClassSubjectBean> {

    public static final String __DB_NAME = "SaveClassSubjectBean";

    /**
     * Entity id 48; the other entity infos in this package use 49 and 50.
     */
    public static final int __ENTITY_ID = 48;

    public static final String __ENTITY_NAME = "SaveClassSubjectBean";

    public static final Class<SaveClassSubjectBean> __ENTITY_CLASS = SaveClassSubjectBean.class;

    public static final CursorFactory<SaveClassSubjectBean> __CURSOR_FACTORY = new SaveClassSubjectBeanCursor.Factory();
    
@Internal
    static final SaveClassSubjectBeanIdGetter __ID_GETTER = new SaveClassSubjectBeanIdGetter();

    /**
     * Declared before the Property fields below because static fields initialize in source order
     * and each Property is built with this instance; placed lower, they would receive null.
     */
    public final static SaveClassSubjectBean_ __INSTANCE = new SaveClassSubjectBean_();

    /**
     * Property arguments: entity info, ordinal 0, property id 1, Java type, name, true as the id
     * flag, and the database name; only db_id carries the id flag.
     */
    public final static Property<SaveClassSubjectBean> db_id = new Property<>(__INSTANCE, 0, 1, Long.class, "db_id", true, "db_id");

    public final static Property<SaveClassSubjectBean> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

    public final static Property<SaveClassSubjectBean> subId = new Property<>(__INSTANCE, 2, 3, String.class, "subId");

    /**
     * Listed in the order of the ordinals 0 to 2 given to the properties.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SaveClassSubjectBean>[] __ALL_PROPERTIES = new Property[]{
            db_id,
            id,
            subId
    };
    
    public final static Property<SaveClassSubjectBean> __ID_PROPERTY = db_id;

@Override
    public Property<SaveClassSubjectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SaveClassSubjectBean> getIdProperty() {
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
    public Class<SaveClassSubjectBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
@Override
    public IdGetter<SaveClassSubjectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SaveClassSubjectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
/** (Internal) Reads the ID property of the entity, 0 if unset. */
@Internal
    static final class SaveClassSubjectBeanIdGetter implements IdGetter<SaveClassSubjectBean> {
        @Override
        public long getId(SaveClassSubjectBean object) {
            // Unboxes db_id and maps null, as on an unsaved object, to 0.
            Long id = object.getDb_id();
            return id != null ? id : 0;
        }
    }
    
}
