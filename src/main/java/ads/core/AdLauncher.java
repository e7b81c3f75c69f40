/*
 * Builds and starts the fullscreen ad activity in three steps that must run in order. show()
 * copies the launch settings into activity options and stores a pending request. It also registers
 * a listener under a numeric id and reports the ad as loaded right away. launch() passes the
 * options and that id to the activity through an Intent. dispose() removes the id from the
 * registry and destroys any cached view.
 */
package ads.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tappx.sdk.android.AdActivity;
import com.tappx.sdk.android.InterstitialAdActivity;

/**
 * Handles launching the activity for an ad.
 */
public class AdLauncher {

    public final Context context;
    /**
     * Set by show(); launch() and dispose() do nothing while it is null.
     */
    public LaunchRequest pendingRequest;

    public FullscreenAd.Listener listener;
    public FullscreenAd callback;

    /**
     * Forwards activity events to the listener and callback stored by show(); an activity error is
     * reported as a load failure with INTERNAL_ERROR.
     */
    public AdActivityListener eventListener = new AdActivityListener() {
        @Override
        public void onError() {
            listener.onLoadFailed(ErrorCode.INTERNAL_ERROR);
        }

        @Override
        public void onClosed() {
            listener.onClosed();
        }

        @Override
        public void onOpened() {
            listener.onOpened();
        }

        @Override
        public void onClicked() {
            listener.onClicked();
        }

        @Override
        public void onLoaded() {
            // Reached synchronously from open(), so the caller's onLoaded fires before show()
            // returns.
            listener.onLoaded(callback);
        }
    };

    public AdLauncher(Context context) {
        this.context = context;
    }

    /**
     * @param request       the settings of the ad to launch
     * @param listener      a listener for events
     */
    public void show(LaunchSettings request, FullscreenAd.Listener listener,
                     FullscreenAd callback) {
        // Stored before open() runs, because open() triggers eventListener, which reads these
        // fields.
        this.listener = listener;
        this.callback = callback;

        // Create parameters from request with defaults
        LaunchRequest launchRequest = new LaunchRequest();
        launchRequest.listener = eventListener;
        pendingRequest = launchRequest;

        AnimationType animation = AnimationType.fromName(request.animation);

        AdActivityOptions options = new AdActivityOptions();
        options.closeButtonDelay = request.closeButtonDelay;
        options.countdownVisible = request.countdownVisible;
        options.backButtonEnabled = request.backButtonEnabled;
        options.fullscreen = request.fullscreen;
        options.hideNavigation = request.hideNavigation;
        options.transparent = request.transparent;

        // Maps the numeric orientation: 1 gives portrait and 2 gives landscape; 0 and any other
        // value, such as 7, fall back to ANY.
        switch (request.orientation) {
            case 1:
                options.orientation = Orientation.PORTRAIT;
                break;
            case 2:
                options.orientation = Orientation.LANDSCAPE;
                break;
            case 0: // 0 is any
            default:
                options.orientation = Orientation.ANY;
        }


        // An animation name that fromName cannot resolve becomes NONE, so the options never carry
        // a null animation.
        options.animation = animation != null ? animation : AnimationType.NONE;

        open(context, request.url, options);
    }

    private void open(Context context, String url,
                      AdActivityOptions options) {

        // Use pending request
        LaunchRequest pending = this.pendingRequest;

        // Fills in the request that show() just stored, so calling open() without a prior show()
        // has no request to fill.
        pending.context = context;
        pending.url = url;
        pending.options = options;

        AdActivityListener activityListener = pending.listener;
        // The activity cannot receive the listener object through an Intent, so the listener is
        // stored in a shared registry under a fresh id and only the id travels.
        int id = ListenerRegistry.nextId();
        ListenerRegistry.listeners.append(id, activityListener);

        pending.id = id;

        activityListener.onLoaded();
    }

    public void launch() {
        final LaunchRequest launch = this.pendingRequest;
        if (launch != null) {

            final Context context = launch.context;
            final String url = launch.url;
            final AdActivityOptions options = launch.options;
            final int id = launch.id;

            Class<?> activityClass;
            // Transparent ads on versions before Android O use InterstitialAdActivity; every other
            // case uses AdActivity.
            if (options.transparent &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                activityClass = InterstitialAdActivity.class;
            } else {
                activityClass = AdActivity.class;
            }

            Intent intent = new Intent(context, activityClass);
            IntentHelper.putUrl(intent, url);

            intent.putExtra("aavc_fagZVUC6pOQOxawVwpVy", options);
            // Use an ID to pass the reference to the listener
            intent.putExtra("aavc_otZMuRlffpTHI9DsaLyI", id);
            // Needed because the stored context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // If the activity class is not declared, the failure is logged with its full and
                // simple name instead of being thrown.
                context.startActivity(intent); // Start the activity
            } catch (ActivityNotFoundException ex) {
                // Log errors on startup failure
                Logger.error(TextCodec.decode("dfKcWOaG8KPoMfm5zts08Qlu05+R8BIzO3YcOMbimy7M7b66oYD1J20myZSpOoOWRYcUsjDmTjtwSPWh2TgTXA"),
                        activityClass.getName(), activityClass.getSimpleName());
            }
        }
    }

    /**
     * Cleans up after launch: must be called to drop the registry entry, which otherwise keeps the
     * listener and its callbacks reachable.
     */
    public void dispose() {
        LaunchRequest launch = this.pendingRequest;
        if (launch != null) {
            // Remove reference for the listener
            int id = launch.id;
            ListenerRegistry.listeners.remove(id);

            ViewCacheHandle handle = launch.viewHandle;
            int viewId = handle.id;
            // A view id of 0 means no cached view, so the cache lookup is skipped.
            if (viewId != 0) {
                ViewCache.Entry entry = ViewCache.entries.remove(viewId);
                if (entry != null) {
                    entry.view.destroy();
                }
            }
        }
    }

}
