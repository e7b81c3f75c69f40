/*
 * Wraps a throwable as a RequestError, keeping the underlying failure as its cause.
 */
package ads.core;

public class LoadException extends RequestError {

    public LoadException(Throwable cause) {
        super(cause);
    }

}
