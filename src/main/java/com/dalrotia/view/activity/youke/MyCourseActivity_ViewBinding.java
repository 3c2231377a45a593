/*
 * Connects MyCourseActivity's four annotated view fields to the views in its layout, looking up
 * each by id in the source view and casting it. It implements Unbinder directly, so there are no
 * base-class fields to bind or clear.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class MyCourseActivity_ViewBinding implements Unbinder {
    private MyCourseActivity target;

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity target) {
        // Defaults the search root to the decor view, which needs the activity's layout already
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.myClassTabLayout = Utils.findRequiredViewAsType(source, R.id.my_class_tab_layout, "field 'myClassTabLayout'", DalrotiaMagicIndicator.class);
        target.vpMyClass = Utils.findRequiredViewAsType(source, R.id.vp_my_class, "field 'vpMyClass'", ViewPager.class);
    }

    /**
     * Clears the target reference first, so a second call throws instead of nulling fields twice;
     * then it drops each view field.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyCourseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitleBar = null;
        target.appBarLayout = null;
        target.myClassTabLayout = null;
        target.vpMyClass = null;
    }
}
