/*
 * Abstract network request typed by its parsed result. Subclasses supply the URL, method, body,
 * params and response parsing, while the base holds the callbacks, retry policy, cancel flag and
 * priority.
 */
package ads.core;

import java.util.Map;
import java.util.TreeMap;

public abstract class Request<T> {

    // Metadata
    public RetryPolicy retryPolicy;
    public boolean canceled;
    public Priority priority = Priority.NORMAL;
    public Result.SuccessCallback<T> successListener;
    public Result.ErrorCallback errorListener;

    public Request(Result.SuccessCallback<T> successListener, Result.ErrorCallback errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public abstract Result<T> parseNetworkResponse(NetworkResponse response);

    public abstract byte[] getBody();

    public abstract Map<String, String> getParams();

    public Map<String, String> getHeaders() {
        // The case-insensitive ordering lets subclasses add headers so that "Content-Type" and
        // "content-type" map to the same key.
        Map<String,String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        return headers;
    }

    public abstract Method getMethod();

    public abstract String getUrl();

    public enum Method {POST, GET, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH}

    public enum Priority {LOW, NORMAL, HIGH, IMMEDIATE}
}
