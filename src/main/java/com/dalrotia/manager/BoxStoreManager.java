/*
 * Wraps the application's ObjectBox store in a lazily created singleton that offers generic
 * insert, replace, delete and query helpers. Every method looks up the Box for the given entity
 * class from BaseApplication's shared BoxStore on each call, so no state is kept here besides the
 * instance. Nearly all methods catch every exception, and then either do nothing or return null or
 * false, so a failed write leaves no trace for the caller. clearCache ties the helpers to the
 * app's logout and refresh flow by wiping a fixed set of entity boxes.
 */
package com.dalrotia.manager;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.beans.LearnHistoryBean;
import com.dalrotia.beans.MainPageRecomendBean;
import com.dalrotia.beans.MainPageUserScoreInfo;
import com.dalrotia.beans.datareportlist.AbilityBean;
import com.dalrotia.beans.datareportlist.AbilityInfoBean;
import com.dalrotia.beans.datareportlist.AbilityTableBean;
import com.dalrotia.beans.datareportlist.DatainfoBean;
import com.dalrotia.beans.datareportlist.MockBean;
import com.dalrotia.beans.datareportlist.RankBean;
import com.dalrotia.beans.exercisebook.AiExerciseListBeanDB;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.beans.mainpagelist.MainPageListBean;
import com.dalrotia.beans.mainpagelist.MainPageListSort;
import com.dalrotia.beans.mainpagelist.PracticeCategoryBean;
import com.dalrotia.beans.mockExam.HistoryExam;
import com.dalrotia.beans.oldexambean.ConcernOldExamBox;
import com.dalrotia.beans.oldexambean.OldExamBeanBox;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ListUtils;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.List;

public class BoxStoreManager {

    /**
     * Created on first getInstance call; access is serialized by the synchronized accessor.
     */
    private static BoxStoreManager boxStoreManager;

    private BoxStoreManager() {

    }

    /**
     * 实例调用
     *
     * @return boxStoreManager
     */
    public static synchronized BoxStoreManager getInstance() {
        if (boxStoreManager == null) {
            boxStoreManager = new BoxStoreManager();
        }
        return boxStoreManager;
    }

