package app.progress;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.util.Log;

import com.ixvoro.videoconverter.videoeditor.activities.SplashActivity;

public final class SplashAdListener implements h.h.b.a.g {
    public final SplashActivity activity;

    /**
     * Stops the splash progress animation, and throws if progressAnimator was never set.
     */
    @Override
    public void a(h.h.b.a.f ad) {
        Log.v("Tappx", "Tappx: onInterstitialLoaded");
        ValueAnimator _valueanimator = this.activity.progressAnimator;
        if (_valueanimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueanimator");
            throw null;
        } else {
            _valueanimator.cancel();
        }
    }

    /**
     * Marks the ad as displayed before opening the main activity.
     */
    @Override
    public void d(h.h.b.a.f ad) {

        this.activity.adDisplayed = true;

        this.activity.openMainActivity();

    }

    @Override
    public void a(h.h.b.a.f ad, h.h.b.a.c error) {
        Log.v("Tappx", "Tappx: onInterstitialLoadFailed");
    }

    @Override
    public void b(h.h.b.a.f ad) {
        Log.v("Tappx", "Tappx: onInterstitialShown");
    }

    @Override
    public void c(h.h.b.a.f ad) {
        Log.v("Tappx", "Tappx: onInterstitialClicked");
    }

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }
}
