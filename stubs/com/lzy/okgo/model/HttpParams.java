// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for OkGo 2.x's HttpParams: ordered text parameters and file parameters of a request.
 * A null key or value is left out; isReplace (default true) replaces earlier values of the key.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace.length > 0 ? isReplace[0] : true;
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) {
            return;
        }
        List<File> current = fileParamsMap.get(key);
        if (current == null) {
            current = new ArrayList<>();
            fileParamsMap.put(key, current);
        }
        current.addAll(files);
    }
}
