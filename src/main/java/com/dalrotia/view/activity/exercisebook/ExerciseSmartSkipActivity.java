/*
 * Shows a hint screen that leads to the smart exercise list. Tapping the row toggles its checkbox.
 * The button stores false under HOME_NEED_SKIP when the box is checked, then opens
 * ExerciseSmartListActivity and closes this screen.
 */
package com.dalrotia.view.activity.exercisebook;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

public class ExerciseSmartSkipActivity extends BaseActivity {
    @BindView(R.id.shape_text_view)
    ShapeTextView shapeTextView;
    @BindView(R.id.ll_check_next)
    LinearLayout llCheckNext;
    @BindView(R.id.checkbox_next_hint)
    CheckBox checkNext;

    @Override
    protected int getLayout() {
        return R.layout.layout_exercise_smart_hint;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The whole row flips the checkbox, so taps beside the box count as well.
        llCheckNext.setOnClickListener(v -> {
            boolean checkState = checkNext.isChecked();
            checkNext.setChecked(!checkState);
        });

        shapeTextView.setOnClickListener(v -> {
            boolean checkState = checkNext.isChecked();
            // An unchecked box leaves the stored flag as it was.
            if (checkState) {
                Sputils.saveBoolean(SpConstants.HOME_NEED_SKIP,false);
            }
            //跳转至下一个页面
            toNextActivity(mActivity, ExerciseSmartListActivity.class);
            finish();

        });
    }
}
