/*
 * Fetches one page of announcements from the service, newest first, and hands the result to the
 * attached view. A refresh resets the page counter to 1 and sends the request on the IO scheduler.
 * The response is delivered on the main thread, where the presenter shows either the list or the
 * empty state.
 */
package com.pelvavex.live.biz.announce;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLAnnounceBean;
import com.pelvavex.live.bean.ZGLPageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnouncePresenter extends BasePresenter<AnnounceContract.RoomView> implements AnnounceContract.Presenter {

    private final int pageSize = 5;
    private int pageIndex;

    public AnnouncePresenter(Context context) {
        super(context);
    }

    @Override
    public void getRefreshData() {
        // Pages are 1-based, so a refresh always asks for the first page.
        pageIndex = 1;
        loadAnnouncements();
    }

    @Override
    public void getMoreData() {
        pageIndex++;
    }

    private void loadAnnouncements() {
        ApiClient.getService(getContext())
                .getAnnouncements(pageIndex, pageSize, "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLPageBean<ZGLAnnounceBean>>(getContext()) {
                    @Override
                    public void onSuccess(ZGLPageBean<ZGLAnnounceBean> t) {
                        // The view may have been detached while the request was in flight, so the
                        // result is dropped.
                        if (!isViewActive()) {
                            return;
                        }
                        if (t.data == null || t.data.size() <= 0) {
                            getView().showEmpty();
                        } else {
                            getView().showAnnouncements(t.data);
                        }
                    }
                });
    }
}
