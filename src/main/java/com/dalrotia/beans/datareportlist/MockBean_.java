/*
 * Describes the MockBean entity to ObjectBox: its name, entity id 22, its 25 properties, its id
 * getter and its cursor factory. Each Property pairs an ordinal (its position in __ALL_PROPERTIES)
 * with a model property id. The getters below hand out these static objects, so queries and
 * cursors all share the same metadata. __INSTANCE must exist before any Property is built, because
 * each Property holds a reference to it.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MockBean_ implements EntityInfo<MockBean> {

    public static final String __DB_NAME = "MockBean";

    /**
     * getEntityId returns the literal 22, not this constant, so changing one means changing the
     * other the same way.
     */
    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "MockBean";

    public static final Class<MockBean> __ENTITY_CLASS = MockBean.class;

    public static final CursorFactory<MockBean> __CURSOR_FACTORY = new MockBeanCursor.Factory();

    /**
     * Created before __INSTANCE and the properties, so it is already set when getIdGetter is first
     * called.
     */
    @Internal
    static final MockBeanIdGetter __ID_GETTER = new MockBeanIdGetter();

    // Must be initialized before the properties, which reference it
    @SuppressWarnings("unchecked")
    public static final MockBean_ __INSTANCE = new MockBean_();

    // Properties for referencing properties in QueryBuilder
    public static final Property<MockBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id",
            true, "id");

    /**
     * In each Property, the second argument is the ordinal and the third is the model property id.
     * The two are not kept in step: begin is ordinal 1 with id 2, but commonsense_score below is
     * ordinal 3 with id 27. Code that reads the array by position must use the ordinal, not the
     * id.
     */
    public static final Property<MockBean> begin = new Property<>(__INSTANCE, 1, 2, long.class, "begin");

    public static final Property<MockBean> below_num = new Property<>(__INSTANCE, 2, 3, int.class, "below_num");

    public static final Property<MockBean> commonsense_score = new Property<>(__INSTANCE, 3, 27, String.class, "commonsense_score");

    public static final Property<MockBean> dataanalysis_score = new Property<>(__INSTANCE, 4, 28, String.class, "dataanalysis_score");

    public static final Property<MockBean> difficulty = new Property<>(__INSTANCE, 5, 6, String.class, "difficulty");

    public static final Property<MockBean> end = new Property<>(__INSTANCE, 6, 7, long.class, "end");

    public static final Property<MockBean> lalognosis_score = new Property<>(__INSTANCE, 7, 29, String.class, "lalognosis_score");

    public static final Property<MockBean> logic_score = new Property<>(__INSTANCE, 8, 30, String.class, "logic_score");

    public static final Property<MockBean> mock_id = new Property<>(__INSTANCE, 9, 10, int.class, "mock_id");

    public static final Property<MockBean> mock_use_id = new Property<>(__INSTANCE, 10, 12, int.class, "mock_use_id");

    /**
     * mock_subject_id is stored as a String, unlike the int mock_id and mock_use_id, so queries on
     * it need string conditions.
     */
    public static final Property<MockBean> mock_subject_id = new Property<>(__INSTANCE, 11, 36, String.class, "mock_subject_id");

    public static final Property<MockBean> num = new Property<>(__INSTANCE, 12, 13, int.class, "num");

    public static final Property<MockBean> numrelation_score = new Property<>(__INSTANCE, 13, 31, String.class, "numrelation_score");

    public static final Property<MockBean> paper_id = new Property<>(__INSTANCE, 14, 15, int.class, "paper_id");

    public static final Property<MockBean> defeat = new Property<>(__INSTANCE, 15, 35, String.class, "defeat");

    public static final Property<MockBean> stage = new Property<>(__INSTANCE, 16, 17, int.class, "stage");

    public static final Property<MockBean> status = new Property<>(__INSTANCE, 17, 18, int.class, "status");

    public static final Property<MockBean> title = new Property<>(__INSTANCE, 18, 19, String.class, "title");

    public static final Property<MockBean> frequency = new Property<>(__INSTANCE, 19, 20, String.class, "frequency");

    public static final Property<MockBean> duration = new Property<>(__INSTANCE, 20, 21, long.class, "duration");

    public static final Property<MockBean> origin = new Property<>(__INSTANCE, 21, 22, int.class, "origin");

    public static final Property<MockBean> recordId = new Property<>(__INSTANCE, 22, 23, String.class, "recordId");

    /**
     * score is the only property besides id that uses the longer constructor. It is not an id
     * (false), and it is stored under the database name "user_score" while the Java field stays
     * "score".
     */
    public static final Property<MockBean> score = new Property<>(__INSTANCE, 23, 33, String.class, "score", false, "user_score");

    public static final Property<MockBean> notice = new Property<>(__INSTANCE, 24, 34, String.class, "notice");

    /**
     * The order must match the ordinals 0 to 24 given above, because each property's ordinal is
     * its index in this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MockBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            begin,
            below_num,
            commonsense_score,
            dataanalysis_score,
            difficulty,
            end,
            lalognosis_score,
            logic_score,
            mock_id,
            mock_use_id,
            mock_subject_id,
            num,
            numrelation_score,
            paper_id,
            defeat,
            stage,
            status,
            title,
            frequency,
            duration,
            origin,
            recordId,
            score,
            notice
    };

    /**
     * The id property is also the first element of __ALL_PROPERTIES, at ordinal 0.
     */
    public static final Property<MockBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "MockBean";
    }

    @Override
    public int getEntityId() {
        return 22;
    }

    @Override
    public Class<MockBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME, repeated as a literal. The two must agree.
        return "MockBean";
    }

    @Override
    public Property<MockBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MockBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MockBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MockBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MockBeanIdGetter implements IdGetter<MockBean> {
        @Override
        public long getId(MockBean object) {
            Long id = object.getId();
            // A null id becomes 0, which ObjectBox treats as an object that has not been stored
            // yet.
            return id != null ? id : 0;
        }
    }

}
