/*
 * Requests live-course authorization from the server and turns the reply into navigation. A single
 * request builds a JSON body from the record's course type and live info. A code-0 reply that
 * parses into a LiveAuthBean, with a non-zero jump flag, opens either the third-party live SDK or
 * an in-app web view. The three toAuthentication overloads do the same work for fragments,
 * activities and refresh activities, differing only in which host sends the call and which context
 * jumpLive gets. The batch request posts paired lesson ids and live infos and hands the parsed
 * entities to a listener registered through setOnBatchAuthListener. Both listeners are instance
 * fields shared by every call on the same presenter.
 */
package com.dalrotia.presenter.youke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.youke.LiveAuthBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.beans.youke.ZGLiveAuthEntity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.youke.LiveWebViewActivity;
import com.google.gson.JsonObject;
import com.pelvavex.live.bean.ZGLEnumVideoType;
import com.pelvavex.live.util.PelvavexLiveSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class LiveAuthPresenter {
    /**
     * Overwritten by each request, and the callbacks read it only when the reply arrives, so the
     * listener set most recently is the one told that loading has ended.
     */
    private OnLiveAuthListener onLiveAuthListener;
    /**
     * Set only through setOnBatchAuthListener; batch results are dropped if it is still null when
     * the reply arrives.
     */
    private OnBatchAuthListener onBatchAuthListener;

    /**
     * yk请求直播授权
     */
    public <T extends BaseFragment> void toAuthentication(final T fragment, final SaveYouKeRecordBean saveRecordBean, OnLiveAuthListener liveAuthListener) {
        onLiveAuthListener = liveAuthListener;
        // The body comes from assemble, so the server receives live_info and course_type; the
        // record's jump flag is read only after a code-0 reply.
        fragment.callEnqueue(fragment.getYouKeApi().liveAuth(assemble(saveRecordBean.getCourse_type(), saveRecordBean.getLiveInfo())),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        // Loading is reported as ended before the code is checked, so the listener
                        // fires on every success reply whatever its code, and onFailed fires it as
                        // well.
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        if (code == 0) {
                            LiveAuthBean liveAuthBean = JsonTool.Gson2Bean(data, LiveAuthBean.class);
                            if (liveAuthBean != null ) {
                                // A zero jump flag means authorize only: the server message is
                                // shown instead of navigating. The fragment's context is passed
                                // together with the fragment, so jumpLive can save the record
                                // through the fragment when that context is not a BaseActivity.
                                if (saveRecordBean.getJumpLive() != 0)
                                    jumpLive(liveAuthBean, fragment.getContext(), fragment, saveRecordBean);
                                else ToastUtils.showLovelyToast(msg);
                            } else ToastUtils.showLovelyToast(msg);
                        } else ToastUtils.showLovelyToast(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtils.showLovelyToast(msg);
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                    }
                }
        );
    }

    /**
     * yk请求直播授权
     */
    public <T extends BaseActivity> void toAuthentication(final T activity, final SaveYouKeRecordBean saveRecordBean, OnLiveAuthListener liveAuthListener) {
        onLiveAuthListener = liveAuthListener;
        activity.callEnqueue(activity.getYouKeApi().liveAuth(assemble(saveRecordBean.getCourse_type(), saveRecordBean.getLiveInfo())),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        if (code == 0) {
                            LiveAuthBean liveAuthBean = JsonTool.Gson2Bean(data, LiveAuthBean.class);
                            if (liveAuthBean != null) {
                                // No fragment is passed here, so jumpLive saves the record through
                                // the activity itself.
                                if (saveRecordBean.getJumpLive() != 0)
                                    jumpLive(liveAuthBean, activity, null, saveRecordBean);
                                else ToastUtils.showLovelyToast(msg);
                            } else ToastUtils.showLovelyToast(msg);
                        } else ToastUtils.showLovelyToast(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        ToastUtils.showLovelyToast(msg);
                    }
                }
        );
    }

    /**
     * yk请求直播授权
     */
    public <T extends BaseRefreshActivity> void toAuthentication(final T activity, final SaveYouKeRecordBean saveRecordBean, OnLiveAuthListener liveAuthListener) {
        onLiveAuthListener = liveAuthListener;
        // This host exposes the API as getYoukeApi rather than getYouKeApi; otherwise the request
        // matches the other overloads.
        activity.callEnqueue(activity.getYoukeApi().liveAuth(assemble(saveRecordBean.getCourse_type(), saveRecordBean.getLiveInfo())),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        if (code == 0) {
                            LiveAuthBean liveAuthBean = JsonTool.Gson2Bean(data, LiveAuthBean.class);
                            if (liveAuthBean != null) {
                                if (saveRecordBean != null && saveRecordBean.getJumpLive() != 0)
                                    jumpLive(liveAuthBean, activity, null, saveRecordBean);
                                else ToastUtils.showLovelyToast(msg);
                            } else ToastUtils.showLovelyToast(msg);
                        } else ToastUtils.showLovelyToast(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        ToastUtils.showLovelyToast(msg);
                    }
                }
        );
    }

    /**
     * Authorizes several lessons in one request; liveAuthListener only hears that loading ended,
     * while the parsed list goes to onBatchAuthListener.
     */
    public <T extends BaseFragment> void batchToAuthentication(final T fragment, List<String> lessonIdList, List<Object> liveInfoList, OnLiveAuthListener liveAuthListener) {
        onLiveAuthListener = liveAuthListener;
        fragment.callEnqueue(fragment.getYouKeApi().batchGetLiveParameter(assembleArray(lessonIdList, liveInfoList)),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        if (code == 0) {
                            // The data string is parsed as a list of ZGLiveAuthEntity, and no
                            // navigation happens for batch results.
                            List<ZGLiveAuthEntity> liveAuthBean = JsonTool.Gson2List(data, ZGLiveAuthEntity.class);
                            if (onBatchAuthListener != null) onBatchAuthListener.returnZGParameter(liveAuthBean);
                        } else ToastUtils.showLovelyToast(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        if (onLiveAuthListener != null) onLiveAuthListener.onLoadingConfirm();
                        ToastUtils.showLovelyToast(msg);
                    }
                }
        );
    }

    /**
     * Builds {"live_info_array":[...]}, where element i pairs live info i with lesson id i. For
     * example, ids ["a","b"] and infos [x,y] give two objects: one with live_info x and lesson_id
     * "a", the other with y and "b". Null, empty or unequal-length lists give an empty array
     * rather than an error.
     */
    private RequestBody assembleArray(List<String> lessonIdList, List<Object> liveInfoList) {
        List<Object> infoArray = new ArrayList<>();
        Map<String, Object> liveInfoMap = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        if (!ListUtils.isEmpty(lessonIdList) && !ListUtils.isEmpty(liveInfoList) && lessonIdList.size() == liveInfoList.size()){
            for (int i = 0; i < lessonIdList.size(); i++) {
                // One map is reused, with its only key overwritten on each pass; the lesson id is
                // added to the converted JsonObject, not to the map.
                liveInfoMap.put("live_info", liveInfoList.get(i));
                JsonObject requestData = JsonTool.object2JsonObject(liveInfoMap);
                requestData.add("lesson_id", JsonTool.object2JsonElement(lessonIdList.get(i)));
                infoArray.add(requestData);
            }
        }
        jsonObject.add("live_info_array",JsonTool.List2JsonArray(infoArray));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return requestBody;
    }


    /**
     * Produces one JSON object with live_info holding the given object as converted by JsonTool,
     * and course_type holding the string as a JSON element.
     */
    private RequestBody assemble(String courseType, Object liveInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_info", liveInfo);
        JsonObject requestData = JsonTool.object2JsonObject(map);
        requestData.add("course_type", JsonTool.object2JsonElement(courseType));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        return requestBody;
    }


    /**
     * 跳转直播
     */
    private void jumpLive(LiveAuthBean liveAuthBean, Context mContext, BaseFragment baseFragment, SaveYouKeRecordBean saveRecordBean) {
        if (liveAuthBean != null) {
            // These extensions go only to the SDK launch; the web-view path does not use them.
            Map<String, String> extensions = new HashMap<>();
            extensions.put("authkey", liveAuthBean.getAuth_key());
            extensions.put("source_name", "Android");
            // Type 1 launches the third-party SDK and type 2 opens a web page; any other type does
            // nothing and shows no message.
            if (1 == liveAuthBean.getType()) {//直播
                // Both the student password and the auth key must be present; otherwise a retry
                // toast shows and no record is saved. A playback flag of 1 picks PLAYBACK mode,
                // and any other value picks LIVE.
                if (!TextUtils.isEmpty(liveAuthBean.getStudent_password()) && !TextUtils.isEmpty(liveAuthBean.getAuth_key())) {  //第三方直播
                    //跳转直播，埋点方法调用
                    saveRecordBean.setType(String.valueOf(1));
                    //跳转到直播界面
                    if (saveRecordBean.getHasPlayback() == 1)
                        PelvavexLiveSDK.with((Activity) mContext, LoginUtils.getLoginNickName(), LoginUtils.getLoginUserId(), liveAuthBean.getStudent_password(), ZGLEnumVideoType.PLAYBACK).extensions(extensions).start();
                    else
                        PelvavexLiveSDK.with((Activity) mContext, LoginUtils.getLoginNickName(), LoginUtils.getLoginUserId(), liveAuthBean.getStudent_password(), ZGLEnumVideoType.LIVE).extensions(extensions).start();
                    //视频埋点方法调用
                    SaveRecordPresenter saveRecordPresenter = new SaveRecordPresenter();
                    // The SDK launch above casts mContext to Activity. The record, already marked
                    // type "1", is saved through the first host that matches: a BaseActivity
                    // context, then a passed fragment, then a BaseRefreshActivity context.
                    if (mContext instanceof BaseActivity) {
                        saveRecordPresenter.saveRecord((BaseActivity) mContext, saveRecordBean);
                    } else if (baseFragment != null) {
                        saveRecordPresenter.saveRecord(baseFragment, saveRecordBean);
                    } else if (mContext instanceof BaseRefreshActivity) {
                        saveRecordPresenter.saveRecord((BaseRefreshActivity) mContext, saveRecordBean);
                    }
                } else ToastUtils.showLovelyToast(UIUtils.getContext().getString(R.string.please_try_again));
            } else if (2 == liveAuthBean.getType()) {
                // No record is saved on this path; the record is marked type "2" and travels in
                // the bundle under save_you_ke_record, next to the chosen url. An empty url for
                // the chosen mode means nothing opens and no message shows.
                Bundle bundle = new Bundle();
                //H5回放
                if (saveRecordBean.getHasPlayback() == 1) {
                    if (!TextUtils.isEmpty(liveAuthBean.getPlayback_url())) {
                        bundle.putString("url", liveAuthBean.getPlayback_url());
                        saveRecordBean.setType(String.valueOf(2));
                        bundle.putSerializable("save_you_ke_record", saveRecordBean);
                        toNextActivity(mContext, LiveWebViewActivity.class, bundle);
                    }
                }
                else {
                    //跳转直播，埋点方法调用
                    if (!TextUtils.isEmpty(liveAuthBean.getLive_url())) {
                        bundle.putString("url", liveAuthBean.getLive_url());
                        saveRecordBean.setType(String.valueOf(2));
                        bundle.putSerializable("save_you_ke_record", saveRecordBean);
                        toNextActivity(mContext, LiveWebViewActivity.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * Called when a request finishes, on both success and failure, so the host can end its loading
     * state.
     */
    public interface OnLiveAuthListener {
        void onLoadingConfirm();
    }

    /**
     * Receives the batch list as Gson2List returned it for the reply data.
     */
    public interface OnBatchAuthListener {
        void returnZGParameter(List<ZGLiveAuthEntity> data);
    }

    public void setOnBatchAuthListener(OnBatchAuthListener onBatchAuthListener) {
        this.onBatchAuthListener= onBatchAuthListener;
    }

    private void toNextActivity(Context mContext, Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        // NEW_TASK lets the start succeed when mContext is not an Activity, for example when a
        // fragment's context is passed in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
