package com.syvero.forum.router;

import android.util.Log;

import rx.Observable;

/**
 * What the module routers share: logging a failed route, and an empty stream for a missing one.
 */
public class BaseModuleRouter {
    private static final String TAG = "ModuleRouter";

    protected void printErrorLog(String className, String scheme, String host, String path, Exception e) {
        Log.e(TAG, className + " " + scheme + "://" + host + path + " failed", e);
    }

    protected void printLog(String scheme, String host, String path) {
        Log.w(TAG, scheme + "://" + host + path + " failed");
    }

    protected Observable<Object> filterNull(Observable<Object> observable) {
        return observable == null ? Observable.empty() : observable;
    }
}
