/*
 * Opens a forum-module screen through AndroidRouter rather than a direct class reference. The
 * arguments go into a map under their parameter names, and call() invokes the route with scheme
 * toon, host forumProvider and the openGroupTopicTypeActivity path.
 */
package com.syvero.forum.content.utils;

import android.app.Activity;

import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

public class ForumContentAssist {

    /**
     * Opens the forum module's list of a group's topics of one classify.
     */
    public static void openGroupTopicTypeActivity(Activity activity, int type, String feedId, String groupFeedId,
                                                  String permissionType, String classifyName, String classifyId) {
        // The map is the only channel for the arguments, so each key string is part of the route's
        // contract with the provider.
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("type", type);
        params.put("feedId", feedId);
        params.put("groupFeedId", groupFeedId);
        params.put("permissionType", permissionType);
        params.put("classifyName", classifyName);
        params.put("classifyId", classifyId);
        AndroidRouter.open("toon", "forumProvider", "/openGroupTopicTypeActivity", params).call();
    }
}
