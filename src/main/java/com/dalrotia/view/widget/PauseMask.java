/*
 * Shows a full-screen pause overlay that reports how many practice questions are done and how many
 * remain, and closes on any tap of its root view. A ShowListener, if set, is told just before the
 * dialog actually shows or dismisses, so callers can react in step with it.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;

public class PauseMask extends Dialog {

    ShowListener showListener;

    private TextView doneCountDesc;

    public PauseMask(@NonNull Context context) {
        this(context, R.style.PauseMask);
    }

    public PauseMask(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_practice_pause_mask);
        doneCountDesc = (TextView) findViewById(R.id.doneCountDesc);
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss below, so the listener also hears about
                // tap-to-close.
                dismiss();
            }
        });
    }

    /**
     * Remaining count is the PracticeManager total minus the given done count, e.g. a total of 20
     * with 8 done shows 8 and 12.
     */
    public void show(int haveDoneCount) {
        //赋值
        int undoCount = PracticeManager.getInstance().getTotalCount() - haveDoneCount;
        doneCountDesc.setText(getContext().getString(R.string.done_count_desc, haveDoneCount, undoCount));
        show();
    }

    public ShowListener getShowListener() {
        return showListener;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void show() {
        // The listener is notified before the window appears; the same order holds in dismiss.
        if (showListener != null) showListener.show();
        super.show();
    }

    @Override
    public void dismiss() {
        if (showListener != null) showListener.dismiss();
        super.dismiss();
    }

    public interface ShowListener {
        void show();
        void dismiss();
    }
}
