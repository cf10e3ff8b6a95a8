/*
 * Holds a post's fields, such as the ids, type, group id, time, title and user name. Each private
 * field has a setter and none has a getter, so this class offers no way to read its values back.
 */
package com.syvero.bean;

/**
 * A post as the server stores it.
 */
public class TNPAddCardInput {
    private String id;
    private String userId;
    private String feedId;
    private String type;
    private String groupid;
    private String time;
    private String title;
    private String userName;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
