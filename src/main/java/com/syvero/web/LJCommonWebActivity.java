/*
 * Web page activity that adds a JavaScript bridge to the common web screen. Pages post JSON
 * notifications that open other web pages, frame screens, post details or the post editor. The
 * bridge is registered on the web view when the content view is built. The back key walks the web
 * history before leaving, and lifecycle hooks report to the NBS tracing agent.
 */
package com.syvero.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.mwap.view.TNBNavigationBarViewNew;
import com.syvero.toon.mwap.view.TNBWebView;
import com.syvero.utils.IntentUtils;
import com.syvero.utils.SpAPI;
import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

/**
 * 作用：浏览网页
 */
@NBSInstrumented
public class LJCommonWebActivity extends CommonWebActivity implements TraceFieldInterface {

    private TNBWebView tnbWebView;
    /**
     * builder and params are replaced on every native open, so they only hold the most recent
     * request.
     */
    private IntentUtils.RichDetailBuilder builder;
    private HashMap<String, Object> params;
    /**
     * Feed id captured once when the view is built; openHtml and openMWap use this cached value,
     * while openNative reads SpAPI again at call time.
     */
    private String mMyFeedId;

    @Override
    public View onCreateContentView() {
        View contentView = super.onCreateContentView();
        // Relies on the parent building a TNBNavigationBarViewNew as the content view; the cast is
        // what exposes the web view.
        tnbWebView = ((TNBNavigationBarViewNew) contentView).getTnbWebView();
        mMyFeedId = SpAPI.THIS.getFeedId();

        WebToonNotify mToonNotify = new WebToonNotify();
        mToonNotify.setNotifyCallBackListener(new NotifyCallBackListener() {
            @Override
            public void openHtml(NotifyCallback notifyCallback) {
                // A null or empty url is ignored; otherwise the page opens through
                // WebUtils.openWeb, which appends a code derived from the feed id.
                if (!TextUtils.isEmpty(notifyCallback.getUrl())) {
                    WebUtils.openWeb(notifyCallback.getUrl(), mMyFeedId);
                }
            }

            @Override
            public void openMWap(NotifyCallback callbackBean) {
                WebUtils.openMWap(LJCommonWebActivity.this, callbackBean.getFeedid(), mMyFeedId);
            }

            @Override
            public void openMWap(String feedid) {

            }

            @Override
            public void openNative(NotifyCallback back) {
                // Only the subTypes post and forum are handled; a null or any other subType does
                // nothing.
                String feedId = SpAPI.THIS.getFeedId();
                if (back.getSubType() != null) {
                    switch (back.getSubType()) {
                        case "post":
                            builder = new IntentUtils.RichDetailBuilder(LJCommonWebActivity.this);
                            // The feed id is added even when empty, because the builder skips only
                            // null values.
                            if (back.getGroupFeedId() != null) {
                                builder.addGroupFeedId(back.getGroupFeedId());
                            }
                            if (back.getContentId() != null) {
                                builder.addContentId(back.getContentId());
                            }
                            builder.addFeedId(feedId);
                            builder.build();
                            break;
                        case "forum": //发帖
                            try {
                                params = new HashMap<>();
                                params.put("activity", LJCommonWebActivity.this);
                                params.put("feedId", feedId);
                                params.put("groupFeedId", back.getGroupFeedId());
                                // The classify id is concatenated with an empty string so the
                                // router receives it as a String.
                                params.put("mClassifyId", back.getClassifyId() + "");
                                // Any exception from the router lookup or call is caught and
                                // printed, leaving the user on the current page.
                                AndroidRouter.open("toon", "forumContentProvider", "/openForumRichEditActivity", params).call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }

            @Override
            public void handleNotify(NotifyCallback url) {

            }
        });
        // Registered under the name getNotification, so page scripts call
        // getNotification.getNotification(json) to reach WebToonNotify.
        tnbWebView.addJavascriptInterface(mToonNotify, "getNotification");
        return contentView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 重写onKeyDown方法让Webview回退页面的时候不会直接finish
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = true;
        // Back goes to the previous web page and consumes the key by returning true; when there is
        // no history, or for any other key, the parent decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && tnbWebView.canGoBack()) { //webview能界面返回
            tnbWebView.goBack(); //返回web的上一界面
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
