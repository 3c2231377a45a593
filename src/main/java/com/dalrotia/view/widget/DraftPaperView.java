/*
 * Provides a draft-paper overlay built from contentview_draft_paper: a DraftPaperContent canvas
 * plus a bar with exit, clean, undo and redo controls. Click handling forwards these controls to
 * the canvas. The canvas's draw callback keeps undo and redo enabled only when there is history,
 * and its touch callback hides the first-use guide text. The canvas is given large negative
 * margins so it extends beyond this view and can be dragged.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.questions.R;

import java.util.ArrayList;

@Deprecated
public class DraftPaperView extends LinearLayout implements View.OnClickListener {

    private DraftPaperContent content;

    private LinearLayout navBar;
    private View exit, undo, redo, devideLine, clean;
    private TextView guideText;

    public DraftPaperView(Context context) {
        this(context, null);
    }

    public DraftPaperView(Context context, @Nullable AttributeSet attrs) {
        // Passes −1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public DraftPaperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.contentview_draft_paper, null);

        initView(view);
        initListener();
        addView(view);
    }

    private void initView(View view) {
        guideText = (TextView) view.findViewById(R.id.guideText);
        navBar = (LinearLayout) view.findViewById(R.id.nav_bar);
        exit = view.findViewById(R.id.exit_draft);
        clean = view.findViewById(R.id.clean_draft);
        undo = view.findViewById(R.id.undo);
        redo = view.findViewById(R.id.redo);
        devideLine = view.findViewById(R.id.devide_line);
        // The canvas's LayoutParams are cast to RelativeLayout.LayoutParams below, and drag()
        // casts its parent the same way, so the canvas has to sit directly inside a
        // RelativeLayout.
        content = (DraftPaperContent) view.findViewById(com.warkiz.widget.R.id.content);
        undo.setEnabled(content.canUndo());
        redo.setEnabled(content.canRedo());
        // 画布向四周扩展，以便拖动
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // These margins make the canvas 1000 px larger than its parent on every side, which is the
        // room drag() clamps within.
        lp.leftMargin = -1000;
        lp.topMargin = -1000;
        lp.rightMargin = -1000;
        lp.bottomMargin = -1000;
        content.setLayoutParams(lp);
    }

    private void initListener() {
        // A click listener makes the bar and the divider clickable, so they take taps even though
        // onClick has no case for them.
        navBar.setOnClickListener(this);
        exit.setOnClickListener(this);
        clean.setOnClickListener(this);
        undo.setOnClickListener(this);
        redo.setOnClickListener(this);
        devideLine.setOnClickListener(this);
        content.setOnTouchListener(new DraftPaperContent.OnTouchListener() {
            @Override
            public void onTouch() {
                // The first touch on the canvas hides the guide text.
                if (guideText != null) {
                    guideText.setVisibility(View.GONE);
                }
            }
        });

        content.setOnDrawListener(new DraftPaperContent.OnDrawListener() {
            @Override
            public void onDraw() {
                // This runs after every redraw, so the enabled state of both buttons follows each
                // stroke, undo, redo and clear.
                undo.setEnabled(content.canUndo());
                redo.setEnabled(content.canRedo());
            }
        });
    }

    public void clearContent() {
        content.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_draft:
                // Exit only hides the view, so the strokes remain when it is shown again.
                setVisibility(View.GONE);
                break;
            case R.id.clean_draft:
                clearContent();
                break;
            case R.id.undo:
                content.undo();
                break;
            case R.id.redo:
                content.redo();
                break;
        }
    }

    public void showGuideTextWhenFirstOpen() {
        // The default of true makes the first call ever show the guide. False is then stored, so
        // later calls change nothing.
        boolean firstOpen = Sputils.getBoolean(SpConstants.DRAFT_PAPER_FIRST_OPEN, true);
        if (firstOpen) {
            guideText.setVisibility(View.VISIBLE);
            Sputils.saveBoolean(SpConstants.DRAFT_PAPER_FIRST_OPEN, false);
        }
    }

    /**
     * Passes the list straight to the canvas, so doInvalidate is needed to show it.
     */
    public void setPaths(ArrayList<Pair<Path, Paint>> paths){
        content.setPaths(paths);
    }

    public void setUndoPaths(ArrayList<Pair<Path, Paint>> undoPaths){
        content.setUndoPaths(undoPaths);
    }

    public void doInvalidate(){
        content.invalidate();
    }
}
