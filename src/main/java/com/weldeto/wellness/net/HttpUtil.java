/*
 * Wraps OkHttp. The static helpers turn a URL and parameters into a Request inside a Call, and
 * Call.execute fires onStart on the caller's thread, then queues the request on one shared client
 * with the given MyCallBack as its Callback.
 */
package com.weldeto.wellness.net;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.weldeto.wellness.net.callback.MyCallBack;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds GET requests with query parameters and POST requests with a JSON body.
 */
public class HttpUtil {
    /**
     * A single client for every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Call get(String url, HttpParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // Each entry becomes one query parameter encoded by HttpUrl; for example, key k with value
        // "a b" gives ?k=a%20b.
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Call(new Request.Builder().url(builder.build()).build());
    }

    public static Call postJson(String url, Map<String, Object> params, Object tag) {
        // Gson writes the whole map as one JSON object body, and the tag travels on the Request.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        return new Call(new Request.Builder().url(url).tag(tag).post(body).build());
    }

    public static class Call {
        private final Request mRequest;

        Call(Request request) {
            mRequest = request;
        }

        /**
         * Sends the request; the callback's results arrive on the main thread.
         */
        public void execute(MyCallBack<?> callback) {
            // onStart runs before queueing, so a DialogCallback's dialog is already up before any
            // reply can dismiss it.
            callback.onStart();
            CLIENT.newCall(mRequest).enqueue(callback);
        }
    }
}
