/*
 * An action-sheet dialog that lists exercises in a two-column grid and lets the user jump to one.
 * An item tap dismisses the dialog and posts a ViewPagerScrollEvent on the default EventBus, so
 * whichever subscriber holds the pager can scroll it; this class keeps no reference to that pager.
 * Close dismisses the dialog, and submit is forwarded to an optional listener set by the caller.
 */
package com.dalrotia.view.widget.practice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.R;

import com.dalrotia.adapters.shenlun.ShenLunAnswerCardAdapter;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.ViewPagerScrollEvent;
import com.dalrotia.view.widget.ActionSheetDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShenlunAnswerCardDialog extends ActionSheetDialog implements View.OnClickListener {

    /**
     * Set through setOnSubmitPaperClickListener; may stay null.
     */
    private View.OnClickListener onSubmitPaperClickListener;

    public ShenlunAnswerCardDialog(@NonNull Context context, String title, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(context);
        initData(title, shenLunExercises);
        initListener();
    }

    private void initData(String title, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {

        ((TextView) findViewById(R.id.title)).setText(title);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.dalrotia.questions.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter stays local because its item handling is fixed here; there is no setter to
        // replace it later.
        ShenLunAnswerCardAdapter adapter = new ShenLunAnswerCardAdapter(shenLunExercises);
        adapter.setOnItemClickListener(new ShenLunAnswerCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(ShenlunResult.ShenLunExercise shenLunExercise) {
                ShenlunAnswerCardDialog.this.dismiss();
                ViewPagerScrollEvent viewPagerScrollEvent = new ViewPagerScrollEvent();
                // Converts the 1-based question number to a 0-based page index: question 3 targets
                // index 2.
                viewPagerScrollEvent.setTargetIndex(shenLunExercise.getQuestion_number() - 1);
                EventBus.getDefault().post(viewPagerScrollEvent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(com.dalrotia.questions.R.id.close).setOnClickListener(this);
        findViewById(com.dalrotia.questions.R.id.submit_paper).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        // Shares its layout with MockShenLunAnswerCardDialog, which supplies the title, grid,
        // close and submit views used above.
        return LayoutInflater.from(getContext()).inflate(com.dalrotia.questions.R.layout.dialog_shenlun_answer_card, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dalrotia.questions.R.id.close:
                dismiss();
                break;
            case com.dalrotia.questions.R.id.submit_paper:
                // With no listener set, submit taps are ignored and the dialog stays open.
                if (onSubmitPaperClickListener != null)
                    onSubmitPaperClickListener.onClick(v);
                break;
        }
    }

    public void setOnSubmitPaperClickListener(View.OnClickListener onSubmitPaperClickListener) {
        this.onSubmitPaperClickListener = onSubmitPaperClickListener;
    }
}
