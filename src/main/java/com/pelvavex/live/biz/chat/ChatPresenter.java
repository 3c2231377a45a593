/*
 * Loads chat history for the live room from a local SQLite cache or from the chat history service,
 * and routes results to the view's history, empty or no-more callbacks. openCache must run first
 * for the cache to be used; until it opens an existing database file, loads take the network path.
 * The presenter also fetches the user's banned time and forwards it over the event bus as event
 * 32. It publishes outgoing chat JSON through the MQTT client singleton.
 */
package com.pelvavex.live.biz.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLBannedTimeBean;
import com.pelvavex.live.bean.ZGLChatHistoryBean;
import com.pelvavex.live.bean.ZGLMqttBanIntervalBean;
import com.pelvavex.live.util.GsonUtils;
import com.pelvavex.live.util.MqttClientManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends BasePresenter<ChatContract.ChatHistoryView> {

    /**
     * 判断是否开启缓存
     **/
    private boolean cacheEnabled;
    /**
     * Null until openCache opens an existing file. The cache branch is taken only when this is
     * non-null and cacheEnabled is true.
     */
    private SQLiteDatabase cacheDatabase;

    public ChatPresenter(Context context) {
        super(context);
    }

    /**
     * The flag is stored even when no database is opened, so cacheEnabled alone does not mean
     * reads come from the cache. A blank path or a missing file leaves cacheDatabase unchanged.
     */
    public void openCache(boolean cacheEnabled, String path) {
        this.cacheEnabled = cacheEnabled;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                cacheDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
            }
        }
    }

    public void saveMessage(String json) {
        MqttClientManager.getInstance(getContext()).publish(0, json);
    }

    /**
     * 获取禁言时间
     */
    public void loadBannedTime() {
        ApiClient.getService(getContext())
                .getBannedTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLBannedTimeBean>(getContext()) {
                    @Override
                    public void onSuccess(ZGLBannedTimeBean bean) {
                        // No view check is needed here because the result goes to the event bus
                        // rather than the view. The chat fragment's event 32 handler parses this
                        // JSON and applies it as the input countdown. A time of 0 or less sends
                        // nothing.
                        int time = bean.banned_time;
                        if (time > 0) {
                            EventBusUtil.sendEvent(new EventBusCenter<>(
                                    32,
                                    GsonUtils.toJson2(new ZGLMqttBanIntervalBean(time))
                            ));
                        }
                    }
                });
    }

    /**
     * 加载历史消息
     */
    public void loadHistory(String id, String type, String key) {
        // The cache branch ignores type and key and returns at most 20 rows whose id is greater
        // than the given one. An empty result becomes showEmpty.
        if (cacheEnabled && cacheDatabase != null) {
            List<ZGLChatHistoryBean> data = queryLocalHistory(id);
            showHistory(data);
            return;
        }
        // When offline, the view is told only through onRequestNetOff, without the toast that
        // loadNewerHistory shows.
        if (!CommonUtils.isNetConnected(getContext())) {
            getView().onRequestNetOff();
            return;
        }
        // Requests page 1 with 20 items in the caller's sort order. Success, error and completion
        // each check that the view is still attached before touching it.
        ApiClient.getService(getContext())
                .getChatHistory(id, 20, type, 1, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<List<ZGLChatHistoryBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<ZGLChatHistoryBean> t) {
                        if (!isViewActive()) {
                            return;
                        }
                        showHistory(t);
                    }

                    // Errors go to the view's onRequestError, which is what stops the refresh
                    // indicators in the chat fragment.
                    @Override
                    public boolean interceptError(int code, String message) {
                        if (!isViewActive()) {
                            return true;
                        }
                        getView().onRequestError(code, message);
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewActive()) {
                            return;
                        }
                        getView().onRequestComplete();
                    }
                });
    }

    /**
     * Follows the same flow as loadHistory but always asks for ascending order, and reports an
     * empty result as no more data instead of empty.
     */
    public void loadNewerHistory(String id, String key) {
        // The cached branch reports through showNewerHistory, the same as the network path.
        if (cacheEnabled && cacheDatabase != null) {
            List<ZGLChatHistoryBean> data = queryLocalHistory(id);
            showNewerHistory(data);
            return;
        }
        if (!CommonUtils.isNetConnected(getContext())) {
            CommonUtils.showToast(getContext(), R.string.net_off);
            getView().onRequestNetOff();
            return;
        }
        ApiClient.getService(getContext())
                .getChatHistory(id, 20, "asc", 1, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<List<ZGLChatHistoryBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<ZGLChatHistoryBean> t) {
                        if (!isViewActive()) {
                            return;
                        }
                        showNewerHistory(t);
                    }

                    @Override
                    public boolean interceptError(int code, String message) {
                        if (!isViewActive()) {
                            return true;
                        }
                        getView().onRequestError(code, message);
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewActive()) {
                            return;
                        }
                        getView().onRequestComplete();
                    }
                });
    }

    /**
     * Null and empty are treated alike and both lead to showEmpty, so the view never receives an
     * empty list from this method.
     */
    private void showHistory(List<ZGLChatHistoryBean> data) {
        if (data == null || data.size() == 0) {
            getView().showEmpty();
        } else {
            getView().showHistory(data);
        }
    }

    private void showNewerHistory(List<ZGLChatHistoryBean> data) {
        if (data == null || data.size() == 0) {
            getView().showNoMore();
        } else {
            getView().showNewerHistory(data);
        }
    }

    /**
     * Maps each cached row to a history bean, parsing the content column as JSON into the bean's
     * content type. Returns an empty list, not null, when the cursor is null or has no rows.
     */
    private List<ZGLChatHistoryBean> queryLocalHistory(String id) {
        List<ZGLChatHistoryBean> historyBeans = new ArrayList<>();
        ZGLChatHistoryBean bean;
        // The id is bound as a parameter rather than concatenated into the SQL. The limit keeps
        // each cached page at 20 rows, the same size as the network page.
        String sql = "select * from xyu_room_chat xyu where xyu.id > ? limit 20 ";
        Cursor cursor = cacheDatabase.rawQuery(sql, new String[]{id});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex("id"));
                String room_num = cursor.getString(cursor.getColumnIndex("room_num"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String send_time = cursor.getString(cursor.getColumnIndex("send_time"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                ZGLChatHistoryBean.ContentBeanX contentBean =
                        GsonUtils.fromJson2(content, ZGLChatHistoryBean.ContentBeanX.class);
                bean = new ZGLChatHistoryBean(_id, room_num, username, contentBean, send_time, create_time, type);
                historyBeans.add(bean);
            }
        }
        // The cursor is closed after mapping, so it is released whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return historyBeans;
    }
}
