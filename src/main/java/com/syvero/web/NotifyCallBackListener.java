/*
 * Handler for a NotifyCallback; openMWap takes either a whole callback or only a feed id.
 */
package com.syvero.web;

public interface NotifyCallBackListener {
    void openHtml(NotifyCallback notifyCallback);

    void openMWap(NotifyCallback callbackBean);

    void openMWap(String feedid);

    void openNative(NotifyCallback back);

    void handleNotify(NotifyCallback url);
}
