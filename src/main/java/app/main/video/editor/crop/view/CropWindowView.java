/*
 * Shows a crop rectangle over the preview, shades everything outside it and lets the user drag one
 * edge at a time. The rectangle lives in the public coordinates of the four CropEdge constants, so
 * every instance and any other reader share the same rectangle. onSizeChanged resets it to the
 * full view and onDraw paints from it. onTouchEvent picks the nearest edge when the finger goes
 * down and moves only that edge on later moves, clamped by move.
 */
package app.main.video.editor.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.main.video.editor.crop.view.edge.CropEdge;

/**
 * The crop window over the video preview: a rectangle whose edges the user drags. It starts on the
 * whole preview and keeps CropEdge's coordinates in the preview's pixels.
 */
public class CropWindowView extends View {
    /**
     * Smallest width and height in pixels the window may shrink to; move keeps opposite edges at
     * least this far apart.
     */
    private static final float MIN_SIZE = 20f;
    private final Paint border = new Paint();
    private final Paint shade = new Paint();
    private final float touchSlop;
    private CropEdge dragged;

    public CropWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4f);
        shade.setColor(Color.argb(128, 0, 0, 0));
        // Grab distance of 24 dp in pixels, so 72 px on a density-3 screen; a touch farther than
        // this from every edge grabs nothing.
        touchSlop = 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Any size change, including the first layout, throws away the user's crop and restores
        // the full view.
        CropEdge.LEFT.coordinate = 0;
        CropEdge.TOP.coordinate = 0;
        CropEdge.RIGHT.coordinate = width;
        CropEdge.BOTTOM.coordinate = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = CropEdge.LEFT.coordinate, top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate, bottom = CropEdge.BOTTOM.coordinate;
        // Full-width bands go above and below the window, then the left and right pieces only
        // between top and bottom, so no area is shaded twice; the border is drawn last, on top.
        canvas.drawRect(0, 0, getWidth(), top, shade);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, top, left, bottom, shade);
        canvas.drawRect(right, top, getWidth(), bottom, shade);
        canvas.drawRect(left, top, right, bottom, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestEdge(x, y);
                // Returning false when no edge is near means the rest of this gesture is not
                // delivered to this view.
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // Left and right edges follow the finger's x, top and bottom its y.
                    move(dragged, dragged == CropEdge.LEFT || dragged == CropEdge.RIGHT ? x : y);
                    invalidate();
                }
                return true;
            // Up, cancel and any other action end the drag.
            default:
                dragged = null;
                return true;
        }
    }

    /**
     * Among edges within touchSlop along their own axis, and only when the touch lies beside the
     * edge's span widened by touchSlop, returns the closest one. Because distance must be strictly
     * smaller, a tie goes to the earlier constant in LEFT, TOP, RIGHT, BOTTOM order.
     */
    private CropEdge nearestEdge(float x, float y) {
        CropEdge nearest = null;
        float best = touchSlop;
        for (CropEdge edge : CropEdge.values()) {
            boolean vertical = edge == CropEdge.LEFT || edge == CropEdge.RIGHT;
            float distance = Math.abs((vertical ? x : y) - edge.coordinate);
            boolean alongside = vertical
                    ? y >= CropEdge.TOP.coordinate - touchSlop && y <= CropEdge.BOTTOM.coordinate + touchSlop
                    : x >= CropEdge.LEFT.coordinate - touchSlop && x <= CropEdge.RIGHT.coordinate + touchSlop;
            if (alongside && distance < best) {
                best = distance;
                nearest = edge;
            }
        }
        return nearest;
    }

    /** Moves the edge, keeping it inside the view and the window at least MIN_SIZE across. */
    private void move(CropEdge edge, float to) {
        switch (edge) {
            case LEFT:
                // The clamp against the opposite edge runs first and the clamp at 0 last, so 0
                // wins. With RIGHT at 50, dragging LEFT to 40 gives 30. With RIGHT at 10, LEFT
                // gives max(0, -10) = 0.
                edge.coordinate = Math.max(0, Math.min(to, CropEdge.RIGHT.coordinate - MIN_SIZE));
                break;
            case RIGHT:
                edge.coordinate = Math.min(getWidth(), Math.max(to, CropEdge.LEFT.coordinate + MIN_SIZE));
                break;
            case TOP:
                edge.coordinate = Math.max(0, Math.min(to, CropEdge.BOTTOM.coordinate - MIN_SIZE));
                break;
            // BOTTOM is the only case left.
            default:
                edge.coordinate = Math.min(getHeight(), Math.max(to, CropEdge.TOP.coordinate + MIN_SIZE));
        }
    }
}
