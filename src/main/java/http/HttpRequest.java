/*
 * Collects a URL, headers and params in HashMaps; build passes all three to HttpCall with the flag
 * false, where RequestBuilder passes true.
 */
package http;

import java.util.HashMap;
import java.util.Map;

import call.HttpCall;

// A GET request: params go into the query string.
public class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Same as addHeader; a repeated name keeps only its last value, since both use HashMap.put.
     */
    public void header(String name, String value) {
        addHeader(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public HttpCall build() {
        return new HttpCall(url, params, headers, false);
    }
}
