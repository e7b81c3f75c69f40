/*
 * Holds the raw bytes, headers and timestamp of an HTTP response. getText() decodes the bytes
 * using the charset from the Content-Type header.
 */
package ads.core;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/** A data and header structure for HTTP responses */
public class NetworkResponse {

    public final long timestamp;
    public final byte[] data;
    public final Map<String, String> headers;


    /**
     * For "text/html; charset=UTF-8", the part after the first ';' is trimmed and split at '='
     * into ["charset", "UTF-8"], giving "UTF-8". Matching on the header and key is case-sensitive,
     * and with no match the result is ISO-8859-1.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return "ISO-8859-1";
    }

    public NetworkResponse(Map headers, byte[] data, long timestamp) {
        this.data = data;
        this.headers = headers;
        this.timestamp = timestamp;
    }

    /**
     * Returns the network response data as a text.
     */
    public String getText() {
        if (data == null) {
            return null;
        }

        String text;
        try {
            // A charset name the platform does not support throws UnsupportedEncodingException,
            // and the bytes are then decoded with the platform default charset.
            text = new String(data, parseCharset(headers));
        } catch (UnsupportedEncodingException e) {
            text =  new String(data);
        }
        return text;
    }

}
