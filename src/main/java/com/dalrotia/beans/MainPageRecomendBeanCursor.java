/*
 * ObjectBox cursor that writes MainPageRecomendBean objects into the store. The factory builds one
 * from a transaction and a native cursor handle. put reads every field and looks up each
 * property's model id in MainPageRecomendBean_. It sends the values in two chained collect calls,
 * then writes the assigned id back onto the entity. The key comes from sqlid through the shared id
 * getter, not from the String id field.
 */
package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * A concrete Cursor implementation is generated for MainPageRecomendBean.
 *
 * You should usually not need to use this low-level API directly.
 * Instead, use the
 * {@link Box Box&lt;MainPageRecomendBean&gt;} class (obtain it using {@link BoxStore#boxFor(Class)}).
 */
public final class MainPageRecomendBeanCursor extends Cursor<MainPageRecomendBean> {
    @Internal
    static final class Factory implements CursorFactory<MainPageRecomendBean> {
        @Override
        public Cursor<MainPageRecomendBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MainPageRecomendBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final MainPageRecomendBean_.MainPageRecomendBeanIdGetter ID_GETTER = MainPageRecomendBean_.__ID_GETTER;


    /**
     * Property ids are looked up once from the metadata class and reused on every put.
     */
    private static final int __ID_desc = MainPageRecomendBean_.desc.id;
    private static final int __ID_id = MainPageRecomendBean_.id.id;
    private static final int __ID_pic = MainPageRecomendBean_.pic.id;
    private static final int __ID_url = MainPageRecomendBean_.url.id;
    private static final int __ID_content_id = MainPageRecomendBean_.content_id.id;
    private static final int __ID_course_type = MainPageRecomendBean_.course_type.id;
    private static final int __ID_use_id = MainPageRecomendBean_.use_id.id;


    public MainPageRecomendBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MainPageRecomendBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MainPageRecomendBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(MainPageRecomendBean entity) {
        String desc = entity.getDesc();
        // A null string is sent with property id 0, so the native layer skips that slot instead of
        // storing a value for it.
        int __id1 = desc != null ? __ID_desc : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String pic = entity.getPic();
        int __id3 = pic != null ? __ID_pic : 0;
        String url = entity.getUrl();
        int __id4 = url != null ? __ID_url : 0;

        // First of two chained calls: flag 1 begins the put with id 0 and carries the four
        // strings; its return value is ignored.
        collect400000(cursor, 0L, 1, __id1, desc, __id2, id, __id3, pic, __id4, url);
        String content_id = entity.getContent_id();
        int __id7 = content_id != null ? __ID_content_id : 0;

        // The closing call, flag 2, passes sqlid (0 for a new object), content_id and the two
        // ints. Primitive ints are always sent with their real ids; the remaining zero-id slots
        // are unused.
        long __assignedId = collect313311(cursor, entity.getSqlid(), 2, __id7, content_id, 0, null, 0, null, 0, null, __ID_course_type, entity.getCourse_type(), __ID_use_id, entity.getUse_id(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back makes a later put of the same object update it instead of inserting
        // a copy.
        entity.setSqlid(__assignedId);
        return __assignedId;
    }
}
