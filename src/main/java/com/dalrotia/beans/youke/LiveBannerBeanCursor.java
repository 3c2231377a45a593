/*
 * Writes LiveBannerBean objects into an ObjectBox store. The Factory builds a cursor for a given
 * transaction and handle. getId reads the key through the ID getter shared with LiveBannerBean_.
 * put packs the id and banner into a single collect call, then copies the id it returns back onto
 * the entity.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LiveBannerBeanCursor extends Cursor<LiveBannerBean> {
    @Internal
    static final class Factory implements CursorFactory<LiveBannerBean> {
        @Override
        public Cursor<LiveBannerBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LiveBannerBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared with LiveBannerBean_, so a null id reads as 0 here as well.
     */
    private static final LiveBannerBean_.LiveBannerBeanIdGetter ID_GETTER = LiveBannerBean_.__ID_GETTER;

    private static final int __ID_banner = LiveBannerBean_.banner.id;


    public LiveBannerBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveBannerBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LiveBannerBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LiveBannerBean entity) {
        String banner = entity.getBanner();
        // A null banner is sent with id 0 in place of its property id, so that slot carries no
        // value.
        int __id1 = banner != null ? __ID_banner : 0;

        Long id = entity.getId();
        // A null id goes in as 0, and the trailing zeros and nulls fill slots this entity has
        // nothing for.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, banner, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means the caller's object holds the key the store used.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
