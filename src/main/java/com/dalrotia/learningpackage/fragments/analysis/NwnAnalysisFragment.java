/*
 * Concrete analysis page for one question: it supplies the layout and lays an error view over the
 * base fragment's list. initView must look up errorView before calling super.initView, and
 * initData runs the base setup before it checks the stem. When the stem is empty, the list is
 * hidden and the error view is shown with code 0. Its retry action posts a GetQuestionEvent on the
 * default EventBus.
 */
package com.dalrotia.learningpackage.fragments.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.analysis.AnalysisListBean;
import com.dalrotia.learningpackage.event.analysis.GetQuestionEvent;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

public class NwnAnalysisFragment extends NwnBaseAnalysisFragment {

    private ViewErrorView errorView;

    /**
     * The base initData reads these values back under the same keys, "question_analysis" and
     * "position".
     */
    public static Fragment newInstance(AnalysisListBean analysisListBean, int mPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_analysis", analysisListBean);
        bundle.putInt("position", mPosition);
        NwnAnalysisFragment fragment = new NwnAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_analysis;
    }

    @Override
    protected void initView() {
        // Looked up before super.initView so the view exists before any base setup runs.
        errorView = (ViewErrorView) findViewById(R.id.error_view);
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // analysisListBeans has been filled from the arguments by super.initData just above.
        String stem = analysisListBeans.getStem();
        if(TextUtils.isEmpty(stem)){
            recyclerview.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            showErrorView(0);
        }else{
            errorView.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }

    }


    private void showErrorView(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        // Error code 0 is the only value this class passes in.
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(view -> {
                    GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
                    EventBus.getDefault().post(getQuestionEvent);
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
