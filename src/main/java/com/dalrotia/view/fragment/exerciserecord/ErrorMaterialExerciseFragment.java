/*
 * Shows one material-analysis question from the error record: initData sets a fixed title, loads
 * the material text through RichTextUtil into tvMaterial, then applies the stored font size.
 * setTextSize runs after the base class's own sizing both at start-up and whenever a
 * FontSizeChangeEvent arrives, so the two views follow the user's font choice.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;

/**
 * 材料分析题
 */

public class ErrorMaterialExerciseFragment extends BaseErrorRecordFragment {
    @BindView(R.id.tv_mypaper_exercise_title)
    TextView tvMypaperExerciseTitle;
    @BindView(R.id.tv_material)
    TextView tvMaterial;

    @Override
    protected void initData() {
        super.initData();
        tvMypaperExerciseTitle.setText(this.getString(R.string.material_analysis_exercise));
        String material_content = errorExercise.getMaterial_content();
        RichTextUtil.load(mContext,material_content,tvMaterial);
        setTextSize();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_error_material_exercise;
    }

    @Override
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        super.onFontSizeChangeEvent(fontSizeChangeEvent);
        setTextSize();
    }

    @Override
    protected void setTextSize() {
        super.setTextSize();
        // The stored "font" value, or the MIDDLE preset's size_px if none is saved, is halved with
        // integer division: a stored 33 gives 16.
        int size = Sputils.getInt("font",FontSizeDialog.Size.MIDDLE.size_px)/2;
        tvMypaperExerciseTitle.setTextSize(size);
        tvMaterial.setTextSize(size);
    }
}
