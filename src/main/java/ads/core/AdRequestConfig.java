/*
 * Request tuning values: a mutable attempt counter and refresh interval, plus a fixed maximum
 * attempt count and size ratio.
 */
package ads.core;

public class AdRequestConfig {

    public int attemptCount;
    public int refreshIntervalMs;
    public final int maxAttempts;
    public final float sizeRatio;

    /** Creates a new AdRequestConfig with the default configuration values. */
    public AdRequestConfig() {
        // Defaults are a 2500 ms refresh interval, one attempt and a ratio of 1; attemptCount
        // starts at 0.
        this.refreshIntervalMs = 2500;
        this.maxAttempts = 1;
        this.sizeRatio = 1f;
    }

    public AdRequestConfig(int refreshIntervalMs, int maxAttempts, float sizeRatio) {
        this.refreshIntervalMs = refreshIntervalMs;
        this.maxAttempts = maxAttempts;
        this.sizeRatio = sizeRatio;
    }

}
