/*
 * ObjectBox cursor that stores MainPageUserScoreInfo objects. The factory creates it from a
 * transaction and native cursor handle. put reads each field, maps it to the property id from
 * MainPageUserScoreInfo_, and sends the data through two chained collect calls. The second call
 * returns the id the store assigned, and put copies that id onto the entity's userScoreId.
 */
package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * A concrete Cursor implementation is generated for MainPageUserScoreInfo.
 *
 * You should usually not need to use this low-level API directly.
 * Instead, use the
 * {@link Box Box&lt;MainPageUserScoreInfo&gt;} class (obtain it using {@link BoxStore#boxFor(Class)}).
 */
public final class MainPageUserScoreInfoCursor extends Cursor<MainPageUserScoreInfo> {
    @Internal
    static final class Factory implements CursorFactory<MainPageUserScoreInfo> {
        @Override
        public Cursor<MainPageUserScoreInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MainPageUserScoreInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final MainPageUserScoreInfo_.MainPageUserScoreInfoIdGetter ID_GETTER = MainPageUserScoreInfo_.__ID_GETTER;


    /**
     * Property ids are looked up once from the metadata class and shared by every put.
     */
    private static final int __ID_encourage = MainPageUserScoreInfo_.encourage.id;
    private static final int __ID_today = MainPageUserScoreInfo_.today.id;
    private static final int __ID_total = MainPageUserScoreInfo_.total.id;
    private static final int __ID_user_id = MainPageUserScoreInfo_.user_id.id;
    private static final int __ID_study_days = MainPageUserScoreInfo_.study_days.id;
    private static final int __ID_has_ai_practice = MainPageUserScoreInfo_.has_ai_practice.id;


    public MainPageUserScoreInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MainPageUserScoreInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MainPageUserScoreInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(MainPageUserScoreInfo entity) {
        String encourage = entity.getEncourage();
        // Null strings go out with property id 0, which makes the native layer skip them instead
        // of writing a value.
        int __id2 = encourage != null ? __ID_encourage : 0;
        String today = entity.getToday();
        int __id3 = today != null ? __ID_today : 0;
        String total = entity.getTotal();
        int __id4 = total != null ? __ID_total : 0;
        String user_id = entity.getUser_id();
        int __id5 = user_id != null ? __ID_user_id : 0;

        // Opening call: flag 1 starts the put with id 0 and carries four strings; the result is
        // discarded.
        collect400000(cursor, 0L, 1, __id2, encourage, __id3, today, __id4, total, __id5, user_id);
        String study_days = entity.getStudy_days();
        int __id6 = study_days != null ? __ID_study_days : 0;

        // Closing call, flag 2: passes userScoreId (0 for a new object), study_days and
        // has_ai_practice, which, being a primitive int, is always sent with its real id; zero-id
        // slots are unused.
        long __assignedId = collect313311(cursor, entity.getUserScoreId(), 2, __id6, study_days, 0, null, 0, null, 0, null, __ID_has_ai_practice, entity.getHas_ai_practice(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Storing the assigned id back means putting the same object again updates its row rather
        // than inserting another.
        entity.setUserScoreId(__assignedId);
        return __assignedId;
    }
}
