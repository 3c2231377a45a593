/*
 * Reports a viewing record to the server after a live or playback launch, without returning
 * anything to the caller. Each of the three overloads converts the record to a JSON string and
 * then to a map, sends it through the host's saveRecord API, and only logs on a code-0 reply.
 * Failures go to SimpleCallBackA's default handling.
 */
package com.dalrotia.presenter.youke;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.http.callback.SimpleCallBackA;

import retrofit2.Call;

public class SaveRecordPresenter {
    /**
     * Log tag for the debug line written after a successful save.
     */
    private final String TAG = SaveRecordPresenter.class.getSimpleName();


    /**
     * yk内部保存记录
     */
    public <T extends BaseFragment> void saveRecord(T fragment, SaveYouKeRecordBean saveYouKeRecordBean) {
        // The record is serialized by JsonTool and parsed back into a map, so the API receives its
        // fields as map entries.
        fragment.callEnqueue(fragment.getYouKeApi().saveRecord(
                JsonTool.Gson2Maps(JsonTool.Json2String(saveYouKeRecordBean))),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        // A non-zero code is ignored silently; nothing is retried or shown.
                        if (code == 0) {
                            LogUtils.d(TAG, "onSuccess: ");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // No extra handling here; the base callback decides what a failure does.
                        super.onFailed(code, msg);
                    }
                });
    }


    /**
     * yk内部保存记录
     */
    public <T extends BaseActivity> void saveRecord(T activity, SaveYouKeRecordBean saveYouKeRecordBean) {
        // Same request as the fragment overload, sent through the activity's own call queue.
        activity.callEnqueue(activity.getYouKeApi().saveRecord(
                JsonTool.Gson2Maps(JsonTool.Json2String(saveYouKeRecordBean))),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (code == 0) {
                            LogUtils.d(TAG, "onSuccess: ");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                });
    }


    /**
     * yk内部保存记录
     */
    public <T extends BaseRefreshActivity> void saveRecord(T activity, SaveYouKeRecordBean saveYouKeRecordBean) {
        // Refresh activities expose the API as getYoukeApi; the request is otherwise identical.
        activity.callEnqueue(activity.getYoukeApi().saveRecord(
                JsonTool.Gson2Maps(JsonTool.Json2String(saveYouKeRecordBean))),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        if (code == 0) {
                            LogUtils.d(TAG, "onSuccess: ");
                        }
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                });
    }
}
