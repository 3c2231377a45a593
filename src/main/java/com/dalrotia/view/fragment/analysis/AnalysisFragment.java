/*
 * Analysis page for one paper question. It shows the inherited list when the question has a stem,
 * and an error view with a retry action when it does not. newInstance stores the question and its
 * index as arguments. initData runs the base setup and then picks which view to show. A retry
 * posts a GetQuestionEvent for whatever reloads the question.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.analysis.GetQuestionEvent;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

public class AnalysisFragment extends BaseAnalysisFragment {


    @BindView(R.id.error_view)
    ViewErrorView errorView;



    /**
     * Bundles the question and its index under "question_analysis" and "position" and returns the
     * result as a plain Fragment.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail analysisListBean, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("question_analysis", analysisListBean);
        bundle.putInt("position", position);
        Fragment fragment = new AnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_analysis;
    }


    @Override
    protected void initData() {
        // The base setup runs first, and the stem check below reads analysisListBeans after it.
        super.initData();

        String stem = analysisListBeans.getStem();
        // A null or empty stem counts as missing and shows the error view with code 0.
        if (!TextUtils.isEmpty(stem)){
            errorView.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }else {
            showErrorView(0);
        }
    }

    /**
     * Error view and list visibility are switched together so that only one shows. Each retry tap
     * posts a new GetQuestionEvent.
     */
    private void  showErrorView(int errorCode){
        errorView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v->{
                    GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
                    EventBus.getDefault().post(getQuestionEvent);
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
