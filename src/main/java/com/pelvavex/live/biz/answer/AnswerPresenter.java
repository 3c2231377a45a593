/*
 * Asks the service whether the user has answered, either one question by key or the current topic,
 * and maps the answer flag onto the view's answered or unanswered callbacks. Both requests run on
 * the IO scheduler and report on the main thread. On a service error, both paths fall back to the
 * answered state, so an attached view still receives a callback.
 */
package com.pelvavex.live.biz.answer;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLAnswerBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnswerPresenter extends BasePresenter<AnswerContract.ChatView> {

    public AnswerPresenter(Context context) {
        super(context);
    }

    /**
     * Only the key goes to the service. questionId is captured by the observer so the reply can be
     * routed back to the matching question in the view.
     */
    public void submitAnswer(String key, int questionId) {
        ApiClient.getService(getContext())
                .getAnswer(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLAnswerBean>(getContext()) {
                    @Override
                    public void onSuccess(ZGLAnswerBean t) {
                        if (!isViewActive()) {
                            return;
                        }

                        if (t.isAnswerOrNot()) {
                            getView().showAnsweredById(questionId);
                        } else {
                            getView().showUnansweredById(questionId);
                        }
                    }

                    // A failed check is reported as answered for that question id rather than as
                    // an error.
                    @Override
                    public boolean interceptError(int code, String message) {
                        if (!isViewActive()) {
                            return true;
                        }
                        getView().showAnsweredById(questionId);
                        return true;
                    }
                });
    }

    /**
     * Uses the same flag mapping as submitAnswer, but for the topic as a whole, so the view gets
     * the callbacks that take no id.
     */
    public void loadAnswerStatus() {
        ApiClient.getService(getContext())
                .getTopic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLAnswerBean>(getContext()) {
                    @Override
                    public void onSuccess(ZGLAnswerBean t) {
                        if (!isViewActive()) {
                            return;
                        }

                        if (t.isAnswerOrNot()) {
                            getView().showAnswered();
                        } else {
                            getView().showUnanswered();
                        }
                    }

                    @Override
                    public boolean interceptError(int code, String message) {
                        if (!isViewActive()) {
                            return true;
                        }
                        getView().showAnswered();
                        return true;
                    }
                });
    }
}
