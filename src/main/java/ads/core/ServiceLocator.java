/*
 * Process-wide registry of lazily created services, bound to the application context. Building it
 * starts a background StartupTask. Each service is created on first request: a shared
 * MediaListLoader feeds both the info service and the AdLoader. The AdLoader is assembled from
 * requester factories and a request parameter builder. The user service obtains its request
 * factory through Dependencies, which reads preferences and the AdLoader back through this
 * singleton.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Service locator that retrieves a {@link AdLoader} instance independent of the
 * Context used.
 */
public class ServiceLocator {

    public static volatile ServiceLocator instance;

    /**
     * Double-checked locking with a volatile field creates one instance; it passes the application
     * context so no activity is retained.
     */
    public static ServiceLocator getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public InfoService getInfoService() {
        return infoProvider.get();
    }

    public final Lazy<MediaListLoader> configProvider;
    public final Lazy<InfoService> infoProvider;
    public final Lazy<AdLoader> settingsProvider;
    public final Lazy<UserService> userProvider;

    public final Context appContext;

    public ServiceLocator(Context context) {
        this.appContext = context;

        Context applicationContext = context.getApplicationContext();


        // Started on every construction, on the shared AsyncTask thread pool, before any provider
        // exists.
        new StartupTask(applicationContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        this.configProvider = new Lazy<>(new Lazy.Factory<MediaListLoader>() {
            @Override
            public MediaListLoader create() {
                return new MediaListLoaderImpl(appContext);
            }
        });

        this.infoProvider = new Lazy<>(new Lazy.Factory<InfoService>() {
            @Override
            public InfoService create() {
                // Takes the same MediaListLoader that the AdLoader uses, because both go through
                // configProvider.
                return new InfoServiceImpl(configProvider.get());
            }
        });

        this.settingsProvider = new Lazy<>(new Lazy.Factory<AdLoader>() {
            @Override
            public AdLoader create() {
                // Building the AdLoader also builds the MediaListLoader if it does not exist yet.
                MediaListLoader mediaListLoader = configProvider.get();

                // Each factory gets its own network client.
                NetworkClient client = new NetworkClient();
                DataConfig.Provider dataConfigProvider = DataConfig.Provider.getInstance(appContext);
                ResponseCache.Factory responseCache = ResponseCache.Factory.getInstance(appContext);
                AppInfo.AppInfoProvider appInfoProvider = AppInfo.AppInfoProvider.getInstance(appContext);
                EventTracker.Factory eventFactory = EventTracker.Factory.getInstance(appContext);
                ControlEvents.Factory controlEventsFactory = ControlEvents.Factory.getInstance(appContext);
                DeviceInfo.Provider manager = DeviceInfo.Provider.getInstance(appContext);

                AdRequester.Factory adRequesterFactory = new AdRequester.Factory(client, dataConfigProvider,
                        responseCache, appInfoProvider, eventFactory, controlEventsFactory, manager);


                // The variable is reassigned so that the ad, config and event requester factories
                // each get a separate NetworkClient.
                client = new NetworkClient();
                ConfigRequester.Factory configRequesterFactory = new ConfigRequester.Factory(client);

                client = new NetworkClient();
                EventRequester.Factory eventRequesterFactory = new EventRequester.Factory(client);

                ResponseCache.Factory paramsResponseCache = ResponseCache.Factory.getInstance(appContext);
                PrefsStore prefsStore = new PrefsStore(getPreferences());
                DeviceInfo.Provider paramsDeviceInfo = DeviceInfo.Provider.getInstance(appContext);
                AppInfo.AppInfoProvider paramsAppInfo = AppInfo.AppInfoProvider.getInstance(appContext);
                RequestParams.Builder paramsBuilder = new RequestParams.Builder(paramsResponseCache, prefsStore,
                        paramsDeviceInfo, paramsAppInfo);
                String sdkInfo = SdkInfo.get();
                return new AdLoaderImpl(mediaListLoader, adRequesterFactory, configRequesterFactory,
                        eventRequesterFactory, paramsBuilder, sdkInfo);
            }
        });

        this.userProvider = new Lazy<>(new Lazy.Factory<UserService>() {
            @Override
            public UserService create() {
                // Runs only on first use, after getInstance has stored this object, so
                // Dependencies can reach preferences and the AdLoader through the singleton.
                return new UserService(UserPreferences.getInstance(appContext),
                        Dependencies.getInstance(appContext).createRequestFactory());
            }
        });
    }

    public SharedPreferences getPreferences() {
        // Android returns the same SharedPreferences object for the same name within a process, so
        // every caller reads and writes one private file.
        return appContext.getSharedPreferences("tappx", Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the whole AdLoader graph; later calls return that same instance.
     */
    public AdLoader getSettingsService() {
        return settingsProvider.get();
    }

}
