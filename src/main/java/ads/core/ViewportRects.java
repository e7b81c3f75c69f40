/*
 * Holds eight reusable Rect objects and converts rectangle edges with MediaListLoader.toPixels
 * using the application context.
 */
package ads.core;

import android.content.Context;
import android.graphics.Rect;

import sdk.common.android.core.util.MediaListLoader;

public class ViewportRects {

    public final Rect rect1, rect2, rect3, rect4, rect5, rect6, rect7, rect8;

    public final Context context;

    public ViewportRects(Context context) {
        // The application context is stored so this object never holds on to an Activity.
        this.context = context.getApplicationContext();

        this.rect1 = new Rect();
        this.rect2 = new Rect();
        this.rect3 = new Rect();
        this.rect4 = new Rect();
        this.rect5 = new Rect();
        this.rect6 = new Rect();
        this.rect7 = new Rect();
        this.rect8 = new Rect();
    }

    /**
     * Writes into scaled and leaves rect unchanged, converting each of the four edges
     * independently.
     */
    public final void scaleRect(Rect rect, Rect scaled) {
        scaled.set(
                MediaListLoader.toPixels(rect.left, context),
                MediaListLoader.toPixels(rect.top, context),
                MediaListLoader.toPixels(rect.right, context),
                MediaListLoader.toPixels(rect.bottom, context));
    }

}
