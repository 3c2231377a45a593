/*
 * Loads live-room data for a LiveContract.LiveView: the play URL, stream presence, room
 * statistics, room info, the current user's live info and playback data. Each request runs on the
 * io scheduler and delivers its result on the Android main thread, and every callback checks
 * isViewActive first so nothing reaches a view that has gone away. loadVideoUrl chains a second
 * request that resolves the stream host through HTTP DNS, and falls back to the plain rtmp address
 * whenever that path cannot produce a URL. loadUserLive always ends by calling loadRoomState, so
 * user info is requested before room statistics. loadRoomInfo also sends EventBusUtil events that
 * other components can receive.
 */
package com.pelvavex.live.biz.live;

import android.content.Context;
import android.os.Handler;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLHttpDNS;
import com.pelvavex.live.bean.ZGLMqttBanIntervalBean;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;
import com.pelvavex.live.bean.ZGLRoomStreamBean;
import com.pelvavex.live.bean.ZGLUserLiveBean;
import com.pelvavex.live.bean.ZGLVideoUrlBean;
import com.pelvavex.live.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Response;

public class LivePresenter extends BasePresenter<LiveContract.LiveView> {

    public LivePresenter(Context context)
    {
        super(context);
    }

    /**
     * 加载视频rtmp地址
     */
    public void loadVideoUrl()
    {
        ApiClient.getService(getContext()).getPullUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLVideoUrlBean>(getContext())
            {
                @Override
                public void onSuccess(ZGLVideoUrlBean videoUrl)
                {
                    if (!isViewActive()) return;

                    // The DNS path needs both a host to resolve and a format to put the IP into;
                    // if either is empty, the server's rtmp address is shown as is.
                    if (ValidateUtils.isEmpty(videoUrl.getHost()) || ValidateUtils.isEmpty(videoUrl.getFormat())){
                        getView().showPlayUrl(videoUrl.rtmp);
                        return;
                    }

                    // The DNS call is made from inside the first request's success callback, so it
                    // only starts once the pull URL is known, and it keeps videoUrl to fall back
                    // on.
                    ApiClient.getService(LivePresenter.this.getContext()).getHttpDns(videoUrl.getHost())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer()
                            {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onNext(Object o) {
                                    // The observer is raw, so each item arrives as Object and is
                                    // cast to the Retrofit Response of ZGLHttpDNS that getHttpDns
                                    // is expected to emit.
                                    handleDnsResponse((Response<ZGLHttpDNS>) o);
                                }

                                public void handleDnsResponse(Response<ZGLHttpDNS> response) {
                                    if (!isViewActive()) return;

                                    // Any exception, such as a null body making zhd.getIP() throw,
                                    // is caught below and falls back to the rtmp address, so the
                                    // view always receives some URL.
                                    try {
                                        ZGLHttpDNS zhd = response.body();
                                        if (ValidateUtils.isEmpty(zhd.getIP())) {
                                            getView().showPlayUrl(videoUrl.rtmp);
                                            return;
                                        }

                                        String format = videoUrl.getFormat();
                                        String url = format.replaceFirst("%s", zhd.getIP());

                                        getView().showPlayUrl(url);
                                    } catch (Exception e){
                                        getView().showPlayUrl(videoUrl.rtmp);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable)
                                {
                                    // A failed DNS request also falls back to the rtmp address
                                    // rather than reporting an error.
                                    if (!isViewActive()) return;

                                    getView().showPlayUrl(videoUrl.rtmp);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public boolean interceptError(int code, String msg)
                {
                    if (!isViewActive()) return true;

                    // Errors are passed to the view with code 0, not the server's code;
                    // loadRoomStream is the only method here that passes the real code.
                    getView().onRequestError(0, msg);
                    return true;
                }
            });
    }

    public void loadRoomStream(String roomId){
        ApiClient.getService(getContext()).getRoomStream(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLRoomStreamBean>(getContext()) {
                    @Override
                    public void onSuccess(ZGLRoomStreamBean bean){
                        if (!isViewActive()) return;

                        // A missing body is treated the same as a room without a stream.
                        if (bean == null){
                            getView().showNoStream();
                            return;
                        }

                        if (bean.hasStream()){
                            getView().showStream();
                        } else {
                            getView().showNoStream();
                        }
                    }

                    @Override
                    public boolean interceptError(int code, String msg)
                    {
                        if (!isViewActive()) return true;

                        getView().onRequestError(code, msg);
                        return true;
                    }
                });
    }

    /**
     * 加载直播间统计数据
     */
    public void loadRoomState()
    {
        // With no network, a toast is shown and no request is made; the view gets no error
        // callback.
        if (!CommonUtils.isNetConnected(getContext()))
        {
            CommonUtils.showToast(getContext(), R.string.net_off);
            return;
        }

        ApiClient.getService(getContext()).getRoomState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLRoomStateBean>(getContext())
            {
                @Override
                public void onSuccess(ZGLRoomStateBean bean)
                {
                    if (!isViewActive()) return;

                    getView().showRoomState(bean);
                }

                @Override
                public boolean interceptError(int code, String msg)
                {
                    if (!isViewActive()) return true;

                    getView().onRequestError(0, msg);
                    return true;
                }
            });
    }

    /**
     * 加载直播间相关信息
     */
    public void loadRoomInfo()
    {
        ApiClient.getService(getContext()).getRoomInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLRoomInfoBean>(getContext())
            {
                @Override
                public void onSuccess(final ZGLRoomInfoBean info)
                {
                    if (!isViewActive()) return;

                    // The view receives the info first, then event 29 carries the same info object
                    // to other listeners.
                    getView().showRoomInfo(info);
                    EventBusUtil.sendEvent(new EventBusCenter<>(29, info));

                    //全体禁言
                    if (info.isBannedAll())
                    {
                        // The Handler is created on the main thread because results are observed
                        // there, so each event is sent 500 ms later on that thread.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                EventBusUtil.sendEvent(new EventBusCenter<>(27));
                            }
                        }, 500);
                    }

                    //时间间隔内禁言
                    if (info.isBannedTime())
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                // The banned_time value is wrapped in a ZGLMqttBanIntervalBean and
                                // sent as a JSON string, not as an object.
                                EventBusUtil.sendEvent(new EventBusCenter<>(32,
                                        GsonUtils.toJson2(new ZGLMqttBanIntervalBean(info.banned_time))));
                            }
                        }, 500);
                    }

                    //是否关闭提问
                    if (!info.isAskEnabled())
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                EventBusUtil.sendEvent(new EventBusCenter<>(34));
                            }
                        }, 500);
                    }
                }

                @Override
                public boolean interceptError(int code, String msg)
                {
                    if (!isViewActive()) return true;

                    getView().onRequestError(0, msg);
                    return true;
                }
            });
    }

    /**
     * 加载当前用户的课程相关信息
     */
    public void loadUserLive(String userId)
    {
        ApiClient.getService(getContext()).getLiveUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLUserLiveBean>(getContext())
            {
                @Override
                public void onSuccess(final ZGLUserLiveBean bean)
                {
                    if (!isViewActive()) return;

                    // Event 26 is sent only when speaking is disabled; nothing is sent when it is
                    // enabled.
                    if (!bean.isSpeakingEnabled())
                    {
                        EventBusUtil.sendEvent(new EventBusCenter<>(26));
                    }

                    // Room statistics are loaded only after this user request succeeds, and
                    // loadRoomState may still stop early if the network is down.
                    loadRoomState();
                }

                @Override
                public boolean interceptError(int code, String msg)
                {
                    if (!isViewActive()) return true;

                    getView().onRequestError(0, msg);
                    return true;
                }
            });
    }

    /**
     * 加载回放视频地址
     */
    public void loadPlayback(Map<String, String> map)
    {
        // The map is handed to getPlayback unchanged, so the caller chooses every request
        // parameter.
        ApiClient.getService(getContext()).getPlayback(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLPlaybackBean>(getContext())
            {
                @Override
                public void onSuccess(ZGLPlaybackBean bean)
                {
                    if (!isViewActive()) return;

                    getView().showPlayback(bean);
                }

                @Override
                public boolean interceptError(int code, String msg)
                {
                    if (!isViewActive()) return true;

                    getView().onRequestError(0, msg);
                    return true;
                }
            });
    }
}
