// Stand-in for the maker's utility library (com.renrafen.lib): net.Params, written from its callers.
package com.renrafen.lib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order. A null value is sent as an empty one.
 */
public class Params {

    private final LinkedHashMap<String, String> mValues = new LinkedHashMap<>();

    /**
     * @param keyValuePairs key, value, key, value, ...; an odd last key gets an empty value
     */
    public static Params create(String... keyValuePairs) {
        Params params = new Params();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            params.mValues.put(keyValuePairs[i], i + 1 < keyValuePairs.length ? keyValuePairs[i + 1] : null);
        }
        return params;
    }

    Map<String, String> values() {
        return mValues;
    }

    /**
     * "k=v&k2=v2" of the given parameter sets in order, each part URL-encoded as UTF-8; a later key
     * replaces the value of an earlier equal key in place.
     */
    static String encode(Params... sets) throws UnsupportedEncodingException {
        LinkedHashMap<String, String> merged = new LinkedHashMap<>();
        for (Params set : sets) {
            if (set != null) {
                merged.putAll(set.mValues);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : merged.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }
}
