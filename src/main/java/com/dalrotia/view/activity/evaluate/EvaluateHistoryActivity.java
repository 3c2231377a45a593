/*
 * Reuses the exam evaluation list for the user's evaluation history, overriding its analytics
 * event, titles, empty text and image, and the request it sends. All loading, paging and card
 * updates run through EvaluateExamActivity.
 */
package com.dalrotia.view.activity.evaluate;

import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;

import retrofit2.Call;

/**
 * 评估->评估历史 列表
 * <p>
 * from_tag  页面来源标签
 */
public class EvaluateHistoryActivity extends EvaluateExamActivity {

    @Override
    protected void umengReport() {
        umengEvent(getString(R.string.me_clicked_estimation_history));
    }

    @Override
    protected String createLeftText() {
        return getString(R.string.evaluate_my);
    }

    @Override
    protected String createMiddleText() {
        return getString(R.string.evaluate_evaluate_history);
    }

    @Override
    protected String createCollapseTitle() {
        return getString(R.string.evaluate_evaluate_history);
    }

    @Override
    protected int createEmptyImg() {
        return R.mipmap.ic_evaluate_history_empty;
    }

    @Override
    protected int createEmptyString() {
        return R.string.evaluate_history_empty;
    }

    @Override
    protected Call<String> createRequestCall() {
        // This request sends only the user id and current page, with no page size or exam id or
        // type.
        return getPelvavexApi().getUserEstimate(LoginUtils.getLoginUserId(), currentPage);
    }

}
