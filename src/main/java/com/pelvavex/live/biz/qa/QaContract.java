/*
 * Declares the Q&A list view callbacks and a paging presenter contract with no extra methods
 * beyond IPagePresenter.
 */
package com.pelvavex.live.biz.qa;

import com.quanoto.base.base.IBaseView;
import com.quanoto.base.base.IPagePresenter;
import com.pelvavex.live.bean.ZGLLiveQABean;

import java.util.List;

public interface QaContract
{
    public interface QaView extends IBaseView
    {
        void showEmpty();
        void showQaList(List<ZGLLiveQABean> list);
        void showNoMoreData();
    }

    public interface QaPresenter extends IPagePresenter
    {

    }
}
