package ads.core;

/** Current view state of an ad. */
public enum ViewState {
    /**
     * Reordering these constants changes their ordinal values.
     */
    LOADING,
    DEFAULT,
    RESIZED,
    EXPANDED,
    HIDDEN
}
