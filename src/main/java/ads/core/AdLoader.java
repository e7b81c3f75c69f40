/*
 * Asynchronous loading contract: each request method takes success and failure listeners and
 * returns an AdRequest handle that can later be passed to cancel. Banner and native failures
 * report an AdErrorCode.
 */
package ads.core;

public interface AdLoader {

    AdRequest requestConfig(SuccessListener<ServerConfig> onSuccess, FailureListener<Void> onFailure);

    AdRequest requestAd(long instanceId, AdRequestParams adRequest, SuccessListener<Void> onSuccess, FailureListener<Void> onFailure);

    AdRequest requestBanner(BannerRequest adRequest, SuccessListener<AdResponse> onSuccess, FailureListener<AdErrorCode> onFailure);

    AdRequest requestNative(NativeRequest adRequest, SuccessListener<NativeResponse> onSuccess, FailureListener<AdErrorCode> onFailure);

    void cancel(AdRequest adRequest);

    class AdRequest {
    }

    enum AdErrorCode {
        NETWORK_ERROR,
        DEVELOPER_ERROR,
        SERVER_ERROR,
        NO_FILL,
        ;
    }

}
