/*
 * Draws a two-handle window over the frame strip and turns drags into new left and right
 * positions, held as fractions from 0 to 1 of the view's width. A touch-down picks the nearer
 * handle within reach, and each move clamps that handle against the other one by minimumGap. The
 * owning trimmer's listener hears each move and the end of the drag.
 */
package com.ixvoro.videoconverter.videoeditor.customViews.trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The window over the trimmer's strip of frames: its two handles mark the start and the end, as
 * fractions of the strip's width.
 */
public class SlidingWindowView extends View {
    interface OnWindowChangeListener {
        void onWindowChanging(float position);

        void onWindowChanged(float left, float right);
    }

    private static final float HANDLE_WIDTH = 12f;
    private final Paint handlePaint = new Paint();
    private final Paint shade = new Paint();
    private float extraDragSpace;
    float left = 0f;
    float right = 1f;
    /** The smallest gap between the handles, as a fraction of the width. */
    float minimumGap;
    /**
     * 0 when no handle is held, 1 for the left handle, 2 for the right.
     */
    private int dragging;
    OnWindowChangeListener listener;

    public SlidingWindowView(Context context) {
        super(context);
        handlePaint.setColor(Color.rgb(255, 193, 7));
        shade.setColor(Color.argb(140, 0, 0, 0));
    }

    /** Extra pixels either side of a handle that still grab it. */
    public void setExtraDragSpace(float pixels) {
        extraDragSpace = pixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        // The areas outside the window are shaded, and each handle is drawn just inside its edge.
        canvas.drawRect(0, 0, left * width, height, shade);
        canvas.drawRect(right * width, 0, width, height, shade);
        canvas.drawRect(left * width, 0, left * width + HANDLE_WIDTH, height, handlePaint);
        canvas.drawRect(right * width - HANDLE_WIDTH, 0, right * width, height, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth();
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = HANDLE_WIDTH + extraDragSpace;
                float toLeft = Math.abs(x - left * width), toRight = Math.abs(x - right * width);
                // Take a 1000-pixel view with left at 0.2 and no extra space: a touch at 210 is 10
                // pixels from the left handle, inside the 12 of reach, so the left handle is held.
                // A tie goes to the left. When neither handle is in reach the method returns
                // false, the touch passes elsewhere, and no moves follow.
                dragging = Math.min(toLeft, toRight) > reach ? 0 : toLeft <= toRight ? 1 : 2;
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                float position = Math.max(0f, Math.min(1f, x / width));
                if (dragging == 1) {
                    // The handles can't cross. With right at 0.9 and a gap of 0.1, dragging left
                    // to 0.95 stops it at 0.8.
                    left = Math.min(position, right - minimumGap);
                } else if (dragging == 2) {
                    right = Math.max(position, left + minimumGap);
                }
                invalidate();
                if (listener != null && dragging != 0) {
                    listener.onWindowChanging(dragging == 1 ? left : right);
                }
                return true;
            default:
                // Up, cancel and every other action, including a second finger going down, end the
                // drag and report the final window once.
                if (listener != null && dragging != 0) {
                    listener.onWindowChanged(left, right);
                }
                dragging = 0;
                return true;
        }
    }
}
