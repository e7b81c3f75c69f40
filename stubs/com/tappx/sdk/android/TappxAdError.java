/* Stand-in for the Tappx ad SDK's TappxAdError (an ad service; the SDK is not served): why an
   interstitial did not load. */
package com.tappx.sdk.android;

public enum TappxAdError {
    NO_FILL
}
