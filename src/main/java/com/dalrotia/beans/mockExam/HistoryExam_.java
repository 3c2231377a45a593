/*
 * Describes the HistoryExam entity to ObjectBox: its names, entity id 16, its Java class, cursor
 * factory, id getter, and one Property per field. The single __INSTANCE is passed into every
 * Property and into HistoryExamCursor. The interface getters only return these static constants,
 * so the whole model is one shared set of objects. The Property constants also serve in queries,
 * for example HistoryExam_.title, and their ids fill the __ID_ fields that HistoryExamCursor.put
 * uses.
 */
package com.dalrotia.beans.mockExam;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HistoryExam". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HistoryExam_ implements EntityInfo<HistoryExam> {

    public static final String __DB_NAME = "HistoryExam";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "HistoryExam";

    public static final Class<HistoryExam> __ENTITY_CLASS = HistoryExam.class;

    /**
     * The factory the store uses to open HistoryExamCursor instances; getCursorFactory returns
     * this same object.
     */
    public static final CursorFactory<HistoryExam> __CURSOR_FACTORY = new HistoryExamCursor.Factory();

    @Internal
    static final HistoryExamIdGetter __ID_GETTER = new HistoryExamIdGetter();

    /**
     * Declared before the Property fields because static initializers run from top to bottom. If
     * it were placed after them, each Property would receive null as its entity.
     */
    public final static HistoryExam_ __INSTANCE = new HistoryExam_();

    /**
     * The arguments are entity info, ordinal, property id, Java type and name. The extra true and
     * db name mark primaryKey as the id property. Ordinals run 0 to 25 and ids 1 to 26, one per
     * HistoryExam field, 26 in all.
     */
    public final static Property<HistoryExam> primaryKey = new Property<>(__INSTANCE, 0, 1, Long.class, "primaryKey", true, "primaryKey");
    public final static Property<HistoryExam> needMakeUp = new Property<>(__INSTANCE, 1, 2, int.class, "needMakeUp");
    public final static Property<HistoryExam> totalPeople = new Property<>(__INSTANCE, 2, 3, long.class, "totalPeople");
    public final static Property<HistoryExam> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public final static Property<HistoryExam> score = new Property<>(__INSTANCE, 4, 5, String.class, "score");
    public final static Property<HistoryExam> rank = new Property<>(__INSTANCE, 5, 6, String.class, "rank");
    public final static Property<HistoryExam> mockId = new Property<>(__INSTANCE, 6, 7, int.class, "mockId");
    public final static Property<HistoryExam> mockPaperId = new Property<>(__INSTANCE, 7, 8, int.class, "mockPaperId");
    public final static Property<HistoryExam> paperId = new Property<>(__INSTANCE, 8, 9, int.class, "paperId");
    public final static Property<HistoryExam> stage = new Property<>(__INSTANCE, 9, 10, int.class, "stage");
    public final static Property<HistoryExam> desc = new Property<>(__INSTANCE, 10, 11, String.class, "desc");
    public final static Property<HistoryExam> end = new Property<>(__INSTANCE, 11, 12, long.class, "end");
    public final static Property<HistoryExam> begin = new Property<>(__INSTANCE, 12, 13, long.class, "begin");
    public final static Property<HistoryExam> record_id = new Property<>(__INSTANCE, 13, 14, String.class, "record_id");
    public final static Property<HistoryExam> cdn_download_url = new Property<>(__INSTANCE, 14, 15, String.class, "cdn_download_url");
    public final static Property<HistoryExam> viewType = new Property<>(__INSTANCE, 15, 16, int.class, "viewType");
    public final static Property<HistoryExam> pdf_size = new Property<>(__INSTANCE, 16, 17, String.class, "pdf_size");
    public final static Property<HistoryExam> mock_explain_url = new Property<>(__INSTANCE, 17, 18, String.class, "mock_explain_url");
    public final static Property<HistoryExam> difficulty = new Property<>(__INSTANCE, 18, 19, String.class, "difficulty");
    public final static Property<HistoryExam> progress = new Property<>(__INSTANCE, 19, 20, int.class, "progress");
    public final static Property<HistoryExam> time_interval = new Property<>(__INSTANCE, 20, 21, long.class, "time_interval");
    public final static Property<HistoryExam> is_done = new Property<>(__INSTANCE, 21, 22, int.class, "is_done");
    public final static Property<HistoryExam> position = new Property<>(__INSTANCE, 22, 23, int.class, "position");
    public final static Property<HistoryExam> mock_type = new Property<>(__INSTANCE, 23, 24, int.class, "mock_type");
    public final static Property<HistoryExam> is_statis = new Property<>(__INSTANCE, 24, 25, int.class, "is_statis");
    public final static Property<HistoryExam> mock_category = new Property<>(__INSTANCE, 25, 26, int.class, "mock_category");

    /**
     * The same 26 properties in ordinal order; getAllProperties returns this very array object,
     * not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HistoryExam>[] __ALL_PROPERTIES = new Property[]{
            primaryKey,
            needMakeUp,
            totalPeople,
            title,
            score,
            rank,
            mockId,
            mockPaperId,
            paperId,
            stage,
            desc,
            end,
            begin,
            record_id,
            cdn_download_url,
            viewType,
            pdf_size,
            mock_explain_url,
            difficulty,
            progress,
            time_interval,
            is_done,
            position,
            mock_type,
            is_statis,
            mock_category
    };

    /**
     * Names primaryKey as the id property, which getIdProperty reports to the store.
     */
    public final static Property<HistoryExam> __ID_PROPERTY = primaryKey;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HistoryExam> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HistoryExam>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistoryExam> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistoryExam> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistoryExam> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Used by HistoryExamCursor.getId and exposed through getIdGetter.
     */
    @Internal
    static final class HistoryExamIdGetter implements IdGetter<HistoryExam> {
        @Override
        public long getId(HistoryExam object) {
            // An unsaved entity has a null key, and it is reported as 0, the value the store reads
            // as not yet stored.
            Long id = object.getPrimaryKey();
            return id != null ? id : 0;
        }
    }

}
