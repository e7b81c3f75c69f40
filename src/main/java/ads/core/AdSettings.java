/*
 * Process-wide shared state: a single AdSettings instance and a synchronized map from integer keys
 * to cache entries holding cached content.
 */
package ads.core;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdSettings {

    public static class CacheEntry {

        public CachedContent value;

    }

    public static final AdSettings INSTANCE = new AdSettings();

    /**
     * The synchronized wrapper guards individual calls; iterating over the map still needs a lock
     * on it.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, CacheEntry> cache = Collections.synchronizedMap(
            new HashMap<Integer, CacheEntry>());

}
