/*
 * Abstract transport that performs a network request with extra headers and returns an HttpResult
 * or throws IOException.
 */
package ads.core;

import java.io.IOException;
import java.util.Map;

public abstract class HttpStack {

    public abstract HttpResult performRequest(NetworkRequest<?> request,
                                   Map<String, String> headers) throws IOException;

}
