/* Stand-in for a renamed ad-SDK internal that StringFormats names (logging and null checks); the
   SDK's internals are not served. */
package app.gms.util;

import android.util.Log;

public class GmsUtils {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
