/*
 * Writes NwnPackageDetailIntroduce objects into the store. Factory creates the cursor for a
 * transaction, and put() collects the id, two nullable String columns and learnPackageId into one
 * native call, then stores the returned id on the object.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NwnPackageDetailIntroduceCursor extends Cursor<NwnPackageDetailIntroduce> {
    private final static NwnPackageDetailIntroduce_.NwnPackageDetailIntroduceIdGetter ID_GETTER = NwnPackageDetailIntroduce_.__ID_GETTER;
    private final static int __ID_userId = NwnPackageDetailIntroduce_.userId.id;
    /**
     * These ids come from NwnPackageDetailIntroduce_ when the class loads. They must match the
     * model, where learnPackageId is property 3 and learnPackageDetailIntroduceStr is property 4.
     */
    private final static int __ID_learnPackageId = NwnPackageDetailIntroduce_.learnPackageId.id;
    private final static int __ID_learnPackageDetailIntroduceStr = NwnPackageDetailIntroduce_.learnPackageDetailIntroduceStr.id;


    public NwnPackageDetailIntroduceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NwnPackageDetailIntroduce_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NwnPackageDetailIntroduce entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public final long put(NwnPackageDetailIntroduce entity) {
        Long id = entity.getId();
        // null values are written with property id 0 so they are skipped
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String learnPackageDetailIntroduceStr = entity.getLearnPackageDetailIntroduceStr();
        int __id3 = learnPackageDetailIntroduceStr != null ? __ID_learnPackageDetailIntroduceStr : 0;
        // learnPackageId takes the first long slot and is sent on every put with its real property
        // id, never 0. A null Long id is sent as 0, which lets the store assign a new id.
        long __assignedId = collect313311(
                cursor, id != null ? id : 0, 3, __id1, userId, __id3, learnPackageDetailIntroduceStr,
                0, null, 0, null,
                __ID_learnPackageId, entity.getLearnPackageId(), 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // The assigned id is written back so that a repeat put of this object updates its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<NwnPackageDetailIntroduce> {
        @Override
        public Cursor<NwnPackageDetailIntroduce> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NwnPackageDetailIntroduceCursor(tx, cursor, boxStore);
        }
    }
}
