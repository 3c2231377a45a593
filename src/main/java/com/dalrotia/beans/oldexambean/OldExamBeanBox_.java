/*
 * Supplies ObjectBox with the metadata of OldExamBeanBox: its names, entity id 19, its class, the
 * OldExamBeanBoxCursor factory, the id getter and a Property for each of the 23 stored fields.
 * OldExamBeanBoxCursor copies its per-field ids from the static Property fields here and its id
 * getter from __ID_GETTER. Changing a property id here therefore changes where every put stores
 * that field. Each EntityInfo method simply returns one of the static values. Apart from the names
 * and the entity id, the table is identical to ConcernOldExamBox_.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OldExamBeanBox_ implements EntityInfo<OldExamBeanBox> {

    public static final String __DB_NAME = "OldExamBeanBox";

    /**
     * Returned by getEntityId; ConcernOldExamBox_ uses 18 for a table with the same fields.
     */
    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "OldExamBeanBox";

    public static final Class<OldExamBeanBox> __ENTITY_CLASS = OldExamBeanBox.class;

    /**
     * Creates one OldExamBeanBoxCursor per transaction and native cursor handle. The factory
     * object itself is built only once.
     */
    public static final CursorFactory<OldExamBeanBox> __CURSOR_FACTORY = new OldExamBeanBoxCursor.Factory();

    @Internal
    static final OldExamBeanBoxIdGetter __ID_GETTER = new OldExamBeanBoxIdGetter();

    /**
     * This must stay above the Property fields because static initialization runs in source order
     * and each Property receives this instance.
     */
    public final static OldExamBeanBox_ __INSTANCE = new OldExamBeanBox_();

    /**
     * The arguments are the entity, ordinal 0, property id 1, type, name, the id flag and the
     * stored name. Long allows null before the first put.
     */
    public final static Property<OldExamBeanBox> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<OldExamBeanBox> progress = new Property<>(__INSTANCE, 1, 2, int.class, "progress");

    public final static Property<OldExamBeanBox> viewType = new Property<>(__INSTANCE, 2, 3, int.class, "viewType");

    public final static Property<OldExamBeanBox> examType = new Property<>(__INSTANCE, 3, 4, int.class, "examType");

    public final static Property<OldExamBeanBox> deleteOrAdd = new Property<>(__INSTANCE, 4, 5, int.class, "deleteOrAdd");

    public final static Property<OldExamBeanBox> score = new Property<>(__INSTANCE, 5, 6, String.class, "score");

    public final static Property<OldExamBeanBox> paper_id = new Property<>(__INSTANCE, 6, 7, int.class, "paper_id");

    public final static Property<OldExamBeanBox> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");

    public final static Property<OldExamBeanBox> download_url = new Property<>(__INSTANCE, 8, 9, String.class, "download_url");

    public final static Property<OldExamBeanBox> pdf_size = new Property<>(__INSTANCE, 9, 10, String.class, "pdf_size");

    public final static Property<OldExamBeanBox> content = new Property<>(__INSTANCE, 10, 11, String.class, "content");

    public final static Property<OldExamBeanBox> show_status = new Property<>(__INSTANCE, 11, 12, int.class, "show_status");

    public final static Property<OldExamBeanBox> app_name = new Property<>(__INSTANCE, 12, 13, String.class, "app_name");

    public final static Property<OldExamBeanBox> last_question_id = new Property<>(__INSTANCE, 13, 14, int.class, "last_question_id");

    /**
     * The property id jumps from 14 to 16 here, and later from 17 to 19, while the ordinals keep
     * counting up by one. The cursor writes by property id.
     */
    public final static Property<OldExamBeanBox> difficulty = new Property<>(__INSTANCE, 14, 16, String.class, "difficulty");

    public final static Property<OldExamBeanBox> viewTypeLocal = new Property<>(__INSTANCE, 15, 17, int.class, "viewTypeLocal");

    public final static Property<OldExamBeanBox> record_id = new Property<>(__INSTANCE, 16, 19, String.class, "record_id");

    public final static Property<OldExamBeanBox> mockId = new Property<>(__INSTANCE, 17, 20, int.class, "mockId");

    public final static Property<OldExamBeanBox> position = new Property<>(__INSTANCE, 18, 21, int.class, "position");

    public final static Property<OldExamBeanBox> mock_type = new Property<>(__INSTANCE, 19, 22, int.class, "mock_type");

    public final static Property<OldExamBeanBox> paper_pattern = new Property<>(__INSTANCE, 20, 23, int.class, "paper_pattern");

    public final static Property<OldExamBeanBox> mockSubjectId = new Property<>(__INSTANCE, 21, 24, String.class, "mockSubjectId");

    public final static Property<OldExamBeanBox> record_sub_id = new Property<>(__INSTANCE, 22, 25, String.class, "record_sub_id");

    /**
     * The array order follows the ordinals 0 to 22, so each Property's ordinal equals its index.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OldExamBeanBox>[] __ALL_PROPERTIES = new Property[]{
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
     * The id property is the same object as the first element of __ALL_PROPERTIES.
     */
    public final static Property<OldExamBeanBox> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<OldExamBeanBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OldExamBeanBox>[] getAllProperties() {
        // This is the shared static array, not a copy, so changes to its elements would affect
        // every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OldExamBeanBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OldExamBeanBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OldExamBeanBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class OldExamBeanBoxIdGetter implements IdGetter<OldExamBeanBox> {
        @Override
        public long getId(OldExamBeanBox object) {
            Long id = object.getId();
            // A null id is reported as 0, which is the key OldExamBeanBoxCursor passes when the
            // object has not been stored yet.
            return id != null ? id : 0;
        }
    }

}
