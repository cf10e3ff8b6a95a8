/*
 * JavaScript bridge object. Pages pass a JSON string, which is parsed into a NotifyCallback and
 * routed by its type to the listener set with setNotifyCallBackListener.
 */
package com.syvero.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;

@NBSInstrumented
public class WebToonNotify {
    private NotifyCallBackListener mNotifyCallBackListener;

    public void setNotifyCallBackListener(NotifyCallBackListener notifyCallBackListener) {
        this.mNotifyCallBackListener = notifyCallBackListener;
    }

    /**
     * The annotation makes the WebView expose this method to scripts; such calls run on the
     * WebView's JavaScript bridge thread, not the UI thread.
     */
    @JavascriptInterface
    public void getNotification(String params) {
        if (!TextUtils.isEmpty(params)) {
            Gson gson = new Gson();
            Type type = new TypeToken<NotifyCallback>() {
            }.getType();
            // Parsing goes through the NBS Gson wrapper; the TypeToken resolves to plain
            // NotifyCallback.
            NotifyCallback mNotifyCallback = (NotifyCallback) NBSGsonInstrumentation.fromJson(gson, params, type);
            if (mNotifyCallback != null) {
                String mType = mNotifyCallback.getType();
                // Input that is empty, parses to null, or has no type is dropped without any
                // callback.
                if (!TextUtils.isEmpty(mType)) {
                    switch (mType) {
                        case "openNative":
                            if (mNotifyCallBackListener != null)
                                mNotifyCallBackListener.openNative(mNotifyCallback);
                            break;
                        // The match is case-sensitive, so only openMwap with a lowercase w reaches
                        // openMWap; any unmatched value, such as openMWap, goes to handleNotify.
                        case "openMwap":
                            if (mNotifyCallBackListener != null)
                                mNotifyCallBackListener.openMWap(mNotifyCallback);
                            break;
                        case "openHtml":
                            if (mNotifyCallBackListener != null)
                                mNotifyCallBackListener.openHtml(mNotifyCallback);
                            break;
                        default:
                            if (mNotifyCallBackListener != null)
                                mNotifyCallBackListener.handleNotify(mNotifyCallback);
                            break;
                    }
                }
            }
        }
    }
}
