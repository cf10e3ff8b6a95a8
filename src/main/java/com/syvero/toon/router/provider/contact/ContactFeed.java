package com.syvero.toon.router.provider.contact;

import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * A contact's card, seen from one of my cards.
 */
public class ContactFeed extends TNPFeed {
    public String remarkName;
    public String myFeedId;

    public String getRemarkName() {
        return remarkName;
    }

    public String getMyFeedId() {
        return myFeedId;
    }
}
