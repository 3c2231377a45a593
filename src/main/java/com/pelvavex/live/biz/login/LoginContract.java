/*
 * Declares the login callbacks a view receives on top of IBaseView: the user on success, or the
 * server's error code and message.
 */
package com.pelvavex.live.biz.login;

import com.quanoto.base.base.IBaseView;
import com.pelvavex.live.bean.ZGLUserBean;

/**************************************
 *
 * 直播登录逻辑
 *
 **************************************/
public interface LoginContract {

    interface LoginView extends IBaseView {

        void onUserLoaded(ZGLUserBean user);

        void onLoginError(int code,String msg);

    }

}
