/*
 * Saves PushMessageBean objects through an ObjectBox cursor. put collects the url string and the
 * two int fields with their property ids from PushMessageBean_, then makes one collect call. It
 * writes the returned key back with set_id. The Factory is what PushMessageBean_ gives the store
 * to create this cursor.
 */
package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PushMessageBeanCursor extends Cursor<PushMessageBean> {
    private static final PushMessageBean_.PushMessageBeanIdGetter ID_GETTER = PushMessageBean_.__ID_GETTER;

    /**
     * __ID_id is the id of the plain int property (2), not the key. The key is _id.
     */
    private static final int __ID_id = PushMessageBean_.id.id;
    private static final int __ID_type = PushMessageBean_.type.id;
    private static final int __ID_url = PushMessageBean_.url.id;

    public PushMessageBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushMessageBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PushMessageBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PushMessageBean entity) {
        Long _id = entity.get_id();
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;

        // _id, the key, goes in as 0 when null. getId here returns the int field, which is sent in
        // a long slot beside type.
        long __assignedId = collect313311(cursor, _id != null ? _id : 0, 3, __id3, url, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __ID_type, entity.getType(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.set_id(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PushMessageBean> {
        @Override
        public Cursor<PushMessageBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PushMessageBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
