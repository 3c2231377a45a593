/*
 * Links DownloadEditActivity's eight view fields to the views under a root view: the close and
 * select-all icons, the title, the two delete texts, the RecyclerView and the two select bars. The
 * one-argument constructor uses the activity window's decor view, so the activity's layout must be
 * set first. Each lookup throws if its id is missing or the view is of another type. unbind nulls
 * the stored target first and then each field. The stored target doubles as the bound flag, so a
 * second unbind throws IllegalStateException instead of repeating.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class DownloadEditActivity_ViewBinding implements Unbinder {
    private DownloadEditActivity target;

    @UiThread
    public DownloadEditActivity_ViewBinding(DownloadEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadEditActivity_ViewBinding(DownloadEditActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error thrown when this required view cannot be
        // found or cast.
        target.imageFinish = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'imageFinish'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dialogSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_dialog_select_all, "field 'dialogSelectAll'", ImageView.class);
        target.selectToDelete = Utils.findRequiredViewAsType(source, R.id.tv_select_to_delete, "field 'selectToDelete'", TextView.class);
        target.ensureToDelete = Utils.findRequiredViewAsType(source, R.id.tv_ensure_to_delete, "field 'ensureToDelete'", TextView.class);
        target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViews'", RecyclerView.class);
        target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
        target.llBottomSelect = Utils.findRequiredViewAsType(source, R.id.ll_bottom_select, "field 'llBottomSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first leaves the binding with no reference to the activity after unbind.
        this.target = null;

        // Each field is set back to null so the activity no longer refers to the views once they
        // are gone.
        target.imageFinish = null;
        target.tvTitle = null;
        target.dialogSelectAll = null;
        target.selectToDelete = null;
        target.ensureToDelete = null;
        target.recyclerViews = null;
        target.rlSelectAll = null;
        target.llBottomSelect = null;
    }
}
