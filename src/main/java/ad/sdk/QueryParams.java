/*
 * Parses a query string into a key-value map on first use and lets callers read, add or replace
 * values and render the map back into a query. No percent decoding or encoding is done, and the
 * map is built from the query only once.
 */
package ad.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class QueryParams {
    public final String query;
    public HashMap<String, String> params = null;

    public QueryParams(String query)
    {
        this.query = query;
    }

    /**
     * Null values are stored as empty strings; returns the replaced value, or null when the key is
     * new.
     */
    public String setParam(String key, String value) {
        if (value == null) {
            value = "";
        }

        HashMap<String, String> params = getParams();
        String oldValue = params.put(key, value);
        this.params = params;

        return oldValue;
    }

    public String setIntParam(String key, int value) {
        return setParam(key, Integer.toString(value));
    }

    /**
     * Splits the query on '&' and each pair at its first '=': "a=1&b&=x&a=2" gives a=2 (later
     * duplicates win) and an empty b, and the empty-key pair is dropped. A null query throws
     * NullPointerException.
     */
    public final HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();

            for (String kv : query.split("&")) {
                String[] splitPair = kv.split("=", 2);

                if (!splitPair[0].equals("")) {
                    String key = splitPair[0];
                    String value = "";
                    if (splitPair.length != 1) {
                        value = splitPair[1];
                    }

                    params.put(key, value);
                }
            }
        }

        return this.params;
    }

    /**
     * Throws NoSuchElementException for an absent key, which callers catch; a key present without
     * a value returns an empty string.
     */
    public final String getParam(String key) {
        HashMap<String, String> params = getParams();
        if (!params.containsKey(key)) {
            throw new NoSuchElementException(key);
        }

        return params.get(key);
    }

    /**
     * Key order follows HashMap iteration, not the original query; an empty map renders as an
     * empty string.
     */
    @Override
    public String toString() {
        HashMap<String, String> params = getParams();

        Iterator<String> iterator = params.keySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        StringBuilder s = new StringBuilder();
        String key = iterator.next();
        String value = params.get(key);
        if (value == null) {
            value = "";
        }
        s.append(key).append("=").append(value);

        while (iterator.hasNext()) {
            key = iterator.next();
            value = params.get(key);
            if (value == null) {
                value = "";
            }
            s.append("&").append(key).append("=").append(value);
        }

        return s.toString();
    }
}
