/*
 * Stacks three children in one frame: the subclass's content, a white outline and a square handle
 * in the bottom-right corner. Each touch gesture either moves the sticker or resizes it, depending
 * on where the finger went down. A move adds the finger's travel in screen coordinates to the
 * translation; a resize adds it to the layout width and height. The constructor calls getMainView
 * before the subclass's own constructor body runs.
 */
package app.video.converter.main.customviews.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker over the video: the user drags it by its body (its translation) and resizes it by the
 * handle at its bottom-right corner (its width and height). The border and handle are its
 * control items.
 */
public abstract class StickerView extends FrameLayout {
    private static final int HANDLE_DP = 24;
    private final View frame;
    private final View handle;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Starts at 160 by 80 dp, which is 480 by 240 px at density 3.
        setLayoutParams(new LayoutParams((int) (160 * density), (int) (80 * density)));
        // getMainView runs here, before the subclass's field initializers and constructor body.
        addView(getMainView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke((int) (2 * density), Color.WHITE);
        frame = new View(context);
        frame.setBackground(outline);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handle = new View(context);
        handle.setBackgroundColor(Color.rgb(33, 150, 243));
        int handleSize = (int) (HANDLE_DP * density);
        addView(handle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
    }

    /** The view that shows the sticker's content. */
    protected abstract View getMainView();

    /**
     * Only the outline and handle are affected; INVISIBLE keeps the handle's size, so a touch in
     * its corner still resizes.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        frame.setVisibility(visibility);
        handle.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Whether the down lands in the handle's corner square, in view-local coordinates,
                // fixes resize or move mode for the whole gesture.
                resizing = event.getX() >= getWidth() - handle.getWidth() && event.getY() >= getHeight() - handle.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because translation moves the view under the
                // finger, which would shift local coordinates with it.
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                if (resizing) {
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    // Size never drops below twice the handle, so 48 by 48 dp; growth has no upper
                    // bound.
                    params.width = Math.max(handle.getWidth() * 2, getWidth() + (int) dx);
                    params.height = Math.max(handle.getHeight() * 2, getHeight() + (int) dy);
                    setLayoutParams(params);
                } else {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                }
                break;
            default:
                break;
        }
        // Every event, the down included, records the raw position, so the first move measures
        // from where the finger went down.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event keeps the whole gesture with this sticker.
        return true;
    }
}
