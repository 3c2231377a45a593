/*
 * Shows a subjective question's analysis in a scroll view when the question has a stem, and
 * otherwise swaps in an error page. The error page's retry posts a GetQuestionEvent on the default
 * EventBus. The visibility choice is made once, in initData, after the base class setup has run.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.analysis.GetQuestionEvent;
import com.dalrotia.questions.R;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

public class SubjectiveAnalysisFragment extends BaseSubjectiveFragment {
    @BindView(R.id.sv_root_view)
    ScrollView svRootView;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    /**
     * Uses the same argument keys as the material fragment, "subjective" and "position".
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail subjective, int position) {
        Bundle args = new Bundle();
        args.putSerializable("subjective", subjective);
        args.putInt("position", position);
        SubjectiveAnalysisFragment fragment = new SubjectiveAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SubjectiveAnalysisFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subjective_analysis;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();
        // Only whether the stem is null or empty matters here. This method does not display the
        // stem's text.
        String host = subjectiveData.getStem();
        if (!TextUtils.isEmpty(host)) {
            svRootView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            // Error code 0 is passed unchanged into the error view's configuration.
            showErrorView(0);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    private void showErrorView(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        svRootView.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
                    EventBus.getDefault().post(getQuestionEvent);
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
