/*
 * Lists analysis entries by title; tapping one opens its url in NormalWebActivity, or shows a
 * toast when the url is null or empty.
 */
package com.dalrotia.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.MockAnalysisBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.NormalWebActivity;

import java.util.List;

public class MockAnalysisAdapter extends BaseQuickAdapter<MockAnalysisBean, BaseViewHolder> {

    /**
     * The Intent and Bundle are created on first tap and reused for every later tap from any row,
     * so each tap overwrites the url extra before starting.
     */
    private Intent intent;
    private Bundle bundle;

    public MockAnalysisAdapter(int layoutResId, @Nullable List<MockAnalysisBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MockAnalysisBean item) {

        helper.setText(R.id.analysis_text, item.getTitle());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    ToastUtils.showLovelyToast(mContext.getApplicationContext(), mContext.getString(R.string.evaluate_parse_course_disabled));
                } else {
                    if (intent == null) {
                        intent = new Intent(mContext, NormalWebActivity.class);
                    }
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // The key "to_web_rul" is written exactly as spelled here; the web screen must
                    // read the same spelling.
                    bundle.putString("to_web_rul", item.getUrl());
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                }
            }


        });
    }
}
