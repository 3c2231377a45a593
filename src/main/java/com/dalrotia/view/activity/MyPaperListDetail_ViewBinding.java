/*
 * Assigns MyPaperListDetail's eight view fields by looking up their ids inside a root view, which
 * is the window's decor view when only the activity is given. unbind clears those fields and may
 * be called only once.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.DraftPaperView;

public class MyPaperListDetail_ViewBinding implements Unbinder {
  private MyPaperListDetail target;

  @UiThread
  public MyPaperListDetail_ViewBinding(MyPaperListDetail target) {
    // Looks up the ids within the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaperListDetail_ViewBinding(MyPaperListDetail target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name appears in that error message.
    target.vpMyPaperList = Utils.findRequiredViewAsType(source, R.id.vp_mypaper_list, "field 'vpMyPaperList'", ViewPager.class);
    target.draftPaperView = Utils.findRequiredViewAsType(source, R.id.dpv_mypaper_detial, "field 'draftPaperView'", DraftPaperView.class);
    target.ivPaperDetail = Utils.findRequiredViewAsType(source, R.id.iv_mypaper_deital_back, "field 'ivPaperDetail'", ImageView.class);
    target.detailPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_detial_page_num, "field 'detailPaperNum'", TextView.class);
    // The font-size id is bound to an ImageView field, so the layout element with that id must be
    // an ImageView.
    target.ivPaperFontSize = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_detial_font_size, "field 'ivPaperFontSize'", ImageView.class);
    target.ivPaperDraftPaper = Utils.findRequiredViewAsType(source, R.id.iv_mypaper_draft_paper, "field 'ivPaperDraftPaper'", ImageView.class);
    target.ivFeedBack = Utils.findRequiredViewAsType(source, R.id.iv_mypaper_feedback, "field 'ivFeedBack'", ImageView.class);
    target.ivPaperDetailDelete = Utils.findRequiredViewAsType(source, R.id.iv_mypaper_detial_delete, "field 'ivPaperDetailDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperListDetail target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyPaperList = null;
    target.draftPaperView = null;
    target.ivPaperDetail = null;
    target.detailPaperNum = null;
    target.ivPaperFontSize = null;
    target.ivPaperDraftPaper = null;
    target.ivFeedBack = null;
    target.ivPaperDetailDelete = null;
  }
}
