/*
 * Makes two calls to the toon router's feedProvider, each with a map of params. getCardType reads
 * back a String value. showAvatar passes the ImageView itself as a param and expects no value
 * back.
 */
package com.syvero.relationship.router;

import android.widget.ImageView;

import com.syvero.forum.router.BaseModuleRouter;
import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

public class FeedModuleRouter extends BaseModuleRouter {
    private static final String host = "feedProvider";

    public String getCardType(String feedId, String tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        params.put("tag", tag);
        // No failure handler is given here, unlike getAllMyCards and getFeedById.
        return (String) AndroidRouter.open("toon", host, "/getCardType", params).getValue();
    }

    /**
     * The feed module draws the card's avatar into the view.
     */
    public void showAvatar(String feedId, String cardType, String avatarId, ImageView view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        params.put("cardType", cardType);
        params.put("avatarId", avatarId);
        params.put("view", view);
        AndroidRouter.open("toon", host, "/showAvatar", params).call();
    }
}
