/*
 * Handles routed calls to the forum content host, which ToonApplication registers. Its one path
 * starts the post editor with a Config built from the params, then resolves the promise with null.
 * Any other path throws IllegalArgumentException.
 */
package com.syvero.trends.router;

import android.app.Activity;
import android.content.Intent;

import com.syvero.trends.presenter.RichEditPresenter;
import com.syvero.trends.view.LJRichEditActivity;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.operators.CPromise;

import java.util.HashMap;
import java.util.Map;

/**
 * The project's answer to toon://forumContentProvider: /openForumRichEditActivity opens the
 * post editor for the feed, the group and the classify.
 */
public class ForumContentProvider implements AndroidRouter.Provider {

    @Override
    public void route(String path, Map<String, Object> params, CPromise promise) {
        if (!"/openForumRichEditActivity".equals(path)) {
            throw new IllegalArgumentException("no route " + path);
        }
        Activity activity = (Activity) params.get("activity");
        HashMap<String, Object> extra = new HashMap<>();
        // Renames the "mClassifyId" param to "classifyId"; groupFeedId keeps its key, and either
        // value is null if it was not passed.
        extra.put("classifyId", params.get("mClassifyId"));
        extra.put("groupFeedId", params.get("groupFeedId"));
        // The feedId param becomes the config's visit feed id, which the editor needs before it
        // enables publishing.
        RichEditPresenter.Config config = new RichEditPresenter.Config((String) params.get("feedId"), 1, extra);
        activity.startActivity(new Intent(activity, LJRichEditActivity.class).putExtra(RichEditPresenter.EXTRA_CONFIG, config));
        promise.resolve(null);
    }
}
