/*
 * Describes the ObjectBox entity NwnPackageDetailIntroduce to the ObjectBox runtime. It gives the
 * entity's name, its entity id 3 and its four properties, marks which property is the id, and
 * supplies the cursor factory that reads and writes stored objects. Each Property points back to
 * the shared __INSTANCE, so the instance is created before any property in static initialization
 * order. ObjectBox uses the getters here when it builds a box for the entity, and the id getter
 * turns an object's boxed id into the long the store works with.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NwnPackageDetailIntroduce_ implements EntityInfo<NwnPackageDetailIntroduce> {

    public static final String __DB_NAME = "NwnPackageDetailIntroduce";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "NwnPackageDetailIntroduce";

    public static final NwnPackageDetailIntroduce_ __INSTANCE = new NwnPackageDetailIntroduce_();

    /**
     * The arguments give position 0 in __ALL_PROPERTIES, model property id 1 and a boxed Long
     * type, and true marks this property as the entity's id.
     */
    public static final Property<NwnPackageDetailIntroduce> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<NwnPackageDetailIntroduce> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    /**
     * This property is declared with a primitive int, so an unset package id is stored as 0 rather
     * than as a missing value.
     */
    public static final Property<NwnPackageDetailIntroduce> learnPackageId = new Property<>(__INSTANCE, 2, 3, int.class, "learnPackageId");

    public static final Property<NwnPackageDetailIntroduce> learnPackageDetailIntroduceStr = new Property<>(__INSTANCE, 3, 4, String.class, "learnPackageDetailIntroduceStr");

    /**
     * Each property sits at the array index given as its second constructor argument (0 to 3), and
     * that order has to stay matched.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NwnPackageDetailIntroduce>[] __ALL_PROPERTIES = new Property[] {
            id,
            userId,
            learnPackageId,
            learnPackageDetailIntroduceStr
    };

    public static final Property<NwnPackageDetailIntroduce> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "NwnPackageDetailIntroduce";
    }

    @Override
    public int getEntityId() {
        // This value repeats __ENTITY_ID, and the two have to change together.
        return 3;
    }

    @Override
    public Class<NwnPackageDetailIntroduce> getEntityClass() {
        return __ENTITY_CLASS;
    }
    public static final Class<NwnPackageDetailIntroduce> __ENTITY_CLASS = NwnPackageDetailIntroduce.class;

    @Override
    public String getDbName() {
        return "NwnPackageDetailIntroduce";
    }

    @Override
    public Property<NwnPackageDetailIntroduce>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NwnPackageDetailIntroduce> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NwnPackageDetailIntroduce> getIdGetter() {
        return __ID_GETTER;
    }
    @Internal
    static final NwnPackageDetailIntroduceIdGetter __ID_GETTER = new NwnPackageDetailIntroduceIdGetter();

    @Override
    public CursorFactory<NwnPackageDetailIntroduce> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    /**
     * The cursor factory is a static singleton, so every box for this entity shares one factory
     * instance.
     */
    public static final CursorFactory<NwnPackageDetailIntroduce> __CURSOR_FACTORY = new NwnPackageDetailIntroduceCursor.Factory();

    @Internal
    static final class NwnPackageDetailIntroduceIdGetter implements IdGetter<NwnPackageDetailIntroduce> {
        @Override
        public long getId(NwnPackageDetailIntroduce object) {
            Long id = object.getId();
            // A null id is reported as 0, which ObjectBox treats as an object that has not been
            // stored yet.
            return id != null ? id : 0;
        }
    }

}
