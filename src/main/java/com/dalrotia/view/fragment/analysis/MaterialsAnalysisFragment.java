/*
 * Shows the shared material of a data-analysis question above its explanation. newInstance stores
 * the question detail and its position in the arguments, and initData renders the inherited
 * question's material_content, or shows an error view when that content is empty. Tapping the
 * material posts a DoExerciseEvent with type 0, and the error view's retry button posts a
 * GetQuestionEvent; this fragment leaves both events to other subscribers. setTextSize adds the
 * material and title sizes on top of the parent's sizing.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.analysis.GetQuestionEvent;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

/**
 * 资料分析题解析
 */

public class MaterialsAnalysisFragment extends BaseAnalysisFragment {

    @BindView(R.id.tv_mypaper_exercise_title)
    TextView tvMypaperExerciseTitle;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.rl_material_exercise)
    RelativeLayout rlMaterialExercise;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    /**
     * Arguments use the key "question_analysis", not "subjective", together with the zero-based
     * position.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail analysisListBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_analysis", analysisListBean);
        bundle.putInt("position", position);
        MaterialsAnalysisFragment materialsAnalysisFragment = new MaterialsAnalysisFragment();
        materialsAnalysisFragment.setArguments(bundle);
        return materialsAnalysisFragment;
    }

    @Override
    protected void initData() {
        // The parent's initData runs first, before analysisListBeans is read here.
        super.initData();
        tvMypaperExerciseTitle.setText(getString(R.string.subject_single_material_title));
        String materialContent = analysisListBeans.getMaterial_content();
        // A null or empty material switches to the error view, passing error code 0.
        if (!TextUtils.isEmpty(materialContent)) {
            errorView.setVisibility(View.GONE);
            rlMaterialExercise.setVisibility(View.VISIBLE);
            RichTextUtil.load(mContext, materialContent, tvMaterial);
        } else {
            showErrorView(0);
        }
        // Called after the content is set, so the material text uses the stored font size.
        setTextSize();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each tap posts a new DoExerciseEvent with type 0 and does not change this fragment
        // itself.
        tvMaterial.setOnClickListener(v -> {
            DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
            doExerciseEvent.type = 0;
            EventBus.getDefault().post(doExerciseEvent);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_material_question;
    }

    @Override
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        super.onFontSizeChangeEvent(event);
        setTextSize();
    }

    @Override
    protected void setTextSize() {
        super.setTextSize();
        int size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        size = size / 2;
        tvMaterial.setTextSize(size - 2);
        tvMypaperExerciseTitle.setTextSize(size);
    }

    /**
     * Hides the material block and shows the error view, configured with the given code and a
     * retry action that posts a GetQuestionEvent.
     */
    private void showErrorView(int errorCode) {
        rlMaterialExercise.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode).setRetryClickListener(v -> {
            GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
            EventBus.getDefault().post(getQuestionEvent);
        });
        errorView.setConfig(emptyViewConfig.build());
    }
}
