/*
 * Reacts to the splash screen's interstitial ad. Loading cancels the activity's progressAnimator,
 * dismissal marks adDisplayed and opens the main activity, and the other events are only logged.
 */
package app.progress;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.util.Log;

import com.ixvoro.videoconverter.videoeditor.activities.SplashActivity;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public final class SplashAdListener implements TappxInterstitialListener {
    public final SplashActivity activity;

    @Override
    public void onInterstitialLoaded(TappxInterstitial ad) {
        Log.v("Tappx", "Tappx: onInterstitialLoaded");
        // progressAnimator must be set before the ad loads, or this throws an
        // uninitialized-property error.
        ValueAnimator _valueanimator = this.activity.progressAnimator;
        if (_valueanimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueanimator");
            throw null;
        } else {
            _valueanimator.cancel();
        }
    }

    @Override
    public void onInterstitialDismissed(TappxInterstitial ad) {

        // Set before openMainActivity so the flag is already true when that method runs.
        this.activity.adDisplayed = true;

        this.activity.openMainActivity();

    }

    @Override
    public void onInterstitialLoadFailed(TappxInterstitial ad, TappxAdError error) {
        // A failed load only logs here; nothing in this listener moves on to the main activity.
        Log.v("Tappx", "Tappx: onInterstitialLoadFailed");
    }

    @Override
    public void onInterstitialShown(TappxInterstitial ad) {
        Log.v("Tappx", "Tappx: onInterstitialShown");
    }

    @Override
    public void onInterstitialClicked(TappxInterstitial ad) {
        Log.v("Tappx", "Tappx: onInterstitialClicked");
    }

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }
}
