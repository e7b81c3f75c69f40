/*
 * Routes a privacy lookup result back to its PrivacyManager, paired with the context and key fixed
 * at construction.
 */
package ads.core;

import android.content.Context;

public class ResultForwarder implements PrivacyManager.ResultListener {

    public final PrivacyManager owner;
    public final Context context;
    public final String key;

    public ResultForwarder(PrivacyManager owner, Context context, String key) {
        this.owner = owner;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {

    }

    /**
     * Ignores the incoming key and forwards the value under the key stored at construction,
     * together with the stored context.
     */
    @Override
    public void onResult(String key, String value) {
        this.owner.handleResult(context, this.key, value);
    }

}
