/*
 * Carries one AdError, set at construction, as a ValueHolder.
 */
package ads.core;

public class RequestHolder extends ValueHolder {

    public final AdError request;

    public RequestHolder(AdError request) {
        this.request = request;
    }

}
