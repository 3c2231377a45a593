/*
 * Concrete error-record fragment; all it adds is the layout for the shared error-record display.
 */
package com.dalrotia.view.fragment.exerciserecord;

import com.dalrotia.questions.R;

public class ErrorExerciseFragment extends BaseErrorRecordFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_error_exercise;
    }
}
