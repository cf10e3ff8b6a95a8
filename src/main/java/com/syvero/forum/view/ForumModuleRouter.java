package com.syvero.forum.view;

import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

public class ForumModuleRouter {

    /**
     * The user's permission type in the group, as the forum module answers it.
     */
    public static String getPermissionType(String feedId, String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        params.put("groupId", groupId);
        return (String) AndroidRouter.open("toon", "forumProvider", "/getPermissionType", params).getValue();
    }
}
