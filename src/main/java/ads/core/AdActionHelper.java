/*
 * Helpers for ad actions: opening a URL via a background resolve task, and checking whether the
 * device can insert a calendar event or write to external storage.
 */
package ads.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import sdk.common.android.core.util.MediaListLoader;

public class AdActionHelper {

    public final UrlLauncher linkOpener = new UrlLauncher();

    /**
     * Runs a new UrlResolveTask on its shared thread pool executor, so several resolutions can run
     * in parallel instead of queuing on the serial default executor.
     */
    public void launchUrl(final Context context, String url, final OpenCallback openCallback) {
        final UrlResolveTask linkOpener = new UrlResolveTask(context, new UrlTaskListener(context, openCallback));
        linkOpener.executeOnExecutor(UrlResolveTask.THREAD_POOL_EXECUTOR, url);
    }

    public boolean canInsertCalendarEvent(Context context) {
        // Succeeds only if some installed activity accepts an insert intent for the calendar event
        // MIME type.
        Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
        return true && MediaListLoader.canHandleIntent(context, intent);
    }

    public boolean canWriteExternalStorage(Context context) {
        // Both checks must pass: the external storage state is mounted and WRITE_EXTERNAL_STORAGE
        // is granted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && MediaListLoader.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static final class UrlTaskListener implements UrlResolveTask.Listener {

        private final Context context;
        private final OpenCallback callback;

        UrlTaskListener(Context context, OpenCallback callback) {
            this.context = context;
            this.callback = callback;
        }

    }

    public interface OpenCallback {

    }

}
