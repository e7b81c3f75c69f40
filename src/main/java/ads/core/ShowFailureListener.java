package ads.core;

/**
 * Reports a failed show request by calling onShowResult(false); the callback must be a
 * PrivacyManager.ShowCallback or the cast fails.
 */
public class ShowFailureListener implements FailureListener<Void> {

    public final ShowTracker.Callback callback;

    public ShowFailureListener(ShowTracker.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Void failure) {
        ((PrivacyManager.ShowCallback) callback).onShowResult(false);
    }

}
