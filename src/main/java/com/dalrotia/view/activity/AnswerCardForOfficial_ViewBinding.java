/*
 * Binds six views of AnswerCardForOfficial by id into its package-private fields: the list, the
 * title, the right-hand close slot and image, the submit button and addDefine. unbind nulls them
 * all again after the activity is done, through ButterKnife's Unbinder contract.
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

public class AnswerCardForOfficial_ViewBinding implements Unbinder {
    private AnswerCardForOfficial target;

    @UiThread
    public AnswerCardForOfficial_ViewBinding(AnswerCardForOfficial target) {
        // Searches from the window's decor view, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerCardForOfficial_ViewBinding(AnswerCardForOfficial target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the tree or the view has another type, so
        // the layout must contain all six ids.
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
        AnswerCardForOfficial target = this.target;
        // A second unbind call fails here, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.addDefine = null;
        target.rightImg = null;
        target.titleAnswerCard = null;
        target.llRight = null;
        target.submitPager = null;
    }
}
