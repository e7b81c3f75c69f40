/*
 * Reports a failed native ad load only by logging its error code under the MyMessage tag.
 */
package app.progress;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdLoadFailListener extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("MyMessage","SPLASH NATIVE LOADING FAILED :  "+errorCode);
    }
}
