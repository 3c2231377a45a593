/*
 * Writes MeInfoBean objects into ObjectBox through a native cursor. put gathers the fields, pairs
 * each one with its property id from MeInfoBean_, and passes them all in one collect call. It then
 * stores the returned key back on the entity. MeInfoBean_ hands out the nested Factory, which is
 * how the store builds this cursor.
 */
package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MeInfoBeanCursor extends Cursor<MeInfoBean> {
    private static final MeInfoBean_.MeInfoBeanIdGetter ID_GETTER = MeInfoBean_.__ID_GETTER;

    /**
     * Property ids read from MeInfoBean_: nickname 2, user_id 3, avatar 4, notebook_num 5.
     */
    private static final int __ID_nickname = MeInfoBean_.nickname.id;
    private static final int __ID_user_id = MeInfoBean_.user_id.id;
    private static final int __ID_avatar = MeInfoBean_.avatar.id;
    private static final int __ID_notebook_num = MeInfoBean_.notebook_num.id;

    public MeInfoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MeInfoBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MeInfoBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(MeInfoBean entity) {
        Long id = entity.getId();
        String nickname = entity.getNickname();
        // A null string is sent with property id 0, so that slot is skipped rather than written.
        int __id1 = nickname != null ? __ID_nickname : 0;
        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;

        // A null id goes in as 0. The two int fields, user_id and notebook_num, are passed in long
        // slots.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, nickname, __id3, avatar, 0, null, 0, null, __ID_user_id, entity.getUser_id(), __ID_notebook_num, entity.getNotebook_num(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MeInfoBean> {
        @Override
        public Cursor<MeInfoBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MeInfoBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
