/*
 * Maps each orientation lock to its Android ActivityInfo screen-orientation constant.
 */
package ads.core;

import android.content.pm.ActivityInfo;

public enum OrientationLock {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    NONE(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    /**
     * NONE carries the unspecified constant, leaving the orientation free.
     */
    public final int value;

    OrientationLock(int value) {
        this.value = value;
    }
}
