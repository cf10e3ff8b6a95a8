/*
 * Static helpers used by the web bridge. openMWap routes to a frame screen. openWeb obtains an
 * encrypted code for the feed id, appends it to the url and opens LJCommonWebActivity; it is
 * asynchronous and returns before the page opens.
 */
package com.syvero.web;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syvero.toon.common.base.ToonApplication;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPSecretKeyInput;
import com.tangxiaolv.router.AndroidRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import syvero.com.app.model.AppModel;

@NBSInstrumented
public class WebUtils {
    /**
     * These static fields are overwritten on each call, so they hold only the most recent request.
     */
    private static TNPSecretKeyInput input;
    private static Intent intent;

    //mtoon
    public static void openMWap(FragmentActivity activity, String beVisitFeedId, String mMyFeedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        // visitFeedId is always sent blank; only the visited feed id comes from the caller.
        params.put("visitFeedId", "");
        params.put("beVisitFeedId", beVisitFeedId);
        params.put("backTitle", "首页");
        AndroidRouter.open("toon", "frameProvider", "/openFrame", params).call();
    }

    //加密
    public static void openWeb(String url, String mMyFeedId) {
        input = new TNPSecretKeyInput();
        // The plain text is the JSON object from getText, which has the single key feed_id.
        input.setPlainText(getText(mMyFeedId));
        new AppModel().generateCypherText(input, new ToonModelListener<String>() {
            @Override
            public void onSuccess(MetaBean metaBean, String code) {
                String loadUrl = null;
                try {
                    // The code is URL-encoded as UTF-8 and joined with & when the url already has
                    // a query, or with ? otherwise; page?b=1 becomes page?b=1&code=..., and page
                    // becomes page?code=....
                    if (url.contains("?")) {
                        loadUrl = url + "&code=" + URLEncoder.encode(code, "UTF-8");
                    } else {
                        loadUrl = url + "?code=" + URLEncoder.encode(code, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent = new Intent(ToonApplication.getInstance(), LJCommonWebActivity.class);
                intent.putExtra("uri", loadUrl);
                // The application context is not an Activity, so the new-task flag is required to
                // start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "");
                ToonApplication.getInstance().getApplicationContext().startActivity(intent);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    private static String getText(String feedId) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, String> currentUserInfo = new HashMap<>();
        currentUserInfo.put("feed_id", feedId);
        // The user info map is copied into dataMap before serialising, which gives a one-entry
        // JSON object.
        dataMap.putAll(currentUserInfo);
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, dataMap);
    }
}
