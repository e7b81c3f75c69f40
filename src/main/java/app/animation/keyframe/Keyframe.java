/*
 * Holds one animation segment: start and end values, an interpolator, and the frames where it
 * begins and ends, and turns those frames into progress fractions of the composition's length.
 * getStartProgress and getEndProgress each compute their result once and keep it in startDelta and
 * endDelta; getEndProgress builds on getStartProgress, and containsProgress tests against both. A
 * keyframe made from a single value has no composition, so it spans progress 0 to 1 and counts as
 * static.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import app.util.text.StringFormats;

/**
 * Data class that has the start and end values for animations segmented by time.
 */
public class Keyframe<T>
{
    public final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    /**
     * Null means the segment runs to the composition's end, giving an end progress of 1.
     */
    public Float endFrame;

    public float startProgressCache = -3987645.8f;
    public float endProgressCache = -3987645.8f;
    public int startFrameCache = 784923401;
    public int endFrameCache = 784923401;
    // Float.MIN_VALUE marks a value that has not been computed yet.
    public float startDelta = Float.MIN_VALUE;
    public float endDelta = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startDelta == Float.MIN_VALUE) {
            // Example: a composition start frame of 0, a duration of 100 frames and a startFrame
            // of 25 give 0.25.
            this.startDelta = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
        }
        return this.startDelta;
    }



    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(final T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endDelta == Float.MIN_VALUE) {
            if (endFrame == null) {
                endDelta = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameRatio = endFrame - startFrame;
                float durationFrames = composition.getDurationFrames();
                // Adds the segment length as a fraction of the duration; with the start example
                // and an endFrame of 75 this is 0.25 + 50/100 = 0.75.
                endDelta = startProgress + (frameRatio / durationFrames);
            }
        }
        return endDelta;
    }

    public boolean containsProgress(float progress)
    {
        // Half-open range, so a progress exactly at one keyframe's end falls to the next keyframe.
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }

    public boolean isStatic()
    {
        return this.interpolator == null;
    }

    @Override
    public String toString() {
        return StringFormats.newBuilder("Keyframe{startValue=").append(this.startValue).append(", endValue=").append(this.endValue)
                .append(", startFrame=").append(this.startFrame).append(", endFrame=").append(this.endFrame).append(", interpolator=").append(this.interpolator).append('}').toString();
    }
}
