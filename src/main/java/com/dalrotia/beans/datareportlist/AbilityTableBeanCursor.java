/*
 * Writes AbilityTableBean objects, made of an id and one abilityData string, into ObjectBox. The
 * library opens it through the nested Factory that AbilityTableBean_ exposes. put hands both
 * values to one native collect call and writes the returned id back onto the object; getId uses
 * AbilityTableBean_'s id getter, which maps a null id to 0.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "AbilityTableBean". Note that this is a low-level class:
 * usually you should stick to the Box class.
 */
public final class AbilityTableBeanCursor extends Cursor<AbilityTableBean> {
    @Internal
    static final class Factory implements CursorFactory<AbilityTableBean> {
        @Override
        public Cursor<AbilityTableBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AbilityTableBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final AbilityTableBean_.AbilityTableBeanIdGetter ID_GETTER = AbilityTableBean_.__ID_GETTER;


    /**
     * abilityData's property id is 2, read once from AbilityTableBean_.
     */
    private final static int __ID_abilityData = AbilityTableBean_.abilityData.id;

    public AbilityTableBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AbilityTableBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AbilityTableBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AbilityTableBean entity) {
        Long id = entity.getId();
        String abilityData = entity.getAbilityData();
        int __id1;
        // A null abilityData is passed with property id 0, so nothing is written for that column.
        if (abilityData != null) {
            __id1 = __ID_abilityData;
        } else {
            __id1 = 0;
        }
        // A null id turns into 0, which asks for a new id; flag 3 marks the call as first and
        // complete, and the trailing id-0 slots are ignored.
        long insertedId = collect313311(cursor, id != null ? id : 0, 3, __id1, abilityData, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // With the id set, putting the same object again updates instead of inserting.
        entity.setId(insertedId);
        return insertedId;
    }
}
