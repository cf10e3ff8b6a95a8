package com.syvero.forum.bean;

import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * A topic in a list: the trend and the card that posted it.
 */
public class TrendsHomePageListItem {
    public ToonTrends trends;
    public TNPFeed feed;

    public ToonTrends getTrends() {
        return trends;
    }

    public TNPFeed getFeed() {
        return feed;
    }
}
