/* Stand-in for the Tappx ad SDK's TappxInterstitial (an ad service; the SDK is not served): it
   never fills, so every load reports load-failed to the listener, after the call returns as a
   network load would. */
package com.tappx.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TappxInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TappxInterstitialListener listener;

    public TappxInterstitial(Activity activity, String appKey) {
    }

    public void setAutoShowWhenReady(boolean autoShow) {
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialLoadFailed(this, TappxAdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
