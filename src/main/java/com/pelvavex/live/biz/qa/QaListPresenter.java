/*
 * Loads a paged list of Q&A entries from the API into a view and posts new questions.
 * getRefreshData checks connectivity, signals the start and resets to page one, then shows the
 * list or an empty state. getMoreData fetches the next page and shows a no-more-data state when a
 * page comes back empty. Both share pageIndex, and every request runs on an IO thread with results
 * delivered on the main thread.
 */
package com.pelvavex.live.biz.qa;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLLiveQABean;
import com.pelvavex.live.bean.ZGLPageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * QA列表Presenter
 */

public class QaListPresenter extends BasePresenter<QaContract.QaView>
    implements QaContract.QaPresenter
{

    /**
     * Last page requested, starting at 1; refresh resets it and paging advances it.
     */
    private int pageIndex = 1;

    public QaListPresenter(Context context)
    {
        super(context);
    }

    @Override
    public void getRefreshData()
    {
        // Offline, the view gets only the net-off callback, so onRequestStart and
        // onRequestComplete are both skipped.
        if (!CommonUtils.isNetConnected(getContext()))
        {
            CommonUtils.showToast(getContext(), R.string.net_off);

            getView().onRequestNetOff();
            return;
        }

        getView().onRequestStart();

        pageIndex = 1;

        ApiClient.getService(getContext()).getQuestions(String.valueOf(pageIndex))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLPageBean<ZGLLiveQABean>>(getContext())
            {
                @Override
                public void onSuccess(ZGLPageBean<ZGLLiveQABean> bean)
                {
                    // The view may have gone while the request ran, so each callback checks it
                    // before use.
                    if (!isViewActive()) return;

                    // A null or zero-length page counts as empty.
                    if (bean.data != null && bean.data.size() != 0)
                    {
                        getView().showQaList(bean.data);
                    }
                    else
                    {
                        getView().showEmpty();
                    }
                }
                @Override
                public void onComplete()
                {
                    super.onComplete();

                    // super.onComplete runs first so the base observer's completion work happens
                    // even if the view has gone.
                    if (!isViewActive()) return;

                    getView().onRequestComplete();
                }
            });
    }

    @Override
    public void getMoreData()
    {
        // Advanced before the request, so with pageIndex at 1 this call asks for page 2.
        pageIndex ++;

        ApiClient.getService(getContext()).getQuestions(String.valueOf(pageIndex))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<ZGLPageBean<ZGLLiveQABean>>(getContext())
            {
                @Override
                public void onSuccess(ZGLPageBean<ZGLLiveQABean> bean)
                {
                    if (!isViewActive()) return;

                    if (bean.data != null && bean.data.size() != 0)
                    {
                        getView().showQaList(bean.data);
                    }
                    else
                    {
                        getView().showNoMoreData();
                    }
                }
                @Override
                public boolean interceptError(int errorCode, String errorMessage)
                {
                    // Rolls the page back on error, so a failed page 2 leaves pageIndex at 1 and
                    // the next call asks for page 2 again.
                    pageIndex --;

                    return false;
                }
            });
    }

    public void submitQuestion(String content)
    {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The content is joined into the body as it stands, without quoting or escaping.
        RequestBody requestBody = RequestBody.create(JSON, "{\"name\":" + content + "}");
        ApiClient.getService(getContext()).postQuestion(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseObserver<Object>(getContext())
            {
                @Override
                public void onSuccess(Object bean)
                {

                }
            });
    }
}
