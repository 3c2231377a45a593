/*
 * Connects ErrorExerciseRecordFragment's rvErrorExerciseRecord and errorView fields to their views
 * in the inflated layout, and clears both on unbind.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ErrorExerciseRecordFragment_ViewBinding implements Unbinder {
    private ErrorExerciseRecordFragment target;

    @UiThread
    public ErrorExerciseRecordFragment_ViewBinding(ErrorExerciseRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.rvErrorExerciseRecord = Utils.findRequiredViewAsType(source, R.id.rv_error_exercise_record, "field 'rvErrorExerciseRecord'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorExerciseRecordFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are nulled so the fragment no longer holds views from the discarded layout.
        target.rvErrorExerciseRecord = null;
        target.errorView = null;
    }
}
