/*
 * Mutable pair of start and end values, both null until set.
 */
package app.animation.keyframe;

public class ValueRange<T> {
    public T start;
    public T end;
}
