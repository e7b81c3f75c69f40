/* Stand-in for a renamed ad-SDK internal that StringFormats names (error logging); the SDK's
   internals are not served. */
package app.gms.util;

import android.util.Log;

public class GmsUtils {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
