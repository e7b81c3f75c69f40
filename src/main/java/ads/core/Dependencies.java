/*
 * Holds a process-wide IdStore and assembles RequestFactory instances from services obtained
 * through the ServiceLocator singleton.
 */
package ads.core;

import android.content.Context;

/**
 * Builds the dependencies of a {@link RequestFactory}.
 */
public final class Dependencies {

    public static volatile Dependencies instance;

    /**
     * Double-checked locking creates one instance bound to the application context, so no activity
     * is retained.
     */
    public static Dependencies getInstance(Context context) {
        if (instance == null) {
            synchronized (Dependencies.class) {
                if (instance == null) {
                    instance = new Dependencies(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public final Context context;
    /**
     * Created once and passed to every RequestFactory built here, so all factories share the same
     * store.
     */
    public final IdStore idStore;

    public Dependencies(Context context) {
        this.context = context;
        this.idStore = new IdStore();
    }

    public final ServiceLocator getServiceLocator() {
        return ServiceLocator.getInstance(context);
    }

    /**
     * Each call returns a new factory with fresh settings and preference wrappers, but they share
     * the same IdStore and the same preferences file.
     */
    public RequestFactory createRequestFactory() {
        return new RequestFactory(
                new StoredSettings(getServiceLocator().getPreferences()),
                new SettingsResolver(
                        getServiceLocator().getSettingsService(),
                        new PrefsStore(getServiceLocator().getPreferences())),
                idStore,
                new SettingsWatcher(getServiceLocator().getSettingsService()));
    }



}
