/*
 * Fills XingceEvaluateNotesBeforeActivity's @BindView fields with views found under a root view,
 * and routes clicks on the expand and shrink icons to its onClick. Those two views are kept in
 * fields so unbind can detach their listeners. The constructor runs on the UI thread after the
 * layout is set. unbind reverses the binding once, and a second call throws.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ChildClickableLinearLayout;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class XingceEvaluateNotesBeforeActivity_ViewBinding implements Unbinder {
  private XingceEvaluateNotesBeforeActivity target;

  /**
   * Holds the expand icon so unbind can remove its listener.
   */
  private View view7f090197;

  /**
   * Holds the shrink icon so unbind can remove its listener.
   */
  private View view7f090523;

  @UiThread
  public XingceEvaluateNotesBeforeActivity_ViewBinding(XingceEvaluateNotesBeforeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XingceEvaluateNotesBeforeActivity_ViewBinding(final XingceEvaluateNotesBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswer, "field 'notes'", TextView.class);
    target.notesAll = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswerAll, "field 'notesAll'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.warkiz.widget.R.id.content, "field 'llContent'", LinearLayout.class);
    target.pagerTitle = Utils.findRequiredViewAsType(source, R.id.pager_title, "field 'pagerTitle'", TextView.class);
    target.tipBlock = Utils.findRequiredViewAsType(source, R.id.tip_block, "field 'tipBlock'", TextView.class);
    // The view is looked up and cast in two steps because the same object also gets a listener and
    // is stored for unbind.
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'onClick'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", ImageView.class);
    view7f090197 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shrink, "field 'shrink' and method 'onClick'");
    target.shrink = Utils.castView(view, R.id.shrink, "field 'shrink'", ImageView.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, com.quanoto.base.R.id.container, "field 'container'", ChildClickableLinearLayout.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
    target.mLayoutDescribe = Utils.findRequiredViewAsType(source, R.id.layout_describe, "field 'mLayoutDescribe'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XingceEvaluateNotesBeforeActivity target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.commonTitleBar = null;
    target.notes = null;
    target.notesAll = null;
    target.llContent = null;
    target.pagerTitle = null;
    target.tipBlock = null;
    target.expand = null;
    target.shrink = null;
    target.container = null;
    target.allView = null;
    target.mLayoutDescribe = null;
    target.emptyView = null;

    // Detaches the click listeners that the constructor set on the two kept views.
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
  }
}
