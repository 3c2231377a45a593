/*
 * Reuses the whole ranking screen but overrides `createRequestCall` to request the per-paper
 * ranking endpoint, which adds the `examine_paper_id` extra.
 */
package com.dalrotia.view.activity.evaluate;

import com.dalrotia.utils.LoginUtils;

import retrofit2.Call;

public class EvaluateSubjectRankActivity extends EvaluateRankActivity {


    /**
     * Reads the same `examine_id` and `position_id` extras as the parent, plus `examine_paper_id`.
     */
    @Override
    protected Call createRequestCall() {
        String examineId = getIntent().getStringExtra("examine_id");
        String examinePaperId = getIntent().getStringExtra("examine_paper_id");
        String positionId = getIntent().getStringExtra("position_id");
        return getPelvavexApi().getItemOrder(LoginUtils.getLoginUserId(),examineId,examinePaperId,positionId);
    }
}
