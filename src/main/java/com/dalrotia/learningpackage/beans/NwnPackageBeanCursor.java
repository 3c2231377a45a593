/*
 * Writes NwnPackageBean objects into the store. The framework gets the cursor through Factory, and
 * put() sends the id and both String columns in one native collect call, then copies the returned
 * id onto the object.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NwnPackageBeanCursor extends Cursor<NwnPackageBean> {
    private final static NwnPackageBean_.NwnPackageBeanIdGetter ID_GETTER = NwnPackageBean_.__ID_GETTER;
    /**
     * Property ids are read once from NwnPackageBean_, so they stay in step with the declared
     * schema, where userId is 2 and learnPackageStr is 3.
     */
    private final static int __ID_userId = NwnPackageBean_.userId.id;
    private final static int __ID_learnPackageStr = NwnPackageBean_.learnPackageStr.id;


    public NwnPackageBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NwnPackageBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NwnPackageBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public final long put(NwnPackageBean entity) {
        Long id = entity.getId();
        // null values are written with property id 0 so they are skipped
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String learnPackageStr = entity.getLearnPackageStr();
        int __id2 = learnPackageStr != null ? __ID_learnPackageStr : 0;
        // A null id goes in as 0, which asks the store for a new id. Only the two string slots are
        // used, and the byte-array, long, int, float and double slots all pass id 0, so nothing is
        // written there.
        long __assignedId = collect313311(
                cursor, id != null ? id : 0, 3, __id1, userId, __id2, learnPackageStr,
                0, null, 0, null,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0,0, 0,0);
        // Writing the id back lets a later put of the same object update that row instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<NwnPackageBean> {
        @Override
        public Cursor<NwnPackageBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NwnPackageBeanCursor(tx, cursor, boxStore);
        }
    }
}
