/*
 * Declares the chat history view: older history and newer history arrive through separate
 * callbacks, alongside the paging view callbacks.
 */
package com.pelvavex.live.biz.chat;

import com.quanoto.base.base.IPageBaseView;
import com.pelvavex.live.bean.ZGLChatHistoryBean;

import java.util.List;

public interface ChatContract {

    interface ChatHistoryView extends IPageBaseView {
        void showHistory(List<ZGLChatHistoryBean> data);

        void showNewerHistory(List<ZGLChatHistoryBean> data);
    }
}
