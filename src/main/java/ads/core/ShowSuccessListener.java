package ads.core;

/**
 * Reports a successful show request by calling onShowResult(true); the callback must be a
 * PrivacyManager.ShowCallback or the cast fails.
 */
public class ShowSuccessListener implements SuccessListener<Void> {

    public final ShowTracker.Callback callback;

    public ShowSuccessListener(ShowTracker.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Void response) {
        ((PrivacyManager.ShowCallback) callback).onShowResult(true);
    }
}
