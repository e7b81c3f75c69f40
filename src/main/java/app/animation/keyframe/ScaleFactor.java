/*
 * Holds horizontal and vertical scale factors, both 1 (no scaling) by default; toString prints
 * them as, for example, 1.0x2.0.
 */
package app.animation.keyframe;

public class ScaleFactor {
    public float scaleX = 1;
    public float scaleY = 1;

    public ScaleFactor() {
    }

    public ScaleFactor(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
