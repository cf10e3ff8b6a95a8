package com.syvero.toon.mwap.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * A web view whose pages may run script and call the app.
 */
public class TNBWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public TNBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
