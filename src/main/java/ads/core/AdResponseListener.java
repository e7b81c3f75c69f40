/*
 * Handles a successful banner response for a controller. It stores privacy data in the handler's
 * shared preferences, then reports the loaded ad.
 */
package ads.core;

public class AdResponseListener implements SuccessListener<AdResponse> {

    public final AdController owner;

    public AdResponseListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final AdResponse ad) {
        // An empty response counts as NO_FILL, and owner.onError also clears the pending request.
        if (ad.content.isEmpty()) {
            owner.onError(FailureReason.NO_FILL);
        } else {
            owner.listener = null;
            if (owner.callback != null) {
                AdHandler adHandler = ((AdHandler) owner.callback);
                if (!adHandler.destroyed) {
                    // Process privacy flag.
                    Boolean privacyApplies = ad.privacyApplies;
                    // Stored as 1 for true, -1 for false and 0 when the response leaves it null.
                    adHandler.privacyManager.preferences.sharedPreferences.edit().putInt("tappx_privacy_applies",
                            privacyApplies == null ? 0 : privacyApplies ? 1 : -1).apply();

                    // Process mark choice token.
                    if (ad.markChoice != null) {
                        // Written only when present, so an earlier token stays stored if the
                        // response omits one.
                        adHandler.privacyManager.preferences.sharedPreferences.edit().putString("tappx_mark_choice",
                                ad.markChoice).apply();
                    }

                    // Process new privacy version.
                    int previousPrivacyVersion = adHandler.privacyManager.preferences.sharedPreferences.getInt("tappx_privacy_version", 0);
                    // Compared with the stored version, which defaults to 0. For example, stored 0
                    // and response 3 writes 3 and flags an update; a later response of 3 changes
                    // nothing.
                    if (previousPrivacyVersion != ad.privacyVersion) {
                        adHandler.privacyManager.preferences.sharedPreferences.edit().putInt("tappx_privacy_version",
                                ad.privacyVersion).apply();
                        adHandler.privacyManager.preferences.setNeedsUpdate(true);
                    }
                    DebugLog.log(StringCodec.decode("ftLVnAFo4UVdmS7TEXHP3z1+tuYsCsVdhGwkH7sMMCI"));

                    // Reached only for a live, non-destroyed handler, after the preferences have
                    // been written.
                    adHandler.onAdLoaded(ad);
                }
            }
        }
    }

}
