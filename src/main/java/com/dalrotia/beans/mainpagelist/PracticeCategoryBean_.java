/*
 * ObjectBox entity metadata for PracticeCategoryBean, with model id 10. It defines the id and
 * three string properties, hands the store the factory that PracticeCategoryBeanCursor supplies,
 * and provides the id getter that the cursor calls in getId. The cursor caches the ids of desc,
 * subtype_id and tiny_title from the constants here, so changing a property id here changes which
 * slot put writes.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PracticeCategoryBean_ implements EntityInfo<PracticeCategoryBean> {

    public static final String __DB_NAME = "PracticeCategoryBean";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "PracticeCategoryBean";

    public static final Class<PracticeCategoryBean> __ENTITY_CLASS = PracticeCategoryBean.class;

    public static final CursorFactory<PracticeCategoryBean> __CURSOR_FACTORY = new PracticeCategoryBeanCursor.Factory();

    @Internal
    static final PracticeCategoryBeanIdGetter __ID_GETTER = new PracticeCategoryBeanIdGetter();

    public final static PracticeCategoryBean_ __INSTANCE = new PracticeCategoryBean_();

    /**
     * Ordinal 0 and property id 1, marked as the id property. The other properties use ordinals 1
     * to 3 and ids 2 to 4, and their database names equal their Java names.
     */
    public final static Property<PracticeCategoryBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PracticeCategoryBean> desc = new Property<>(__INSTANCE, 1, 2, String.class, "desc");

    public final static Property<PracticeCategoryBean> subtype_id = new Property<>(__INSTANCE, 2, 3, String.class, "subtype_id");

    public final static Property<PracticeCategoryBean> tiny_title = new Property<>(__INSTANCE, 3, 4, String.class, "tiny_title");

    /**
     * Holds the four properties in ordinal order, and getAllProperties returns this same array
     * rather than a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PracticeCategoryBean>[] __ALL_PROPERTIES = new Property[] {
            id,
            desc,
            subtype_id,
            tiny_title
    };

    public final static Property<PracticeCategoryBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PracticeCategoryBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PracticeCategoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PracticeCategoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PracticeCategoryBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PracticeCategoryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class PracticeCategoryBeanIdGetter implements IdGetter<PracticeCategoryBean> {
        @Override
        public long getId(PracticeCategoryBean object) {
            // Uses the bean's getId, which is the same value the cursor passes to put as the
            // existing id.
            return object.getId();
        }
    }
}
