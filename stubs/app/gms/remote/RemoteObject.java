/* Stand-in for a renamed ad-SDK internal that StringFormats names: a remote interface over a
   binder; the SDK's internals are not served. */
package app.gms.remote;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {
    abstract class Stub {
        /** Wraps the binder; null stays null. */
        public static RemoteObject asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
