/*
 * Declares the paged view callback through which loaded live file lists reach the screen.
 */
package com.pelvavex.live.biz.file;

import com.quanoto.base.base.IPageBaseView;
import com.pelvavex.live.bean.ZGLLiveFileBean;

import java.util.List;

public interface FileContract {

    interface  FileView extends IPageBaseView{

        void showFiles(List<ZGLLiveFileBean> list);
    }
}
