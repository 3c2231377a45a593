/*
 * Shows a question that comes with a reading material: the passage sits in this fragment's own
 * layout above the base class's question list, and a material label is set as the title text. The
 * base text sizing is extended to cover the two extra text views.
 */
package com.dalrotia.view.fragment.mypaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.widget.SplitView;

public class MyPaperDetailMaterialsFragment extends BaseMyPaperExerciseFragment {
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_mypaper_exercise_title)
    TextView tvMaterialoption;
    @BindView(R.id.handler)
    ImageButton handler;
    @BindView(R.id.split)
    SplitView split;

    /**
     * Stores the bean as a Serializable and the zero-based position under the same keys that
     * initData reads back.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail paperDetailBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mypaper_exercise_detial", paperDetailBean);
        bundle.putInt("position", position);
        MyPaperDetailMaterialsFragment paperExerciseFragment = new MyPaperDetailMaterialsFragment();
        paperExerciseFragment.setArguments(bundle);
        return paperExerciseFragment;
    }

    @Override
    public void initDefaultView(boolean showContentOrNot) {
        // The material and its label load only on the first call from initData; font changes just
        // reapply the sizes.
        if (showContentOrNot) {
            RichTextUtil.load(mContext, dataDetail.getMaterial_content(), tvMaterial);
            tvMaterialoption.setText(getText(R.string.material_analysis_exercise));
        }

        initTextSize();
    }

    @Override
    protected void initTextSize() {
        super.initTextSize();
        // Uses the same halving of the stored font value as the base class, so the material text
        // matches the question text.
        int fontsize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvMaterial.setTextSize(fontsize);
        tvMaterialoption.setTextSize(fontsize);
    }

    @Override
    protected boolean isMaterial() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mypaper_material_analysis;
    }
}
