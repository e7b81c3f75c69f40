package ads.core;

/**
 * An enumeration of display modes for an ad view.
 */
public enum AdDisplayMode {

    /**
     * The ad view occupies a certain area of the app layout.
     */
    INLINE,

    /**
     * The ad view takes over the device's screen to display the ad.
     */
    INTERSTITIAL,

}
