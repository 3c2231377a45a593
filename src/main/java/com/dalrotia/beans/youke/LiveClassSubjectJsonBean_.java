/*
 * Describes the LiveClassSubjectJsonBean entity to ObjectBox. Names, entity id, the id and
 * subjectBean properties, the ID getter and the cursor factory are static constants, and each
 * EntityInfo getter returns one of them as is. LiveClassSubjectJsonBeanCursor takes its ID getter
 * and the subjectBean property id from here.
 */
package com.dalrotia.beans.youke;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LiveClassSubjectJsonBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LiveClassSubjectJsonBean_ implements EntityInfo<LiveClassSubjectJsonBean> {

    public static final String __DB_NAME = "LiveClassSubjectJsonBean";

    /**
     * Differs from the 44, 46 and 47 the other three descriptors here use.
     */
    public static final int __ENTITY_ID = 45;

    public static final String __ENTITY_NAME = "LiveClassSubjectJsonBean";

    public static final Class<LiveClassSubjectJsonBean> __ENTITY_CLASS = LiveClassSubjectJsonBean.class;

    public static final CursorFactory<LiveClassSubjectJsonBean> __CURSOR_FACTORY = new LiveClassSubjectJsonBeanCursor.Factory();

    @Internal
    static final LiveClassSubjectJsonBeanIdGetter __ID_GETTER = new LiveClassSubjectJsonBeanIdGetter();

    /**
     * Must stay above id and subjectBean because their constructors receive __INSTANCE. Static
     * fields initialize in text order, so placing it later would give them null.
     */
    public final static LiveClassSubjectJsonBean_ __INSTANCE = new LiveClassSubjectJsonBean_();

    public final static Property<LiveClassSubjectJsonBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The 2 here is the id that the cursor reads as __ID_subjectBean.
     */
    public final static Property<LiveClassSubjectJsonBean> subjectBean = new Property<>(__INSTANCE, 1, 2, String.class, "subjectBean");

    /**
     * Ordered by ordinal: id is 0, subjectBean is 1.
     */
    public final static Property<LiveClassSubjectJsonBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            subjectBean,
    };

    public final static Property<LiveClassSubjectJsonBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LiveClassSubjectJsonBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveClassSubjectJsonBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveClassSubjectJsonBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveClassSubjectJsonBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveClassSubjectJsonBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class LiveClassSubjectJsonBeanIdGetter implements IdGetter<LiveClassSubjectJsonBean> {
        @Override
        public long getId(LiveClassSubjectJsonBean object) {
            Long id = object.getId();
            // Maps a null id to 0, avoiding an unboxing failure.
            return id != null ? id : 0;
        }
    }

}
