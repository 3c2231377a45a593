/*
 * Connects MockShenLunPracticeActivity's view fields to its practice layout: split view, top and
 * bottom pagers with indicators, title and bottom bars, timers, and the answer editor with its
 * controls. The constructor looks up each view by id with a type check and stores it on the
 * activity. Ten views get click listeners that all call the activity's one onClick, and the
 * binding keeps those ten views so unbind can detach them. unbind clears 28 activity fields and
 * the ten listeners, and throws if it is called twice.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CountUpTextView;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.timerview.TimerView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

/**
 * Implements butterknife's Unbinder, so the owner can hold it as an Unbinder and release it
 * through unbind.
 */
public class MockShenLunPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MockShenLunPracticeActivity target;

  /**
   * One reference per clickable view. Five of them (back, font size, flag row, answer card row,
   * camera) have no field on the activity, so these are the only handles for removing their
   * listeners.
   */
  private View perExerciseCountUpView;
  private View inputSaveView;
  private View editAreaEnterFullScreenView;
  private View micPhoneView;
  private View seeTiGanView;
  private View backView;
  private View fontSizeView;
  private View flagRlView;
  private View answerCardRlView;
  private View cameraView;

  /**
   * Binds against the decor view of the activity's window, so setContentView must have run first
   * or the required lookups throw.
   */
  @UiThread
  public MockShenLunPracticeActivity_ViewBinding(MockShenLunPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockShenLunPracticeActivity_ViewBinding(final MockShenLunPracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the named class,
    // for instance if split is not a SplitView; the quoted text names the field in that error.
    target.split = Utils.findRequiredViewAsType(source, R.id.split, "field 'split'", SplitView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", DalrotiaMagicIndicator.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'bottomViewPager'", ViewPagerFixed.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", RelativeLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottombar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ll_time_view, "field 'timerView'", TimerView.class);
    target.draftPaper = Utils.findRequiredViewAsType(source, R.id.draft_paper, "field 'draftPaper'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.collectRl = Utils.findRequiredViewAsType(source, R.id.collectRl, "field 'collectRl'", RelativeLayout.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.tvShenLunHint = Utils.findRequiredViewAsType(source, R.id.tv_shenlun_hint, "field 'tvShenLunHint'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // locally and then given its listener; the edit_save, edit_enter_full_screen, mic_phone and
    // see_ti_gan views repeat this pattern.
    view = Utils.findRequiredView(source, R.id.per_exercise_count_up_rl, "field 'perExerciseCountUpRl' and method 'onClick'");
    target.perExerciseCountUpRl = Utils.castView(view, R.id.per_exercise_count_up_rl, "field 'perExerciseCountUpRl'", RelativeLayout.class);
    perExerciseCountUpView = view;
    // Every listener forwards the clicked view to the one handler, which must tell the views apart
    // by it; the debouncing base drops a repeat click that arrives before the main thread has
    // processed the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countUpTextView = Utils.findRequiredViewAsType(source, R.id.count_up_text_view, "field 'countUpTextView'", CountUpTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.inputAnswerGreenHandGuide = Utils.findRequiredViewAsType(source, R.id.green_hand_guide, "field 'inputAnswerGreenHandGuide'", ImageView.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", LinearLayout.class);
    target.textInputArea = Utils.findRequiredViewAsType(source, R.id.shenlun_text_input, "field 'textInputArea'", RelativeLayout.class);
    target.inputAnswer = Utils.findRequiredViewAsType(source, R.id.input_answer, "field 'inputAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'inputSave' and method 'onClick'");
    target.inputSave = Utils.castView(view, R.id.edit_save, "field 'inputSave'", ImageView.class);
    inputSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_enter_full_screen, "field 'editAreaEnterFullScreenBtn' and method 'onClick'");
    target.editAreaEnterFullScreenBtn = Utils.castView(view, R.id.edit_enter_full_screen, "field 'editAreaEnterFullScreenBtn'", ImageView.class);
    editAreaEnterFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two count views are plain text fields; this class attaches nothing to them, so any
    // update to them is the activity's work.
    target.inputCharCount = Utils.findRequiredViewAsType(source, R.id.input_char_count, "field 'inputCharCount'", TextView.class);
    target.maxCharCount = Utils.findRequiredViewAsType(source, R.id.max_char_count, "field 'maxCharCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mic_phone, "field 'micPhoneBtn' and method 'onClick'");
    target.micPhoneBtn = Utils.castView(view, R.id.mic_phone, "field 'micPhoneBtn'", ImageView.class);
    micPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_ti_gan, "field 'seeTiGan' and method 'onClick'");
    target.seeTiGan = Utils.castView(view, R.id.see_ti_gan, "field 'seeTiGan'", ImageView.class);
    seeTiGanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only and have no activity field, so the lookup
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size, "method 'onClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flagRl, "method 'onClick'");
    flagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerCardRl, "method 'onClick'");
    answerCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. If any earlier lookup threw, no listener after it is set and the
    // binding object is never returned, so unbind cannot run on a partial binding.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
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
    MockShenLunPracticeActivity target = this.target;
    // Throws on a second call; clearing this.target before anything else makes that check hold
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views it held; activity code that touches them
    // after unbind gets null.
    target.split = null;
    target.topIndicator = null;
    target.topViewPager = null;
    target.bottomIndicator = null;
    target.bottomViewPager = null;
    target.errorView = null;
    target.titlebar = null;
    target.bottombar = null;
    target.title = null;
    target.timerView = null;
    target.draftPaper = null;
    target.flag = null;
    target.collectRl = null;
    target.currentPosition = null;
    target.tvShenLunHint = null;
    target.perExerciseCountUpRl = null;
    target.countUpTextView = null;
    target.root = null;
    target.inputAnswerGreenHandGuide = null;
    target.editArea = null;
    target.textInputArea = null;
    target.inputAnswer = null;
    target.inputSave = null;
    target.editAreaEnterFullScreenBtn = null;
    target.inputCharCount = null;
    target.maxCharCount = null;
    target.micPhoneBtn = null;
    target.seeTiGan = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // are already null and five of these views never had a field there; this breaks the link from
    // each view back to the activity.
    perExerciseCountUpView.setOnClickListener(null);
    perExerciseCountUpView = null;
    inputSaveView.setOnClickListener(null);
    inputSaveView = null;
    editAreaEnterFullScreenView.setOnClickListener(null);
    editAreaEnterFullScreenView = null;
    micPhoneView.setOnClickListener(null);
    micPhoneView = null;
    seeTiGanView.setOnClickListener(null);
    seeTiGanView = null;
    backView.setOnClickListener(null);
    backView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    flagRlView.setOnClickListener(null);
    flagRlView = null;
    answerCardRlView.setOnClickListener(null);
    answerCardRlView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
