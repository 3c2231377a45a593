/*
 * Writes NwnPackageDetailCatalog objects into the store through one native collect call per put().
 * The call carries two nullable String columns, the int packageId and the id, and put() copies the
 * id the store returns onto the object.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NwnPackageDetailCatalogCursor extends Cursor<NwnPackageDetailCatalog> {
    private final static NwnPackageDetailCatalog_.NwnPackageDetailCatalogIdGetter ID_GETTER = NwnPackageDetailCatalog_.__ID_GETTER;
    private final static int __ID_userId = NwnPackageDetailCatalog_.userId.id;
    private final static int __ID_learnPackageDetailCatalogStr = NwnPackageDetailCatalog_.learnPackageDetailCatalogStr.id;
    private final static int __ID_packageId = NwnPackageDetailCatalog_.packageId.id;


    public NwnPackageDetailCatalogCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NwnPackageDetailCatalog_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NwnPackageDetailCatalog entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public final long put(NwnPackageDetailCatalog entity) {
        Long id = entity.getId();
        // null values are written with property id 0 so they are skipped
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String learnPackageDetailCatalogStr = entity.getLearnPackageDetailCatalogStr();
        int __id3 = learnPackageDetailCatalogStr != null ? __ID_learnPackageDetailCatalogStr : 0;
        // packageId fills the first long slot, widened from int, and is written on every put,
        // including 0, because a primitive cannot be null. The String columns take the first two
        // string slots whatever their property ids are.
        long __assignedId = collect313311(
                cursor, id != null ? id : 0, 3, __id1, userId, __id3, learnPackageDetailCatalogStr,
                0, null, 0, null,
                __ID_packageId, entity.getPackageId(), 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Setting the assigned id on the object lets a later put update the same row rather than
        // add a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<NwnPackageDetailCatalog> {
        @Override
        public Cursor<NwnPackageDetailCatalog> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NwnPackageDetailCatalogCursor(tx, cursor, boxStore);
        }
    }
}
