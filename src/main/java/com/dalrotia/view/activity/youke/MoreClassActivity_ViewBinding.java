/*
 * Connects MoreClassActivity's annotated view fields to the views in its layout, and clears them
 * again on unbind. The superclass constructor runs first, so the base activity's own fields are
 * filled before this class's five. Each view is looked up by id in the source view, by default the
 * window's decor view, and cast to the field's type.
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
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class MoreClassActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    private MoreClassActivity target;

    @UiThread
    public MoreClassActivity_ViewBinding(MoreClassActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreClassActivity_ViewBinding(MoreClassActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or of the
        // wrong type.
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleBar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvClassSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_class_subject_name, "field 'tvClassSubjectName'", TextView.class);
        target.rvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rvMoreList'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);

    }

    /**
     * Nulls this class's fields, then lets the superclass clear the base fields. A second call
     * throws because target is already null.
     */
    @Override
    public void unbind() {
        MoreClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitle = null;
        target.appBarLayout = null;
        target.tvClassSubjectName = null;
        target.rvMoreList = null;
        target.errorView = null;
        super.unbind();
    }
}
