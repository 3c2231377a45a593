/*
 * Downloads playback videos made of ".ts" segments to external storage and tracks them in a local
 * greenDAO database. start() either finishes or resumes a video already recorded there, or asks
 * the server for a playback record, saves the two playlists, and turns every ".ts" line of
 * index.m3u8 into a file row. Segments of a video download one after another through
 * DownloadFileUtils; each success starts the next, and the last one marks the video as done.
 * In-memory lists of downloading and paused ids, capped by the max count, decide which video runs,
 * and pause() cancels the pending HTTP call by its URL tag. Progress and state reach the caller
 * through OnZGLProgressListener, which must be set with listener() before start().
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.ThreadPoolUtils;
import com.quanoto.base.util.ValidateUtils;
import com.maning.updatelibrary.http.AbsFileProgressCallback;
import com.maning.updatelibrary.http.DownloadFileUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLDownLoaderBean;
import com.pelvavex.live.bean.ZGLDownLoaderFileBean;
import com.pelvavex.live.bean.ZGLDownloadStatusEnum;
import com.pelvavex.live.bean.ZGLPlayBackVideoBean;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLSignInBean;
import com.pelvavex.live.greendao.gen.DaoMaster;
import com.pelvavex.live.greendao.gen.DaoSession;
import com.pelvavex.live.greendao.gen.ZGLDownLoaderBeanDao;
import com.pelvavex.live.greendao.gen.ZGLDownLoaderFileBeanDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc 视频下载器管理类
 */
public class ZGLDownLoaderManager {

    /***
     * Desc 缓存的存储地址
     **/
    private static final String DOWNLOAD_PATH;
    /**
     * Log tag used by every LogUtils call in this class.
     */
    private static final String TAG = ZGLDownLoaderManager.class.getSimpleName();

    static {
        // Default root folder, the external storage root plus "zgl/". initDB() creates it, and
        // deleteAll() always clears this folder, even if downloadPath() has set another root.
        DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/" + "zgl" + "/";
    }

    /**
     * File name under each video's folder that receives the playlist fetched from the playback
     * record's local URL. The server playlist is saved next to it as "index.m3u8".
     */
    public static final String NAME_M3U8 = "local.m3u8";
    /**
     * volatile so the double-checked locking in getInstance() never hands out a half-built
     * instance to another thread.
     */
    private static volatile ZGLDownLoaderManager instance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private ZGLDownLoaderBeanDao mBeanDao;
    private ZGLDownLoaderFileBeanDao mFileBeanDao;
    /**
     * 当前正在下载的videoId集合
     */
    private List<String> mCurDownloadingList = new ArrayList<>();
    /**
     * 当前暂停下载的videoId集合
     */
    private List<String> mCurPausedList = new ArrayList<>();
    /**
     * 当前等待下载的videoId集合
     */
    private List<String> mCurWaitingList = new ArrayList<>();
    /**
     * 准备下载集合 接口访问中
     */
    private List<String> mCurPreparedList = new ArrayList<>();
    /**
     * 当前准备下载的集合
     */
    private Map<String, List<ZGLDownLoaderFileBean>> mDownloadInfoMap = new HashMap<>();
    /**
     * Receiver of every download event. start() refuses to run while this is null, so listener()
     * has to be called first.
     */
    private OnZGLProgressListener mOnTsProgressListener;

    private OnZGLDeleteListener mOnZGLDeleteListener;

    /***
     * Desc 下载路径
     * 
     */
    private String mIntentDirPath = DOWNLOAD_PATH;
    /**
     * 最大下载数量
     */
    private int mMaxDownloadNum = 1;

    /**
     * Optional "hook" parameter added to the getPlayback request when it is not empty.
     */
    private String mIntentHook;
    /**
     * Extra getPlayback parameters, added after "account" and "hook", so a key with the same name
     * replaces those values.
     */
    private Map<String, String> mIntentExtensionsMap;

    /**
     * Holds the application context, set by the constructor, so the singleton never keeps an
     * Activity alive.
     */
    private Context mContext;

