// Stand-in for ObjectBox's Box on machines that have no ObjectBox native library (Arm): puts through the entity's generated Cursor (which hands out and writes back the id) and keeps a copy of each object, so that reads return fresh objects as a real store does.
package io.objectbox;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.objectbox.annotation.Transient;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Box<T> {

    /** Copies every field the store keeps: not static, transient or @Transient ones; nulls stay null. */
    private static final Gson copier = new GsonBuilder()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Transient.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            })
            .create();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final BoxStore.Rows rows;

    Box(BoxStore store, EntityInfo<T> entityInfo, BoxStore.Rows rows) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.rows = rows;
    }

    public BoxStore getStore() {
        return store;
    }

    /** Stores the entity (id 0: a new row, whose id is written back into it) and returns its id. */
    public long put(T entity) {
        return putAll(Collections.singletonList(entity));
    }

    /** Stores all of them at once: if one fails, none is stored. */
    public void put(Collection<T> entities) {
        putAll(entities);
    }

    private long putAll(Collection<T> entities) {
        synchronized (store) {
            store.checkOpen();
            Transaction tx = new Transaction(rows);
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, BoxStore.newCursorHandle(), store);
            try {
                long id = 0;
                for (T entity : entities) {
                    id = cursor.put(entity);
                    tx.write(id, copier.toJson(entity, entityInfo.getEntityClass()));
                }
                tx.commit();
                return id;
            } finally {
                cursor.close();
            }
        }
    }

    /** A fresh copy of the object stored under id, or null. */
    public T get(long id) {
        synchronized (store) {
            store.checkOpen();
            String row = rows.get(id);
            return row != null ? copier.fromJson(row, entityInfo.getEntityClass()) : null;
        }
    }

    /** Fresh copies of every stored object, by ascending id. */
    public List<T> getAll() {
        synchronized (store) {
            store.checkOpen();
            List<T> all = new ArrayList<>(rows.size());
            for (String row : rows.values()) {
                all.add(copier.fromJson(row, entityInfo.getEntityClass()));
            }
            return all;
        }
    }

    public long count() {
        synchronized (store) {
            store.checkOpen();
            return rows.size();
        }
    }

    /** Whether a row with this id was there. */
    public boolean remove(long id) {
        synchronized (store) {
            store.checkOpen();
            return rows.remove(id) != null;
        }
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    /** Removes every row; ids handed out stay used. */
    public void removeAll() {
        synchronized (store) {
            store.checkOpen();
            long nextId = rows.nextId;
            rows.clear();
            rows.nextId = nextId;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}
