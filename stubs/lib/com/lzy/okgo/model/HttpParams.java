package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for OkGo's HttpParams (OkGo is not in any registry): ordered query parameters; a key
 * put again replaces its value.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        urlParamsMap.put(key, String.valueOf(value));
    }
}
