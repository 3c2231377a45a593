/*
 * Binds the notes activity's views and click handlers, in the ButterKnife generated-binding form.
 * The constructor finds each view by id under the given root, stores it in the activity's
 * package-private field, and attaches a debouncing listener that forwards six clickable views to
 * the activity's onClick. The clickable views are also kept here so that unbind can detach their
 * listeners and clear every field, and unbind may run only once.
 */
package com.dalrotia.view.activity.shenlun;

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

public class ShenLunNotesBeforeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses the null value to detect a second call.
     */
    private ShenLunNotesBeforeActivity target;
    /**
     * Kept only so unbind can remove its click listener; back and ll_download have no activity
     * field and are tracked the same way.
     */
    private View fromWhereView;
    private View expandView;
    private View shrinkView;
    private View beginDoExerciseView;
    private View backView;
    private View llDownloadView;

    @UiThread
    public ShenLunNotesBeforeActivity_ViewBinding(ShenLunNotesBeforeActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenLunNotesBeforeActivity_ViewBinding(final ShenLunNotesBeforeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.notes = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswer, "field 'notes'", TextView.class);
        target.notesAll = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswerAll, "field 'notesAll'", TextView.class);
        // Found once and then cast, because this view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.from_where, "field 'fromWhereTxt' and method 'onClick'");
        target.fromWhereTxt = Utils.castView(view, R.id.from_where, "field 'fromWhereTxt'", TextView.class);
        fromWhereView = view;
        // Clicks pass through a debouncing listener that drops rapid repeat clicks before they
        // reach the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        // Back is bound only for clicks, so the activity has no field for it.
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
        ShenLunNotesBeforeActivity target = this.target;
        // A second unbind fails fast instead of detaching listeners from views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer holds the views.
        target.notes = null;
        target.notesAll = null;
        target.fromWhereTxt = null;
        target.llContent = null;
        target.pagerTitle = null;
        target.expand = null;
        target.shrink = null;
        target.mDownloadTip = null;
        target.mLayoutDescribe = null;
        target.beginDoExercise = null;
        target.mPbProgressBar = null;
        target.emptyView = null;

        // Removes each listener before dropping the view, so a later click cannot reach the
        // unbound activity.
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
