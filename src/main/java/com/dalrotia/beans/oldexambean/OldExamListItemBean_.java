/*
 * Describes the OldExamListItemBean entity to ObjectBox: its name, entity id 8, Java class,
 * database name and 23 properties, each with an ordinal and a schema property id. The static
 * Property fields also serve as query references, and OldExamListItemBeanCursor reads their ids to
 * tag values when writing. The EntityInfo methods hand back these static values. The nested id
 * getter and the cursor factory let the store read object ids and open cursors for this entity.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OldExamListItemBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OldExamListItemBean_ implements EntityInfo<OldExamListItemBean> {

    public static final String __ENTITY_NAME = "OldExamListItemBean";

    /**
     * Schema id of this entity type, separate from the per-object id property.
     */
    public static final int __ENTITY_ID = 8;

    public static final Class<OldExamListItemBean> __ENTITY_CLASS = OldExamListItemBean.class;

    public static final String __DB_NAME = "OldExamListItemBean";

    public static final CursorFactory<OldExamListItemBean> __CURSOR_FACTORY = new OldExamListItemBeanCursor.Factory();

    /**
     * A single stateless instance, also used by the cursor's getId.
     */
    @Internal
    static final OldExamListItemBeanIdGetter __ID_GETTER = new OldExamListItemBeanIdGetter();

    /**
     * Must be created before the Property fields below. Static fields initialize in textual order
     * and each Property takes this instance, so moving it lower would hand them null.
     */
    public final static OldExamListItemBean_ __INSTANCE = new OldExamListItemBean_();

    /**
     * The arguments are ordinal, property id, type and name. The extra true flag and db name mark
     * this Long property as the object id, and ordinal 0 is its slot in __ALL_PROPERTIES.
     */
    public final static Property<OldExamListItemBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Ordinals run from 0 to 22 without gaps, but the property ids do not: progress is ordinal 1
     * with id 8, while score is ordinal 5 with id 5. The cursor tags stored values by id, not by
     * ordinal.
     */
    public final static Property<OldExamListItemBean> progress = new Property<>(__INSTANCE, 1, 8, int.class, "progress");

    public final static Property<OldExamListItemBean> viewType = new Property<>(__INSTANCE, 2, 9, int.class, "viewType");

    public final static Property<OldExamListItemBean> examType = new Property<>(__INSTANCE, 3, 10, int.class, "examType");

    public final static Property<OldExamListItemBean> deleteOrAdd = new Property<>(__INSTANCE, 4, 11, int.class, "deleteOrAdd");

    public final static Property<OldExamListItemBean> score = new Property<>(__INSTANCE, 5, 5, String.class, "score");

    public final static Property<OldExamListItemBean> paper_id = new Property<>(__INSTANCE, 6, 12, int.class, "paper_id");

    public final static Property<OldExamListItemBean> name = new Property<>(__INSTANCE, 7, 13, String.class, "name");

    public final static Property<OldExamListItemBean> download_url = new Property<>(__INSTANCE, 8, 15, String.class, "download_url");

    public final static Property<OldExamListItemBean> pdf_size = new Property<>(__INSTANCE, 9, 16, String.class, "pdf_size");

    public final static Property<OldExamListItemBean> content = new Property<>(__INSTANCE, 10, 18, String.class, "content");

    public final static Property<OldExamListItemBean> show_status = new Property<>(__INSTANCE, 11, 19, int.class, "show_status");

    public final static Property<OldExamListItemBean> app_name = new Property<>(__INSTANCE, 12, 20, String.class, "app_name");

    public final static Property<OldExamListItemBean> last_question_id = new Property<>(__INSTANCE, 13, 21, int.class, "last_question_id");

    public final static Property<OldExamListItemBean> difficulty = new Property<>(__INSTANCE, 14, 23, String.class, "difficulty");

    public final static Property<OldExamListItemBean> viewTypeLocal = new Property<>(__INSTANCE, 15, 24, int.class, "viewTypeLocal");

    public final static Property<OldExamListItemBean> record_id = new Property<>(__INSTANCE, 16, 26, String.class, "record_id");

    public final static Property<OldExamListItemBean> mockId = new Property<>(__INSTANCE, 17, 27, int.class, "mockId");

    public final static Property<OldExamListItemBean> position = new Property<>(__INSTANCE, 18, 28, int.class, "position");

    public final static Property<OldExamListItemBean> mock_type = new Property<>(__INSTANCE, 19, 29, int.class, "mock_type");

    public final static Property<OldExamListItemBean> paper_pattern = new Property<>(__INSTANCE, 20, 30, int.class, "paper_pattern");

    public final static Property<OldExamListItemBean> mockSubjectId = new Property<>(__INSTANCE, 21, 31, String.class, "mockSubjectId");

    public final static Property<OldExamListItemBean> record_sub_id = new Property<>(__INSTANCE, 22, 32, String.class, "record_sub_id");

    /**
     * Listed in ordinal order, so each property's index here equals its ordinal. A new property
     * has to be added here with the next ordinal.
     */
    public final static Property<OldExamListItemBean>[] __ALL_PROPERTIES = new Property[] {
            id,
            progress,
            viewType,
            examType,
            deleteOrAdd,
            score,
            paper_id,
            name,
            download_url,
            pdf_size,
            content,
            show_status,
            app_name,
            last_question_id,
            difficulty,
            viewTypeLocal,
            record_id,
            mockId,
            position,
            mock_type,
            paper_pattern,
            mockSubjectId,
            record_sub_id
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<OldExamListItemBean> __ID_PROPERTY = id;

    /**
     * Name under which the store knows this entity; it equals __DB_NAME here.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<OldExamListItemBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OldExamListItemBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OldExamListItemBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OldExamListItemBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the factory the store uses to open OldExamListItemBeanCursor instances for this
     * entity.
     */
    @Override
    public CursorFactory<OldExamListItemBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns 0 when the object has no id yet, the value ObjectBox uses for objects that are not
     * stored.
     */
    @Internal
    static final class OldExamListItemBeanIdGetter implements IdGetter<OldExamListItemBean> {
        @Override
        public long getId(OldExamListItemBean object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
