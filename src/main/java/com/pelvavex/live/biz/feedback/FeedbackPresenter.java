/*
 * Fetches the list of feedback types and submits feedback through the API service on an IO thread,
 * delivering results to the attached feedback view on the main thread. Each request first checks
 * connectivity and toasts on failure, then tells the view that loading has started. The observers'
 * success and completion callbacks skip the view once it is no longer active, so a closed screen
 * is not touched by late responses.
 */
package com.pelvavex.live.biz.feedback;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLSuggestTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> {

    public FeedbackPresenter(Context context) {
        super(context);
    }

    //加载反馈类型列表
    public void loadSuggestTypes(int roomId){
        // Without network no request is made, and the view is told so it can show its no-network
        // state.
        if(!CommonUtils.isNetConnected(getContext())){
            CommonUtils.showToast(getContext(), R.string.net_off);
            getView().onRequestNetOff();
            return;
        }
        getView().onRequestStart();
        ApiClient.getService(getContext())
                .getSuggestTypes(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<List<ZGLSuggestTypeBean>>(getContext()){
                    @Override
                    public void onSuccess(List<ZGLSuggestTypeBean> bean) {
                        if(!isViewActive()){
                            return;
                        }
                        getView().showSuggestTypes(bean);
                    }

                    @Override
                    public void onComplete() {
                        // The base completion handling runs first, so it still runs even when the
                        // view check below returns early.
                        super.onComplete();
                        if(!isViewActive()){
                            return;
                        }
                        getView().onRequestComplete();
                    }
                });
    }

    //提交反馈
    public void submitFeedback(String comment,String suggest_type){
        // An offline submit only toasts; the view's loading state is untouched because
        // onRequestStart has not been called yet.
        if(!CommonUtils.isNetConnected(getContext())){
            CommonUtils.showToast(getContext(), R.string.net_off);
            return;
        }
        getView().onRequestStart();
        ApiClient.getService(getContext())
                .submitSuggest(comment,suggest_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<Object>(getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewActive()){
                            return;
                        }
                        // The reply body is ignored, and any success is reported as a completed
                        // submission.
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if(!isViewActive()){
                            return;
                        }
                        getView().onRequestComplete();
                    }
                });
    }
}
