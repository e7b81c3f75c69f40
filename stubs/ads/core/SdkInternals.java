/* Stand-ins for the internals of an ad SDK whose pieces are vendored in ads/core (an ad service;
   the SDK is not served). Plain classes with only the members those pieces call: nothing here
   reaches a server, and every ad request ends in no fill. */
package ads.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/* ---- Listeners and results ---- */

interface SuccessListener<T> {
    void onResponse(T response);
}

interface FailureListener<T> {
    void onFailure(T failure);
}

enum FailureReason {
    DEVELOPER_ERROR,
    SERVER_ERROR,
    NO_FILL,
    NETWORK_ERROR,
    UNSPECIFIED
}

enum ErrorCode {
    INTERNAL_ERROR,
    NO_FILL
}

class AdError {
}

class ValueHolder {
}

class RequestError extends Exception {
    RequestError(Throwable cause) {
        super(cause);
    }
}

/* ---- Logging and strings ---- */

class DebugLog {
    static void log(String message) {
        Log.d("Ads", message);
    }
}

class Logger {
    static void debug(String message) {
        Log.d("Ads", message);
    }

    static void error(String message, Object... args) {
        Log.e("Ads", message);
    }
}

/** The SDK's string decoder; it decodes nothing and hands the text back as it is. */
class StringCodec {
    static String decode(String text) {
        return text;
    }
}

/** The SDK's second string decoder; it decodes nothing and hands the text back as it is. */
class TextCodec {
    static String decode(String text) {
        return text;
    }
}

class SdkInfo {
    static String get() {
        return "stand-in";
    }
}

/* ---- Loading ---- */

class Lazy<T> {
    interface Factory<T> {
        T create();
    }

    private final Factory<T> factory;
    private T value;

    Lazy(Factory<T> factory) {
        this.factory = factory;
    }

    synchronized T get() {
        if (value == null) {
            value = factory.create();
        }
        return value;
    }
}

interface MediaListLoader {
}

class MediaListLoaderImpl implements MediaListLoader {
    MediaListLoaderImpl(Context context) {
    }
}

interface InfoService {
}

class InfoServiceImpl implements InfoService {
    InfoServiceImpl(MediaListLoader loader) {
    }
}

class StartupTask extends AsyncTask<Void, Void, Void> {
    StartupTask(Context context) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}

class NetworkClient {
}

class NetworkRequest<T> {
}

class HttpResult {
}

class RetryPolicy {
}

class ParsedResponse {
}

class ResponseQueue {
    final BlockingQueue<ParsedResponse> queue = new LinkedBlockingQueue<>();
}

class DiskCache {
    interface DirectorySupplier {
        File getDir();
    }
}

class DataConfig {
    static class Provider {
        static Provider getInstance(Context context) {
            return new Provider();
        }
    }
}

class ResponseCache {
    static class Factory {
        static Factory getInstance(Context context) {
            return new Factory();
        }
    }
}

class EventTracker {
    static class Factory {
        static Factory getInstance(Context context) {
            return new Factory();
        }
    }
}

class ControlEvents {
    static class Factory {
        static Factory getInstance(Context context) {
            return new Factory();
        }
    }
}

class DeviceInfo {
    static class Provider {
        static Provider getInstance(Context context) {
            return new Provider();
        }
    }
}

class AdRequester {
    static class Factory {
        Factory(NetworkClient client, DataConfig.Provider dataConfig, ResponseCache.Factory cache,
                AppInfo.AppInfoProvider appInfo, EventTracker.Factory events, ControlEvents.Factory controlEvents,
                DeviceInfo.Provider deviceInfo) {
        }
    }
}

class ConfigRequester {
    static class Factory {
        Factory(NetworkClient client) {
        }
    }
}

class EventRequester {
    static class Factory {
        Factory(NetworkClient client) {
        }
    }
}

class RequestParams {
    static class Builder {
        Builder(ResponseCache.Factory cache, PrefsStore prefs, DeviceInfo.Provider deviceInfo, AppInfo.AppInfoProvider appInfo) {
        }
    }
}

class ServerConfig {
}

class AdRequestParams {
}

class BannerRequest {
}

class NativeRequest {
}

class NativeResponse {
}

class AdResponse {
    String content = "";
    Boolean privacyApplies;
    String markChoice;
    int privacyVersion;
}

/** The ad loader; there is no ad server, so every request ends in no fill. */
class AdLoaderImpl implements AdLoader {
    AdLoaderImpl(MediaListLoader loader, AdRequester.Factory ads, ConfigRequester.Factory config,
                 EventRequester.Factory events, RequestParams.Builder params, String sdkInfo) {
    }

