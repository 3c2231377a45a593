/*
 * Binds the activity's annotated fields by looking up each view id in a source view and casting it
 * to the field's type. It also routes clicks on the answer-card view to the activity's onClick
 * through a debouncing listener. unbind reverses this by nulling every field and detaching the
 * listener.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.timerview.TimerView;

public class MockShenLunHFJGActivity_ViewBinding implements Unbinder {
    private MockShenLunHFJGActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View answerCardRlView;

    @UiThread
    public MockShenLunHFJGActivity_ViewBinding(MockShenLunHFJGActivity target) {
        // Uses the window's decor view as the source, so the content layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MockShenLunHFJGActivity_ViewBinding(final MockShenLunHFJGActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type. The quoted
        // text names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
        target.flagsRcv = Utils.findRequiredViewAsType(source, R.id.flags, "field 'flagsRcv'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, com.pelvavex.live.R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.fontSize = Utils.findRequiredViewAsType(source, R.id.font_size, "field 'fontSize'", ImageView.class);
        target.draftPaper = Utils.findRequiredViewAsType(source, R.id.draft_paper, "field 'draftPaper'", ImageView.class);
        target.timerView = Utils.findRequiredViewAsType(source, R.id.ll_time_view, "field 'timerView'", TimerView.class);
        target.flagRl = Utils.findRequiredViewAsType(source, R.id.flagRl, "field 'flagRl'", RelativeLayout.class);
        target.collectRl = Utils.findRequiredViewAsType(source, R.id.collectRl, "field 'collectRl'", RelativeLayout.class);
        target.perExerciseCountUpRl = Utils.findRequiredViewAsType(source, R.id.per_exercise_count_up_rl, "field 'perExerciseCountUpRl'", RelativeLayout.class);
        target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
        target.hfjgGreenHandGuide = Utils.findRequiredViewAsType(source, R.id.green_hand_guide, "field 'hfjgGreenHandGuide'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.answerCardRl, "method 'onClick'");
        answerCardRlView = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // handling has cleared.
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
        MockShenLunHFJGActivity target = this.target;
        // Nulling target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.bottomBar = null;
        target.viewPager = null;
        target.circleIndicator = null;
        target.flagsRcv = null;
        target.back = null;
        target.title = null;
        target.fontSize = null;
        target.draftPaper = null;
        target.timerView = null;
        target.flagRl = null;
        target.collectRl = null;
        target.perExerciseCountUpRl = null;
        target.currentPosition = null;
        target.hfjgGreenHandGuide = null;

        // Detaching the listener means the view no longer holds a reference to the activity.
        answerCardRlView.setOnClickListener(null);
        answerCardRlView = null;
    }
}
