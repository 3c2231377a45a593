/*
 * ObjectBox metadata for MainPageUserScoreInfo. Static constants hold the entity name, model id
 * and class, plus seven Property descriptors. The EntityInfo overrides return these constants so
 * the store can map the class to its data. MainPageUserScoreInfoCursor pulls property ids from
 * here during put. The id getter and __ID_PROPERTY both use userScoreId, so that long is the key.
 */
package com.dalrotia.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties. Can be used, for example, in {@link QueryBuilder.StringOrder}
 * and in {@link QueryBuilder} conditions. Also used internally for {@link Cursor}s.
 */
public final class MainPageUserScoreInfo_ implements EntityInfo<MainPageUserScoreInfo> {
    public static final String __DB_NAME = "MainPageUserScoreInfo";
    /**
     * This entity's id in the ObjectBox model, handed out by getEntityId.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "MainPageUserScoreInfo";
    public static final Class<MainPageUserScoreInfo> __ENTITY_CLASS = MainPageUserScoreInfo.class;
    /**
     * The store calls this to build a MainPageUserScoreInfoCursor for each transaction.
     */
    public static final CursorFactory<MainPageUserScoreInfo> __CURSOR_FACTORY = new MainPageUserScoreInfoCursor.Factory();
    @Internal
    static final MainPageUserScoreInfoIdGetter __ID_GETTER = new MainPageUserScoreInfoIdGetter();
    /**
     * Must come before the Property fields, which pass it to their constructors; static fields
     * initialize top to bottom, so a later position would give them null.
     */
    public static final MainPageUserScoreInfo_ __INSTANCE = new MainPageUserScoreInfo_();
    /**
     * Primitive long key, flagged by true; 0 until the store assigns an id on put.
     */
    public final static Property<MainPageUserScoreInfo> userScoreId = new Property<>(__INSTANCE, 0, 1, long.class, "userScoreId", true, "userScoreId");
    public final static Property<MainPageUserScoreInfo> encourage = new Property<>(__INSTANCE, 1, 2, String.class, "encourage");
    /**
     * Ordinal 2 but property id 5: the ordinal follows the position in __ALL_PROPERTIES, while the
     * id is the model's property id and need not be consecutive.
     */
    public final static Property<MainPageUserScoreInfo> today = new Property<>(__INSTANCE, 2, 5, String.class, "today");
    public final static Property<MainPageUserScoreInfo> total = new Property<>(__INSTANCE, 3, 6, String.class, "total");
    public final static Property<MainPageUserScoreInfo> user_id = new Property<>(__INSTANCE, 4, 7, String.class, "user_id");
    public final static Property<MainPageUserScoreInfo> study_days = new Property<>(__INSTANCE, 5, 8, String.class, "study_days");
    /**
     * Primitive int, so it has no null state and the cursor always writes it.
     */
    public final static Property<MainPageUserScoreInfo> has_ai_practice = new Property<>(__INSTANCE, 6, 9, int.class, "has_ai_practice");
    @SuppressWarnings("unchecked")
    public final static Property<MainPageUserScoreInfo>[] __ALL_PROPERTIES = new Property[]{
            userScoreId,
            encourage,
            today,
            total,
            user_id,
            study_days,
            has_ai_practice
    };
    /**
     * Tells the store to key this entity on userScoreId.
     */
    public final static Property<MainPageUserScoreInfo> __ID_PROPERTY = userScoreId;
    @Override

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageUserScoreInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageUserScoreInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageUserScoreInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageUserScoreInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageUserScoreInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal usage only.
     */
    @Internal
    static final class MainPageUserScoreInfoIdGetter implements IdGetter<MainPageUserScoreInfo> {
        @Override
        public long getId(MainPageUserScoreInfo object) {
            // Returns the primitive userScoreId as is; there is no null case, and objects never
            // stored report 0.
            return object.getUserScoreId();
        }
    }

}
