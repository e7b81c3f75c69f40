/* Stand-in for an ad SDK's device helpers (an ad service's internals; the SDK is not served). */
package sdk.common.android.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class MediaListLoader {
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Density-independent pixels to pixels. */
    public static int toPixels(int dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
