package ads.core;

/**
 * Contract for a view that loads a URL, opens with timestamp tracking, and pauses, resumes and is
 * destroyed.
 */
public interface BannerView {

    void loadUrl(String url);

    void open(AdTimeStamps.Listener adTimeStampsListener, AdTimeStamps adTimeStamps, Runnable launchListener);

    void pause();

    void resume();

    void destroy();

}
