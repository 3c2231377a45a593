/*
 * Finds the FrameLayout with id fl_you_ke_course_content under a root view and stores it in
 * CourseListActivity's field. By default the root is the window's decor view. unbind clears the
 * field and the stored target. The lookup throws if the view is missing or is not a FrameLayout,
 * and a second unbind throws IllegalStateException.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        target.youKeCourseContent = Utils.findRequiredViewAsType(source, R.id.fl_you_ke_course_content, "field 'youKeCourseContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youKeCourseContent = null;
    }
}
