/*
 * Shows a pause dialog with how many practice items are done and how many remain, and closes when
 * its root view is tapped. show(int) works out the remaining count from NwnPracticeManager's
 * total, fills in the text, then calls the overridden show(). That show() and dismiss() tell the
 * optional ShowListener before the dialog actually appears or closes, so the listener hears every
 * open and close, including taps on the root.
 */
package com.dalrotia.learningpackage.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;

public class NwnPauseMask extends Dialog {

    private TextView doneCountDesc;
    ShowListener showListener;

    public NwnPauseMask(@NonNull Context context) {
        this(context, R.style.PauseMask);
    }

    public NwnPauseMask(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.learn_layout_practice_pause_mask);
        doneCountDesc = (TextView) findViewById(R.id.doneCountDesc);
        // The tap goes through the overridden dismiss(), so the listener is told about it too.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(int haveDoneCount) {
        // Nothing is clamped: with a total of 20 and haveDoneCount 7 the text shows 7 and 13, and
        // a done count above the total gives a negative remainder.
        int undoCount = NwnPracticeManager.getInstance().getTotalCount() - haveDoneCount;
        doneCountDesc.setText(getContext().getString(R.string.done_count_desc, haveDoneCount, undoCount));
        show();
    }

    public interface ShowListener {
        void show();

        void dismiss();
    }

    public ShowListener getShowListener() {
        return showListener;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void show() {
        // The listener runs before super.show(), so it acts while the dialog is not yet on screen.
        if (showListener != null) {
            showListener.show();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (showListener != null) {
            showListener.dismiss();
        }
        super.dismiss();
    }
}
