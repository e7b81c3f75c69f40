package ads.core;

import android.graphics.Rect;
import android.view.View;

public class VisibilityCalculator {

    public final Rect visibleRect = new Rect();

    /**
     * Returns the intersection area as a truncated percentage of the view's area. For example, a
     * 50×100 intersection on a 100×100 view gives 50. A view with zero area gives 0.
     */
    public final int visibilityPercent(View view, Rect intersection) {
        float intersectionArea = intersection.height() * intersection.width();
        float totalArea = view.getHeight() * view.getWidth();
        return totalArea <= 0f ? 0 : (int) (intersectionArea * 100 / totalArea);
    }

}
