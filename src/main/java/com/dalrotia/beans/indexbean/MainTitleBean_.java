/*
 * Describes the MainTitleBean entity to ObjectBox: its names, entity id and Java class, the
 * ordered properties with their ids and types, the id property, the id getter and the cursor
 * factory. The static fields are built once, in declaration order, and each EntityInfo method
 * returns one of them. MainTitleBeanCursor takes its property ids from the Property constants
 * here, so both sides always describe the same fields.
 */
package com.dalrotia.beans.indexbean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MainTitleBean_ implements EntityInfo<MainTitleBean> {

    // Leave the next lines unchanged. They are needed internally.

    public static final String __DB_NAME = "MainTitleBean";

    public static final int __ENTITY_ID = 40;
    public static final String __ENTITY_NAME = "MainTitleBean";

    public static final Class<MainTitleBean> __ENTITY_CLASS = MainTitleBean.class;

    public static final CursorFactory<MainTitleBean> __CURSOR_FACTORY = new MainTitleBeanCursor.Factory();
    @Internal
    static final MainTitleBeanIdGetter __ID_GETTER = new MainTitleBeanIdGetter();

    /**
     * Must come before the Property constants, because static fields initialise top to bottom and
     * each Property receives this instance; placed below them, it would still be null when they
     * are built.
     */
    public static final MainTitleBean_ __INSTANCE = new MainTitleBean_();

    /**
     * The first number is the property's position in __ALL_PROPERTIES (0 to 7) and the second is
     * the property id the cursor writes with; the trailing true marks main_title_id as the id
     * property.
     */
    public static final Property<MainTitleBean> main_title_id = new Property<>(__INSTANCE, 0, 1, long.class, "main_title_id", true, "main_title_id");

    public static final Property<MainTitleBean> userAreaId = new Property<>(__INSTANCE, 1, 9, String.class, "userAreaId");

    public static final Property<MainTitleBean> titleId = new Property<>(__INSTANCE, 2, 10, String.class, "titleId");

    public static final Property<MainTitleBean> examName = new Property<>(__INSTANCE, 3, 11, String.class, "examName");

    public static final Property<MainTitleBean> examId = new Property<>(__INSTANCE, 4, 12, String.class, "examId");

    public static final Property<MainTitleBean> exam_Type = new Property<>(__INSTANCE, 5, 15, String.class, "exam_Type");

    public static final Property<MainTitleBean> province_ID = new Property<>(__INSTANCE, 6, 16, String.class, "province_ID");

    public static final Property<MainTitleBean> if_default = new Property<>(__INSTANCE, 7, 8, int.class, "if_default");

    /**
     * The order matches each Property's first number, from main_title_id at 0 through if_default
     * at 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MainTitleBean>[] __ALL_PROPERTIES = new Property[] {
            main_title_id,
            userAreaId,
            titleId,
            examName,
            examId,
            exam_Type,
            province_ID,
            if_default
    };
    public static final Property<MainTitleBean> __ID_PROPERTY = main_title_id;


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainTitleBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainTitleBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainTitleBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainTitleBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainTitleBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Internal
    static final class MainTitleBeanIdGetter implements IdGetter<MainTitleBean> {
        @Override
        public long getId(MainTitleBean object) {
            return object.main_title_id;
        }
    }
}
