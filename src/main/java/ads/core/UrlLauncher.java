/*
 * Opens a URL with an external viewer: a LaunchTask parses the string off the main thread, then
 * fires a VIEW intent on the main thread if some app can handle it.
 */
package ads.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import sdk.common.android.core.util.MediaListLoader;

public class UrlLauncher {

    public static final class LaunchTask extends AsyncTask<String, Void, Uri> {

        public final Context context;

        public LaunchTask(Context context) {
            this.context = context;
        }

        @Override
        public Uri doInBackground(String... params) {
            String url = params[0];
            // Only the first parameter is used; a null URL yields null, which onPostExecute drops.
            return url == null ? null : Uri.parse(url);
        }

        @Override
        public void onPostExecute(Uri result) {
            // Null results and URIs with the about scheme, in any letter case, are dropped; every
            // other URI goes to launch.
            if (result != null && !"about".equalsIgnoreCase(result.getScheme())) {
                boolean isLink = "http".equalsIgnoreCase(result.getScheme()) || "https".equalsIgnoreCase(result.getScheme());
                if (isLink) {
                    launch(result);
                } else {
                    launch(result);
                }
            }
        }

        public final void launch(Uri uri) {
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (MediaListLoader.canHandleIntent(this.context, linkIntent)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(this.context instanceof Activity)) {
                    linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The handler may vanish between the check and the start, so
                // ActivityNotFoundException is swallowed and nothing opens.
                try {
                    this.context.startActivity(linkIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
        }

    }

}
