package com.syvero.trends.router;

import com.syvero.forum.router.BaseModuleRouter;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;

import java.util.HashMap;

public class FeedModuleRouter extends BaseModuleRouter {
    private static final String host = "feedProvider";

    public TNPFeed getFeedById(String feedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        return (TNPFeed) AndroidRouter.open("toon", host, "/getFeedById", params).getValue(new Reject() {
            @Override
            public void call(Exception exception) {
                // A routing failure is logged with the class name, scheme, host and path.
                printErrorLog(FeedModuleRouter.class.getSimpleName(), "toon", host, "/getFeedById", exception);
            }
        });
    }
}
