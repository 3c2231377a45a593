/*
 * Wraps an ObjectBox store in a process-wide singleton with generic insert, delete, replace and
 * equality-query helpers keyed by entity class. setBoxStore must be called before use; otherwise
 * getBoxStore throws, and because nearly every helper catches exceptions, the error turns into a
 * silent no-op or a null result. The saveOrUpdate methods treat a class's box as a single cached
 * value, clearing it before writing, and queryObject reads that value back. clearCache empties the
 * three package-related boxes.
 */
package com.dalrotia.learningpackage.utils;

import android.util.Log;

import com.dalrotia.learningpackage.beans.NwnPackageBean;
import com.dalrotia.learningpackage.beans.NwnPackageDetailCatalog;
import com.dalrotia.learningpackage.beans.NwnPackageDetailIntroduce;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class NwnBoxStoreManager {
    private static final String TAG = "LibBoxStoreManager";
    private io.objectbox.BoxStore boxStore;

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation builds exactly one instance.
     */
    private static class OkDownloadHolder {
        private final static NwnBoxStoreManager instance = new NwnBoxStoreManager();
    }

    public static NwnBoxStoreManager getInstance() {
        return OkDownloadHolder.instance;
    }

    public io.objectbox.BoxStore getBoxStore() {
        if (boxStore == null) {
            // Callers inside try blocks catch this, so an unset store usually shows up as nothing
            // happening.
            throw new RuntimeException("boxStore 为空");
        }
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public <T> void insert(T t, Class<T> cls) {
        if (t == null) return;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            box.put(t);
        } catch (Exception e) {

        }
    }

    public <T> void insertOrUpdate(T t, Class<T> cls, Property property, String where, Property property1, int action) {
        if (t == null) return;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            // Every row whose property equals where and whose property1 equals action is removed
            // before t is stored, e.g. all rows with a given path and type 2 are replaced by t.
            box.query().equal(property, where).equal(property1, action).build().remove();
            box.put(t);
        } catch (Exception e) {

        }
    }

    /**
     * 删除某条记录
     *
     * @param t
     * @param cls
     * @param <T>
     */
    public <T> void delete(T t, Class<T> cls) {
        if (t == null) return;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            box.remove(t);
        } catch (Exception e) {

        }
    }

    public <T> void deleteAll(Class<T> cls) {
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            box.removeAll();
        } catch (Exception e) {
        }
    }

    public <T> void deleteAllFiles() {
        try {
            // The store is closed before its files are deleted; the field still holds the closed
            // instance until setBoxStore is called again.
            getBoxStore().close();
            getBoxStore().deleteAllFiles();
        } catch (Exception e) {
        }
    }

    /**
     * 根据id删除表中的数据
     *
     * @param id
     * @param cls
     * @param <T>
     */
    public <T> void deleteByID(long id, Class<T> cls) {
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            box.remove(id);
        } catch (Exception e) {
            // Unlike the other helpers, a failure here is printed rather than silently dropped.
            e.printStackTrace();
        }
    }

    public <T> void saveOrUpdate(Class<T> e, T data) {
        if (data == null) {
            return;
        }
        try {
            Box<T> box = getBoxStore().boxFor(e);
            // All rows of the class are removed first, so the box ends up holding only data, which
            // queryObject then returns.
            box.removeAll();
            box.put(data);
        } catch (Exception ee) {
            ee.getCause();
        }
    }

    public <T> void saveOrUpdateList(Class<T> e, List<T> data) {
        if (data == null) {
            return;
        }
        try {
            Box<T> box = getBoxStore().boxFor(e);
            // Replaces the box's whole contents with exactly the given list; an empty list leaves
            // the box empty.
            box.removeAll();
            box.put(data);
        } catch (Exception ee) {

        }
    }

    public <T> T queryObject(Class<T> e) {
        T result = null;
        try {
            Box<T> adapter = getBoxStore().boxFor(e);
            // findFirst yields null when the box is empty; errors also end in null.
            result = adapter.query().build().findFirst();
            return result;
        } catch (Exception ee) {
            Log.d(TAG, "queryObject: ");
        }
        return result;
    }

    /**
     * 全量查询
     *
     * @param <T>
     * @return
     */
    public <T> List<T> selectAll(Class<T> cls) {
        List<T> selectAllResult;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            Query<T> query = box.query().build();
            selectAllResult = query.find();
        } catch (Exception e) {
            // Null on error, versus an empty list when the box has no rows, so callers must check
            // both.
            selectAllResult = null;
        }
        return selectAllResult;
    }


    /**
     * 条件查询
     *
     * @param cls
     * @param property
     * @param pid
     * @param <T>
     * @return
     */
    public <T> List<T> selectAllForEq(Class<T> cls, Property property, int pid) {
        List<T> selectEqResult = null;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            Query<T> query = box.query().equal(property, pid).build();
            selectEqResult = query.find();
        } catch (Exception e) {

        }
        return selectEqResult;
    }

    public <T> List<T> selectAllForEq(Class<T> cls, Property property, String filePath, Property property1, int exerciseType) {
        List<T> selectEqResult = null;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            // Both conditions must hold, as in insertOrUpdate's removal query.
            Query<T> query = box.query().equal(property, filePath).equal(property1, exerciseType).build();
            selectEqResult = query.find();
        } catch (Exception e) {

        }
        return selectEqResult;
    }

    public <T> List<T> selectAllForEq(Class<T> cls, Property property, String filePath) {
        List<T> selectEqResult = null;
        try {
            Box<T> box = getBoxStore().boxFor(cls);
            Query<T> query = box.query().equal(property, filePath).build();
            selectEqResult = query.find();
        } catch (Exception e) {

        }
        return selectEqResult;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Each deleteAll catches its own error, so one failing table does not stop the others.
        deleteAll(NwnPackageBean.class);
        deleteAll(NwnPackageDetailCatalog.class);
        deleteAll(NwnPackageDetailIntroduce.class);
    }

}
