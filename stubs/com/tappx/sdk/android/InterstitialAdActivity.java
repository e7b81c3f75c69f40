/* Stand-in for the Tappx ad SDK's InterstitialAdActivity (an ad service; the SDK is not served):
   the transparent variant of AdActivity. */
package com.tappx.sdk.android;

public class InterstitialAdActivity extends AdActivity {
}
