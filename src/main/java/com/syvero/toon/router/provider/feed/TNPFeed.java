/*
 * Plain card data with public fields and matching getters, so callers may use either. Birthday and
 * sex are kept as raw strings, with no parsing here.
 */
package com.syvero.toon.router.provider.feed;

/**
 * A card (feed) of the platform.
 */
public class TNPFeed {
    public String feedId;
    public String title;
    public String subtitle;
    public String sex;
    public String birthday;
    public String tag;
    public String avatarId;

    public String getFeedId() {
        return feedId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTag() {
        return tag;
    }

    public String getAvatarId() {
        return avatarId;
    }
}
