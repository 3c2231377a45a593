/*
 * Writes OpenClassSubjectJsonBean objects into an ObjectBox store. The Factory creates a cursor
 * bound to a transaction and handle. getId reads the key through the ID getter kept in
 * OpenClassSubjectJsonBean_. put hands the id and the subjectBean string to one collect call and
 * stores the returned id on the entity, so the object and the store agree on its key.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OpenClassSubjectJsonBeanCursor extends Cursor<OpenClassSubjectJsonBean> {
    @Internal
    static final class Factory implements CursorFactory<OpenClassSubjectJsonBean> {
        @Override
        public Cursor<OpenClassSubjectJsonBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OpenClassSubjectJsonBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The same getter the descriptor exposes, so both read a null id as 0.
     */
    private static final OpenClassSubjectJsonBean_.OpenClassSubjectJsonBeanIdGetter ID_GETTER = OpenClassSubjectJsonBean_.__ID_GETTER;

    /**
     * Taken from the descriptor's subjectBean property, whose id is 2.
     */
    private static final int __ID_subjectBean = OpenClassSubjectJsonBean_.subjectBean.id;


    public OpenClassSubjectJsonBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OpenClassSubjectJsonBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OpenClassSubjectJsonBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(OpenClassSubjectJsonBean entity) {
        String subjectBean = entity.getSubjectBean();
        // When subjectBean is null its slot is sent with id 0 in place of the property id, so no
        // string is written for it.
        int __id1 = subjectBean != null ? __ID_subjectBean : 0;

        Long id = entity.getId();
        // A null id becomes 0; the remaining zeros and nulls fill slots this entity does not use.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, subjectBean, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // After this, a null id on the entity is replaced by the id the store returned.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
