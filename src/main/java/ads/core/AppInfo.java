/*
 * Describes the running app by its name, package and language code. A process-wide provider reads
 * these values fresh from the Context each time buildInfo() is called.
 */
package ads.core;

import android.content.Context;

import java.util.Locale;

/**
 * Properties of the app: name, package and language.
 */
public final class AppInfo {

    public static class AppInfoProvider {

        public static volatile AppInfoProvider instance;

        /**
         * Double-checked locking with a volatile field creates one provider; only the context
         * passed on the first call is kept, and later contexts are ignored.
         */
        public static final AppInfoProvider getInstance(Context context) {
            if (instance == null) {
                synchronized (AppInfoProvider.class) {
                    if (instance == null) {
                        instance = new AppInfoProvider(context);
                    }
                }
            }
            return instance;
        }

        public final Context context;

        public AppInfoProvider(Context context) {
            this.context = context;
        }

        public AppInfo buildInfo() {
            Context context = this.context;
            String packageName = context.getPackageName();
            String appName = context.getApplicationInfo()
                    .loadLabel(context.getPackageManager()).toString();
            // Uses the configured locale, or the default locale when it is null; "en-us" is used
            // only if both are null. For a French locale, getLanguage yields "fr" with no region.
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale == null) {
                locale = Locale.getDefault();
            }
            String language = locale != null ? locale.getLanguage() : "en-us";

            return new AppInfo(appName, packageName, language);
        }
    }

    public final String appName;
    public final String packageName;
    public final String language;

    public AppInfo(
            String appName,
            String packageName,
            String language) {
        this.appName = appName;
        this.packageName = packageName;
        this.language = language;
    }
}
