/*
 * Gives ObjectBox the metadata for OldPaperLevelBean: its names, entity id and class, three
 * properties, the key property, a key reader and a cursor factory. Each override just returns a
 * static field, so all callers share these objects. __INSTANCE is declared before the Property
 * fields because each Property is built with it. Static fields initialize in source order, so
 * moving it down would pass null to them.
 */
package com.dalrotia.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Can be used to reference entity properties and meta info.
 */
public final class OldPaperLevelBean_ implements EntityInfo<OldPaperLevelBean> {

    public static final String __DB_NAME = "OldPaperLevelBean";

    public static final int __ENTITY_ID = 39;

    public static final String __ENTITY_NAME = "OldPaperLevelBean";

    public static final Class<OldPaperLevelBean> __ENTITY_CLASS = OldPaperLevelBean.class;

    public static final CursorFactory<OldPaperLevelBean> __CURSOR_FACTORY = new OldPaperLevelBeanCursor.Factory();

    @Internal
    static final OldPaperLevelBeanIdGetter __ID_GETTER = new OldPaperLevelBeanIdGetter();

    public final static OldPaperLevelBean_ __INSTANCE = new OldPaperLevelBean_();

    /**
     * Unlike the keys in MeInfoBean_ and PushMessageBean_, this key is a primitive long, so it can
     * never be null. The arguments are ordinal 0, property id 1, the type, the name, the key flag
     * and the database name.
     */
    public final static Property<OldPaperLevelBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OldPaperLevelBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<OldPaperLevelBean> levelData = new Property<>(__INSTANCE, 2, 3, String.class, "levelData");

    @SuppressWarnings("unchecked")
    public final static Property<OldPaperLevelBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            levelData
    };

    public final static Property<OldPaperLevelBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<OldPaperLevelBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OldPaperLevelBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OldPaperLevelBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OldPaperLevelBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OldPaperLevelBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class OldPaperLevelBeanIdGetter implements IdGetter<OldPaperLevelBean> {
        @Override
        public long getId(OldPaperLevelBean object) {
            // Reads the public field directly, with no null case. Whatever value the object holds
            // is reported as its id.
            return object.id;
        }
    }

}