    private ZGLDownLoaderManager(Context context) {
        // Only the application context is kept, because this object lives as long as the process.
        mContext = context.getApplicationContext();
        // The database and default folder are ready before the singleton is returned, so every
        // later DAO call can rely on them.
        initDB();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化数据库，获取上下文
    ///////////////////////////////////////////////////////////////////////////
    private String getDownloadPath(String code) {
        // Each video gets its own folder under the current root, keyed by its code. For example,
        // root "/sdcard/zgl/" and code "v1" give "/sdcard/zgl/v1/". Callers append file names
        // directly, so the trailing "/" is required.
        return mIntentDirPath + code + "/";
    }

    /***
     * Desc 设置最大的下载数量 默认为1
     * 
     */
    public ZGLDownLoaderManager maxNum(int maxDownloadNum) {
        // Zero or negative values are ignored and the previous limit stays in place; the default
        // is 1.
        if (maxDownloadNum > 0) {
            mMaxDownloadNum = maxDownloadNum;
        }
        // Returns this so maxNum, downloadPath, hook, extensions and listener can be chained.
        return this;
    }

    private Context getActivity() {
        // Despite its name, this returns the application context stored by the constructor, not an
        // Activity.
        return mContext;
    }

    public static ZGLDownLoaderManager getInstance(Context context) {
        // Only the first call builds the instance; the context passed on any later call is
        // ignored.
        if (instance == null) {
            synchronized (ZGLDownLoaderManager.class) {
                if (instance == null) {
                    instance = new ZGLDownLoaderManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Desc 数据库初始化
     *
     */
    private void initDB() {
        // Opens or creates the "zgl-video-db" database. The DAOs for video rows and segment rows
        // both come from one session, so both tables share its identity cache.
        mHelper = new DaoMaster.DevOpenHelper(getActivity(), "zgl-video-db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        mBeanDao = mDaoSession.getZGLDownLoaderBeanDao();
        mFileBeanDao = mDaoSession.getZGLDownLoaderFileBeanDao();
        // Only the default DOWNLOAD_PATH is created here; a root set later through downloadPath()
        // is handled there.
        File file = new File(DOWNLOAD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Stores the map itself rather than a copy, so later changes the caller makes to it show up in
     * the next getPlayback request.
     */
    public ZGLDownLoaderManager extensions(Map<String, String> intentExtensionsMap) {
        this.mIntentExtensionsMap = intentExtensionsMap;
        return this;
    }

    public ZGLDownLoaderManager hook(String intentHook) {
        this.mIntentHook = intentHook;
        return this;
    }

    /***
     * Desc 设置ts下载的文件路径
     * 
     */
    public ZGLDownLoaderManager downloadPath(String downloadPath) {
        // A null or empty argument falls back to the default root under external storage.
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = DOWNLOAD_PATH;
        }
        // 1、假如输入一个文件。
        File path = new File(downloadPath);
        if (path.isFile()) {
            // An existing plain file cannot serve as the root, so the call fails instead of
            // writing segments beside it.
            throw new InvalidParameterException("downloadPath must be dir NOT file");
        } else if (path.isDirectory()) {
            // 2、假如路径不存在，则创建，创建失败，抛出异常
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    throw new InvalidParameterException("downloadPath check if valid");
                }
            }
        }
        // 补全"/"
        mIntentDirPath = downloadPath.endsWith("/") ? downloadPath : downloadPath + "/";
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 开始下载
    ///////////////////////////////////////////////////////////////////////////
    public void start(@NonNull String videoId) {
        // Same as the two-argument form with an empty extension id. In that case addTask() tracks
        // the video by videoId alone.
        start(videoId, "");
    }

    public void start(@NonNull String videoId, String extensionId) {
        LogUtils.e(TAG, "调用 start 方法");

        // The stored application context is set in the constructor, so this guard only matters if
        // that field were ever cleared.
        if (getActivity() == null)
            return;

        if (TextUtils.isEmpty(videoId)) {
            CommonUtils.showToast(getActivity(), "请设置房间口令");
            return;
        }

        // Without a listener nothing would learn the result, so the call stops here with a toast.
        if (mOnTsProgressListener == null) {
            CommonUtils.showToast(getActivity(), "请设置回调监听");
            return;
        }

        // Runs before the "already downloading" check. Even when the id is already running, it is
        // first taken off the paused list, and if the limit is reached, another running video is
        // paused to make room.
        checkMaxNum(videoId, extensionId);

        // Either id may be the key in the downloading list: addTask() stores extensionId when it
        // is non-empty, otherwise videoId.
        if (mCurDownloadingList.contains(videoId) || mCurDownloadingList.contains(extensionId))
            return;

        if (!CommonUtils.isNetConnected(getActivity())) {
            CommonUtils.showToast(getActivity(), R.string.net_off);
            return;
        }
        // The network check happens before startInner, so no listener callback fires while
        // offline.
        startInner(videoId, extensionId);
    }

    private void startInner(@NonNull String videoId, String extensionId) {
        // Called only by start(), after the listener, duplicate and network checks have passed.
        LogUtils.e(TAG, "调用 startInner 方法");
        if (mOnTsProgressListener != null) {
            // onPrepared fires before the database lookup, so the caller hears of every attempt,
            // even one that ends in onSuccess right away.
            mOnTsProgressListener.onPrepared(videoId, extensionId);
        }
        // Repeats the limit check, which also clears a pause mark set since start() ran.
        checkMaxNum(videoId, extensionId);
        // 查询该视频的id，是否在数据库中已经存在了
        List<ZGLDownLoaderBean> downloaderBeanList = mBeanDao.loadAll();
        // Only the code column is compared here, so a row found only through its extension id is
        // not matched and goes on to the server path.
        if (downloaderBeanList != null && downloaderBeanList.size() != 0) {
            for (ZGLDownLoaderBean mDownloaderBean : downloaderBeanList) {
                if (videoId.equals(mDownloaderBean.getCode())) {
                    if (mDownloaderBean.isDownloaded()) {
                        LogUtils.e(TAG, "DB存储为下载完成");
                        // 找到了，而且也已经下载完成了
                        // 此时需要判断sd卡上是否存在本地m3u8文件
                        boolean exist = mDownloaderBean.isLocalM3u8Exist();
                        // A finished row counts as done only while its local playlist is still on
                        // storage.
                        if (exist) {
                            LogUtils.e(TAG, "SD卡存在此口令文件");
                            // 文件存在，说明下载过了
                            if (mOnTsProgressListener != null) {
                                mOnTsProgressListener.onSuccess(videoId, extensionId);
                            }
                        } else {
                            LogUtils.e(TAG, "SD卡不存在此口令文件");
                            // 此时不存在该文件
                            // 1、文件可能被手动删除了
                            // 2、文件名称被更改了
                            // 此时就应该删除数据库中的信息，并从新下载
                            delete(videoId, null);
                            // Deletes rows for both ids, then restarts through start(), which
                            // repeats the listener, limit and network checks before fetching again
                            // from the server.
                            delete(extensionId, null);
                            start(videoId, extensionId);
                        }
                    } else {
                        LogUtils.e(TAG, "DB存储为未下载完成");
                        // An unfinished row continues from its first pending segment rather than
                        // downloading the playlist again.
                        resumeTask(videoId, extensionId);
                    }
                    // Returns after the first row with a matching code, so the server is contacted
                    // only when no row has that code.
                    return;
                }
            }
        }
        // 需要重新下载这个Ts视频
        ApiClient.getService(getActivity()).checkRecord(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseResponseObserver<ZGLSignInBean>(getActivity()) {
                    @Override
                    public void onSuccess(ZGLSignInBean bean) {
                        // 判断当前记录是否有效
                        if (!bean.active) {
                            // An inactive record ends the attempt with onFailed; no folder or row
                            // is created.
                            LogUtils.e(TAG, "没有可下载资源 " + videoId);
                            if (mOnTsProgressListener != null) {
                                mOnTsProgressListener.onFailed(videoId, extensionId, "当前没有可下载资源");
                            }
                        } else {
                            Map<String, String> params = new HashMap<String, String>();
                            // The video id is sent as the "account" parameter; the hook and
                            // extension entries are added after it.
                            params.put("account", videoId);
                            if (!ValidateUtils.isEmpty(mIntentHook)) {
                                params.put("hook", mIntentHook);
                            }
                            if (mIntentExtensionsMap != null && mIntentExtensionsMap.size() > 0) {
                                params.putAll(mIntentExtensionsMap);
                            }
                            ApiClient.getService(getActivity()).getPlayback(params).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<ZGLPlaybackBean>(getActivity()) {
                                        @Override
                                        public void onSuccess(ZGLPlaybackBean bean) {
                                            // Two URLs come back: the server playlist, whose
                                            // segments are downloaded, and the local playlist,
                                            // which is saved as local.m3u8.
                                            String indexUrl = bean.getServerUrl();
                                            String localUrl = bean.getLocalUrl();
                                            // The local playlist is only written to disk; nothing
                                            // else waits for this call to finish.
                                            ApiClient.getService(getActivity()).fetchUrl(localUrl).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    // Both callbacks create the video folder themselves,
                                                    // because either response can arrive first.
                                                    String path = getDownloadPath(videoId);
                                                    File f = new File(path);
                                                    if (!f.exists()) {
                                                        f.mkdirs();
                                                    }

                                                    String indexFile = path + NAME_M3U8;
                                                    File mIndexM3U8 = new File(indexFile);
                                                    if (!mIndexM3U8.exists()) {
                                                        try {
                                                            mIndexM3U8.createNewFile();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // Any earlier local.m3u8 is overwritten with the new
                                                    // body. A write failure reports onFailed but does
                                                    // not stop the index download running beside it.
                                                    boolean writeBodyToFile = AppHelper.writeBodyToFile(mIndexM3U8, response.body());
                                                    if (!writeBodyToFile) {
                                                        if (mOnTsProgressListener != null) {
                                                            mOnTsProgressListener.onFailed(videoId, extensionId, "文件保存失败");
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    if (mOnTsProgressListener != null) {
                                                        mOnTsProgressListener.onFailed(videoId, extensionId, "接口请求失败");
                                                    }
                                                }
                                            });
                                            // This second request drives the download: only its
                                            // saved index.m3u8 is parsed into segment rows.
                                            ApiClient.getService(getActivity()).fetchUrl(indexUrl).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    String path = getDownloadPath(videoId);
                                                    File f = new File(path);
                                                    if (!f.exists()) {
                                                        f.mkdirs();
                                                    }

                                                    // Saved as "index.m3u8" in the same folder as
                                                    // local.m3u8, so processBody() reads the file just
                                                    // written.
                                                    String indexFile = path + "index.m3u8";
                                                    File mIndexM3U8 = new File(indexFile);
                                                    if (!mIndexM3U8.exists()) {
                                                        try {
                                                            mIndexM3U8.createNewFile();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    boolean writeBodyToFile = AppHelper.writeBodyToFile(mIndexM3U8, response.body());

                                                    // The playlist is parsed only after it is saved; a
                                                    // failed write reports onFailed and adds no rows.
                                                    if (writeBodyToFile) {
                                                        // 文件保存成功
                                                        // 【1】、开始获取ts文件
                                                        ZGLPlayBackVideoBean downloadVideoBean = processBody(videoId, indexUrl, mIndexM3U8);
                                                        // 【2】、将该视频存储在本地数据库
                                                        addNewVideo(bean.room_name, extensionId, downloadVideoBean);
                                                    } else {
                                                        if (mOnTsProgressListener != null) {
                                                            mOnTsProgressListener.onFailed(videoId, extensionId, "文件保存失败");
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    if (mOnTsProgressListener != null) {
                                                        mOnTsProgressListener.onFailed(videoId, extensionId, "接口请求失败");
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public boolean interceptError(int errorCode, String errMessage) {
                                            if (mOnTsProgressListener != null) {
                                                mOnTsProgressListener.onFailed(videoId, extensionId, "接口请求失败");
                                            } else {
                                                CommonUtils.showToast(mContext, errMessage);
                                            }
                                            // Always returns true after reporting the error
                                            // itself.
                                            return true;
                                        }
                                    });
                        }
                    }

                    @Override
                    public boolean interceptError(int errorCode, String errMessage) {
                        // Failures of checkRecord pass the server's own message to the listener.
                        if (mOnTsProgressListener != null) {
                            mOnTsProgressListener.onFailed(videoId, extensionId, errMessage);
                        }
                        return true;
                    }
                });
    }

    /**
     * Called from start(), startInner() and addTask(). It first clears any pause mark on the two
     * ids, then enforces the limit. For example, with a limit of 1, downloading ["A"] and a new
     * video "B", pause("A") runs: "A" is moved to the paused list and its current HTTP call is
     * cancelled. No video is paused when the ids being started are already in the list.
     */
    private void checkMaxNum(@NonNull String videoId, String extensionId) {
        // 判断是否位于暂停列表
        mCurPausedList.remove(videoId);
        // Both ids are cleared because either one may be the key stored by addTask() or pause().
        mCurPausedList.remove(extensionId);
        // 1、检查当前状态，判断是否满足最大的下载数量
        try {
            if (mCurDownloadingList != null) {
                if (mCurDownloadingList.size() >= mMaxDownloadNum) {
                    // 此时就需要暂停当前的
                    // 去掉列表中的第一个videoId，就会自动停止当前正在下载的
                    if (!mCurDownloadingList.contains(videoId) && !mCurDownloadingList.contains(extensionId)) {
                        // 然后执行pause方法
                        pause(mCurDownloadingList.get(0));
                    }
                }
            }
        } catch (Exception e) {
            // Failures while pausing are only logged, so starting continues even if pausing the
            // oldest video failed.
            e.printStackTrace();
        }
    }

    /**
     * Builds the list of segment lines from the saved index playlist. Blank lines and lines
     * without ".ts" (for example "#EXTINF:10,") are skipped; a line such as "seg0.ts" is kept
     * exactly as written, relative or absolute. If reading fails part way, the lines read so far
     * are kept.
     */
    private ZGLPlayBackVideoBean processBody(String videoId, String indexUrl, File mIndexM3U8) {
        ZGLPlayBackVideoBean mDownloadVideoBean = new ZGLPlayBackVideoBean();
        mDownloadVideoBean.code = videoId;
        // 对文件进行读取操作，并保存
        List<String> tsFileList = new ArrayList<>();
        try {
            // Reads the file saved by the index callback, not the response stream, so parsing
            // works on what is on disk.
            BufferedReader br = new BufferedReader(new FileReader(mIndexM3U8));
            String readIndex;
            while ((readIndex = br.readLine()) != null) {
                // 读取到空，则不用管
                if (!ValidateUtils.isEmpty(readIndex)) {
                    if (readIndex.contains(".ts")) {
                        // 此时就代表是ts文件
                        tsFileList.add(readIndex);
                    }
                }
            }
        } catch (Exception e) {
            // A read error ends the loop but still returns a bean, possibly with fewer urls or
            // none; addNewVideo() handles the empty case.
            e.printStackTrace();
        }
        // Lines keep the playlist order, and segment rows are inserted in this same order, so
        // later position arithmetic depends on it.
        mDownloadVideoBean.urls = tsFileList;
        return mDownloadVideoBean;
    }

    /**
     * synchronized with addTask(), so the pause check and the row insert are not interleaved with
     * another task starting on this instance.
     */
    private synchronized void addNewVideo(String roomName, String extensionId, ZGLPlayBackVideoBean mDownloadVideoBean) {
        // 如果已被暂停，则移出暂停列表，不再添加
        boolean isPause = mCurPausedList.contains(mDownloadVideoBean.code) || mCurPausedList.contains(extensionId);
        // A pause that came in while the playlist was still being fetched cancels the whole
        // addition. The mark is consumed, so a later start() is not blocked by it.
        if (isPause) {
            mCurPausedList.remove(mDownloadVideoBean.code);
            mCurPausedList.remove(extensionId);
            return;
        }

        ZGLDownLoaderBean mDownloadBean = new ZGLDownLoaderBean();
        mDownloadBean.setCode(mDownloadVideoBean.code);
        mDownloadBean.setExtensionId(extensionId);
        mDownloadBean.setRoomName(roomName);
        // Saves the folder path so delete() and getSize() find the files even if the root changes
        // later.
        mDownloadBean.setDownloadPath(getDownloadPath(mDownloadVideoBean.code));
        // insertOrReplace lets a fresh download overwrite an existing row instead of adding a
        // duplicate.
        mBeanDao.insertOrReplace(mDownloadBean);

        // 新开启一个线程去添加 ts数据
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // 获取到所有ts url
                for (int jj = 0; jj < mDownloadVideoBean.urls.size(); jj++) {
                    ZGLDownLoaderFileBean mFileBean = new ZGLDownLoaderFileBean();
                    mFileBean.setCode(mDownloadVideoBean.code);
                    mFileBean.setExtensionId(extensionId);
                    mFileBean.setDownloadUrl(mDownloadVideoBean.urls.get(jj));
                    // One row per segment line, in playlist order, all tagged with the video code
                    // and extension id.
                    mFileBeanDao.insertOrReplace(mFileBean);
                }
                if (mDownloadInfoMap == null) {
                    mDownloadInfoMap = new HashMap<>();
                }
                // 获取到当前插入的这个code的所有文件
                List<ZGLDownLoaderFileBean> mInfoBeanList =
                        mFileBeanDao.queryRaw("where CODE=?", mDownloadVideoBean.code);
                // No segments means nothing to download: the video row just inserted is removed
                // and the caller gets onFailed.
                if (mInfoBeanList == null || mInfoBeanList.isEmpty()) {
                    mBeanDao.delete(mDownloadBean);
                    if (mOnTsProgressListener != null) {
                        mOnTsProgressListener.onFailed(mDownloadVideoBean.code, extensionId, "当前没有可下载资源");
                    }
                    return;
                }
                // 未暂停时，开始下载该文件数组的第一个文件
                if (!(mCurPausedList.contains(mDownloadVideoBean.code) || mCurPausedList.contains(extensionId)))
                    addTask(mDownloadVideoBean.code, extensionId, mInfoBeanList.get(0));
                // Segment success callbacks look up their position in this list. If it is missing,
                // they mark the file done and stop without starting the next one.
                mDownloadInfoMap.put(mDownloadVideoBean.code, mInfoBeanList);
            }
        });
    }

    /**
     * Desc 添加一个下载任务
     * 
     */
    private synchronized void addTask(@NonNull final String videoId, final String extensionId, final ZGLDownLoaderFileBean downloadInfoBean) {
        mCurPausedList.remove(videoId);
        mCurPausedList.remove(extensionId);
        // 检查当前的数量
        checkMaxNum(videoId, extensionId);

        // The key used in the downloading list is extensionId when one is given, otherwise
        // videoId. pause() later receives the same key from the failure and cancel callbacks.
        if (TextUtils.isEmpty(extensionId)) {
            if (!mCurDownloadingList.contains(videoId)) {
                mCurDownloadingList.add(videoId);
            }
        } else {
            if (!mCurDownloadingList.contains(extensionId)) {
                mCurDownloadingList.add(extensionId);
            }
        }

        // Both columns are matched against videoId, so a caller that passed an extension id as the
        // code still finds its row.
        List<ZGLDownLoaderBean> downloaderBeanList =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (!ValidateUtils.isEmpty(downloaderBeanList)) {
            ZGLDownLoaderBean zglDownLoaderBean = downloaderBeanList.get(0);
            // Status 2 is written while a segment is running; pause() later replaces it with 3 and
            // the last segment's success with 1.
            zglDownLoaderBean.setStatus(2);
            mBeanDao.update(zglDownLoaderBean);
        }
        // 保存该ts文件的目标路径
        String targetPath = getDownloadPath(videoId) + downloadInfoBean.getName();
        File targetPathFile = new File(targetPath);
        // The canonical-path check keeps a segment name from writing outside the video folder. For
        // example, "../x.ts" in "/sdcard/zgl/v1/" resolves to "/sdcard/zgl/x.ts", which does not
        // start with "/sdcard/zgl/v1/", so the video is paused and reported failed.
        if (!isInsideDir(new File(getDownloadPath(videoId)), targetPathFile)) {
            LogUtils.e(TAG, "下载失败 " + targetPath);
            pause(TextUtils.isEmpty(extensionId) ? videoId : extensionId);
            if (mOnTsProgressListener != null) {
                mOnTsProgressListener.onFailed(downloadInfoBean.getCode(), extensionId, "下载失败");
            }
            return;
        }
        // 如果当前文件不存在，则创建文件
        if (!targetPathFile.exists()) {
            try {
                // An empty file is created first, so the download library has a target path to
                // write into.
                targetPathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 开始下载
        DownloadFileUtils.with().downloadPath(targetPath).url(downloadInfoBean.getDownloadUrl()).tag(downloadInfoBean.getDownloadUrl())
                .execute(new AbsFileProgressCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        LogUtils.e(TAG, "下载成功 " + filePath);
                        // Status 1 marks this segment done. pause() and resumeTask() look for the
                        // first segment still at 0.
                        downloadInfoBean.setStatus(1);
                        mFileBeanDao.update(downloadInfoBean);
                        if (mDownloadInfoMap.get(downloadInfoBean.getCode()) == null) {
                            return;
                        }
                        // The position is looked up in the list held in memory, which keeps the
                        // playlist order written by addNewVideo() or resumeTask().
                        int curPosition = mDownloadInfoMap.get(downloadInfoBean.getCode()).indexOf(downloadInfoBean);
                        // The video is complete when the segment just finished is the last one in
                        // that list. For example, with 10 segments, index 9 completes the video.
                        boolean isLast = curPosition == mDownloadInfoMap.get(downloadInfoBean.getCode()).size() - 1;
                        LogUtils.e(TAG, "totalCount " + mDownloadInfoMap.get(downloadInfoBean.getCode()).size() + ", curPosition " + curPosition);
                        if (isLast) {
                            LogUtils.e(TAG, downloadInfoBean.getCode() + " 全部下载完成");
                            // 如果是当前课程的最后一个文件，并且也下载成功，那么就代表全部课程下载完成，接下来去下载下一个课程
                            // 此时应该将第一个清空
                            if (mCurDownloadingList != null && mCurDownloadingList.size() > 0) {
                                // 此时是为了让下一个等待下载的视频开始下载
                                // 所以让第一个开始的videoId直接移除
                                mCurDownloadingList.remove(0);
                            }
                            if (mOnTsProgressListener != null) {
                                mOnTsProgressListener.onSuccess(downloadInfoBean.getCode(), extensionId);
                            }
                            // 设置数据库的列表状态
                            List<ZGLDownLoaderBean> mCurDownloadBeanArrayList =
                                    mBeanDao.queryRaw("where code=?", downloadInfoBean.getCode());
                            if (mCurDownloadBeanArrayList != null && mCurDownloadBeanArrayList.size() != 0) {
                                ZGLDownLoaderBean mDownloadBean = mCurDownloadBeanArrayList.get(0);
                                mDownloadBean.setStatus(1);
                                // Progress is stored as text; completion always writes "100".
                                mDownloadBean.setProgress("100");
                                mBeanDao.update(mDownloadBean);
                            }
                        } else {
                            List<ZGLDownLoaderBean> mCurDownloadBeanArrayList =
                                    mBeanDao.queryRaw("where code=?", downloadInfoBean.getCode());
                            String mCurProgress =
                                    String.format(Locale.US, "%1.2f", (((float) curPosition / (float) mDownloadInfoMap.get(downloadInfoBean.getCode()).size()) * 100f));
                            if (mCurDownloadBeanArrayList != null && mCurDownloadBeanArrayList.size() != 0) {
                                ZGLDownLoaderBean mDownloadBean = mCurDownloadBeanArrayList.get(0);

                                // 下载进度变小时，取原来的进度
                                if (!TextUtils.isEmpty(mCurProgress) && !TextUtils.isEmpty(mDownloadBean.getProgress())) {
                                    // Keeps the larger of the new and stored values, so a resumed
                                    // video never shows less progress than before.
                                    if (Float.parseFloat(mCurProgress) < Float.parseFloat(mDownloadBean.getProgress())) {
                                        mCurProgress = mDownloadBean.getProgress();
                                    }
                                }
                                // Converts back through float, so "40.00" is stored as "40.0";
                                // Math.abs keeps the result non-negative.
                                mCurProgress = String.valueOf(Math.abs(Float.parseFloat(mCurProgress)));
                                mDownloadBean.setProgress(mCurProgress);
                                mBeanDao.update(mDownloadBean);
                                LogUtils.e(TAG, "下载进度 " + mCurProgress);
                            }

                            // A paused video stops here. Its progress is already saved, but the
                            // next segment is not started and onProgress is not sent.
                            if (mCurPausedList.contains(downloadInfoBean.getCode()) || mCurPausedList.contains(extensionId))
                                return;

                            // 继续查询下一个ts
                            List<ZGLDownLoaderFileBean> downloadInfoList =
                                    mFileBeanDao.queryRaw("where code=?", downloadInfoBean.getCode());
                            // Starts the segment right after this one, using its position in the
                            // fresh query. The order of this query's rows must match the in-memory
                            // list for the positions to line up.
                            if (downloadInfoList != null && downloadInfoList.size() > 0 && curPosition < downloadInfoList.size() - 1) {
                                ZGLDownLoaderFileBean mFileBean = downloadInfoList.get(curPosition + 1);
                                // Recursion through addTask() also repeats the limit check and
                                // status update for every segment.
                                addTask(downloadInfoBean.getCode(), extensionId, mFileBean);
                            }

                            if (mOnTsProgressListener != null) {
                                mOnTsProgressListener.onProgress(downloadInfoBean.getCode(), extensionId, String.valueOf(Math.abs(Float.parseFloat(mCurProgress))));
                            }
                        }
                    }

                    @Override
                    public void onProgress(long currentLength, long totalLength, boolean isCompleted) {
                        // Only byte-level progress is logged here; the listener gets progress per
                        // segment.
                        LogUtils.e(TAG, "下载进度 " + currentLength + "," + totalLength);
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.e(TAG, "下载失败 " + error);
                        // A segment failure pauses the whole video under the same key addTask()
                        // stored, so start() can resume from this segment later.
                        pause(TextUtils.isEmpty(extensionId) ? videoId : extensionId);
                        if (mOnTsProgressListener != null) {
                            mOnTsProgressListener.onFailed(downloadInfoBean.getCode(), extensionId, "下载失败");
                        }
                    }

                    @Override
                    public void onStart() {
                        LogUtils.e(TAG, "下载开始  ");
                        if (mOnTsProgressListener != null) {
                            // Fires once for each segment, not once for each video.
                            mOnTsProgressListener.onStart(downloadInfoBean.getCode(), extensionId);
                        }
                    }

                    @Override
                    public void onCancle() {
                        LogUtils.e(TAG, "下载取消 ");
                        // Cancelling through pause() comes back here and calls pause() again. The
                        // paused-list add skips duplicates, and the second call only repeats the
                        // status update and cancel.
                        pause(TextUtils.isEmpty(extensionId) ? videoId : extensionId);
                    }
                });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 暂停下载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 停止正在下载的任务
     */
    public void pause(@NonNull String videoId) {

        // An empty key is ignored; delete() and startInner() may pass an empty extension id here.
        if (TextUtils.isEmpty(videoId))
            return;

        if (!mCurPausedList.contains(videoId)) {
            // The paused list is what addNewVideo() and the success chain check, so marking it
            // first stops both before any HTTP cancel happens.
            mCurPausedList.add(videoId);
        }
        mCurDownloadingList.remove(videoId);

        if (mOnTsProgressListener != null) {
            // The same id is passed as both the video id and the extension id of this callback.
            mOnTsProgressListener.onPaused(videoId, videoId);
        }

        List<ZGLDownLoaderFileBean> fileBeans =
                mFileBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        List<ZGLDownLoaderBean> bean =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        // 修改当前列表中的内容，设置为暂停
        if (!(ValidateUtils.isEmpty(bean))) {
            ZGLDownLoaderBean zglDownLoaderBean = bean.get(0);
            // A finished video keeps its done status; only unfinished ones are set to 3.
            if (!zglDownLoaderBean.isDownloaded())
                zglDownLoaderBean.setStatus(3);
            mBeanDao.update(zglDownLoaderBean);
        }
        // 并且停止HTTP
        if (!(ValidateUtils.isEmpty(fileBeans))) {
            // Cancels the first segment still at status 0, which is the one whose tag matches the
            // running request. If none are pending, position 0 is used and the first segment's URL
            // is cancelled.
            int curPos = 0;
            // 取出来当前下载到哪个位置了
            for (int i = 0; i < fileBeans.size(); i++) {
                if (fileBeans.get(i).getStatus() == 0) {
                    curPos = i;
                    break;
                }
            }
            LogUtils.e(TAG, "暂停 ============= " + curPos);
            DownloadFileUtils.cancle(fileBeans.get(curPos).getDownloadUrl());
        }
    }

    /**
     * Desc 检查当然下载文件当中是否还有未下载的
     * 
     */
    private void resumeTask(@NonNull final String videoId, final String extensionId) {
        // Continues a video whose row exists but is not finished. With no segment rows at all it
        // starts over through start(videoId), which does not pass the extension id along.
        List<ZGLDownLoaderFileBean> infoBeanList =
                mFileBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (ValidateUtils.isEmpty(infoBeanList)) {
            start(videoId);
            return;
        }
        // Refills the in-memory list so the success callbacks can find positions after a restart
        // of the app.
        mDownloadInfoMap.put(videoId, infoBeanList);
        int willDownload = -1;
        // 取下载状态为未下载的第一个
        for (int i = 0; i < infoBeanList.size(); i++) {
            if (infoBeanList.get(i).getStatus() == 0) {
                willDownload = i;
                break;
            }
        }
        // All segments already at status 1 means the video is complete, so onSuccess is sent
        // without any download.
        if (willDownload == -1) {
            LogUtils.e(TAG, "resumeTask " + videoId + " 已下载完成");
            if (mOnTsProgressListener != null) {
                mOnTsProgressListener.onSuccess(videoId, extensionId);
            }
        } else {
            // 继续下载
            addTask(videoId, extensionId, infoBeanList.get(willDownload));
        }
    }

    /**
     * Callbacks run in this order: onPrepared when startInner begins, onStart each time a segment
     * request starts, onProgress after each segment that is not the last, then onSuccess or
     * onFailed. onPaused comes from every pause() call, including the automatic ones.
     */
    public interface OnZGLProgressListener {

        void onPrepared(String videoId, String extensionId);

        void onStart(String videoId, String extensionId);

        void onPaused(String videoId, String extensionId);

        void onProgress(String videoId, String extensionId, String rate);

        void onFailed(String videoId, String extensionId, String reason);

        void onSuccess(String videoId, String extensionId);
    }

    /**
     * Result of delete() or deleteAll(); deleteAll() reports an empty id.
     */
    public interface OnZGLDeleteListener {

        void onDelete(String videoId, boolean isSuccess);
    }

    /**
     * Clears both tables and reports success right away; the default folder is removed later on a
     * worker thread. The in-memory lists and running downloads are not touched.
     */
    public void deleteAll(OnZGLDeleteListener l) {
        mBeanDao.deleteAll();
        mFileBeanDao.deleteAll();
        if (l != null) {
            l.onDelete("", true);
        }
        // Always the default DOWNLOAD_PATH, not a root set through downloadPath().
        final File dir = new File(DOWNLOAD_PATH);
        if (dir.exists()) {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    deleteDir(dir);
                    LogUtils.e(TAG, "删除SD卡全部内容成功: ");
                }
            });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 删除单个视频
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 删除一条下载
     */
    public void delete(@NonNull final String videoId, final OnZGLDeleteListener l) {
        // Empty ids are ignored, so startInner() can pass an empty extension id here without
        // effect.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // 先停止再删除
        pause(videoId);
        // Removing the list means a late segment callback for this id stops at its map lookup.
        mDownloadInfoMap.remove(videoId);
        try {
            // 删除视频的sql
            String deleteBeanSql = "delete from ZGLDOWN_LOADER_BEAN where CODE=? or EXTENSION_ID=?";
            mDaoSession.getDatabase().execSQL(deleteBeanSql, new String[]{"code", "code"});
            // 删除ts文件的sql
            String deleteFileBeanSql = "delete from ZGLDOWN_LOADER_FILE_BEAN where CODE=? or EXTENSION_ID=?";
            mDaoSession.getDatabase().execSQL(deleteFileBeanSql, new String[]{"code", "code"});
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (l != null) {
            // The listener hears success before the rows and files below are removed, and is
            // always told true.
            l.onDelete(videoId, true);
        }

        // The rows are read before they are deleted, so the folder path stays available in memory
        // for the folder cleanup below.
        List<ZGLDownLoaderBean> list =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (list != null && list.size() > 0) {
            for (ZGLDownLoaderBean bean : list) {
                mBeanDao.delete(bean);
            }
        }

        // Segment rows are removed on a worker thread and may still exist for a short time after
        // delete() returns.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // 删除当前videoId当中所有的下载文件
                List<ZGLDownLoaderFileBean> filebeanlist =
                        mFileBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
                if (filebeanlist != null && filebeanlist.size() > 0) {
                    for (ZGLDownLoaderFileBean bean : filebeanlist) {
                        mFileBeanDao.delete(bean);
                    }
                }
            }

        });

        try {
            // When no video row matched, get(0) throws and the catch skips the folder cleanup.
            final File file = new File(list.get(0).getDownloadPath());
            if (file.exists()) {
                // 在删除表的时候，也别忘了删除sd卡的缓存
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        deleteDir(file);
                        LogUtils.e(TAG, "删除SD卡内容成功: " + videoId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the session's identity cache so later queries read the database rather than
        // cached beans of deleted rows.
        mDaoSession.clear();
    }

    /**
     * Appending the separator stops a sibling with a longer name from passing. For example,
     * "/sdcard/zgl/v10/a.ts" does not start with "/sdcard/zgl/v1/". An IOException while resolving
     * paths counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes depth-first: children go before their folder. The first child that cannot be deleted
     * stops the walk and returns false, leaving the rest in place.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取其他方法
    ///////////////////////////////////////////////////////////////////////////

    public String getProgress(@NonNull String videoId) {
        // Returns the stored progress text of the first matching row, so values look like "40.0"
        // or "100", and "0" when there is no row.
        List<ZGLDownLoaderBean> downloaderBeanList =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (downloaderBeanList != null && downloaderBeanList.size() > 0) {
            ZGLDownLoaderBean bean = downloaderBeanList.get(0);
            return bean.getProgress();
        }
        return "0";
    }

    /**
     * 获取全部下载记录
     */
    public List<ZGLDownLoaderBean> getAll() {
        return mBeanDao.loadAll();
    }

    /**
     * 获取对应videoId的下载数据大小
     */
    public long getSize(@NonNull String videoId) {
        // When there is no record or no folder, the string form returns "", which counts as a
        // size of 0.
        String size = getSize(videoId, false);
        // Long.parseLong relies on the unformatted branch of getSize, which returns the raw number
        // as text.
        return TextUtils.isEmpty(size) ? 0 : Long.parseLong(size);
    }

    /**
     * 获取对应videoId的下载数据大小
     * 如果formatSize 为 true，则返回格式化后的字符串
     */
    public String getSize(@NonNull String videoId, boolean formatSize) {
        // Measures the saved folder of the first matching row with AppHelper.getTsFilesSize. The
        // raw number comes back as text, or formatted when formatSize is true. A missing row or
        // folder gives "".
        String size = "";
        List<ZGLDownLoaderBean> bean =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (!(ValidateUtils.isEmpty(bean))) {
            ZGLDownLoaderBean zglDownLoaderBean = bean.get(0);
            File f = new File(zglDownLoaderBean.getDownloadPath());
            if (f.exists()) {
                if (!formatSize) {
                    return String.valueOf(AppHelper.getTsFilesSize(f));
                }
                size = AppHelper.formatFileSize(AppHelper.getTsFilesSize(f));
            }
        }
        return size;
    }

    /**
     * 获取当前videoId的下载状态
     */
    public ZGLDownloadStatusEnum getStatusEnum(@NonNull String videoId) {
        // Side effect: a row marked downloaded whose local playlist is gone is deleted here and
        // reported as NOT.
        ZGLDownloadStatusEnum downloadStatusEnum = ZGLDownloadStatusEnum.NOT;
        List<ZGLDownLoaderBean> bean =
                mBeanDao.queryRaw("where code=? or EXTENSION_ID=?", videoId, videoId);
        if (ValidateUtils.isEmpty(bean)) {
            downloadStatusEnum = ZGLDownloadStatusEnum.NOT;
        } else {
            ZGLDownLoaderBean zglDownLoaderBean = bean.get(0);
            downloadStatusEnum = zglDownLoaderBean.getStatusEnum();
            // 判断如果是已经下载完成的，还需要判断sd卡的文件是否存在
            if (downloadStatusEnum == ZGLDownloadStatusEnum.DOWNLOADED) {
                boolean exist = zglDownLoaderBean.isLocalM3u8Exist();
                if (!exist) {
                    // 不存在则删除，重新下载
                    delete(videoId, null);
                    downloadStatusEnum = ZGLDownloadStatusEnum.NOT;
                }
            }
        }
        return downloadStatusEnum;
    }

    /**
     * 当前状态是否已下载完成
     */
    public boolean isDownloaded(@NonNull String videoId) {
        // Can delete the record as a side effect through getStatusEnum().
        return ZGLDownloadStatusEnum.DOWNLOADED == getStatusEnum(videoId);
    }

    /**
     * 当前状态是否正在下载
     */
    public boolean isDownloading(@NonNull String videoId) {
        // Compares against the stored status only; it does not look at the in-memory downloading
        // list.
        return ZGLDownloadStatusEnum.DOWNLOADING == getStatusEnum(videoId);
    }

    /**
     * 当前状态是否暂停下载
     */
    public boolean isPaused(@NonNull String videoId) {
        // True for rows that pause() or resetStatusOfDownloading2Paused() set to 3, if the unshown
        // enum maps that value to PAUSED.
        return ZGLDownloadStatusEnum.PAUSED == getStatusEnum(videoId);
    }

    /**
     * 当前状态是否是从未加载
     */
    public boolean isDownloadNot(String videoId) {
        // Also true when the record was just deleted because its local playlist was missing.
        return ZGLDownloadStatusEnum.NOT == getStatusEnum(videoId);
    }

    /**
     * 将下载中的状态重置为暂停
     */
    public void resetStatusOfDownloading2Paused() {
        // Rewrites only stored status, from downloading to 3. It neither cancels transfers nor
        // changes the in-memory lists.
        List<ZGLDownLoaderBean> zglDownLoaderBeanList = mBeanDao.loadAll();
        if (zglDownLoaderBeanList != null && zglDownLoaderBeanList.size() > 0) {
            for (ZGLDownLoaderBean downloaderBean : zglDownLoaderBeanList) {
                if (downloaderBean.isDownloading()) {
                    downloaderBean.setStatus(3);
                    mBeanDao.update(downloaderBean);
                }
            }
        }
    }

    public ZGLDownLoaderBean getBean(@NonNull String code) {
        // First row whose code or extension id equals the argument; null when there is none.
        List<ZGLDownLoaderBean> list =
                mBeanDao.queryRaw("where CODE=? or EXTENSION_ID=?", code, code);
        if (list == null || list.size() == 0)
            return null;
        return list.get(0);
    }

    public ZGLDownLoaderManager listener(OnZGLProgressListener listener) {
        // Must be called before start(), which returns with a toast while this is null.
        mOnTsProgressListener = listener;
        return this;
    }

    public void setOnZGLDeleteListener(OnZGLDeleteListener onZGLDeleteListener) {
        mOnZGLDeleteListener = onZGLDeleteListener;
    }
}
