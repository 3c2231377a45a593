/*
 * Binds the views of a NotesBeforeAnswerAty layout to the activity's fields and sends clicks on
 * eight of those views to the activity's single onClick method. The constructor finds each
 * required view by id under a root view, casts it to the field's type and stores it on the target.
 * Each view that gets a click listener is also kept in a private field here, so that unbind can
 * detach the listeners later. unbind clears the target's fields and those listeners, and it may
 * run only once for each binding.
 */
package com.dalrotia.view.activity.mockExam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ChildClickableLinearLayout;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.timerview.TimerView;

public class NotesBeforeAnswerAty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private NotesBeforeAnswerAty target;

  /**
   * This field and the seven like it below hold the views that received click listeners, so unbind
   * can remove them. The back view is kept only here, because the activity has no field for it.
   */
  private View view7f0901bd;

  private View view7f09057c;

  private View view7f090319;

  private View view7f090197;

  private View view7f090523;

  private View view7f0901e6;

  private View view7f0900db;

  private View view7f09005f;

  @UiThread
  public NotesBeforeAnswerAty_ViewBinding(NotesBeforeAnswerAty target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesBeforeAnswerAty_ViewBinding(final NotesBeforeAnswerAty target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is absent or the view has the wrong type.
    // The quoted description names the field in that exception.
    target.notes = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswer, "field 'notes'", TextView.class);
    target.tvTeacherPaperDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_paper_desc, "field 'tvTeacherPaperDesc'", TextView.class);
    target.notesAll = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswerAll, "field 'notesAll'", TextView.class);
    // Views that are clickable are first fetched as plain Views and then cast. The same reference
    // is then cast into the field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.from_where, "field 'fromWhereTxt' and method 'onClick'");
    target.fromWhereTxt = Utils.castView(view, R.id.from_where, "field 'fromWhereTxt'", TextView.class);
    view7f0901bd = view;
    // Every listener here forwards the clicked view to target.onClick, so that method must tell
    // the sources apart by the view it receives. The listener holds the constructor's final target
    // parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'timeTitle' and method 'onClick'");
    target.timeTitle = Utils.castView(view, R.id.time, "field 'timeTitle'", TimerView.class);
    view7f09057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second TimerView that is bound only as a field, with no click handling.
    target.timeTxtBelow5 = Utils.findRequiredViewAsType(source, R.id.time_below_5_txt, "field 'timeTxtBelow5'", TimerView.class);
    target.llBelow5 = Utils.findRequiredViewAsType(source, R.id.ll_below_5, "field 'llBelow5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClick'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'llContent'", LinearLayout.class);
    target.pagerTitle = Utils.findRequiredViewAsType(source, R.id.pager_title, "field 'pagerTitle'", TextView.class);
    target.tipBlock = Utils.findRequiredViewAsType(source, R.id.tip_block, "field 'tipBlock'", TextView.class);
    target.startExamTxt = Utils.findRequiredViewAsType(source, R.id.start_exam_txt, "field 'startExamTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'onClick'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", ImageView.class);
    view7f090197 = view;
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
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIconMore' and method 'onClick'");
    target.mIconMore = Utils.castView(view, R.id.ic_more, "field 'mIconMore'", ImageView.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mDownloadTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ChildClickableLinearLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    target.rlArrowImg = Utils.findRequiredViewAsType(source, R.id.rl_arrow_img, "field 'rlArrowImg'", RelativeLayout.class);
    target.mLayoutDescribe = Utils.findRequiredViewAsType(source, R.id.layout_describe, "field 'mLayoutDescribe'", RelativeLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    // The back view is required only for its click. Its description therefore names just the
    // method, and no target field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a repeat
    // call hits the null check and throws IllegalStateException.
    NotesBeforeAnswerAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every bound view reference means the activity no longer holds the view tree through
    // these fields.
    target.notes = null;
    target.tvTeacherPaperDesc = null;
    target.notesAll = null;
    target.fromWhereTxt = null;
    target.timeTitle = null;
    target.timeTxtBelow5 = null;
    target.llBelow5 = null;
    target.llDownload = null;
    target.llContent = null;
    target.pagerTitle = null;
    target.tipBlock = null;
    target.startExamTxt = null;
    target.expand = null;
    target.shrink = null;
    target.mIconMore = null;
    target.mDownloadTip = null;
    target.container = null;
    target.allView = null;
    target.rlDesc = null;
    target.rlArrowImg = null;
    target.mLayoutDescribe = null;
    target.mRlTitle = null;
    target.mPbProgress = null;
    target.emptyView = null;

    // Each stored view loses its listener before its reference is dropped. After unbind, clicks on
    // these views no longer reach the activity's onClick.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f09057c.setOnClickListener(null);
    view7f09057c = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
