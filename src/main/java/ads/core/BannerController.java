package ads.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Delegates ad loading to the first {@link Loader.Factory} that accepts a request
 * and bridges the loading events to a {@link BannerLoader.Callback}.
 */
public class BannerController extends BaseLoader implements BannerLoader {

    public final List<Loader.Factory> loaderFactories;

    public BannerLoader.Callback listener;
    public Loader activeLoader;

    public Loader currentLoader; // still loading, not yet shown
    public BannerListener shownListener;
    public BannerListener pendingListener;

    public BannerController(List<Loader.Factory> loaderFactories) {
        this.loaderFactories = loaderFactories;
    }

    @Override
    public void onLoadFailed(ErrorCode errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode);
        }
    }

    @Override
    public boolean load(Context context, LoadRequest request) {
        // Delegating the responsibility of a request to the first appropriate
        // factory. If no factory accepts the request the callback won't
        // be called.

        for (Loader.Factory factory : loaderFactories) {
            if (factory.accepts(request)) {
                // A loader still loading from an earlier call is destroyed before it is replaced.
                release();
                currentLoader = factory.create();

                BannerListener bannerListener = new BannerListener(currentLoader);
                // Set before load so that a listener event fired synchronously inside load still
                // passes the pending check. A later load replaces it, so events from an older
                // loader are ignored.
                pendingListener = bannerListener;
                try {
                    currentLoader.load(context, request, bannerListener);
                } catch (ClassCastException e) {
                    bannerListener.onError(ErrorCode.INTERNAL_ERROR);
                }

                // True means a factory took the request, even if the load then failed.
                return true;
            }
        }

        return false;
    }

    @Override
    public void destroyBanner() {
        if (activeLoader != null) {
            // shownListener is set and cleared together with activeLoader, so it is non-null here.
            // The view is held weakly and may already be collected.
            View bannerView = shownListener.bannerView != null ? shownListener.bannerView.get() : null;
            if (bannerView != null) {
                ViewParent viewParent = bannerView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(bannerView);
                }
            }

            activeLoader.destroy();
            activeLoader = null;
            shownListener = null;
        }
    }

    @Override
    public void release() {
        // Only the loader that is still loading is destroyed. A shown banner stays until
        // destroyBanner.
        if (currentLoader != null) {
            currentLoader.destroy();
            currentLoader = null;
            pendingListener = null;
        }
    }

    /**
     * Receives the events from the loader in charge of loading an ad.
     *
     * Load events are only handled while this is the pending listener, the
     * other events only while this is the listener of the shown banner.
     */
    public final class BannerListener implements Loader.Listener {
        public final Loader loader;
        public WeakReference<View> bannerView;

        public BannerListener(Loader loader) {
            this.loader = loader;
        }

        @Override
        public void onLoaded(View banner) {
            // Only the listener of the latest load may show its banner.
            if (this != pendingListener) return;

            currentLoader = null;
            pendingListener = null;
            // Must run before shownListener and activeLoader are reassigned, because it reads them
            // to remove and destroy the previous banner.
            destroyBanner();

            bannerView = new WeakReference<>(banner);
            shownListener = this;
            activeLoader = loader;

            listener.onLoaded(banner, loader.request);
        }

        @Override
        public void onExpired() {
            isStale();
        }

        @Override
        public void onError(ErrorCode error) {
            if (this != pendingListener) return;

            onLoaderFailed();
        }

        @Override
        public void onClosed() {
            if (isStale()) return;
            listener.onClosed(loader.request);
        }

        @Override
        public void onOpened() {
            if (isStale()) return;
            listener.onOpened(loader.request);
        }

        @Override
        public void onClicked() {
            if (isStale()) return;
            listener.onClicked(loader.request);
        }

        /**
         * True once another banner has been shown or destroyBanner has cleared this one.
         */
        public final boolean isStale() {
            return this != shownListener;
        }
    }

}
