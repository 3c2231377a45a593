/*
 * Writes PracticeCategoryBean objects into an ObjectBox store. The Factory creates one cursor for
 * a given transaction and cursor handle. put sends the entity's id and its three strings in a
 * single native call and writes the returned id back onto the entity. Property ids are copied from
 * PracticeCategoryBean_ once, when the class loads.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PracticeCategoryBeanCursor extends Cursor<PracticeCategoryBean> {
    private static final PracticeCategoryBean_.PracticeCategoryBeanIdGetter ID_GETTER = PracticeCategoryBean_.__ID_GETTER;
    private final static int __ID_desc = PracticeCategoryBean_.desc.id;
    private final static int __ID_subtype_id = PracticeCategoryBean_.subtype_id.id;
    private final static int __ID_tiny_title = PracticeCategoryBean_.tiny_title.id;

    public PracticeCategoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PracticeCategoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PracticeCategoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PracticeCategoryBean entity) {
        String desc = entity.getDesc();
        // A null string gets property id 0, which leaves that slot out of the write, and the same
        // rule holds for subtype_id and tiny_title.
        int __id1 = desc != null ? __ID_desc : 0;
        String subtype_id = entity.getSubtype_id();
        int __id2 = subtype_id != null ? __ID_subtype_id : 0;
        String tiny_title = entity.getTiny_title();
        int __id3 = tiny_title != null ? __ID_tiny_title : 0;

        // Only the three string slots are filled, and the trailing zero ids mark the unused
        // byte-array, long, int, float and double slots. An entity id of 0 asks ObjectBox to
        // assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, desc, __id2, subtype_id, __id3, tiny_title, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the assigned id makes a later put of the same object update its row instead of
        // inserting another one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PracticeCategoryBean> {
        @Override
        public Cursor<PracticeCategoryBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PracticeCategoryBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
