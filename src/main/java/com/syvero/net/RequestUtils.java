package com.syvero.net;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.configs.LJConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Sends one request to the back-end server: a POST of the input as JSON to the server address
 * and path, with the headers given. The answer {"meta":{...},"data":...} is emitted as the
 * MetaBean and the data's JsonElement, whose toString() is its JSON text.
 */
public enum RequestUtils {
    THIS;

    private String path;
    private Map<String, String> headers;
    private Object input;

    public RequestUtils setPath(String path) {
        this.path = path;
        return this;
    }

    public RequestUtils setHeader(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestUtils setInput(Object input) {
        this.input = input;
        return this;
    }

    /**
     * Takes what was set so far, so the next request starts empty; the request runs on an io
     * thread when subscribed.
     */
    public Observable<Pair<MetaBean, Object>> build() {
        final String url = LJConfig.serverUrl + path;
        final Map<String, String> requestHeaders = headers;
        final String body = new Gson().toJson(input);
        path = null;
        headers = null;
        input = null;
        return Observable.fromCallable(new Callable<Pair<MetaBean, Object>>() {
            @Override
            public Pair<MetaBean, Object> call() throws IOException {
                return post(url, requestHeaders, body);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Pair<MetaBean, Object> post(String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return new Pair<MetaBean, Object>(new Gson().fromJson(answer.get("meta"), MetaBean.class), answer.get("data"));
        } finally {
            connection.disconnect();
        }
    }
}
