/*
 * Connects OpenClassListActivity's four annotated view fields to views found by id in the source
 * view. The superclass binding runs first for the refresh base class's own views. unbind clears
 * these fields before handing off to the superclass.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseRefreshActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class OpenClassListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    private OpenClassListActivity target;

    @UiThread
    public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
        // The decor view is the default search root, so the layout must be inflated before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenClassListActivity_ViewBinding(OpenClassListActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails, naming the quoted field, if the id is missing or the view has a
        // different type.
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CommonTitleBar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.rvOpenClassList = Utils.findRequiredViewAsType(source, R.id.rv_open_class_list, "field 'rvOpenClassList'", RecyclerView.class);

    }

    /**
     * Clearing target first makes a repeated call throw. This class's fields are nulled before
     * super.unbind clears the base fields.
     */
    @Override
    public void unbind() {
        OpenClassListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommonTitle = null;
        target.appBarLayout = null;
        target.tvClassName = null;
        target.rvOpenClassList = null;

        super.unbind();
    }
}