    /**
     * 数据保存
     *
     * @param object
     * @param classObject
     */
    public <T> void insert(T object, Class<T> classObject) {
        // Null objects are ignored silently; put either inserts or overwrites, depending on the
        // entity's id.
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            entryBox.put(object);
        } catch (Exception exception) {

        } finally {

        }
    }

    /**
     * 判断是否存在插入或者更新
     *
     * @param object      object
     * @param classObject classObject
     * @param userRole    userRole
     * @param platform    platform
     * @param appPlatform appPlatform
     * @param Area        Area
     * @param <T>
     */
    public <T> void insertOrUpdate(T object, Class<T> classObject, Property userRole, String platform, Property appPlatform, int Area) {
        // Implements replace semantics: every row where userRole equals platform and appPlatform
        // equals Area is deleted before the new object is stored. With two matching rows, both are
        // removed and then one is added, leaving exactly one for that key pair.
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            List<T> list = selectAllForEq(classObject, userRole, platform, appPlatform, Area);
            // selectAllForEq returns null on failure, and that case is treated like an empty
            // match, so the put still happens.
            if (!ListUtils.isEmpty(list)) {
                for (T bean : list) {
                    entryBox.remove(bean);
                }
            }
            entryBox.put(object);
        } catch (Exception exception) {

        } finally {

        }
    }

    /**
     * 判断是否存在插入或者更新
     *
     * @param object      object
     * @param classObject classObject
     * @param userRole    userRole
     * @param role        role
     * @param <T>
     */
    public <T> void insertOrUpdate(T object, Class<T> classObject, Property userRole, String role) {
        // Same replace logic keyed on a single string property: rows where userRole equals role
        // are removed, then object is put.
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            List<T> list = selectAllForEq(classObject, userRole, role);
            if (!ListUtils.isEmpty(list)) {
                for (T bean : list) {
                    entryBox.remove(bean);
                }
            }
            entryBox.put(object);
        } catch (Exception exception) {

        }
    }

    /**
     * 删除数据
     *
     * @param object
     * @param classObject
     */
    public <T> void delete(T object, Class<T> classObject) {
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            entryBox.remove(object);
        } catch (Exception exception) {

        }
    }

    /**
     * 删除数据
     * @param classObject
     */
    public <T> void deleteAll(Class<T> classObject) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Empties the whole box for the class; other entity boxes in the store are untouched.
            entryBox.removeAll();
        } catch (Exception exception) {

        }
    }

    /**
     * 删除数据库
     */
    public <T> void deleteAllFiles() {
        try {
            // ObjectBox only deletes a store's files once it is closed, so close has to come
            // first; the shared store is left closed afterwards.
            io.objectbox.BoxStore boxStore = ((BaseApplication) BaseApplication.getApplication()).getBoxStore();
            boxStore.close();
            boxStore.deleteAllFiles();
        } catch (Exception exception) {

        }
    }

    /**
     * 删除数据
     */
    public <T> void deleteByID(long id, Class<T> classObject) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Removes by ObjectBox id; this is the only method here that prints the caught
            // exception.
            entryBox.remove(id);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 查询是否存在
     */
    public <T> T queryIfObject(Class<T> classObject, Property name, String string) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Returns the first row where the string property equals the value, or null when none
            // match or the query fails.
            T obj = (T) entryBox.query().equal(name, string).build().findFirst();
            return obj;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 保存对象
     *
     * @param classObject
     * @param object
     * @param <T>
     */
    public <T> void saveOrUpdate(Class<T> classObject, T object) {
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Clears the whole box before putting, so the box holds only this one object
            // afterwards, which suits single-record data such as user info.
            entryBox.removeAll();
            entryBox.put(object);
        } catch (Exception e) {
            e.getCause();
        }
    }

    public <T> void saveOrUpdateList(Class<T> classObject, List<T> object) {
        if (object == null) {
            return;
        }
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Same as saveOrUpdate for a list: the box ends up holding exactly these entities, and
            // an empty list leaves it empty.
            entryBox.removeAll();
            entryBox.put(object);
        } catch (Exception e) {
            LogUtils.d("保存数据异常");
        }
    }


    /**
     * 获取对象
     *
     * @param user
     * @param <T>
     */
    public <T> T queryObject(Class<T> user) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(user);
            // An unconditional query, so this returns whichever stored entity comes first, or null
            // when the box is empty.
            T userInfo = entryBox.query().build().findFirst();
            return userInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public <T> boolean deleteList(Class<T> classObject, Property title, String maslotId) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Returns true even when nothing matched; false only signals an exception.
            List<T> tags = entryBox.query().equal(title, maslotId).build().find();
            for (T bean : tags) {
                entryBox.remove(bean);
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 获取properties 对象
     *
     * @param user
     * @param <T>
     */
    public <T> T queryListFirst(Class<T> user, Property properties, String data) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(user);
            return (T) entryBox.query().equal(properties, data).build().findFirst();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取Classes 所有值
     *
     * @param classObject
     * @param <T>
     * @return
     */
    public <T> List<T> selectAll(Class<T> classObject) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // No rows gives an empty list, while an exception gives null, so callers must handle
            // both.
            List<T> list = entryBox.query().build().find();
            return list;
        } catch (Exception e) {
            LogUtils.d("数据获取异常", e.getMessage());
            return null;
        }
    }


    /**
     * 根据唯一属性获取当前值
     *
     * @param classObject
     * @param property
     * @param <T>
     * @return
     */
    public <T> List<T> selectAllForEq(Class<T> classObject, Property property, int id) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Matches an integer property exactly; despite the parameter name, several rows can
            // come back.
            List<T> list = entryBox.query().equal(property, id).build().find();
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> selectAllForEq(Class<T> classObject, Property userRole, String platform, Property appPlatform, int Area) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            // Both conditions are combined with AND: a row matches only when userRole equals
            // platform and appPlatform equals Area.
            List<T> list = entryBox.query().equal(userRole, platform).equal(appPlatform, Area).build().find();
            return list;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 根据唯一属性获取当前值
     *
     * @param classObject
     * @param property
     * @param <T>
     * @return
     */
    public <T> List<T> selectAllForEq(Class<T> classObject, Property property, String id) {
        try {
            Box<T> entryBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(classObject);
            List<T> list = entryBox.query().equal(property, id).build().find();
            return list;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 退出登录清除相关缓存
     */
    public void clearCache(String state) {
        // Only the state "exit" also drops the stored user info; any other value, null included,
        // keeps the user and clears just the cached page and exam data.
        if ("exit".equals(state)) {
            BoxStoreManager.getInstance().deleteAll(UserInfoBean.class);
        }
        BoxStoreManager.getInstance().deleteAll(MainPageRecomendBean.class);
        BoxStoreManager.getInstance().deleteAll(MainPageUserScoreInfo.class);
        BoxStoreManager.getInstance().deleteAll(PracticeCategoryBean.class);
        BoxStoreManager.getInstance().deleteAll(MainPageListBean.class);
        BoxStoreManager.getInstance().deleteAll(MainPageListSort.class);
        BoxStoreManager.getInstance().deleteAll(LearnHistoryBean.class);
        BoxStoreManager.getInstance().deleteAll(AbilityTableBean.class);
        BoxStoreManager.getInstance().deleteAll(AbilityInfoBean.class);
        BoxStoreManager.getInstance().deleteAll(RankBean.class);
        BoxStoreManager.getInstance().deleteAll(AbilityBean.class);
        BoxStoreManager.getInstance().deleteAll(MockBean.class);
        BoxStoreManager.getInstance().deleteAll(DatainfoBean.class);
        BoxStoreManager.getInstance().deleteAll(ConcernOldExamBox.class);
        BoxStoreManager.getInstance().deleteAll(OldExamBeanBox.class);
        BoxStoreManager.getInstance().deleteAll(HistoryExam.class);
        // Also clears NwnConfig's cache, which sits between the box deletions.
        NwnConfig.clearCache();
        BoxStoreManager.getInstance().deleteAll(MainTitleBean.class);
        BoxStoreManager.getInstance().deleteAll(AiExerciseListBeanDB.class);
        BoxStoreManager.getInstance().deleteAll(ExerciseSmartBeanDB.class);
    }


}
