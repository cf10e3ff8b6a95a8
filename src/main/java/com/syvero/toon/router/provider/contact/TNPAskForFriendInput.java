/*
 * Holds the fields of a friend request between my card (feedId, title) and the other card
 * (friendFeedId, friendTitle, friendUserId). Each field is set through a setter; the class has no
 * getters.
 */
package com.syvero.toon.router.provider.contact;

public class TNPAskForFriendInput {
    private String feedId;
    private String title;
    private String friendFeedId;
    private String friendTitle;
    private int friendUserId;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFriendFeedId(String friendFeedId) {
        this.friendFeedId = friendFeedId;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }
}
