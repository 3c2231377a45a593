/*
 * Defines the announcement screen contract: a paging presenter with no extra methods, and a view
 * that receives announcement lists.
 */
package com.pelvavex.live.biz.announce;

import com.quanoto.base.base.IPageBaseView;
import com.quanoto.base.base.IPagePresenter;
import com.pelvavex.live.bean.ZGLAnnounceBean;

import java.util.List;

public interface AnnounceContract {

    interface Presenter extends IPagePresenter {

    }

    interface RoomView extends IPageBaseView {

        void showAnnouncements(List<ZGLAnnounceBean> announceBeans);
    }
}
