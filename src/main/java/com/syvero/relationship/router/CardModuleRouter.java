/*
 * Asks the toon router's cardProvider for all of the user's cards, optionally with deleted ones.
 * The flag goes as the "isContainDelete" param, and the answer is cast unchecked to a list of
 * TNPFeed.
 */
package com.syvero.relationship.router;

import com.syvero.forum.router.BaseModuleRouter;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;

import java.util.HashMap;
import java.util.List;

public class CardModuleRouter extends BaseModuleRouter {
    private static final String host = "cardProvider";

    @SuppressWarnings("unchecked")
    public List<TNPFeed> getAllMyCards(boolean isContainDelete) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isContainDelete", isContainDelete);
        return (List<TNPFeed>) AndroidRouter.open("toon", host, "/getAllMyCards", params).getValue(new Reject() {
            @Override
            public void call(Exception exception) {
                // A routing failure is logged with the class name, scheme, host and path.
                printErrorLog(CardModuleRouter.class.getSimpleName(), "toon", host, "/getAllMyCards", exception);
            }
        });
    }
}
