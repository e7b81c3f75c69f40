/* Stand-in for an ad SDK's permission helper (an ad service's internals; the SDK is not served). */
package ads.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
