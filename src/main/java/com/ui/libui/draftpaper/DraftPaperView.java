/*
 * A draft-paper overlay that inflates a layout holding a toolbar and a DraftPaperContent, then
 * wires the toolbar buttons to the content. Exit hides the overlay. The content's draw callback
 * updates undo and redo enablement after every redraw, and its touch callback hides the guide
 * text. Stored strokes can be swapped in through setPaths and setUndoPaths, followed by
 * doInvalidate.
 */
package com.ui.libui.draftpaper;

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

import com.dalrotia.learningpackage.R;

import java.util.ArrayList;

public class DraftPaperView extends LinearLayout {

    private TextView guideText;
    private LinearLayout navBar;

    private View exit, clean;
    private View undo, redo;
    private View devideLine;
    private DraftPaperContent content;

    public DraftPaperView(Context context) {
        this(context, null);
    }

    public DraftPaperView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DraftPaperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added, so the root's own layout_ attributes from XML
        // are not applied and addView gives it default params.
        View root = inflater.inflate(R.layout.learn_contentview_draft_paper, null);

        initView(root);
        initListener();

        addView(root);
    }

    private void initView(View root) {
        guideText = root.findViewById(R.id.guideText);
        navBar = root.findViewById(R.id.nav_bar);
        exit = root.findViewById(R.id.exit_draft);
        clean = root.findViewById(R.id.clean_draft);
        undo = root.findViewById(R.id.undo);
        redo = root.findViewById(R.id.redo);
        devideLine = root.findViewById(R.id.devide_line);
        content = root.findViewById(R.id.content);

        // Sets the initial button states; a new content view starts with both lists empty, so both
        // buttons start disabled.
        undo.setEnabled(content.canUndo());
        redo.setEnabled(content.canRedo());

        RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Negative margins of 1000 px on each side let the content extend past the visible area,
        // giving the two-finger drag room to move while its clamping keeps the parent covered. The
        // cast requires the content's parent to be a RelativeLayout.
        contentLP.leftMargin = -1000;
        contentLP.topMargin = -1000;
        contentLP.rightMargin = -1000;
        contentLP.bottomMargin = -1000;
        content.setLayoutParams(contentLP);
    }

    private void initListener() {
        // Empty click listeners make the nav bar and the divider clickable, so taps on them are
        // consumed instead of passing to views behind.
        navBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; strokes stay in the content until cleared.
                setVisibility(GONE);
            }
        });

        clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DraftPaperView.this.clearContent();
            }
        });

        undo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                content.undo();
            }
        });

        redo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                content.redo();
            }
        });

        devideLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Fires on every touch event of the content, so the guide text hides as soon as drawing or
        // dragging begins.
        content.setOnTouchListener(new DraftPaperContent.OnTouchListener() {
            @Override
            public void onTouch() {
                if (guideText != null) {
                    guideText.setVisibility(GONE);
                }
            }
        });

        // Runs after each redraw of the content, so undo, redo, clear and new strokes all reach
        // the buttons through invalidate.
        content.setOnDrawListener(new DraftPaperContent.OnDrawListener() {
            @Override
            public void onDraw() {
                undo.setEnabled(content.canUndo());
                redo.setEnabled(content.canRedo());
            }
        });
    }

    public void clearContent() {
        content.clear();
    }

    public void showGuideTextWhenFirstOpen(){
        guideText.setVisibility(VISIBLE);
    }
    
    /**
     * Replaces the content's list by reference; call doInvalidate afterwards to redraw and refresh
     * the button states.
     */
    public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
        content.setPaths(paths);
    }

    public void setUndoPaths(ArrayList<Pair<Path, Paint>> undoPaths) {
        content.setUndoPaths(undoPaths);
    }

    public void doInvalidate() {
        content.invalidate();
    }
}
