/*
 * An action-sheet dialog showing a title, a five-column grid of exercises, and close and submit
 * buttons. The constructor expects the view from onCreateContentView to be in place once the base
 * constructor returns, because initData and initListener look their views up right away. Close
 * dismisses the dialog. Submit and grid taps go to listeners the caller supplies, and the dialog
 * stays open for both.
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

import com.dalrotia.adapters.shenlun.mock.MockShenLunAnswerCardAdapter;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.widget.ActionSheetDialog;

import java.util.ArrayList;

public class MockShenLunAnswerCardDialog extends ActionSheetDialog implements View.OnClickListener {

    private MockShenLunAnswerCardAdapter adapter;

    /**
     * Optional; while null, submit taps do nothing.
     */
    private View.OnClickListener onSubmitPaperClickListener;

    public MockShenLunAnswerCardDialog(@NonNull Context context, String title, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(context);
        initData(title, shenLunExercises);
        initListener();
    }

    private void initData(String title, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {

        ((TextView) findViewById(R.id.title)).setText(title);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.dalrotia.questions.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Held in a field so setOnItemClickListener can reach it after construction.
        adapter = new MockShenLunAnswerCardAdapter(shenLunExercises);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(com.dalrotia.questions.R.id.close).setOnClickListener(this);
        findViewById(com.dalrotia.questions.R.id.submit_paper).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        // Same layout as ShenlunAnswerCardDialog; it holds the grid, title, close and submit views
        // used above.
        return LayoutInflater.from(getContext()).inflate(com.dalrotia.questions.R.layout.dialog_shenlun_answer_card, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dalrotia.questions.R.id.close:
                dismiss();
                break;
            case com.dalrotia.questions.R.id.submit_paper:
                if (onSubmitPaperClickListener != null)
                    onSubmitPaperClickListener.onClick(v);
                break;
        }
    }

    public void setOnSubmitPaperClickListener(View.OnClickListener onSubmitPaperClickListener) {
        this.onSubmitPaperClickListener = onSubmitPaperClickListener;
    }

    /**
     * Item taps go straight to the caller's listener; unlike ShenlunAnswerCardDialog, nothing is
     * dismissed or posted here.
     */
    public void setOnItemClickListener(MockShenLunAnswerCardAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Only the label changes; taps still reach the submit listener.
     */
    public void setBottomBtnText(String text) {
        ((TextView) findViewById(com.dalrotia.questions.R.id.submit_paper)).setText(text);
    }
}