    @Override
    public AdRequest requestConfig(SuccessListener<ServerConfig> onSuccess, FailureListener<Void> onFailure) {
        onFailure.onFailure(null);
        return new AdRequest();
    }

    @Override
    public AdRequest requestAd(long instanceId, AdRequestParams adRequest, SuccessListener<Void> onSuccess, FailureListener<Void> onFailure) {
        onFailure.onFailure(null);
        return new AdRequest();
    }

    @Override
    public AdRequest requestBanner(BannerRequest adRequest, SuccessListener<AdResponse> onSuccess, FailureListener<AdErrorCode> onFailure) {
        onFailure.onFailure(AdErrorCode.NO_FILL);
        return new AdRequest();
    }

    @Override
    public AdRequest requestNative(NativeRequest adRequest, SuccessListener<NativeResponse> onSuccess, FailureListener<AdErrorCode> onFailure) {
        onFailure.onFailure(AdErrorCode.NO_FILL);
        return new AdRequest();
    }

    @Override
    public void cancel(AdRequest adRequest) {
    }
}

/* ---- Privacy and settings ---- */

class PrefsStore {
    final SharedPreferences preferences;

    PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}

class StoredSettings {
    final SharedPreferences sharedPreferences;

    StoredSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    void setNeedsUpdate(boolean needsUpdate) {
        sharedPreferences.edit().putBoolean("tappx_privacy_needs_update", needsUpdate).apply();
    }
}

class SettingsResolver {
    SettingsResolver(AdLoader settingsService, PrefsStore prefs) {
    }
}

class SettingsWatcher {
    SettingsWatcher(AdLoader settingsService) {
    }
}

class IdStore {
}

class ShowTracker {
    interface Callback {
    }
}

class PrivacyManager {
    interface ShowCallback extends ShowTracker.Callback {
        void onShowResult(boolean shown);
    }

    interface ResultListener {
        void onStart();

        void onFinish();

        void onResult(String key, String value);
    }

    final StoredSettings preferences;

    PrivacyManager(StoredSettings preferences) {
        this.preferences = preferences;
    }

    /** The badge shows where the last ad said privacy rules apply. */
    boolean shouldShowBadge() {
        return preferences.sharedPreferences.getInt("tappx_privacy_applies", 0) == 1;
    }

    void handleResult(Context context, String key, String value) {
        preferences.sharedPreferences.edit().putString(key, value).apply();
    }
}

class RequestFactory extends PrivacyManager {
    RequestFactory(StoredSettings preferences, SettingsResolver resolver, IdStore idStore, SettingsWatcher watcher) {
        super(preferences);
    }
}

class UserPreferences {
    static UserPreferences getInstance(Context context) {
        return new UserPreferences();
    }
}

class UserService {
    UserService(UserPreferences preferences, RequestFactory privacy) {
    }
}

/* ---- Ads and their screens ---- */

class AdConfig {
}

class CachedContent {
}

class ContentAdContainer extends AdContainer {
    final View contentView;

    ContentAdContainer(Context context, ContainerListener listener, View contentView) {
        super(context, listener);
        this.contentView = contentView;
    }
}

interface AdProvider {
    interface Callback {
    }
}

class AdHandler implements AdProvider.Callback {
    boolean destroyed;
    PrivacyManager privacyManager;

    sdk.ads.api.android.AdError toAdError(FailureReason reason) {
        switch (reason) {
            case DEVELOPER_ERROR:
                return sdk.ads.api.android.AdError.DEVELOPER_ERROR;
            case SERVER_ERROR:
                return sdk.ads.api.android.AdError.SERVER_ERROR;
            case NO_FILL:
                return sdk.ads.api.android.AdError.NO_FILL;
            case NETWORK_ERROR:
                return sdk.ads.api.android.AdError.NETWORK_ERROR;
            default:
                return sdk.ads.api.android.AdError.INTERNAL_ERROR;
        }
    }

    void onAdFailed(sdk.ads.api.android.AdError error) {
        DebugLog.log("Ad failed: " + error);
    }

    void onAdLoaded(AdResponse response) {
        DebugLog.log("Ad loaded");
    }
}

class FullscreenAd {
    interface Listener {
        void onLoadFailed(ErrorCode errorCode);

        void onClosed();

        void onOpened();

        void onClicked();

        void onLoaded(FullscreenAd ad);
    }
}

interface AdActivityListener {
    void onError();

    void onClosed();

    void onOpened();

    void onClicked();

    void onLoaded();
}

