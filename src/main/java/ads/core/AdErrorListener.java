/*
 * Converts loader error codes into FailureReason values and passes them to the owning controller's
 * onError.
 */
package ads.core;

public class AdErrorListener implements FailureListener<AdLoader.AdErrorCode> {

    public final AdController owner;

    public AdErrorListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(AdLoader.AdErrorCode adError) {
        FailureReason reason;
        // Each loader code maps to the FailureReason of the same name; any code without its own
        // case becomes UNSPECIFIED.
        switch (adError) {
            case DEVELOPER_ERROR:
                reason = FailureReason.DEVELOPER_ERROR;
                break;
            case SERVER_ERROR:
                reason = FailureReason.SERVER_ERROR;
                break;
            case NO_FILL:
                reason = FailureReason.NO_FILL;
                break;
            case NETWORK_ERROR:
                reason = FailureReason.NETWORK_ERROR;
                break;
            default:
                reason = FailureReason.UNSPECIFIED;
                break;
        }
        this.owner.onError(reason);
    }

}
