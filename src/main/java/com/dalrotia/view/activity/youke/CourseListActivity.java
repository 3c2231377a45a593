/*
 * Hosts CourseListActivityFragment in the fl_you_ke_course_content container and passes it every
 * extra of the launching Intent as its arguments.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.fragment.youke.CourseListActivityFragment;

public class CourseListActivity extends BaseActivity {

    @BindView(R.id.fl_you_ke_course_content)
    FrameLayout youKeCourseContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_layout_youke_course_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when nothing was put on the Intent. In that case the activity
        // finishes at once rather than show a fragment with no arguments.
        if (bundle != null) {
            CourseListActivityFragment courseListActivityFragment = new CourseListActivityFragment();
            courseListActivityFragment.setArguments(bundle);
            loadRootFragment(R.id.fl_you_ke_course_content, courseListActivityFragment);
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }
}
