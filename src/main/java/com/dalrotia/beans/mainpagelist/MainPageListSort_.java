/*
 * ObjectBox entity metadata for MainPageListSort. It names the entity, gives it model id 12 and
 * lists its three properties, and it gives the store the cursor factory and id getter used to read
 * and write rows. The static fields are built in declaration order, so __INSTANCE exists before
 * the Property constants that pass it to their constructors. Each getter returns one of these
 * shared constants.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MainPageListSort_ implements EntityInfo<MainPageListSort> {

    public static final String __DB_NAME = "MainPageListSort";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "MainPageListSort";

    public static final Class<MainPageListSort> __ENTITY_CLASS = MainPageListSort.class;

    public static final CursorFactory<MainPageListSort> __CURSOR_FACTORY = new MainPageListSortCursor.Factory();

    @Internal
    static final MainPageListSortIdGetter __ID_GETTER = new MainPageListSortIdGetter();

    public final static MainPageListSort_ __INSTANCE = new MainPageListSort_();

    /**
     * Ordinal 0 and model property id 1, with the flag set to true to mark it as the entity's id,
     * so ObjectBox assigns and stores object ids through this property.
     */
    public final static Property<MainPageListSort> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The Java field subtype_id is stored under the database name "cata_id", so queries built from
     * this constant match that column, and renaming either side changes which stored column is
     * read.
     */
    public final static Property<MainPageListSort> subtype_id = new Property<>(__INSTANCE, 1, 2, String.class, "subtype_id", false, "cata_id");

    public final static Property<MainPageListSort> itemDataPosition = new Property<>(__INSTANCE, 2, 3, int.class, "itemDataPosition");

    /**
     * The array follows ordinals 0 to 2, and getAllProperties returns this same array each time.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MainPageListSort>[] __ALL_PROPERTIES = new Property[]{
            id,
            subtype_id,
            itemDataPosition
    };

    public final static Property<MainPageListSort> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MainPageListSort> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MainPageListSort>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MainPageListSort> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MainPageListSort> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MainPageListSort> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MainPageListSortIdGetter implements IdGetter<MainPageListSort> {
        /**
         * Reads the id field directly rather than through a getter, so the entity must keep a
         * field named id that this package can reach.
         */
        @Override
        public long getId(MainPageListSort object) {
            return object.id;
        }
    }

}
