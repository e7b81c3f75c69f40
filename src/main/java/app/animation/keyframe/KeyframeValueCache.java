package app.animation.keyframe;

/**
 * The same valuePair instance is overwritten on every setValues call, so holders of it see only
 * the latest pair.
 */
public class KeyframeValueCache<T> {
    public T value = null;
    public final ValueRange<T> valuePair = new ValueRange<>();
    public KeyframeValueCache(T t1) { value = t1; }
    // Records the given pair and always returns the constant value.
    public final T setValues(float from, float to , T t1, T t2, float f1, float f2, float f3) {
        valuePair.start = t1;
        valuePair.end = t2;
        return value;
    }
}
