/* Stand-in for an ad SDK's BadgeView (an ad service's internals; the SDK is not served): the small
   mark shown on an ad. */
package sdk.ads.api.android.view;

import android.content.Context;
import android.view.View;

public class BadgeView extends View {
    public BadgeView(Context context) {
        super(context);
    }
}
