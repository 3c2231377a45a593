/*
 * Describes the ConcernOldExamBox entity to ObjectBox through the EntityInfo interface. It holds
 * the entity's stored name, its entity id 18, its Java class, a cursor factory, an id getter and
 * one Property handle for each of its 23 stored fields. Every interface method returns one of
 * these static objects unchanged, so all callers share the same instances. The property table
 * matches OldExamBeanBox_ name for name and id for id; only the names and entity id differ.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConcernOldExamBox_ implements EntityInfo<ConcernOldExamBox> {

    /**
     * The database name and the entity name hold the same string, but getDbName and getEntityName
     * return them through separate constants.
     */
    public static final String __DB_NAME = "ConcernOldExamBox";

    /**
     * Returned by getEntityId; OldExamBeanBox_ uses 19, and that number and the names are the only
     * things that tell the two property tables apart.
     */
    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "ConcernOldExamBox";

    public static final Class<ConcernOldExamBox> __ENTITY_CLASS = ConcernOldExamBox.class;

    /**
     * The cursor factory is built once when the class loads and handed out by getCursorFactory for
     * every transaction.
     */
    public static final CursorFactory<ConcernOldExamBox> __CURSOR_FACTORY = new ConcernOldExamBoxCursor.Factory();

    @Internal
    static final ConcernOldExamBoxIdGetter __ID_GETTER = new ConcernOldExamBoxIdGetter();

    /**
     * Static fields initialize in source order, and every Property below receives __INSTANCE. If
     * this line moved below them, they would be built with null.
     */
    public final static ConcernOldExamBox_ __INSTANCE = new ConcernOldExamBox_();

    /**
     * The Property arguments are the owning entity, the ordinal (the index in __ALL_PROPERTIES),
     * the property id, the Java type and the name. The extra true marks this as the id property,
     * and its type is a boxed Long so that an unsaved object can hold null.
     */
    public final static Property<ConcernOldExamBox> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<ConcernOldExamBox> progress = new Property<>(__INSTANCE, 1, 2, int.class, "progress");

    public final static Property<ConcernOldExamBox> viewType = new Property<>(__INSTANCE, 2, 3, int.class, "viewType");

    public final static Property<ConcernOldExamBox> examType = new Property<>(__INSTANCE, 3, 4, int.class, "examType");

    public final static Property<ConcernOldExamBox> deleteOrAdd = new Property<>(__INSTANCE, 4, 5, int.class, "deleteOrAdd");

    public final static Property<ConcernOldExamBox> score = new Property<>(__INSTANCE, 5, 6, String.class, "score");

    public final static Property<ConcernOldExamBox> paper_id = new Property<>(__INSTANCE, 6, 7, int.class, "paper_id");

    public final static Property<ConcernOldExamBox> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");

    public final static Property<ConcernOldExamBox> download_url = new Property<>(__INSTANCE, 8, 9, String.class, "download_url");

    public final static Property<ConcernOldExamBox> pdf_size = new Property<>(__INSTANCE, 9, 10, String.class, "pdf_size");

    public final static Property<ConcernOldExamBox> content = new Property<>(__INSTANCE, 10, 11, String.class, "content");

    public final static Property<ConcernOldExamBox> show_status = new Property<>(__INSTANCE, 11, 12, int.class, "show_status");

    public final static Property<ConcernOldExamBox> app_name = new Property<>(__INSTANCE, 12, 13, String.class, "app_name");

    public final static Property<ConcernOldExamBox> last_question_id = new Property<>(__INSTANCE, 13, 14, int.class, "last_question_id");

    /**
     * Ordinals stay consecutive, but property ids skip 15 here and skip 18 before record_id.
     * Writes use the property id rather than the ordinal, so the two numbers are not
     * interchangeable.
     */
    public final static Property<ConcernOldExamBox> difficulty = new Property<>(__INSTANCE, 14, 16, String.class, "difficulty");

    public final static Property<ConcernOldExamBox> viewTypeLocal = new Property<>(__INSTANCE, 15, 17, int.class, "viewTypeLocal");

    public final static Property<ConcernOldExamBox> record_id = new Property<>(__INSTANCE, 16, 19, String.class, "record_id");

    public final static Property<ConcernOldExamBox> mockId = new Property<>(__INSTANCE, 17, 20, int.class, "mockId");

    public final static Property<ConcernOldExamBox> position = new Property<>(__INSTANCE, 18, 21, int.class, "position");

    public final static Property<ConcernOldExamBox> mock_type = new Property<>(__INSTANCE, 19, 22, int.class, "mock_type");

    public final static Property<ConcernOldExamBox> paper_pattern = new Property<>(__INSTANCE, 20, 23, int.class, "paper_pattern");

    public final static Property<ConcernOldExamBox> mockSubjectId = new Property<>(__INSTANCE, 21, 24, String.class, "mockSubjectId");

    public final static Property<ConcernOldExamBox> record_sub_id = new Property<>(__INSTANCE, 22, 25, String.class, "record_sub_id");

    /**
     * Each entry sits at the index given as its ordinal, from id at 0 to record_sub_id at 22.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ConcernOldExamBox>[] __ALL_PROPERTIES = new Property[]{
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
     * The id property is also the first element of __ALL_PROPERTIES.
     */
    public final static Property<ConcernOldExamBox> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ConcernOldExamBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, so a caller that changed an element would change it
     * for every later caller.
     */
    @Override
    public Property<ConcernOldExamBox>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConcernOldExamBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConcernOldExamBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConcernOldExamBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ConcernOldExamBoxIdGetter implements IdGetter<ConcernOldExamBox> {
        @Override
        public long getId(ConcernOldExamBox object) {
            Long id = object.getId();
            // A null id becomes 0, which ObjectBox treats as an object that has not been stored
            // yet.
            return id != null ? id : 0;
        }
    }

}
