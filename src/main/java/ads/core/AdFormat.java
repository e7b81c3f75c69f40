/*
 * Ad formats, each carrying its lowercase string form in value.
 */
package ads.core;

public enum AdFormat {

    BANNER("banner"),

    INTERSTITIAL("interstitial");

    public final String value;

    AdFormat(String value) {
        this.value = value;
    }

}
