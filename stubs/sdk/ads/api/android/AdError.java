/* Stand-in for an ad SDK's public AdError (an ad service's internals; the SDK is not served): why
   an ad failed. */
package sdk.ads.api.android;

public enum AdError {
    DEVELOPER_ERROR,
    SERVER_ERROR,
    NO_FILL,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
