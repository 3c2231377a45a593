/*
 * Declares the view callbacks a feedback presenter uses to deliver suggestion types and report a
 * successful submission.
 */
package com.pelvavex.live.biz.feedback;

import com.quanoto.base.base.IBaseView;
import com.pelvavex.live.bean.ZGLSuggestTypeBean;

import java.util.List;

public interface FeedbackContract {

    interface FeedbackView extends IBaseView{

        void showSuggestTypes(List<ZGLSuggestTypeBean> list);

        void onSubmitSuccess();

    }
}
