/*
 * Connects MockShenLunNotesBeforeActivity's view fields to the views of its layout and sends
 * clicks on six views to the activity's single onClick handler. The constructor looks up each view
 * by id, type-checks it and stores it on the activity, and keeps its own reference to every
 * clickable view. unbind later clears the activity fields and detaches those listeners. Binding
 * must happen after the layout is set, and unbind may run only once.
 */
package com.dalrotia.view.activity.shenlun.mock;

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
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.timerview.TimerView;

public class MockShenLunNotesBeforeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private MockShenLunNotesBeforeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View fromWhereView;
  private View expandView;
  private View shrinkView;
  private View beginDoExerciseView;
  private View backView;
  private View llDownloadView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public MockShenLunNotesBeforeActivity_ViewBinding(MockShenLunNotesBeforeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockShenLunNotesBeforeActivity_ViewBinding(final MockShenLunNotesBeforeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source view or the view has another
    // type, so a layout change fails here at bind time and not later as a null field.
    target.notes = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswer, "field 'notes'", TextView.class);
    target.notesAll = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswerAll, "field 'notesAll'", TextView.class);
    // The description names both the field and the handler, so an error message says which binding
    // needs this view.
    view = Utils.findRequiredView(source, R.id.from_where, "field 'fromWhereTxt' and method 'onClick'");
    target.fromWhereTxt = Utils.castView(view, R.id.from_where, "field 'fromWhereTxt'", TextView.class);
    fromWhereView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run again after the first click, so a quick double tap reaches onClick once; onClick must
    // tell the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTitle'", TimerView.class);
    target.timeTxtBelow5 = Utils.findRequiredViewAsType(source, R.id.time_below_5_txt, "field 'timeTxtBelow5'", TimerView.class);
    target.llBelow5 = Utils.findRequiredViewAsType(source, R.id.ll_below_5, "field 'llBelow5'", LinearLayout.class);
    target.startExamTxt = Utils.findRequiredViewAsType(source, R.id.start_exam_txt, "field 'startExamTxt'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'llContent'", LinearLayout.class);
    target.pagerTitle = Utils.findRequiredViewAsType(source, R.id.pager_title, "field 'pagerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'onClick'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shrink, "field 'shrink' and method 'onClick'");
    target.shrink = Utils.castView(view, R.id.shrink, "field 'shrink'", ImageView.class);
    shrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mDownloadTip'", ImageView.class);
    target.mLayoutDescribe = Utils.findRequiredViewAsType(source, R.id.layout_describe, "field 'mLayoutDescribe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.begin_do_exercise, "field 'beginDoExercise' and method 'onClick'");
    target.beginDoExercise = Utils.castView(view, R.id.begin_do_exercise, "field 'beginDoExercise'", TextView.class);
    beginDoExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'emptyView'", ViewErrorView.class);
    // The back button and the download row are bound only for clicks and have no field on the
    // activity, so only the local references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    llDownloadView = view;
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
    MockShenLunNotesBeforeActivity target = this.target;
    // A second unbind throws; the target reference is cleared first so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notes = null;
    target.notesAll = null;
    target.fromWhereTxt = null;
    target.timeTitle = null;
    target.timeTxtBelow5 = null;
    target.llBelow5 = null;
    target.startExamTxt = null;
    target.llContent = null;
    target.pagerTitle = null;
    target.expand = null;
    target.shrink = null;
    target.mDownloadTip = null;
    target.mLayoutDescribe = null;
    target.beginDoExercise = null;
    target.mPbProgressBar = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    fromWhereView.setOnClickListener(null);
    fromWhereView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    shrinkView.setOnClickListener(null);
    shrinkView = null;
    beginDoExerciseView.setOnClickListener(null);
    beginDoExerciseView = null;
    backView.setOnClickListener(null);
    backView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
  }
}
