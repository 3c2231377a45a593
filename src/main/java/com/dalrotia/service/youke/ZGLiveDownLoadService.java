/*
 * Runs download tasks for live content in the background and bridges them to the rest of the app
 * over EventBus. It registers on the default bus in onCreate; a sticky ObjectEvent then supplies
 * the activity used to get the ZGLDownLoaderManager, which it configures with this service as
 * listener and a local download path. After that, ZGLDownEvent posts carrying an operation code
 * start, pause or delete a task. The manager's callbacks are turned back into ZGLDownEvent posts
 * whose downloadType reports the state: 98 prepared, 100 paused, 101 failed, 103 finished, 104 or
 * 105 deleted or not.
 */
package com.dalrotia.service.youke;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.events.youke.ObjectEvent;
import com.dalrotia.events.youke.ZGLDownEvent;
import com.dalrotia.view.activity.MainActivity;
import com.pelvavex.live.util.ZGLDownLoaderManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZGLiveDownLoadService extends Service implements ZGLDownLoaderManager.OnZGLProgressListener
        , ZGLDownLoaderManager.OnZGLDeleteListener {

    private final String TAG = ZGLiveDownLoadService.class.getSimpleName();
    /**
     * Taken from the ObjectEvent and released in onDestroy.
     */
    private MainActivity mainActivity;
    /**
     * Stays null until initDownload runs, so any operation event handled before that fails on this
     * reference.
     */
    private ZGLDownLoaderManager zglDownLoaderManager;

    /**
     * Sticky delivery means an ObjectEvent posted before this service registered is still handed
     * over when it registers.
     */
    @Subscribe(sticky = true)
    public void initDownload(ObjectEvent objectEvent) {
        mainActivity = objectEvent.getMainActivity();
        zglDownLoaderManager = ZGLDownLoaderManager.getInstance(objectEvent.getMainActivity());
        zglDownLoaderManager.listener(this);
        zglDownLoaderManager.downloadPath(FileConstants.LOCAL_DOWNLOAD_PATH);
        zglDownLoaderManager.getAll();
        zglDownLoaderManager.resetStatusOfDownloading2Paused();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service only works when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void startDownload(ZGLDownEvent downLoadEntity) {
        // The password travels in the extension map but is removed before the map is given to the
        // manager, so it reaches the manager only as the start argument.
        String password = (String) downLoadEntity.getExtension().get("password");
        downLoadEntity.getExtension().remove("password");
        zglDownLoaderManager.extensions(downLoadEntity.getExtension());
        zglDownLoaderManager.hook(downLoadEntity.getHookUrl()).start(password, downLoadEntity.getId());
    }

    private void pauseDownload(ZGLDownEvent downLoadEntity) {
        zglDownLoaderManager.pause(downLoadEntity.getId());
    }

    private void deleteDownload(ZGLDownEvent downLoadEntity) {
        String id = downLoadEntity.getId();
        zglDownLoaderManager.delete(id, this);
    }

    private void downloading(String code, String id, String progress) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        zglDownEvent.setId(id);
        zglDownEvent.setDownloadType(99);
        zglDownEvent.setProgress(progress);
        zglDownEvent.setZgLiveCode(code);
        EventBus.getDefault().post(zglDownEvent);
    }


    @Override
    public void onDestroy() {
        if (mainActivity != null) {
            mainActivity = null;
        }
        // Without unregistering, the bus would keep delivering events to a destroyed service.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onProgress(String code, String type, String progress) {
    }

    @Subscribe
    public void downLoadLive(ZGLDownEvent zglDownEvent) {
        // Only 94 (start), 97 (pause) and 96 (delete) act; any other value is ignored. That
        // includes the events this service posts, because it receives them back as a subscriber
        // too.
        int downloadOperation = zglDownEvent.getDownloadOperation();
        switch (downloadOperation) {
            case 94:
                startDownload(zglDownEvent);
                break;
            case 97:
                pauseDownload(zglDownEvent);
                break;
            case 96:
                deleteDownload(zglDownEvent);
                break;
        }
    }

    @Override
    public void onStart(String code, String extensionId) {
    }

    @Override
    public void onPaused(String code, String extensionId) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        // Marks the post with -1 so that when this service receives its own event, downLoadLive
        // matches no case.
        zglDownEvent.setDownloadOperation(-1);
        zglDownEvent.setDownloadType(100);
        zglDownEvent.setProgress(zglDownLoaderManager.getProgress(extensionId));
        zglDownEvent.setId(extensionId);
        EventBus.getDefault().post(zglDownEvent);
    }

    @Override
    public void onSuccess(String code, String extensionId) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        zglDownEvent.setDownloadType(103);
        zglDownEvent.setProgress("100");
        zglDownEvent.setId(extensionId);
        EventBus.getDefault().post(zglDownEvent);
    }

    @Override
    public void onFailed(String code, String extensionId, String message) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        zglDownEvent.setDownloadType(101);
        zglDownEvent.setProgress("0");
        zglDownEvent.setId(extensionId);
        EventBus.getDefault().post(zglDownEvent);
        // The failure message is shown to the user after the failed state has been posted.
        ToastUtils.showLovelyToast(message);
    }

    @Override
    public void onDelete(String extensionId, boolean isSuccess) {
        // Both branches post progress "0"; only the type differs, 104 on success and 105
        // otherwise.
        if (isSuccess) {
            ZGLDownEvent zglDownEvent = new ZGLDownEvent();
            zglDownEvent.setDownloadType(104);
            zglDownEvent.setProgress("0");
            zglDownEvent.setId(extensionId);
            EventBus.getDefault().post(zglDownEvent);
        } else {
            ZGLDownEvent zglDownEvent = new ZGLDownEvent();
            zglDownEvent.setDownloadType(105);
            zglDownEvent.setProgress("0");
            zglDownEvent.setId(extensionId);
            EventBus.getDefault().post(zglDownEvent);
        }
    }

    @Override
    public void onPrepared(String code, String extensionId) {
        ZGLDownEvent zglDownEvent = new ZGLDownEvent();
        zglDownEvent.setDownloadType(98);
        zglDownEvent.setProgress(zglDownLoaderManager.getProgress(code));
        zglDownEvent.setId(extensionId);
        EventBus.getDefault().post(zglDownEvent);
    }
}
