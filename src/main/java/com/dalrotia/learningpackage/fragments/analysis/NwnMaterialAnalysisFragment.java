/*
 * Shows the material text of one analysed question, or an error view with a retry action when
 * there is no material. newInstance packs the bean and the position into the arguments. initView
 * binds this class's views before calling the parent's initView. initData calls the parent's
 * initData first, then reads the inherited analysisListBeans field. Text size comes from the
 * stored "font" preference and is applied again whenever a font-size change event arrives.
 */
package com.dalrotia.learningpackage.fragments.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.analysis.AnalysisListBean;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.analysis.GetQuestionEvent;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.utils.StringLabelFixUtils;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 材料解析
 */
public class NwnMaterialAnalysisFragment extends NwnBaseAnalysisFragment {

    private TextView tvMypaperExerciseTitle;
    private TextView tvMaterial;
    private RelativeLayout rlMaterialExercise;
    private ViewErrorView errorView;

    /**
     * The bean is stored under "question_analysis" and the index under "position", so any code
     * reading the arguments must use these keys, and AnalysisListBean must be Serializable.
     */
    public static Fragment newInstance(AnalysisListBean analysisListBeans, int position) {
        Bundle args = new Bundle();
        args.putSerializable("question_analysis", analysisListBeans);
        args.putInt("position", position);

        NwnMaterialAnalysisFragment fragment = new NwnMaterialAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tvMypaperExerciseTitle = (TextView) findViewById(R.id.tv_mypaper_exercise_title);
        tvMaterial = (TextView) findViewById(R.id.tv_material);
        rlMaterialExercise = (RelativeLayout) findViewById(R.id.rl_material_exercise);

        errorView = (ViewErrorView) findViewById(R.id.error_view);

        // The parent's initView is called only after this class's lookups, so the four fields are
        // already set when the parent's setup runs.
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        tvMypaperExerciseTitle.setText(getString(R.string.material_analysis_exercise));

        //材料展示
        String materialContent = analysisListBeans.getMaterial_content();

        // TextUtils.isEmpty treats null and "" alike, so missing or blank material goes to the
        // error view; otherwise the error view is hidden and the material container is shown.
        if (!TextUtils.isEmpty(materialContent)) {
            errorView.setVisibility(View.GONE);
            rlMaterialExercise.setVisibility(View.VISIBLE);
            NwnRichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(materialContent), tvMaterial, UIUtils.dip2px(22f), null);
        } else {
            // Error code 0 is passed unchanged to the empty-view config.
            showErrorView(0);
        }


        // This runs on both branches, so the title gets its size even when only the error view is
        // visible.
        setTextSize();
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_material_question;
    }

    @Override
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        super.onFontSizeChangeEvent(event);
        setTextSize();
    }

    @Override
    protected void setTextSize() {
        super.setTextSize();
        // The stored pixel value is halved with integer division, so a stored 33 gives 16, and
        // TextView.setTextSize reads that number as sp; if nothing is stored, the MIDDLE preset's
        // size_px is used.
        int textSize = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvMypaperExerciseTitle.setTextSize(textSize);
        tvMaterial.setTextSize(textSize);
    }

    private void showErrorView(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        rlMaterialExercise.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(view -> {
                    GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
                    EventBus.getDefault().post(getQuestionEvent);
                });

        errorView.setConfig(emptyViewConfig.build());
    }


}