enum AnimationType {
    NONE,
    FADE,
    SLIDE;

    /** The animation of that name, or null for an unknown one. */
    static AnimationType fromName(String name) {
        for (AnimationType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}

class LaunchSettings {
    String url;
    String animation;
    int closeButtonDelay;
    boolean countdownVisible;
    boolean backButtonEnabled;
    boolean fullscreen;
    boolean hideNavigation;
    boolean transparent;
    int orientation;
}

class AdActivityOptions implements Serializable {
    int closeButtonDelay;
    boolean countdownVisible;
    boolean backButtonEnabled;
    boolean fullscreen;
    boolean hideNavigation;
    boolean transparent;
    Orientation orientation;
    AnimationType animation;
}

class ViewCacheHandle {
    int id;
}

class LaunchRequest {
    AdActivityListener listener;
    Context context;
    String url;
    AdActivityOptions options;
    int id;
    ViewCacheHandle viewHandle = new ViewCacheHandle();
}

class ListenerRegistry {
    static final SparseArray<AdActivityListener> listeners = new SparseArray<>();
    private static int lastId;

    static synchronized int nextId() {
        return ++lastId;
    }
}

class ViewCache {
    static class Entry {
        BannerView view;
    }

    static final Map<Integer, Entry> entries = new HashMap<>();
}

class IntentHelper {
    static void putUrl(Intent intent, String url) {
        intent.putExtra("url", url);
    }
}

class AdTimeStamps {
    interface Listener {
    }
}

class LoadRequest {
}

abstract class Loader {
    interface Factory {
        boolean accepts(LoadRequest request);

        Loader create();
    }

    interface Listener {
        void onLoaded(View banner);

        void onExpired();

        void onError(ErrorCode error);

        void onClosed();

        void onOpened();

        void onClicked();
    }

    LoadRequest request;

    abstract void load(Context context, LoadRequest request, Listener listener);

    abstract void destroy();
}

interface BannerLoader {
    interface Callback {
        void onLoadFailed(ErrorCode errorCode);

        void onLoaded(View banner, LoadRequest request);

        void onClosed(LoadRequest request);

        void onOpened(LoadRequest request);

        void onClicked(LoadRequest request);
    }

    boolean load(Context context, LoadRequest request);

    void destroyBanner();

    void release();
}

abstract class BaseLoader {
    abstract void onLoadFailed(ErrorCode errorCode);

    /** A loader gave up: with no other loader to try, the banner fails with no fill. */
    void onLoaderFailed() {
        onLoadFailed(ErrorCode.NO_FILL);
    }
}

/* ---- HTML ads ---- */

interface HtmlAdView {
    interface Listener {
    }

    interface Callback {
    }

    void setListener(Listener listener);

    void setPaused(boolean paused);

    void resume();

    void destroy();

    View createView(AdConfig adConfig, String html, Callback callback);
}

class MraidWebView extends WebView {
    MraidWebView(Context context) {
        super(context);
    }
}

class MraidController {
    interface Listener {
    }

    interface StateListener {
    }

    static class LayoutWaiter {
        static class WaitRequest {
            Handler handler;
            Runnable runnable;
            View target;
        }

        WaitRequest pendingRequest;
    }

    static class OrientationReceiver extends BroadcastReceiver {
        Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    static class Bridge {
        MraidWebView webView;

        void attachView(MraidWebView view) {
            webView = view;
        }

        void setContentHtml(String html) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    final Context context;
    final FrameLayout adContainer;
    final FrameLayout expandedContainer;
    final Bridge bridge = new Bridge();
    final Bridge expandedBridge = new Bridge();
    final LayoutWaiter layoutWaiter = new LayoutWaiter();
    final OrientationReceiver orientationReceiver = new OrientationReceiver();
    Listener listener;
    StateListener stateListener;
    MraidWebView webView;
    MraidWebView expandedWebView;
    boolean paused;

    MraidController(Context context, AdConfig adConfig) {
        this.context = context;
        this.adContainer = new FrameLayout(context);
        this.expandedContainer = new FrameLayout(context);
    }

    void pause(boolean paused) {
        this.paused = paused;
        if (webView != null) {
            if (paused) {
                webView.onPause();
            } else {
                webView.onResume();
            }
        }
    }

    /** Takes the view out of the layout it is in, if any. */
    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

/* ---- Links ---- */

class UrlResolveTask extends AsyncTask<String, Void, String> {
    interface Listener {
    }

    UrlResolveTask(Context context, Listener listener) {
    }

    @Override
    protected String doInBackground(String... urls) {
        return urls[0];
    }
}
