/*
 * Handles material-based questions on top of the base search result. It uses a layout with a title
 * and a material text view, fills them after the base data in initData, and posts the same
 * DoExerciseEvent when the material is tapped. On a font change it resizes the material text along
 * with the base views.
 */
package com.dalrotia.view.fragment.searchresult;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;

import org.greenrobot.eventbus.EventBus;

public class MaterialSearchResultFragment extends BaseSearchResultFragment {

    @BindView(R.id.tv_mypaper_exercise_title)
    TextView tvMypaperExerciseTitle;
    @BindView(R.id.tv_material)
    TextView tvMaterial;

    @Override
    protected void initData() {
        // The base call comes first so that searchResultBean is loaded before it is read below.
        super.initData();
        tvMypaperExerciseTitle.setText(getString(R.string.material_analysis_exercise));
        String materialContent = searchResultBean.getMaterial_content(); // 获取材料内容

        RichTextUtil.load(mContext, materialContent, tvMaterial);
        // The base setTextSize does not cover tvMaterial, so its size is set here and again in
        // onFontSizeChangeEvent, using the same halved stored value.
        tvMaterial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
                doExerciseEvent.type = 0;
                EventBus.getDefault().post(doExerciseEvent);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_error_material_exercise;
    }

    @Override
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // The base views are resized first, then the material text.
        super.onFontSizeChangeEvent(event);
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvMaterial.setTextSize(textSize);
    }
}
