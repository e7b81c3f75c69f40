/*
 * Implements HtmlAdView on top of a lazily created MraidController. createView() builds the
 * controller, its web view and bridge once and returns the controller's container. Pause, resume
 * and destroy are forwarded to that controller, and each does nothing before createView() or after
 * destroy(). destroy() releases everything in a fixed order and clears the controller, so a later
 * createView() starts over.
 */
package ads.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MraidView implements HtmlAdView {
    
    public HtmlAdView.Listener listener;
    public MraidController mraidBridge;
    public final Context context;


    public MraidView(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(HtmlAdView.Listener listener) {
        this.listener = listener;
    }

    /**
     * Listener with no members of its own, installed on each controller that createView() creates.
     */
    public MraidController.Listener defaultCallback = new MraidController.Listener() {

    };

    public MraidController.StateListener defaultState = new MraidController.StateListener() {

    };

    @Override
    public void setPaused(boolean paused) {
        if (mraidBridge != null) {
            mraidBridge.pause(paused);
        }
    }

    /**
     * Clears the paused flag directly, then resumes the main and expanded web views if they exist.
     */
    @Override
    public void resume() {
        if (mraidBridge != null) {
            mraidBridge.paused = false;

            if (mraidBridge.webView != null) {
                mraidBridge.webView.onResume();
            }

            if (mraidBridge.expandedWebView != null) {
                mraidBridge.expandedWebView.onResume();
            }
        }
    }

    @Override
    public void destroy() {
        if (mraidBridge != null) {
            // Detached first so the controller reports no events while it is being torn down.
            mraidBridge.listener = null;

            // Cancels a pending layout wait so its runnable cannot fire against a destroyed view.
            MraidController.LayoutWaiter.WaitRequest request = mraidBridge.layoutWaiter.pendingRequest;
            if (request != null) {
                request.handler.removeCallbacks(request.runnable);
                request.target = null;
                mraidBridge.layoutWaiter.pendingRequest = null;
            }


            // An IllegalArgumentException saying the receiver is not registered is ignored; any
            // other IllegalArgumentException is rethrown.
            try {
                MraidController.OrientationReceiver receiver = mraidBridge.orientationReceiver;
                if (receiver.context != null) {
                    receiver.context.unregisterReceiver(receiver);
                    receiver.context = null;
                }
            } catch (IllegalArgumentException ex) {
                String message = ex.getMessage();
                if (!message.contains("Receiver not registered")) {
                    throw ex;
                }
            }

            // Pauses before destroying so the web views are stopped first; it is skipped when
            // already paused.
            if (!mraidBridge.paused) {
                mraidBridge.pause(true);
            }

            MraidController.removeFromParent(mraidBridge.expandedContainer);

            // The bridge needs to know that the WebView is no longer attached
            mraidBridge.bridge.webView = null;

            if (mraidBridge.webView != null) {
                mraidBridge.webView.destroy();
                mraidBridge.webView = null;
            }
            // The bridge needs to know that the WebView is no longer attached
            mraidBridge.expandedBridge.webView = null;

            if (mraidBridge.expandedWebView != null) {
                mraidBridge.expandedWebView.destroy();
                mraidBridge.expandedWebView = null;
            }

            // Cleared last so later calls do nothing and the next createView() builds a new
            // controller.
            mraidBridge = null;
        }
    }

    @Override
    public View createView(AdConfig adConfig, String html, final HtmlAdView.Callback callback) {

        Logger.debug("3ZJsjFJl8424bBJ0FHBsPsvg6JPdFtnXjH4FLENWtoY");
        // Builds only once; later calls return the same container and ignore the new config and
        // html.
        if (mraidBridge == null) {
            mraidBridge = new MraidController(context, adConfig);
            mraidBridge.listener = defaultCallback;
            MraidWebView webView = new MraidWebView(mraidBridge.context);
            mraidBridge.webView = webView;
            mraidBridge.bridge.attachView(webView);
            mraidBridge.adContainer.addView(mraidBridge.webView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            // The html is set only after the web view is attached to the bridge and added to the
            // container.
            mraidBridge.bridge.setContentHtml(html);
            mraidBridge.stateListener = defaultState;


        }

        return mraidBridge.adContainer;
    }
}
