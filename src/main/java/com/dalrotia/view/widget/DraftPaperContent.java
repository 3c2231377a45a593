/*
 * Provides a finger-drawing canvas where one finger draws strokes and two fingers drag the whole
 * view around inside its RelativeLayout parent. onTouchEvent chooses between draw() and drag()
 * from the pointer count and the canDraw flag. draw() builds strokes through touch_start,
 * touch_move and touch_up, which push Path and Paint pairs onto paths. onDraw replays that list,
 * and undo and redo shift entries between paths and undoPaths. After each redraw it calls the
 * OnDrawListener so an owner can refresh its undo and redo controls.
 */
package com.dalrotia.view.widget;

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

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.questions.R;

import java.util.ArrayList;

@Deprecated
public class DraftPaperContent extends View {
    /**
     * Default stroke width in pixels, also used as the starting value of strokeSize.
     */
    public static final int DEFAULT_STROKE_SIZE = 7;
    private Paint m_Paint;
    private Path  m_Path;

    private float strokeSize = DEFAULT_STROKE_SIZE;
    private int strokeColor = Color.WHITE;

    /**
     * The last point of the stroke in progress. touch_move uses it as the curve's control point.
     */
    private float mX, mY;

    /**
     * The second-finger-down position, used as the origin of the drag offset.
     */
    private int downX = 0;
    private int downY = 0;

    private OnDrawListener onDrawListener;
    private OnTouchListener onTouchListener;

    /**
     * Each completed stroke appears twice here, and both entries share one Path: one entry is
     * added when the finger goes down and one when it lifts. Undo and redo therefore move entries
     * two at a time.
     */
    public ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    public ArrayList<Pair<Path, Paint>> undoPaths = new ArrayList<>();

    boolean canDraw = false;

    public DraftPaperContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.c99000000));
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchListener != null) {
            onTouchListener.onTouch();
        }

        // A new gesture turns drawing back on, and a second finger turns it off for the rest of
        // that gesture.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            canDraw = true;
        }

        if (event.getPointerCount() == 2) {
            LogUtils.d("-----two pointer drag event");
            canDraw = false;
            drag(event);
        }

        if(event.getPointerCount() == 1 && canDraw){
            LogUtils.d("-----one pointer draw event," + event.getActionMasked());
            draw(event);
        }

        // Returning true keeps every later event of the gesture coming to this view.
        return true;
    }

    private void drag(MotionEvent event){
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN://第2个点被按下
                downX = (int) event.getX();
                downY = (int) event.getY();

                // Removes the entry that touch_start added when the first finger went down, so a
                // two-finger drag leaves no partial stroke behind.
                if(paths.size() > 0){
                    paths.remove(paths.size() - 1);
                    invalidate();
                }
                LogUtils.d("-----pointer 2 down ,paths size" + paths.size());
                break;

            case MotionEvent.ACTION_MOVE:
                int sX = (int) event.getX() - downX;
                int sY = (int) event.getY() - downY;

                // Shifts all four edges by the finger's travel since the second finger went down.
                int l = getLeft() + sX;
                int t = getTop() + sY;
                int r = getRight() + sX;
                int b = getBottom() + sY;

                // 限制拖动范围不超出父布局
                if (l > 0) {
                    // The clamping keeps l between parentWidth − width and 0, and does the same
                    // for t. Example: a parent width of 1080 and a view width of 3080 keep l
                    // within −2000..0, so the canvas edge never enters the parent.
                    l = 0;
                    r = l + getWidth();
                }
                if (l < ((RelativeLayout) getParent()).getWidth() - getWidth()) {
                    l = ((RelativeLayout) getParent()).getWidth() - getWidth();
                    r = l + getWidth();
                }
                if (t > 0) {
                    t = 0;
                    b = t + getHeight();
                }
                if (t < ((RelativeLayout) getParent()).getHeight() - getHeight()) {
                    t = ((RelativeLayout) getParent()).getHeight() - getHeight();
                    b = t + getHeight();
                }

                // layout() moves the view without changing its LayoutParams, so a later layout
                // pass of the parent can put it back.
                layout(l, t, r, b);
                break;

            case MotionEvent.ACTION_POINTER_2_UP://第2个点离开
                canDraw = event.getPointerCount() == 0;
                LogUtils.d("-----pointer2 up:" + event.getPointerCount());
                break;

            case MotionEvent.ACTION_POINTER_UP:
                canDraw = event.getPointerCount() == 0;
                LogUtils.d("-----pointer1 up:" + event.getPointerCount());
                break;

            default:
                break;
        }
    }

    private void draw(MotionEvent event){
        float x = event.getX();
        float y = event.getY();

        // Only single-pointer events reach this method, so the unmasked action is enough.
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

    @Override
    protected void onDraw(Canvas canvas) {
        // Each entry is drawn with its own Paint copy, so strokes keep the settings they were made
        // with.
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
        Paint newPaint = new Paint(m_Paint);
        paths.add(new Pair(m_Path, newPaint));
        m_Path.reset();
        m_Path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        // Ends each segment at the midpoint between the previous point and the new one, for smooth
        // curves. Example: a previous point of (10,10) and a new one of (20,30) give control point
        // (10,10) and end point (15,20).
        m_Path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
    }

    private void touch_up() {
        // Extends the curve to the last touched point, then starts a fresh Path so the next stroke
        // cannot change this one.
        m_Path.lineTo(mX, mY);
        Paint newPaint = new Paint(m_Paint);
        paths.add(new Pair(m_Path, newPaint));
        m_Path = new Path();
    }

    public boolean canUndo() {
        return paths.size() > 0;
    }

    public boolean canRedo() {
        return undoPaths.size() > 0;
    }

    public void undo() {
        if (paths.size() >= 2) {
            // The later entry goes into undoPaths first, and redo pops them in reverse, which
            // restores the original order.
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
     * Replaces the list reference without redrawing, so the owner has to invalidate afterwards,
     * for example through DraftPaperView.doInvalidate.
     */
    public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
        this.paths = paths;
    }

    public void setUndoPaths(ArrayList<Pair<Path, Paint>> undoPaths) {
        this.undoPaths = undoPaths;
    }


    public interface OnDrawListener {
        public void onDraw();
    }

    public interface OnTouchListener {
        public void onTouch();
    }
}
