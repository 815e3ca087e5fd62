package com.telverio.yueh.network;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a request body of key/value pairs, sent as one flat JSON object.
 */
public class HttpBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Map<String, Object> params = new LinkedHashMap<>();

    public HttpBody addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpBody addParams(String key, int value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
