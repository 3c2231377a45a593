/*
 * Looks up six child views of a PaperAnswerCard by resource id and stores them in its fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any root view it is given. Each binding can
 * be unbound once; a second unbind finds target null and throws.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class PaperAnswerCard_ViewBinding implements Unbinder {
    private PaperAnswerCard target;

    @UiThread
    public PaperAnswerCard_ViewBinding(PaperAnswerCard target) {
        // The whole window is the search root, so the activity's content must already be in place
        // or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperAnswerCard_ViewBinding(PaperAnswerCard target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // class; the quoted field name only labels that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.addDefine = Utils.findRequiredViewAsType(source, R.id.addDefine, "field 'addDefine'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.titleAnswerCard = Utils.findRequiredViewAsType(source, R.id.title_answer_card, "field 'titleAnswerCard'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.submitPager = Utils.findRequiredViewAsType(source, R.id.submit_pager, "field 'submitPager'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperAnswerCard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any later unbind hits the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.addDefine = null;
        target.rightImg = null;
        target.titleAnswerCard = null;
        target.llRight = null;
        target.submitPager = null;
    }
}
