/*
 * Declares the view callbacks for answer state, for the current topic as a whole and for a single
 * question id.
 */
package com.pelvavex.live.biz.answer;

import com.quanoto.base.base.IBaseView;

public interface AnswerContract {

    interface ChatView extends IBaseView {
        void showAnswered();

        void showUnanswered();

        void showUnansweredById(int questionId);

        void showAnsweredById(int questionId);
    }
}
