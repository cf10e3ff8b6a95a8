package com.syvero.toon.router.provider.feed;

/**
 * A staff card, seen from one of my cards.
 */
public class TNPStaffCardItem extends TNPFeed {
    public String myFeedId;

    public String getMyFeedId() {
        return myFeedId;
    }
}
