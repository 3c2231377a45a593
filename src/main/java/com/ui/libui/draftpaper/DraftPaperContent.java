/*
 * A scratch-pad drawing surface. Single-finger touches build smoothed strokes, stored as
 * Path/Paint pairs in paths. Two fingers instead drag the whole view within its parent.
 * onTouchEvent sends each event to draw or drag, and canDraw keeps a gesture that ever had two
 * fingers from drawing again until the next ACTION_DOWN. onDraw replays every stored pair and then
 * notifies the draw listener, while undo and redo move entries between paths and undoPaths two at
 * a time.
 */
package com.ui.libui.draftpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrotia.learningpackage.R;

import java.util.ArrayList;

public class DraftPaperContent extends View {

    public static final int DEFAULT_STROKE_SIZE = 7;
    /**
     * Each completed stroke appears here twice: once added on ACTION_DOWN and once on ACTION_UP,
     * both holding the same Path object with separate Paint copies.
     */
    public ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    /**
     * Entries moved off paths by undo, held in reverse order; cleared whenever a new stroke
     * starts.
     */
    public ArrayList<Pair<Path, Paint>> undoPaths = new ArrayList<>();
    /**
     * Set on ACTION_DOWN and cleared as soon as a second pointer appears, so drawing resumes only
     * with the next first-finger touch.
     */
    boolean canDraw = false;
    private float strokeSize = DEFAULT_STROKE_SIZE;
    private int strokeColor = Color.WHITE;
    private Paint m_Paint;
    private Path m_Path;
    private float mX;
    private float mY;
    /**
     * Position of the second-pointer-down event in this view's coordinates, used as the origin for
     * drag offsets.
     */
    private int downX = 0;
    private int downY = 0;

    private OnDrawListener onDrawListener;
    private OnTouchListener onTouchListener;

    public DraftPaperContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.c99000000));

        m_Paint = new Paint();
        m_Paint.setAntiAlias(true);
        m_Paint.setDither(true);
        m_Paint.setColor(strokeColor);
        m_Paint.setStyle(Paint.Style.STROKE);
        m_Paint.setStrokeJoin(Paint.Join.ROUND);
        m_Paint.setStrokeCap(Paint.Cap.ROUND);
        m_Paint.setStrokeWidth(strokeSize);

        m_Path = new Path();

    }


    /**
     * Returns true on every event so the view keeps receiving the rest of each gesture; the touch
     * listener fires first, before any drawing or dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (onTouchListener != null) {
            onTouchListener.onTouch();
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            canDraw = true;
        }

        // With two pointers, drawing is switched off for the rest of this gesture and the event
        // goes to drag instead.
        if (event.getPointerCount() == 2) {
            canDraw = false;
            drag(event);
        }

        // Single-pointer events draw only while canDraw holds, so lifting one of two fingers does
        // not start a new stroke.
        if (event.getPointerCount() == 1 && canDraw) {
            draw(event);
        }

        return true;
    }

    private void drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Drops the last entry, which is the one the first finger's ACTION_DOWN added, so
                // the aborted stroke is not drawn.
                if (paths.size() > 0) {
                    paths.remove(paths.size() - 1);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from where the second pointer went down; event coordinates are relative
                // to this view.
                int offsetX = (int) event.getX() - downX;
                int offsetY = (int) event.getY() - downY;

                int l = getLeft() + offsetX;
                int t = getTop() + offsetY;
                int r = getRight() + offsetX;
                int b = getBottom() + offsetY;

                // Clamps the position so the view keeps covering its parent, with left held
                // between parent width minus view width and 0. E.g. a 1080-wide parent and a
                // 3080-wide view keep l in -2000..0, and right is recomputed from the clamped
                // left.
                if (l > 0) {
                    l = 0;
                    r = l + getWidth();
                }
                // The casts require the parent to be a RelativeLayout; any other parent throws
                // ClassCastException.
                if (l < ((RelativeLayout)getParent()).getWidth() - getWidth()) {
                    l = ((RelativeLayout)getParent()).getWidth() - getWidth();
                    r = l + getWidth();
                }
                if (t > 0) {
                    t = 0;
                    b = t + getHeight();
                }
                if (t < ((RelativeLayout)getParent()).getHeight() - getHeight()) {
                    t = ((RelativeLayout)getParent()).getHeight() - getHeight();
                    b = t + getHeight();
                }
                layout(l, t, r, b);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // drag only runs with two pointers, and the lifting pointer is still counted here,
                // so this sets canDraw to false.
                canDraw = event.getPointerCount() == 0;
                break;
        }
    }

    private void draw(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
    }

    /**
     * Strokes are drawn in insertion order. The listener runs after every redraw, which
     * DraftPaperView uses to refresh its undo and redo buttons.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> p : paths) {
            canvas.drawPath(p.first, p.second);
        }

        if (onDrawListener != null) {
            onDrawListener.onDraw();
        }
    }

    private void touch_start(float x, float y) {
        // Starting a new stroke discards the redo history.
        undoPaths.clear();

        // The current path is stored right away with its own paint copy, so the in-progress stroke
        // is visible during ACTION_MOVE.
        Paint newPaint = new Paint(m_Paint);
        paths.add(new Pair<>(m_Path, newPaint));
        m_Path.reset();
        m_Path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * Uses the previous point as the control point and the midpoint as the end. E.g. moving from
     * (10,10) to (20,30) ends the curve at (15,20), and touch_up draws the final stretch.
     */
    private void touch_move(float x, float y) {
        //二阶贝塞尔
        m_Path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
    }

    private void touch_up() {
        // Extends the path to the last raw point, adds the same Path again, then swaps in a fresh
        // Path so the next touch_start reset leaves the stored one unchanged.
        m_Path.lineTo(mX, mY);
        Paint newPaint = new Paint(m_Paint);
        paths.add(new Pair<>(m_Path, newPaint));
        m_Path = new Path();
    }

    public boolean canUndo() {
        return paths.size() > 0;
    }

    public boolean canRedo() {
        return undoPaths.size() > 0;
    }

    /**
     * Moves the last two entries, one stroke's pair, to undoPaths; with fewer than two entries
     * nothing changes. undoPaths then holds them reversed, and redo reverses them back.
     */
    public void undo() {
        if (paths.size() >= 2) {
            undoPaths.add(paths.remove(paths.size() - 1));
            undoPaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (undoPaths.size() >= 2) {
            paths.add(undoPaths.remove(undoPaths.size() - 1));
            paths.add(undoPaths.remove(undoPaths.size() - 1));
            invalidate();
        }
    }

    /**
     * Also empties the redo history; the redraw lets the draw listener refresh the button states.
     */
    public void clear() {
        paths.clear();
        undoPaths.clear();
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Keeps the passed list itself, so later strokes and undo modify the caller's list; invalidate
     * is needed to show it.
     */
    public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
        this.paths = paths;
    }

    public void setUndoPaths(ArrayList<Pair<Path, Paint>> undoPaths) {
        this.undoPaths = undoPaths;
    }

    public interface OnDrawListener {
        void onDraw();
    }

    public interface OnTouchListener {
        void onTouch();
    }
}
