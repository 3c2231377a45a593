/*
 * Binds DocumentShowActivity's PDF view and common title bar to their views in the layout, and
 * clears both fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, so it must run after the content view is set. unbind works once: a second call finds
 * the target already null and throws.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.github.barteksc.pdfviewer.PDFView;

public class DocumentShowActivity_ViewBinding implements Unbinder {
  private DocumentShowActivity target;

  @UiThread
  public DocumentShowActivity_ViewBinding(DocumentShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentShowActivity_ViewBinding(DocumentShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.commonTitleBar = null;
  }
}
