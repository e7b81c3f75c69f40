package ads.core;

/**
 * Pairs the shared AdSettings instance with a mutable retry count.
 */
public class AdSettingsHolder {

    public AdSettings settings = AdSettings.INSTANCE;
    public int retries;

}
