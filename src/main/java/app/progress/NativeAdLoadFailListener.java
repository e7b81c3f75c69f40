package app.progress;

import android.util.Log;

public final class NativeAdLoadFailListener extends h.g.b.b.a.b {

    /**
     * Only logs the error code; nothing here retries the load.
     */
    @Override
    public void a(int errorCode) {
        Log.d("MyMessage","SPLASH NATIVE LOADING FAILED :  "+errorCode);
    }
}
