/*
 * Loads the live file list from the API on an IO thread and reports to the attached page view on
 * the main thread. After a connectivity check, it splits successful results into empty and
 * non-empty cases. Its success, completion and error handling all skip the view once it is
 * inactive.
 */
package com.pelvavex.live.biz.file;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLLiveFileBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilePresenter extends BasePresenter<FileContract.FileView> {

    public FilePresenter(Context context) {
        super(context);
    }

    public void loadFiles() {
        if(!CommonUtils.isNetConnected(getContext())){
            CommonUtils.showToast(getContext(), R.string.net_off);
            getView().onRequestNetOff();
            return;
        }
        getView().onRequestStart();
        ApiClient.getService(getContext())
                .getLiveFiles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<List<ZGLLiveFileBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<ZGLLiveFileBean> list) {
                        if(!isViewActive()){
                            return;
                        }
                        // An empty result goes to the view's empty state, so showFiles is called
                        // only with items.
                        if(ValidateUtils.isEmpty(list)){
                            getView().showEmpty();
                        }else {
                            getView().showFiles(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(!isViewActive()){
                            return;
                        }
                        getView().onRequestComplete();
                    }

                    // Reports the error to the view with code 0 and returns true; with an inactive
                    // view it returns false and touches nothing.
                    @Override
                    public boolean interceptError(int code, String msg) {
                        if(!isViewActive()){
                            return false;
                        }
                        getView().onRequestError(0,msg);
                        return true;
                    }
                });
    }
}
