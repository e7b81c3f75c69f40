/*
 * Holds a loader, event tracker and config, plus the pending request and result callback, and
 * turns load failures into AdError notifications.
 */
package ads.core;

import sdk.ads.api.android.AdError;

public class AdController implements AdProvider {

    public final AdLoader adLoader;
    public final AdConfig config;
    public final EventTracker eventBus;

    public AdLoader.AdRequest listener;
    public AdProvider.Callback callback;

    public AdController(AdLoader adLoader, EventTracker eventBus, AdConfig config) {
        this.adLoader = adLoader;
        this.eventBus = eventBus;
        this.config = config;
    }

    /**
     * Clears the pending request first, then does nothing further if there is no callback or the
     * handler is destroyed; otherwise it converts, logs and reports the failure.
     */
    public void onError(FailureReason reason) {
        this.listener = null;
        if (callback == null || ((AdHandler) callback).destroyed) {
            return;
        }
        AdError adError = ((AdHandler) callback).toAdError(reason);
        DebugLog.log(StringCodec.decode("8V2SkLfQtXT7yOPHxqrPlAg6jp+lx+rvQTk+I2vfHWM") + adError);
        String.valueOf(adError);
        ((AdHandler) callback).onAdFailed(adError);
    }

}
