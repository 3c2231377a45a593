/*
 * Extends the base binding to also connect MaterialSearchResultFragment's title and material text
 * views. The constructor binds the base recyclerview through super, then the two fields, and fails
 * if a view is missing. unbind clears its own fields before delegating to the base, and a second
 * call throws.
 */
package com.dalrotia.view.fragment.searchresult;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class MaterialSearchResultFragment_ViewBinding extends BaseSearchResultFragment_ViewBinding {

    private MaterialSearchResultFragment target;

    @UiThread
    public MaterialSearchResultFragment_ViewBinding(MaterialSearchResultFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tvMypaperExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_exercise_title, "field 'tvMypaperExerciseTitle'", TextView.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    }

    @Override
    public void unbind() {
        MaterialSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMypaperExerciseTitle = null;
        target.tvMaterial = null;

        super.unbind();
    }
}
