package com.ixvoro.videoconverter.videoeditor.activities;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlinkAnimationFactory extends Lambda implements Function0 {
    public static final BlinkAnimationFactory INSTANCE = new BlinkAnimationFactory();

    public BlinkAnimationFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // Three repeats in REVERSE mode give four 300 ms passes, fading out, in, out, in: about
        // 1.2 s, ending fully visible.
        alphaAnimation.setRepeatCount(3);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        return alphaAnimation;
    }
}
